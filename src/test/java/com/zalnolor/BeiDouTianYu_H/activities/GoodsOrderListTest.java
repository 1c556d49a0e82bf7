/*
 * Publishes an order for the logged-in user straight to the test server and opens the order list
 * with a car id in the "driverId" extra. The test then ticks the order, assigns it, checks the
 * dispatch the server recorded and follows the next screen into payment. The static helpers take
 * the server as a parameter, so they work with any running server. Row lookups add the list's
 * header count to the index, and the row count subtracts both headers and footers, since the
 * adapter's count includes them.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.baseproject.http.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

import stubs.server.StubServer;

/** Assign one of my orders to a found truck (its car id arrives as "driverId"), then pay. */
public class GoodsOrderListTest extends AppTest {

    /** A method-style call to the stand-in, answering its envelope. */
    public static JsonObject service(StubServer server, String json) throws Exception {
        // The body is sent as UTF-8 bytes, and the whole reply is parsed as one JSON object;
        // callers pick Data out of it.
        return JsonParser.parseString(HttpUtils.post(server.url() + "service", "application/json",
                json.getBytes("UTF-8"), 5000)).getAsJsonObject();
    }

    /** An order of the older kind (the legacy publish form's CreateBusOrder), sent today from Chengdu to Chongqing. */
    public static String publishBusOrder(StubServer server, String userId, String quantity, String price) throws Exception {
        // Today's date as year-month-day, so the order is dated on the day the test runs.
        String today = String.format("%1$tY-%1$tm-%1$td", Calendar.getInstance());
        // Fields are separated by "|". Quantity and price are the 13th and 14th fields, and the
        // trailing empty fields stay blank.
        String data = "四川-成都|武侯区科华北路1号|王先生|13800000999|重庆-重庆|渝中区解放碑|李先生|13800000998|" + today
                + "|1|钢材|1|" + quantity + "|" + price + "|||||||";
        // The server answers with the new order's id in Data, and the tests use that id to look up
        // the order's dispatches.
        return service(server, "{\"method\":\"CreateBusOrder\",\"UserId\":\"" + userId + "\",\"Data\":\"" + data + "\"}")
                .get("Data").getAsString();
    }

    private static Activity_GoodsOrderList open(int driverId) {
        Bundle extras = new Bundle();
        // The car id the list assigns to: the tests use 1 for a truck the server knows and 0 for
        // one it refuses.
        extras.putInt("driverId", driverId);
        return start(Activity_GoodsOrderList.class, extras);
    }

    private static ListView list(Activity_GoodsOrderList screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.mActivity_GoodsOrderList_ListView)).getRefreshableView();
    }

    private static View row(Activity_GoodsOrderList screen, int i) {
        ListView list = list(screen);
        // getView builds a fresh row view for that position, so clicks on it reach the row's
        // listeners without the row being on screen.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private static int rows(Activity_GoodsOrderList screen) {
        ListView list = list(screen);
        // For example, an adapter count of 3 with one header and one footer leaves 1 data row.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private JsonArray dispatches(String userId, String orderId) throws Exception {
        return service(server, "{\"method\":\"GetBusOrderDispatchList\",\"UserId\":\"" + userId
                + "\",\"BusOrderId\":\"" + orderId + "\"}").getAsJsonArray("Data");
    }

    @Test
    public void assignsMyOrderToTheTruckThenPays() throws Exception {
        String me = login("13800000301");
        String order = publishBusOrder(server, me, "10", "100");
        Activity_GoodsOrderList screen = open(1);
        View row = row(screen, 0);
        assertEquals("四川-成都", text(row, R.id.mItem_GoodsOrderInfo_SendPlaceMain));
        assertEquals("重庆-重庆", text(row, R.id.mItem_GoodsOrderInfo_ReceivePlaceMainn));
        // Quantity 10 is shown as 10.0 tons, and price 100 is shown with two decimals.
        assertEquals("普通货物/10.0吨", text(row, R.id.mItem_GoodsOrderInfo_TypeInfo));
        assertEquals("单价:100.00", text(row, R.id.mItem_GoodsOrderInfo_PriceInfo));

        row.findViewById(R.id.mItem_GoodsOrderInfo_CheckInfo).performClick();
        screen.findViewById(R.id.mActivity_GoodsOrderList_AssignOrder).performClick();
        settle();
        // The first dispatch of the order, read from the server once the assignment has settled.
        JsonObject dispatch = dispatches(me, order).get(0).getAsJsonObject();
        assertEquals("川A12345", dispatch.get("TruckLicNo").getAsString());
        assertEquals(10.0, dispatch.get("PlanedQuantity").getAsDouble(), 0);
        assertEquals("待接单", dispatch.get("StateName").getAsString());

        Intent next = nextStarted();
        assertEquals(Activity_PayOrInsurance.class.getName(), next.getComponent().getClassName());
        Activity_PayOrInsurance pay = Robolectric.buildActivity(Activity_PayOrInsurance.class, next).setup().get();
        // The total is quantity times unit price: 10 × 100 = 1000.00.
        assertEquals("1000.00", text(pay.getWindow().getDecorView(), R.id.mView_Activity_PayOrInsurance_GoodsTotalPrice));
        assertEquals("共计费用:1000.00元", text(pay.getWindow().getDecorView(), R.id.mView_Activity_PayOrInsurance_TotalPrice));
        pay.findViewById(R.id.mView_Activity_PayOrInsurance_Type1).performClick();
        pay.findViewById(R.id.mView_Activity_PayOrInsurance_Confirm).performClick();
        settle();
        // the order was payable and an Alipay order was made; the Alipay stand-in never pays
        assertEquals("支付失败", toast());
    }

    @Test
    public void assigningNeedsAnOrderAndAKnownTruck() throws Exception {
        String me = login("13800000302");
        String order = publishBusOrder(server, me, "5", "80");
        Activity_GoodsOrderList screen = open(0);
        // Tapping assign with no order ticked only raises a toast.
        screen.findViewById(R.id.mActivity_GoodsOrderList_AssignOrder).performClick();
        assertEquals("请选择派送订单！", toast());

        // opened without a truck: the car id 0 is refused
        row(screen, 0).findViewById(R.id.mItem_GoodsOrderInfo_CheckInfo).performClick();
        screen.findViewById(R.id.mActivity_GoodsOrderList_AssignOrder).performClick();
        settle();
        assertEquals("车辆不存在", toast());
        // After the refusal, no dispatch is stored and no screen is started.
        assertEquals(0, dispatches(me, order).size());
        assertEquals(null, nextStarted());
    }

    @Test
    public void emptyPagesAndFailuresToast() throws Exception {
        String me = login("13800000303");
        publishBusOrder(server, me, "5", "80");
        Activity_GoodsOrderList screen = open(1);
        assertEquals(1, rows(screen));
        // Calling the pull listener directly loads the next page. With a single order there is
        // nothing more, so a toast appears and the row count stays at 1.
        screen.onPullUpToRefresh(null);
        settle();
        assertEquals("没有更多的数据", toast());
        assertEquals(1, rows(screen));

        // The stored user id is swapped before the pull-down, and the refresh is then expected to
        // fail.
        app().getSharedPreferences("user", 0).edit().putString("userID", "99999").commit();
        screen.onPullDownToRefresh(null);
        settle();
        assertEquals("订单列表请求失败", toast());

        // With the server stopped, even a new screen's first load fails.
        server.stop();
        open(1);
        assertEquals("订单列表请求失败", toast());
    }
}
