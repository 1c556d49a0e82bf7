package com.zalnolor.BeiDouTianYu_H;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Steps for the tests of in-progress orders: a certified shipper, an order, the driver's and payer's steps. */
public abstract class OrderSteps extends AppTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The user leaves the screens opened so far (they are destroyed; no status poll outlives its screen). */
    @After
    public void leave() {
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        opened.clear();
        settle();
    }

    /** A shipper whose certification the reviewer has passed, signed in like the app. */
    protected String shipper(String phone) throws Exception {
        String userId = login(phone);
        call("shipperApi/saveShipper/personal", "{\"userId\":\"" + userId + "\",\"realName\":\"王货主\","
                + "\"idNumber\":\"510104199001011234\",\"idImage1\":\"a.png\",\"idImage2\":\"b.png\"}");
        call("admin/review/pass", "{\"userId\":\"" + userId + "\"}");
        return userId;
    }

    /** An order of 1000 yuan from Chengdu to Chongqing (premium 3), booked by the first free driver (张师傅). */
    protected String bookedOrder(String userId) throws Exception {
        String cargo = "[{\\\"cargoType\\\":\\\"钢材\\\",\\\"cargoQuantity\\\":\\\"20\\\",\\\"cargoVolume\\\":\\\"10\\\","
                + "\\\"cargoPrice\\\":\\\"1000\\\",\\\"cargoForehead\\\":1000,\\\"cargoPremium\\\":3}]";
        String id = call("api/shipper/order/publish", "{\"userId\":\"" + userId + "\",\"shipperId\":\"" + userId + "\","
                + "\"shipAddressProvince\":\"四川省\",\"shipAddressCity\":\"成都市\",\"shipAddressArea\":\"武侯区\","
                + "\"shipAddress\":\"天府大道1号\",\"shipContact\":\"王货主\",\"shipContactPhone\":\"13800000000\","
                + "\"vendeeAddressProvince\":\"重庆市\",\"vendeeAddressCity\":\"重庆市\",\"vendeeAddressArea\":\"渝中区\","
                + "\"vendeeAddress\":\"解放碑1号\",\"vendeeContact\":\"李收货\",\"vendeeContactPhone\":\"13700000000\","
                + "\"loadingDate\":\"2030-01-01\",\"truckLength\":\"9.6米\",\"truckType\":\"厢式车\","
                + "\"totalPrice\":\"1000\",\"cargoList\":\"" + cargo + "\"}").getAsJsonObject("response").get("cont").getAsString();
        driver("book", id);
        return id;
    }

    /** The payment service confirms an Alipay payment of the order, created as the app creates it. */
    protected void paid(String userId, String cargoUuid) throws Exception {
        call("order/pay", "{\"userId\":\"" + userId + "\",\"cargoUuid\":\"" + cargoUuid + "\",\"orderId\":\"" + cargoUuid
                + "\",\"payAmount\":\"1000.00\",\"payType\":\"aliPay\"}");
        call("admin/pay", "{\"cargoUuid\":\"" + cargoUuid + "\"}");
    }

    /** A driver's step through the stand-in: book, load (with receipt), arrive (with receipt), cancel. */
    protected JsonObject driver(String step, String cargoUuid) throws Exception {
        return call("admin/driver/" + step, "{\"cargoUuid\":\"" + cargoUuid + "\",\"loadingReceiptPic\":\""
                + server.url() + "oss/load.png\",\"unloadReceiptPic\":\"" + server.url() + "oss/unload.png\"}");
    }

    /** A field of the order as the server now holds it. */
    protected String order(String cargoUuid, String key) throws Exception {
        JsonObject cont = call("api/shipper/order/detail", "{\"cargoUuid\":\"" + cargoUuid + "\"}")
                .getAsJsonObject("response").getAsJsonObject("cont");
        return cont.get(key) == null || cont.get(key).isJsonNull() ? null : cont.get(key).getAsString();
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        for (int i = 0; i < 3; i++) { // a screen's first calls may go several hops (detail, broadcast, page reload)
            settle();
        }
        return c.get();
    }

    /** Opens the screen the app started last; it must be of the class given. */
    protected <T extends Activity> T openNext(Class<T> cls) {
        Intent next = nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /** Clicks the button with this text in the dialog shown last. */
    protected static void clickInDialog(String label) {
        tapInDialog(label);
        settle();
    }

    /** Taps row index of a list as the user does (headers of a pull-to-refresh list skipped). */
    protected static void clickRow(ListView list, int index) {
        int position = index + list.getHeaderViewsCount();
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** The number of the last phone call the app started (ACTION_CALL or ACTION_DIAL). */
    protected static String dialed() {
        Intent i;
        String number = null;
        while ((i = shadowOf((Application) app()).getNextStartedActivity()) != null) {
            if (Intent.ACTION_CALL.equals(i.getAction()) || Intent.ACTION_DIAL.equals(i.getAction())) {
                number = i.getData().getSchemeSpecificPart();
            }
        }
        return number;
    }
}
