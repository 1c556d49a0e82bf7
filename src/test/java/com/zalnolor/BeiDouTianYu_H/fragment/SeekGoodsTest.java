package com.zalnolor.BeiDouTianYu_H.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_Seek_Goods_Detail;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.view.WheelWidget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.zalnolor.BeiDouTianYu_H.activities.GoodsOrderListTest.publishBusOrder;
import static com.zalnolor.BeiDouTianYu_H.activities.GoodsOrderListTest.service;

/** U15: the driver side's find-goods list (no screen hosts it, so a plain activity does) and grabbing an order. */
public class SeekGoodsTest extends AppTest {

    private static final String DRIVER = "20001"; // the stand-in's first driver, 张师傅 of 川A12345

    private View page;

    private static void signIn(String userId) {
        app().getSharedPreferences("user", 0).edit().putString("userID", userId).commit();
        TApplication.userId = userId;
    }

    /** Hosts the list and waits for the next position fix, which loads it. */
    private void open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment_Seek_Goods fragment = new Fragment_Seek_Goods();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        page = fragment.getView();
        settle();
        idleFor(5000);
        settle();
    }

    private ListView list() {
        return ((PullToRefreshListView) page.findViewById(R.id.fragment_Seek_Goods_Listview)).getRefreshableView();
    }

    private int rows() {
        return list().getAdapter().getCount() - list().getHeaderViewsCount() - list().getFooterViewsCount();
    }

    private View row(int i) {
        return list().getAdapter().getView(list().getHeaderViewsCount() + i, null, list());
    }

    private void tapRow(int i) {
        int position = list().getHeaderViewsCount() + i;
        list().performItemClick(row(i), position, list().getAdapter().getItemId(position));
        settle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean latestDialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.isShowing() && shows(d.getWindow().getDecorView(), text);
    }

    private Activity_Seek_Goods_Detail detail(String id) {
        Bundle extras = new Bundle();
        extras.putString("Id", id);
        return start(Activity_Seek_Goods_Detail.class, extras);
    }

    @Test
    public void driverFindsGoodsNearbyAndGrabsPart() throws Exception {
        String shipper = login("13800000401");
        String order = publishBusOrder(server, shipper, "10", "100");
        signIn(DRIVER);
        open();
        assertEquals("成都", text(page, R.id.fragment_Seek_Goods_Txt_StartAddress));
        assertEquals(1, rows());
        View row = row(0);
        assertEquals("四川-成都", text(row, R.id.item_Seek_Goods_Txt_SendPlaceMain));
        assertEquals("重庆-重庆", text(row, R.id.item_Seek_Goods_Txt_ReceivePlaceMain));
        assertEquals("普通货物/", text(row, R.id.item_Seek_Goods_Txt_GoodsName));
        assertEquals("10.0", text(row, R.id.item_Seek_Goods_Txt_Quantity));

        tapRow(0);
        Intent next = nextStarted();
        assertEquals(Activity_Seek_Goods_Detail.class.getName(), next.getComponent().getClassName());
        assertEquals(order, next.getStringExtra("Id"));

        Activity_Seek_Goods_Detail detail = detail(order);
        View screen = detail.getWindow().getDecorView();
        assertEquals("普通货物", text(screen, R.id.activity_Seek_Goods_Detail_GoodsName));
        assertEquals("100.0元", text(screen, R.id.activity_Seek_Goods_Detail_Price));
        assertEquals("/吨", text(screen, R.id.activity_Seek_Goods_Detail_MeasureUnitName2));
        detail.findViewById(R.id.activity_Seek_Goods_Detail_Txt_GrabOrder).performClick();
        Dialog grab = ShadowDialog.getLatestDialog();
        assertEquals("10", text(grab.getWindow().getDecorView(), R.id.view_Grab_Order_Count));
        grab.findViewById(R.id.view_Order_Minus).performClick();
        grab.findViewById(R.id.view_Order_Minus).performClick();
        grab.findViewById(R.id.view_Order_Plus).performClick();
        grab.findViewById(R.id.view_Grab_Order_Confirm).performClick();
        settle();
        assertTrue(latestDialogShows("成功"));

        JsonObject grabbed = service(server, "{\"method\":\"GetBusGrabOrderListByBusOrderId\",\"UserId\":\"" + shipper
                + "\",\"BusOrderId\":\"" + order + "\"}").getAsJsonArray("Data").get(0).getAsJsonObject();
        assertEquals("川A12345", grabbed.get("TruckLicNo").getAsString());
        assertEquals(9.0, grabbed.get("GrabQuantity").getAsDouble(), 0);
    }

    @Test
    public void grabbingTwiceOrAnUnknownOrderFails() throws Exception {
        String order = publishBusOrder(server, login("13800000402"), "10", "100");
        signIn(DRIVER);
        service(server, "{\"method\":\"GrabPulishOrder\",\"userId\":\"" + DRIVER + "\",\"busOrderPublishId\":\"" + order
                + "\",\"grabQuantity\":\"10\"}");
        Activity_Seek_Goods_Detail detail = detail(order);
        detail.findViewById(R.id.activity_Seek_Goods_Detail_Txt_GrabOrder).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_Grab_Order_Confirm).performClick();
        settle();
        assertTrue(latestDialogShows("您已抢过该订单"));

        detail("999");
        assertEquals("货源详情请求失败", toast());
    }

    @Test
    public void grabCountStaysBetweenZeroAndTheMaximum() throws Exception {
        String order = publishBusOrder(server, login("13800000403"), "1", "100");
        signIn(DRIVER);
        Activity_Seek_Goods_Detail detail = detail(order);
        detail.findViewById(R.id.activity_Seek_Goods_Detail_Txt_GrabOrder).performClick();
        Dialog grab = ShadowDialog.getLatestDialog();
        TextView count = grab.findViewById(R.id.view_Grab_Order_Count);
        grab.findViewById(R.id.view_Order_Minus).performClick();
        grab.findViewById(R.id.view_Order_Minus).performClick();
        assertEquals("0", count.getText().toString());
        count.setText("999998");
        grab.findViewById(R.id.view_Order_Plus).performClick();
        grab.findViewById(R.id.view_Order_Plus).performClick();
        assertEquals("999999", count.getText().toString());
    }

    @Test
    public void unvalidatedUserGetsThePromptInsteadOfTheDetail() throws Exception {
        String shipper = login("13800000404");
        publishBusOrder(server, shipper, "10", "100");
        open();
        tapRow(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.view_Unregistered_Prompt_Confirm) != null);
        assertNull(nextStarted());
        ShadowDialog.getLatestDialog().findViewById(R.id.view_Unregistered_Prompt_Cancel).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void filtersNarrowTheListAndFailuresToast() throws Exception {
        publishBusOrder(server, login("13800000405"), "10", "100");
        signIn(DRIVER);
        open();
        page.findViewById(R.id.fragment_Seek_Goods_View_VehicleSize).performClick();
        Dialog size = ShadowDialog.getLatestDialog();
        ((WheelView) size.findViewById(R.id.view_Sizeselector_Id_VehicleType)).setCurrentItem(2); // 厢式车
        size.findViewById(R.id.view_Sizeselector_Confirm).performClick();
        assertEquals("车辆类型 :厢式车当前车长不限", toast());
        settle();
        assertEquals(1, rows()); // the order takes any truck

        page.findViewById(R.id.fragment_Seek_Goods_View_EndAddress).performClick();
        Dialog city = ShadowDialog.getLatestDialog();
        ((WheelView) city.findViewById(R.id.view_Cityselector_Id_Province))
                .setCurrentItem(Arrays.asList(TApplication.sProvinceDatas).indexOf("北京市"));
        city.findViewById(R.id.view_Cityselector_Confirm).performClick();
        settle();
        assertEquals("北京市", text(page, R.id.fragment_Seek_Goods_Txt_EndAddress));
        assertEquals(0, rows());
        assertEquals("没有更多的数据", toast());

        server.stop();
        open();
        assertEquals("列表数据请求失败", toast());
    }
}
