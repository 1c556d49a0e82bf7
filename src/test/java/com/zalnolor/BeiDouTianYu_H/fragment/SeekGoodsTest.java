/*
 * Checks the driver's side of goods: a shipper signs in and publishes an order through
 * GoodsOrderListTest.publishBusOrder, then signIn switches the current user to a driver before a
 * screen opens. Tests either start the detail screen for that order's id or host the list page in
 * Main, and drive the grab dialog and the filters with clicks. grab reports whether the answer
 * dialog shows the expected text, and grabsOf asks the server, as the shipper, which grabs it
 * stored, so results are checked on screen and on the server.
 */
package com.zalnolor.BeiDouTianYu_H.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_Main;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_Seek_Goods_Detail;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.aigestudio.datepicker.views.DatePicker;

import static com.zalnolor.BeiDouTianYu_H.activities.GoodsOrderListTest.publishBusOrder;
import static com.zalnolor.BeiDouTianYu_H.activities.GoodsOrderListTest.service;

/**
 * The driver side. No activity hosts Fragment_Seek_Goods, so its detail screen is started with the extras a
 * row of that list gives ("Id": the goods' id), shows the goods and grabs a quantity.
 */
public class SeekGoodsTest extends AppTest {

    private static final String DRIVER = "20001"; // the stand-in's first driver, 张师傅 of 川A12345

    private static void signIn(String userId) {
        // Unlike login, this only rewrites the local user id, in the "user" preferences and in
        // TApplication.userId, so screens opened afterwards act as that user; commit writes the
        // preference before the next screen starts.
        app().getSharedPreferences("user", 0).edit().putString("userID", userId).commit();
        TApplication.userId = userId;
    }

    private static Activity_Seek_Goods_Detail detail(String id) {
        Bundle extras = new Bundle();
        extras.putString("Id", id);
        return start(Activity_Seek_Goods_Detail.class, extras);
    }

    /** Opens the grab dialog, presses - and + as given, confirms, and tells whether the answer shows text. */
    private static boolean grab(Activity_Seek_Goods_Detail detail, int minus, int plus, String text) {
        detail.findViewById(R.id.activity_Seek_Goods_Detail_Txt_GrabOrder).performClick();
        Dialog grab = ShadowDialog.getLatestDialog();
        // All minus presses come before the plus presses; from a count of 10, two minus and one
        // plus leave 9.
        for (int i = 0; i < minus; i++) {
            grab.findViewById(R.id.view_Order_Minus).performClick();
        }
        for (int i = 0; i < plus; i++) {
            grab.findViewById(R.id.view_Order_Plus).performClick();
        }
        grab.findViewById(R.id.view_Grab_Order_Confirm).performClick();
        settle();
        // After settle the latest dialog is the answer only if confirming opened one; otherwise it
        // is still the grab dialog, which passes only if it holds the text.
        Dialog answer = ShadowDialog.getLatestDialog();
        return answer.isShowing() && findText(answer.getWindow().getDecorView(), text) != null;
    }

    /** Hosts the goods list page in Main, as a tab would, and lets the next position fix fill it. */
    private static View listPage() {
        Activity_Main main = start(Activity_Main.class, null);
        Fragment_Seek_Goods fragment = new Fragment_Seek_Goods();
        // commitNow adds the fragment to Main's content frame synchronously, so its view exists
        // before the wait; it sits over Main's own content rather than in the tab host.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleFor(5000);
        settle();
        return fragment.getView();
    }

    private static int rows(View page) {
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.fragment_Seek_Goods_Listview)).getRefreshableView();
        // Header and footer views are subtracted from the adapter count, as in
        // SeekCarsTest.plates.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private JsonArray grabsOf(String shipper, String order) throws Exception {
        // Queries the server directly as the shipper and returns its Data array, so grabs are
        // counted where they are stored rather than on screen.
        return service(server, "{\"method\":\"GetBusGrabOrderListByBusOrderId\",\"UserId\":\"" + shipper
                + "\",\"BusOrderId\":\"" + order + "\"}").getAsJsonArray("Data");
    }

    @Test
    public void driverSeesTheGoodsAndGrabsPart() throws Exception {
        String shipper = login("13800000401");
        // The order is published with quantity 10 and price 100, which the detail shows as "10.0"
        // and "100.0元".
        String order = publishBusOrder(server, shipper, "10", "100");
        signIn(DRIVER);
        Activity_Seek_Goods_Detail detail = detail(order);
        View screen = detail.getWindow().getDecorView();
        assertEquals("普通货物", text(screen, R.id.activity_Seek_Goods_Detail_GoodsName));
        assertEquals("10.0", text(screen, R.id.activity_Seek_Goods_Detail_Quantity));
        assertEquals("100.0元", text(screen, R.id.activity_Seek_Goods_Detail_Price));
        assertEquals("/吨", text(screen, R.id.activity_Seek_Goods_Detail_MeasureUnitName2));
        assertEquals("四川-成都", text(screen, R.id.activity_Seek_Goods_Detail_SendPlaceMain));
        assertEquals("重庆-重庆", text(screen, R.id.activity_Seek_Goods_Detail_ReceivePlaceMain));

        assertTrue(grab(detail, 2, 1, "成功")); // 10 - 2 + 1
        JsonArray grabbed = grabsOf(shipper, order);
        assertEquals(1, grabbed.size());
        // The stored grab carries the driver's plate and the count left in the dialog, 9.
        assertEquals("川A12345", grabbed.get(0).getAsJsonObject().get("TruckLicNo").getAsString());
        assertEquals(9.0, grabbed.get(0).getAsJsonObject().get("GrabQuantity").getAsDouble(), 0);
    }

    @Test
    public void grabCountStaysBetweenZeroAndTheMaximum() throws Exception {
        String order = publishBusOrder(server, login("13800000403"), "1", "100");
        signIn(DRIVER);
        Activity_Seek_Goods_Detail detail = detail(order);
        detail.findViewById(R.id.activity_Seek_Goods_Detail_Txt_GrabOrder).performClick();
        Dialog grab = ShadowDialog.getLatestDialog();
        TextView count = grab.findViewById(R.id.view_Grab_Order_Count);
        // Two minus presses end at 0 and the count goes no lower.
        grab.findViewById(R.id.view_Order_Minus).performClick();
        grab.findViewById(R.id.view_Order_Minus).performClick();
        assertEquals("0", count.getText().toString());
        // The count is typed in directly and plus works from that text: two presses from 999998
        // stop at 999999, so the upper bound is that number, not the order's quantity of 1.
        count.setText("999998");
        grab.findViewById(R.id.view_Order_Plus).performClick();
        grab.findViewById(R.id.view_Order_Plus).performClick();
        assertEquals("999999", count.getText().toString());
    }

    @Test
    public void closingTheDatePickerWithNoDayKeepsTheList() throws Exception {
        publishBusOrder(server, login("13800000404"), "10", "100");
        signIn(DRIVER);
        View page = listPage();
        // One order is published, so the list hosted in Main shows one row before the picker
        // opens.
        assertEquals(1, rows(page));
        page.findViewById(R.id.fragment_Seek_Goods_Appointment).performClick();
        DatePicker picker = SeekCarsTest.latestDatePicker();
        // With no day picked the ensure button reads "取消", and pressing it leaves the list at one
        // row.
        assertEquals("取消", picker.getTvEnsure().getText().toString());
        picker.getTvEnsure().performClick();
        settle();
        assertEquals(1, rows(page));
    }

    @Test
    public void theSizeFilterConfirmsBeforeItsListsLoad() throws Exception {
        signIn(DRIVER);
        // The server is stopped before the page opens, so the type and length lists never load;
        // confirming the size dialog then sends nulls, shown in the toast, and the list query that
        // follows fails.
        server.stop();
        View page = listPage();
        page.findViewById(R.id.fragment_Seek_Goods_View_VehicleSize).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_Sizeselector_Confirm).performClick();
        assertEquals("车辆类型 :null当前车长null", toast());
        settle();
        assertEquals("列表数据请求失败", toast());
    }

    @Test
    public void refusedGrabsShowTheServersMessage() throws Exception {
        String shipper = login("13800000402");
        String order = publishBusOrder(server, shipper, "10", "100");
        // an unvalidated user with no truck (the shipper signed in): the server refuses the grab
        assertTrue(grab(detail(order), 0, 0, "只有车主可以抢单"));
        assertEquals(0, grabsOf(shipper, order).size());

        signIn(DRIVER);
        // As the driver the first grab succeeds and a second one on the same order is refused,
        // leaving one stored grab.
        assertTrue(grab(detail(order), 0, 0, "成功"));
        assertTrue(grab(detail(order), 0, 0, "您已抢过该订单"));
        assertEquals(1, grabsOf(shipper, order).size());

        // Id 999 is not an order published here, so the detail request fails and only a toast
        // shows.
        detail("999");
        assertEquals("货源详情请求失败", toast());
    }
}
