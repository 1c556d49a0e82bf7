/*
 * Walks one order through the details screen's steps against the test server. The steps are
 * signing and paying, the driver loading, the shipper confirming or rejecting the load receipt,
 * the driver arriving, and confirming or rejecting the unload receipt. Helpers move an order
 * forward on the server, and a test then opens the details screen so it shows that step. page and
 * step read the fragment views and the pager position: 0 for sign, 1 for load, 2 for arrival.
 * Tests check buttons, toasts, the static flowTag, the order's fields, the driver's balance, and
 * the header's map, truck and phone actions.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.zalnolor.BeiDouTianYu_H.OrderSteps;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu_H.fragment.UnderWayDetails.Fragment_Arrived;
import com.zalnolor.BeiDouTianYu_H.fragment.UnderWayDetails.Fragment_Load;
import com.zalnolor.BeiDouTianYu_H.fragment.UnderWayDetails.Fragment_Sign;
import com.zalnolor.BeiDouTianYu_H.view.ItemReason;
import com.zalnolor.BeiDouTianYu_H.view.MyViewPager;
import com.zalnolor.BeiDouTianYu_H.view.PicDialog;
import com.zalnolor.baseproject.util.DateUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * shipperStatus values met here are 10 booked, 20 signed and paid, 30 load receipt rejected, 40
 * loaded, 50 load confirmed, 60 arrived and 70 arrival confirmed. The order's own status is 10
 * after a cancellation and 30 once finished.
 */
public class UnderWayDetailsTest extends OrderSteps {

    private Activity_UnderWay_Details details(String cargoUuid) {
        // orderId carries the cargoUuid returned by bookedOrder.
        Intent intent = new Intent(app(), Activity_UnderWay_Details.class).putExtra("orderId", cargoUuid);
        return open(Activity_UnderWay_Details.class, intent);
    }

    private static View page(Activity_UnderWay_Details d, Class<? extends Fragment> cls) {
        // Looks through the activity's fragments and returns the view of the first one of the
        // given class; if there is none, the test fails naming that class.
        for (Fragment f : d.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    private static int step(Activity_UnderWay_Details d) {
        // The pager's current page is the step the screen is on.
        return ((MyViewPager) d.findViewById(R.id.activity_underway_details_vp)).getCurrentItem();
    }

    @Test
    public void detailsFollowTheOrderAndThePollSeesTheDriverLoad() throws Exception {
        String me = shipper("13800001001");
        String cargo = bookedOrder(me);
        Activity_UnderWay_Details d = details(cargo);
        // The header lines come from the booked order's driver, truck and cargo.
        assertEquals("张师傅", text(d, R.id.item_good_list_driver_name));
        assertEquals("川A12345", text(d, R.id.item_good_list_car_name));
        assertEquals("钢材 / 20吨 / 9.6米 / 厢式车", text(d, R.id.item_good_list_good_info));
        assertEquals(0, step(d));
        assertEquals(View.VISIBLE, d.findViewById(R.id.activity_underway_details_pay).getVisibility());
        WebView contract = page(d, Fragment_Sign.class).findViewById(R.id.fragment_sign_webview);
        // The sign page loads the shipper contract for this cargo from the server.
        assertEquals(server.url() + "api/contract/agreement/shipper?cargoUuid=" + cargo, shadowOf(contract).getLastLoadedUrl());

        paid(me, cargo);
        // A newly opened details screen is used to see the paid step.
        leave();
        d = details(cargo);
        View load = page(d, Fragment_Load.class);
        assertEquals(1, step(d));
        assertEquals(View.GONE, d.findViewById(R.id.activity_underway_details_pay).getVisibility());
        assertEquals("等待司机装货...", text(load, R.id.fragment_load_confirm));
        assertEquals("货主已签约", Activity_UnderWay_Details.flowTag);

        driver("load", cargo);
        // No reopening here: the open screen's poll turns the load button into a confirm button
        // once the driver has loaded, within the 8000 limit.
        until(() -> "确认".equals(text(load, R.id.fragment_load_confirm)), 8000);
        assertEquals("司机已装货", Activity_UnderWay_Details.flowTag);
        assertEquals(View.VISIBLE, load.findViewById(R.id.fragment_load_cancle).getVisibility());
        // The load picture opens in a PicDialog.
        load.findViewById(R.id.fragment_load_pic).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PicDialog);
    }

    /** The driver has loaded (status 40). */
    private void loaded(String me, String cargo) throws Exception {
        paid(me, cargo);
        driver("load", cargo);
    }

    /** The shipper confirmed the load and the driver has arrived (status 60). */
    private void arrived(String me, String cargo) throws Exception {
        loaded(me, cargo);
        // Confirms the load straight through the shipper API, so only the arrival needs the
        // driver.
        call("api/shipper/order/loading", "{\"cargoUuid\":\"" + cargo + "\"}");
        driver("arrive", cargo);
    }

    /** A reason row in the reject dialog shown last. */
    private static ItemReason reason(String label) {
        // Starts at the view showing the label in the latest dialog and climbs its parents to the
        // ItemReason row that holds it.
        View v = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        while (!(v instanceof ItemReason)) {
            v = (View) v.getParent();
        }
        return (ItemReason) v;
    }

    private static void tickReason(String label) {
        reason(label).performClick();
    }

    @Test
    public void confirmingTheLoadPaysHalfThenThePollSeesTheArrival() throws Exception {
        String me = shipper("13800001002");
        String cargo = bookedOrder(me);
        loaded(me, cargo);
        Activity_UnderWay_Details d = details(cargo);
        View load = page(d, Fragment_Load.class), arrivedPage = page(d, Fragment_Arrived.class);
        assertEquals(1, step(d));
        load.findViewById(R.id.fragment_load_confirm).performClick();
        // Confirming the load moves the pager to step 2 once the server agrees.
        until(() -> step(d) == 2, 3000);
        assertEquals("50", order(cargo, "shipperStatus"));
        // 500.00 is half of the 1000.00 freight, paid to the driver on load confirmation, as the
        // tip text says.
        assertEquals("500.00", driverBalance());
        assertEquals("回执单确认成功！已支付司机50%的运费,确认到达后将支付司机40%的运费", text(load, R.id.fragment_load_tip));
        assertEquals(View.GONE, load.findViewById(R.id.fragment_load_confirm).getVisibility());
        assertEquals("等待司机到达...", text(arrivedPage, R.id.fragment_load_confirm));

        driver("arrive", cargo);
        // The arrival page's poll turns its button into confirm once the driver arrives.
        until(() -> "确认".equals(text(arrivedPage, R.id.fragment_load_confirm)), 8000);
        assertEquals("司机已到达", Activity_UnderWay_Details.flowTag);
    }

    private String driverBalance() throws Exception {
        return call("shipperApi/getOwnerUserInfo", "{\"userId\":\"20001\"}").getAsJsonObject("response")
                .getAsJsonObject("cont").get("balance").getAsString();
    }

    @Test
    public void rejectingTheLoadReceiptNeedsAReasonAndWaitsForANewLoad() throws Exception {
        String me = shipper("13800001003");
        String cargo = bookedOrder(me);
        loaded(me, cargo);
        Activity_UnderWay_Details d = details(cargo);
        View load = page(d, Fragment_Load.class);
        load.findViewById(R.id.fragment_load_cancle).performClick();
        clickInDialog("确定");
        // Confirming without a ticked reason is refused.
        assertEquals("请选择驳回原因!", toast());
        tickReason("图片不清");
        clickInDialog("确定");
        until(() -> "等待司机装货...".equals(text(load, R.id.fragment_load_confirm)), 3000);
        // Rejecting the load sets shipperStatus 30, and the page goes back to waiting for a new
        // load.
        assertEquals("30", order(cargo, "shipperStatus"));
        // With a single reason ticked, the stored text is that reason followed by a comma.
        assertEquals("图片不清,", order(cargo, "loadingRejectReason"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, load.findViewById(R.id.fragment_load_cancle).getVisibility());
    }

    @Test
    public void confirmingTheArrivalFinishesTheOrder() throws Exception {
        String me = shipper("13800001004");
        String cargo = bookedOrder(me);
        arrived(me, cargo);
        Activity_UnderWay_Details d = details(cargo);
        View page = page(d, Fragment_Arrived.class);
        assertEquals(2, step(d));
        page.findViewById(R.id.fragment_load_confirm).performClick();
        // The confirm button hiding marks the server's answer.
        until(() -> page.findViewById(R.id.fragment_load_confirm).getVisibility() == View.GONE, 3000);
        // Order status 30 together with shipperStatus 70 mark the order finished.
        assertEquals("30", order(cargo, "status"));
        assertEquals("70", order(cargo, "shipperStatus"));
        // 900.00 is the earlier 500.00 plus 40% of the 1000.00 freight; the tip says the rest is
        // paid after the receipt is mailed.
        assertEquals("900.00", driverBalance());
        assertEquals("回执单确认成功！已支付司机40%的运费,司机回执单邮寄完成后全部结款！", text(page, R.id.fragment_load_tip));
        assertEquals(View.GONE, page.findViewById(R.id.fragment_load_confirm).getVisibility());
        assertSent("com.zalnolor.bdty.action.refresh_underway_page");
    }

    @Test
    public void rejectingTheUnloadReceiptWaitsForTheDriverAgain() throws Exception {
        String me = shipper("13800001005");
        String cargo = bookedOrder(me);
        arrived(me, cargo);
        Activity_UnderWay_Details d = details(cargo);
        View page = page(d, Fragment_Arrived.class);
        page.findViewById(R.id.fragment_load_cancle).performClick();
        tickReason("数据不对");
        // The text typed into the 其他 row's field is stored in place of its label, so the saved
        // reasons read 数据不对,少两件.
        tickReason("其他");
        ((EditText) reason("其他").findViewById(R.id.item_reason_et)).setText("少两件");
        clickInDialog("确定");
        until(() -> "等待司机到达...".equals(text(page, R.id.fragment_load_confirm)), 3000);
        // The order drops back to 50, load confirmed, to wait for the driver to arrive again.
        assertEquals("50", order(cargo, "shipperStatus"));
        assertEquals("数据不对,少两件", order(cargo, "unloadRejectReason"));
    }

    @Test
    public void stepButtonsWaitForTheirTurn() throws Exception {
        String me = shipper("13800001006");
        String loadedCargo = bookedOrder(me);
        loaded(me, loadedCargo);
        // On a loaded order, the arrival button asks to wait for the driver to arrive.
        View arrivedPage = page(details(loadedCargo), Fragment_Arrived.class);
        arrivedPage.findViewById(R.id.fragment_load_confirm).performClick();
        assertEquals("请等待司机到达", toast());

        // a booked order after one at a later step: still "sign first", and nothing reaches the server
        leave();
        String cargo = bookedOrder(me);
        Activity_UnderWay_Details d = details(cargo);
        page(d, Fragment_Load.class).findViewById(R.id.fragment_load_cancle).performClick();
        // Every step button on the unsigned order gives the sign-first toast.
        assertEquals("请先签约", toast());
        page(d, Fragment_Load.class).findViewById(R.id.fragment_load_confirm).performClick();
        assertEquals("请先签约", toast());
        page(d, Fragment_Arrived.class).findViewById(R.id.fragment_load_confirm).performClick();
        assertEquals("请先签约", toast());
        // settle gives any request the clicks might have started time to reach the server before
        // the status is read.
        settle();
        assertEquals("10", order(cargo, "shipperStatus"));

        paid(me, cargo);
        leave();
        d = details(cargo);
        // After paying but before the driver loads, both the load confirm and the arrival reject
        // ask to wait for the load.
        page(d, Fragment_Load.class).findViewById(R.id.fragment_load_confirm).performClick();
        assertEquals("请等待司机装货", toast());
        page(d, Fragment_Arrived.class).findViewById(R.id.fragment_load_cancle).performClick();
        assertEquals("请等待司机装货", toast());
    }

    @Test
    public void cancellingTheBookedTruckPublishesTheOrderAgain() throws Exception {
        String me = shipper("13800001007");
        String cargo = bookedOrder(me);
        Activity_UnderWay_Details d = details(cargo);
        // On a booked, unsigned order the car action cancels the booked truck.
        d.findViewById(R.id.item_good_list_car_action).performClick();
        until(() -> "取消成功".equals(toast()), 3000);
        assertTrue(d.isFinishing());
        assertSent("com.zalnolor.bdty.action.refresh_underway_page");
        // Status back at 10 with no truckerId: the order is published again without a driver.
        assertEquals("10", order(cargo, "status"));
        assertEquals(null, order(cargo, "truckerId"));

        String signed = bookedOrder(me);
        paid(me, signed);
        leave();
        // Once the order is signed and paid, the cancel action is hidden.
        assertEquals(View.GONE, details(signed).findViewById(R.id.item_good_list_car_action).getVisibility());
    }

    @Test
    public void trackingShowsTheTruckOrItsRouteByStep() throws Exception {
        String me = shipper("13800001008");
        String cargo = bookedOrder(me);
        // Before loading, the map shows the truck's position by its plate.
        details(cargo).findViewById(R.id.item_good_list_action3).performClick();
        Activity_Location map = openNext(Activity_Location.class);
        // The plate keeps its non-ASCII character in the URL; get encodes it for fetching.
        assertEquals(server.url() + "map/car/view?carMark=川A12345", loadedUrl(map));
        assertTrue(get(loadedUrl(map)).contains("当前位置:四川省成都市武侯区"));

        loaded(me, cargo);
        leave();
        details(cargo).findViewById(R.id.item_good_list_action3).performClick();
        map = openNext(Activity_Location.class);
        // Once the truck is loaded, the map opens as curRoad and shows the route from the loading
        // time on.
        assertEquals("curRoad", map.getIntent().getStringExtra("type"));
        // transportStartDate is the order's carrierLoadingDt, parsed as a long and formatted by
        // DateUtil.
        assertTrue(loadedUrl(map).startsWith(server.url() + "map/query/track/view?carMark=川A12345"
                + "&transportStartDate=" + DateUtil.getDateToString(Long.parseLong(order(cargo, "carrierLoadingDt")))));
        assertTrue(get(loadedUrl(map)).contains("起点:四川省成都市武侯区天府大道1号</p><p>终点:重庆市重庆市渝中区解放碑1号"));

        call("api/shipper/order/loading", "{\"cargoUuid\":\"" + cargo + "\"}");
        driver("arrive", cargo);
        leave();
        details(cargo).findViewById(R.id.item_good_list_action3).performClick();
        map = openNext(Activity_Location.class);
        // After arrival the route also ends at carrierUnloadDt.
        assertTrue(loadedUrl(map).endsWith("&transportEndDate="
                + DateUtil.getDateToString(Long.parseLong(order(cargo, "carrierUnloadDt")))));
    }

    /** The page at url as a browser would fetch it. */
    private static String get(String url) throws Exception {
        // Spaces are escaped first because URI.create rejects them. toASCIIString then
        // percent-encodes non-ASCII characters such as the plate's, so URL can open the address.
        try (InputStream in = new URL(URI.create(url.replace(" ", "%20")).toASCIIString()).openStream()) {
            // Decoded as UTF-8 so the place names compare equal to the test's strings.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String loadedUrl(Activity_Location map) {
        // Null when nothing was loaded, which the missing-truck test relies on.
        return shadowOf((WebView) map.findViewById(R.id.location_new_webView)).getLastLoadedUrl();
    }

    @Test
    public void trackingATruckThatLeftTheOrderFindsNoTruck() throws Exception {
        String me = shipper("13800001009");
        String cargo = bookedOrder(me);
        Activity_UnderWay_Details d = details(cargo);
        // The driver cancels after the screen has opened, so the screen still holds the truck but
        // the server no longer ties it to the order.
        driver("cancel", cargo);
        d.findViewById(R.id.item_good_list_action3).performClick();
        Activity_Location map = openNext(Activity_Location.class);
        assertEquals("查询不到该车辆!", toast());
        assertEquals(null, loadedUrl(map));
    }

    @Test
    public void truckDetailsShowTheDriverAndTheTruck() throws Exception {
        String me = shipper("13800001010");
        String cargo = bookedOrder(me);
        details(cargo).findViewById(R.id.item_good_list_car_info).performClick();
        Activity_Car_Details car = openNext(Activity_Car_Details.class);
        assertEquals("张师傅(主驾)", text(car, R.id.activity_car_details_name_main));
        assertEquals("车牌号 : 川A12345\n车牌颜色 : 黄色\n车长 : 9.6米", text(car, R.id.activity_car_details_car_info));
    }

    @Test
    public void truckDetailsNeedTheOrderAndTheServer() throws Exception {
        String me = shipper("13800001011");
        String cargo = bookedOrder(me);
        Activity_UnderWay_Details loadedDetails = details(cargo);
        // loadedDetails was opened while the server ran; the second details screen opens after the
        // server stopped.
        server.stop();
        details(cargo).findViewById(R.id.item_good_list_car_info).performClick();
        // The details screen opened without the server has no truck owner to show.
        assertEquals("暂无车主信息", toast());
        loadedDetails.findViewById(R.id.item_good_list_car_info).performClick();
        Activity_Car_Details car = openNext(Activity_Car_Details.class);
        // The earlier screen still opens truck details. Its request fails with the shared failure
        // message, yet the driver's name is shown.
        assertEquals(ResponseConfigs.CARINFO_RESPONSE_FIAL, toast());
        assertEquals("张师傅(主驾)", text(car, R.id.activity_car_details_name_main));
    }

    @Test
    public void headerPhoneCallsTheDriver() throws Exception {
        String me = shipper("13800001012");
        String cargo = bookedOrder(me);
        details(cargo).findViewById(R.id.item_good_list_car_phone).performClick();
        // The header phone dials the booked driver's number.
        assertEquals("13900000001", dialed());
    }

    @Test
    public void anOrderTheServerDoesNotKnowEndsTheProgress() throws Exception {
        shipper("13800001013");
        // For an order unknown to the server, the details screen still closes its progress dialog.
        details("999");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The map screen for the unknown order reports that no truck was found and closes its
        // progress dialog.
        open(Activity_Location.class, new Intent(app(), Activity_Location.class).putExtra("type", "point").putExtra("orderId", "999"));
        assertEquals("查询不到该车辆!", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
