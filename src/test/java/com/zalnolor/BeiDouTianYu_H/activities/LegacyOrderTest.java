/*
 * Drives the older order screens, each opened directly with its extras, against the test server.
 * Orders are made with CreateBusOrder and the driver's steps go through the admin/driver calls.
 * The screens' rows, buttons and toasts are then checked against states read back from the server.
 * Dispatches come back in the order their car ids were given, so ids[i] and row i refer to the
 * same truck. After a truck position request, each test waits until no thread is running the
 * dispatch adapter's code.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu_H.OrderSteps;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Activity_UnderWayDetailList;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The older order screens nothing opens (started directly, as their hosts would). */
public class LegacyOrderTest extends OrderSteps {

    /** A method-style call to the stand-in, answering its Data. */
    private JsonObject ws(String method, String fields) throws Exception {
        // fields is spliced in as raw JSON after the method member, so it must be comma-separated
        // "name":"value" pairs without braces.
        return call("service", "{\"method\":\"" + method + "\"," + fields + "}");
    }

    /** A bus order of 30 t at 50 yuan/t; trucks (car ids) get the tons given, e.g. "1,2" and "10,5". */
    private String busOrder(String userId, String cars, String tons) throws Exception {
        // An empty cars and tons pair makes the order with no trucks assigned, leaving it open to
        // grabs.
        String data = "四川-成都|天府大道1号|王货主|13800000000|重庆-重庆|解放碑1号|李收货|13700000000|2030-01-01|1|钢材|1|30|50||3|2||0|"
                + cars + "|" + tons;
        return ws("CreateBusOrder", "\"UserId\":\"" + userId + "\",\"Data\":\"" + data + "\"").get("Data").getAsString();
    }

    private String[] dispatchIds(String userId, String busOrderId) throws Exception {
        JsonArray list = ws("GetBusOrderDispatchList", "\"UserId\":\"" + userId + "\",\"BusOrderId\":\"" + busOrderId + "\"")
                .getAsJsonArray("Data");
        String[] ids = new String[list.size()];
        // The ids keep the server's list order, which matches the order of the car ids given.
        for (int i = 0; i < ids.length; i++) {
            ids[i] = list.get(i).getAsJsonObject().get("Id").getAsString();
        }
        return ids;
    }

    /** The driver's steps on one dispatch, up to the one given (book, load, arrive). */
    private void dispatchTo(String dispatchId, String... steps) throws Exception {
        for (String step : steps) {
            // Each step is one call, sent in the order passed, so "book", "load", "arrive" moves a
            // dispatch through all three steps.
            call("admin/driver/" + step, "{\"dispatchId\":\"" + dispatchId + "\"}");
        }
    }

    private int dispatchState(String userId, String busOrderId, int index) throws Exception {
        // Reads the numeric State of the dispatch at that index, in the same order as dispatchIds.
        return ws("GetBusOrderDispatchList", "\"UserId\":\"" + userId + "\",\"BusOrderId\":\"" + busOrderId + "\"")
                .getAsJsonArray("Data").get(index).getAsJsonObject().get("State").getAsInt();
    }

    private static ListView list(android.app.Activity screen, int id) {
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    private static View row(ListView list, int index) {
        return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
    }

    /** Whether a thread still runs inside the dispatch list's code (its truck position request). */
    private static boolean positionThreadAlive() {
        // Scans every live thread's stack. startsWith also matches the adapter's inner and
        // anonymous classes, whose names extend the class name with "$".
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                .anyMatch(f -> f.getClassName().startsWith(Adapter_Activity_UnderWayDetailList.class.getName())));
    }

    private Activity_UnderWay_Detail underwayDetail(String busOrderId) {
        return open(Activity_UnderWay_Detail.class,
                new Intent(app(), Activity_UnderWay_Detail.class).putExtra("BusOrderId", busOrderId));
    }

    @Test
    public void legacyDetailSelectsTheUnpaidTrucksForPayment() throws Exception {
        String me = shipper("13800004001");
        // Three trucks carrying 10, 5 and 15 tons.
        String bus = busOrder(me, "1,2,3", "10,5,15");
        String[] ids = dispatchIds(me, bus);
        // Only the first and third trucks are booked, and the second stays waiting.
        dispatchTo(ids[0], "book");
        dispatchTo(ids[2], "book");
        Activity_UnderWay_Detail d = underwayDetail(bus);
        assertEquals("四川-成都⇀重庆-重庆", text(d, R.id.mActivity_UnderWayDetail_AddressInfo));
        assertEquals("订单号:" + bus, text(d, R.id.mActivity_UnderWayDetail_OrderId));
        ListView list = list(d, R.id.mActivity_UnderWayDetail_ListView);
        assertEquals("待付款", text(row(list, 0), R.id.mItem_UnderwayDetail_State));
        assertEquals("待接单", text(row(list, 1), R.id.mItem_UnderwayDetail_State));

        d.findViewById(R.id.mActivity_UnderWayDetail_Pay).performClick();
        assertEquals("请选择车辆", toast());
        // The ids sent on are ids[0] and ids[2], the two booked trucks, so select-all leaves the
        // waiting truck out.
        d.findViewById(R.id.mActivity_UnderWayDetail_AllSelected).performClick();
        assertEquals("反选", text(d, R.id.mActivity_UnderWayDetail_AllSelected));
        d.findViewById(R.id.mActivity_UnderWayDetail_Pay).performClick();
        Intent toPay = nextStarted();
        assertEquals(ids[0] + "," + ids[2], toPay.getStringExtra("OrderTpyeIds"));
        // 10 + 15 tons at 50 per ton gives 1250.00.
        payByAlipayFails(toPay, "1250.00");
    }

    /** The pay screen shows the amount; Alipay (a stand-in) never pays. */
    private void payByAlipayFails(Intent toPay, String amount) throws Exception {
        assertEquals(Activity_PayOrInsurance.class.getName(), toPay.getComponent().getClassName());
        Activity_PayOrInsurance pay = open(Activity_PayOrInsurance.class, toPay);
        assertEquals("共计费用:" + amount + "元", text(pay, R.id.mView_Activity_PayOrInsurance_TotalPrice));
        pay.findViewById(R.id.mView_Activity_PayOrInsurance_Type1).performClick();
        pay.findViewById(R.id.mView_Activity_PayOrInsurance_Confirm).performClick();
        // The payment result arrives off the main thread, so the toast is polled until it appears
        // or the limit passes.
        until(() -> "支付失败".equals(toast()), 3000);
    }

    @Test
    public void legacyDispatchRowsCancelTakeReceiptsAndShowTheTruck() throws Exception {
        String me = shipper("13800004002");
        String bus = busOrder(me, "1,2,3", "10,5,15");
        String[] ids = dispatchIds(me, bus);
        dispatchTo(ids[0], "book");
        dispatchTo(ids[1], "book", "load");
        // Three trucks at three stages: booked, loaded and arrived.
        dispatchTo(ids[2], "book", "load", "arrive");
        Activity_UnderWay_Detail d = underwayDetail(bus);
        ListView list = list(d, R.id.mActivity_UnderWayDetail_ListView);
        // only an arrived truck takes a receipt, and it can no longer be cancelled
        assertFalse(row(list, 1).findViewById(R.id.mItem_UnderwayDetail_Receipt).isClickable());
        assertTrue(row(list, 2).findViewById(R.id.mItem_UnderwayDetail_Receipt).isClickable());
        assertFalse(row(list, 2).findViewById(R.id.mItem_UnderwayDetail_Cancel).isClickable());

        // performClick runs the listener even when isClickable is false, so the screen's own state
        // check answers with the in-transit toast.
        row(list, 1).findViewById(R.id.mItem_UnderwayDetail_Receipt).performClick();
        clickInDialog("确定");
        assertEquals("运输中状态不能回执", toast());
        // Row 0 is only booked, so the request goes to the server, which refuses the receipt.
        row(list, 0).findViewById(R.id.mItem_UnderwayDetail_Receipt).performClick();
        clickInDialog("确定");
        until(() -> "回执失败".equals(toast()), 3000);
        row(list, 2).findViewById(R.id.mItem_UnderwayDetail_Receipt).performClick();
        clickInDialog("确定");
        until(() -> "回执成功".equals(toast()), 3000);
        // After the receipt, the server reports state 6 for the third dispatch.
        assertEquals(6, dispatchState(me, bus, 2));
        row(list, 0).findViewById(R.id.mItem_UnderwayDetail_Cancel).performClick();
        clickInDialog("确定");
        until(() -> "取消成功".equals(toast()), 3000);
        // After the cancel, the first dispatch reads state 7, and its row changes without the
        // screen being reopened.
        assertEquals(7, dispatchState(me, bus, 0));
        assertEquals("已取消", text(row(list, 0), R.id.mItem_UnderwayDetail_State));
        assertFalse(row(list, 0).findViewById(R.id.mItem_UnderwayDetail_Cancel).isClickable());

        row(list, 0).findViewById(R.id.mItem_UnderwayDetail_Locus).performClick();
        Intent[] shown = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so the first one found is kept in
        // shown[0]; otherwise a later poll would read null and the wait would run out.
        until(() -> shown[0] != null || (shown[0] = shadowOf((Application) app()).getNextStartedActivity()) != null, 5000);
        assertEquals(Activity_ShowCar.class.getName(), shown[0].getComponent().getClassName());
        BaiduMap map = ((MapView) open(Activity_ShowCar.class, shown[0]).findViewById(R.id.mMapView)).getMap();
        // The map is centered on the truck position from the server, with a single overlay.
        assertEquals(30.5801, map.getMapStatus().target.latitude, 1e-6);
        assertEquals(104.0602, map.getMapStatus().target.longitude, 1e-6);
        assertEquals(1, map.getOverlays().size());
        // The position thread can outlive the map screen, so the test waits for it to end.
        until(() -> !positionThreadAlive(), 3000);
    }

    @Test
    public void aTruckPositionReplyThatIsNotJsonEndsTheRequestQuietly() throws Exception {
        String me = shipper("13800004006");
        String bus = busOrder(me, "1", "10");
        dispatchTo(dispatchIds(me, bus)[0], "book");
        ListView list = list(underwayDetail(bus), R.id.mActivity_UnderWayDetail_ListView);
        // A local server on a free port (port 0) answers every path with 200 and a plain-text body
        // that is not JSON.
        HttpServer maintenance = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        maintenance.createContext("/", ex -> {
            byte[] body = "系统维护中".getBytes("UTF-8");
            // The length sent is the UTF-8 byte count, not the character count, so the whole body
            // is delivered.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        maintenance.start();
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions escaping any thread are collected here instead of going to the previous
        // handler, so a crash in the position thread can be asserted.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // Points the server.url system property at the local server before the tap.
            System.setProperty("server.url", "http://127.0.0.1:" + maintenance.getAddress().getPort() + "/");
            row(list, 0).findViewById(R.id.mItem_UnderwayDetail_Locus).performClick();
            until(() -> !positionThreadAlive(), 3000);
        } finally {
            // The previous handler is put back and the local server stopped, even when the wait
            // fails.
            Thread.setDefaultUncaughtExceptionHandler(before);
            maintenance.stop(0);
        }
        // No collected crash and no started screen mean the non-JSON reply ended the request
        // without effect.
        assertEquals(Collections.emptyList(), crashes);
        assertNull(nextStarted());
    }

    @Test
    public void grabbedTrucksArePickedWithinTheGoodsQuantity() throws Exception {
        String me = shipper("13800004003");
        // No trucks are assigned, so the only candidates are the three grabs below.
        String bus = busOrder(me, "", "");
        // Grabs of 10, 25 and 20.5 tons by three different users.
        ws("GrabPulishOrder", "\"userId\":\"20002\",\"busOrderPublishId\":\"" + bus + "\",\"grabQuantity\":\"10\"");
        ws("GrabPulishOrder", "\"userId\":\"20003\",\"busOrderPublishId\":\"" + bus + "\",\"grabQuantity\":\"25\"");
        ws("GrabPulishOrder", "\"userId\":\"20004\",\"busOrderPublishId\":\"" + bus + "\",\"grabQuantity\":\"20.5\"");
        Activity_BusGrabOrderList grabs = open(Activity_BusGrabOrderList.class, new Intent(app(), Activity_BusGrabOrderList.class)
                .putExtra("BusOrderId", bus).putExtra("GoodsTypeId", "1").putExtra("GoodsQuantity", 30.0));
        ListView list = list(grabs, R.id.mActivity_BusGrabOrderList_ListView);
        assertEquals("川A67890", text(row(list, 0), R.id.mItem_BusGrabOrderInfo_TruckLicNo));
        grabs.findViewById(R.id.mActivity_BusGrabOrderList_Confirm).performClick();
        assertEquals("请选择车辆", toast());
        clickRow(list, 0);
        clickRow(list, 1);
        // Rows 0 and 1 hold 10 and 25 tons, and 35 is over the 30 tons passed as GoodsQuantity.
        assertEquals("已经选择2车次,共计35", text(grabs, R.id.mActivity_BusGrabOrderList_Info));
        grabs.findViewById(R.id.mActivity_BusGrabOrderList_Confirm).performClick();
        assertEquals("选中数量超过货物总量", toast());
        clickRow(list, 1);
        clickRow(list, 2);
        // 10 + 20.5 = 30.5 is still over 30, so even half a ton too much is refused.
        assertEquals("已经选择2车次,共计30.5", text(grabs, R.id.mActivity_BusGrabOrderList_Info));
        grabs.findViewById(R.id.mActivity_BusGrabOrderList_Confirm).performClick();
        assertEquals("选中数量超过货物总量", toast());
        clickRow(list, 2);
        grabs.findViewById(R.id.mActivity_BusGrabOrderList_Confirm).performClick();
        // Only row 0 is left: 10 tons at 50 gives 500.00.
        payByAlipayFails(nextStarted(), "500.00");
    }

    @Test
    public void completedLegacyOrderShowsItsTrucksAndCallsTheDriver() throws Exception {
        String me = shipper("13800004004");
        String bus = busOrder(me, "1", "30");
        String id = dispatchIds(me, bus)[0];
        dispatchTo(id, "book", "load", "arrive");
        // The shipper's receipt after arrival is what puts the truck on the completed-detail
        // screen.
        ws("ReceiptBusDispatch", "\"UserId\":\"" + me + "\",\"DispatchId\":\"" + id + "\"");
        Activity_Complete_Detail d = open(Activity_Complete_Detail.class,
                new Intent(app(), Activity_Complete_Detail.class).putExtra("BusOrderId", bus));
        assertEquals("四川-成都⇀重庆-重庆", text(d, R.id.mActivity_CompleteDetail_AddressInfo));
        ListView list = list(d, R.id.mActivity_CompleteDetail_ListView);
        View truck = row(list, 0);
        assertEquals("川A12345", text(truck, R.id.mItem_CompleteDetai_TruckLicNo));
        // The quantity is shown with one decimal, so 30 appears as 30.0.
        assertEquals("实际数量:30.0", text(truck, R.id.mItem_CompleteDetail_Quantity));
        truck.findViewById(R.id.mItem_CompleteDetail_DriverTel).performClick();
        assertEquals("13900000001", dialed());
    }

    @Test
    public void legacyScreensSayWhenTheOrderOrServerFails() throws Exception {
        shipper("13800004005");
        // Order 999 was never created, so the detail request fails.
        underwayDetail("999");
        assertEquals("发货详情内容数据请求失败", toast());
        // The loading dialog is closed after the failure rather than left up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        open(Activity_Complete_Detail.class, new Intent(app(), Activity_Complete_Detail.class).putExtra("BusOrderId", "999"));
        assertEquals("完成详情内容数据请求失败", toast());
        server.stop();
        open(Activity_BusGrabOrderList.class, new Intent(app(), Activity_BusGrabOrderList.class).putExtra("BusOrderId", "1"));
        // The grab list's request fails off the main thread, so its toast is polled.
        until(() -> "抢单车辆列表请求失败".equals(toast()), 3000);
    }
}
