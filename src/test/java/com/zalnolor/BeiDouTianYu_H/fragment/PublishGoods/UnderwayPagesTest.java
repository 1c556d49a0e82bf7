/*
 * Checks the in-progress and completed pages of the orders tab, using OrderSteps helpers to create
 * shippers and move orders through booking, payment, loading and unloading on the test server.
 * ordersPage opens the main screen, selects a tab of the orders TabLayout and returns the view of
 * the child page of the requested class. Each test therefore reads rows built from what the server
 * held when the page loaded. In these tests, tab index 1 holds Fragment_Underway and index 2 holds
 * Fragment_Complete. The last two tests cover the failure toasts when the server is stopped or
 * refuses a list request.
 */
package com.zalnolor.BeiDouTianYu_H.fragment.PublishGoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu_H.OrderSteps;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_Main;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_UnderWay_Details;
import com.zalnolor.BeiDouTianYu_H.fragment.Fragment_PublishGoods;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "进行中" and "已完成" pages of the orders tab. */
public class UnderwayPagesTest extends OrderSteps {

    /** Opens the main screen and picks page index of the orders tab; answers that page's view. */
    private View ordersPage(int index, Class<? extends Fragment> cls) {
        Activity_Main main = open(Activity_Main.class, new Intent(app(), Activity_Main.class));
        ((TabLayout) main.findViewById(R.id.fragment_order_tablayout)).getTabAt(index).select();
        settle();
        Fragment orders = main.getSupportFragmentManager().findFragmentByTag("运单");
        // Pages live in the orders fragment's child fragment manager, and the first instance of
        // cls is used. An AssertionError naming the class is thrown if none is attached.
        for (Fragment f : ((Fragment_PublishGoods) orders).getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    private static ListView list(View page, int id) {
        return ((PullToRefreshListView) page.findViewById(id)).getRefreshableView();
    }

    private static View row(ListView list, int index) {
        // Adapter positions start after the headers; a null convertView builds the row fresh from
        // current data.
        return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void inProgressOrdersAreListedAndOpenTheirDetails() throws Exception {
        String me = shipper("13800003001");
        String first = bookedOrder(me);
        String second = bookedOrder(me);
        // Only the second order is paid, so the two rows differ in which action is highlighted.
        paid(me, second);
        ListView list = list(ordersPage(1, Fragment_Underway.class), R.id.mFragment_UnderWay_Listview);
        assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The newest order comes first, so row 0 is the paid second order and row 1 is the first.
        View newest = row(list, 0);
        assertEquals("李师傅", text(newest, R.id.item_good_list_driver_name));
        assertEquals("¥1000.00", text(newest, R.id.item_good_list_goods_price));
        int orange = app().getResources().getColor(R.color.bdty_txt_orange);
        assertEquals(orange, ((TextView) newest.findViewById(R.id.item_good_list_action2)).getCurrentTextColor());
        // The paid row highlights action2 in orange, while the unpaid row highlights action1.
        assertEquals(orange, ((TextView) row(list, 1).findViewById(R.id.item_good_list_action1)).getCurrentTextColor());
        clickRow(list, 1);
        Intent next = nextStarted();
        assertEquals(Activity_UnderWay_Details.class.getName(), next.getComponent().getClassName());
        // Clicking row 1 opens the details screen for the first order, passed as orderId.
        assertEquals(first, next.getStringExtra("orderId"));
    }

    @Test
    public void anOrderTheDriverCancelledLeavesTheList() throws Exception {
        String me = shipper("13800003002");
        String cargo = bookedOrder(me);
        View page = ordersPage(1, Fragment_Underway.class);
        // The driver cancels after the page has loaded, so the row is still listed when it is
        // clicked.
        driver("cancel", cargo);
        clickRow(list(page, R.id.mFragment_UnderWay_Listview), 0);
        assertEquals("司机已取消该订单", toast());
        // The click reports the cancellation instead of opening details, and the page shows its
        // empty background once the list reloads; until waits up to 3000 for that.
        until(() -> page.findViewById(R.id.activity_underway_background).getVisibility() == View.VISIBLE, 3000);
        assertNull(nextStarted());
    }

    @Test
    public void rowPhoneCallsTheDriver() throws Exception {
        String me = shipper("13800003003");
        bookedOrder(me);
        row(list(ordersPage(1, Fragment_Underway.class), R.id.mFragment_UnderWay_Listview), 0)
                .findViewById(R.id.item_good_list_car_phone).performClick();
        // The row's phone icon dials 13900000001 rather than opening a screen.
        assertEquals("13900000001", dialed());
    }

    @Test
    public void completedOrdersAreListed() throws Exception {
        String me = shipper("13800003004");
        String cargo = bookedOrder(me);
        paid(me, cargo);
        // The driver loads and arrives, and the shipper confirms loading and unloading. Only after
        // this whole sequence does the order appear on the completed page.
        driver("load", cargo);
        call("api/shipper/order/loading", "{\"cargoUuid\":\"" + cargo + "\"}");
        driver("arrive", cargo);
        call("api/shipper/order/unload", "{\"cargoUuid\":\"" + cargo + "\"}");
        View page = ordersPage(2, Fragment_Complete.class);
        ListView list = list(page, R.id.mFragment_Complete_Listview);
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("钢材 / 20吨 / 9.6米 / 厢式车", text(row(list, 0), R.id.item_good_list_good_info));
        // With one completed order listed, the empty background stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.activity_complete_background).getVisibility());
        clickRow(list, 0);
        // Completed rows open no screen when clicked.
        assertNull(nextStarted());
    }

    @Test
    public void listsSayWhenTheServerCannotBeReached() throws Exception {
        shipper("13800003005");
        server.stop();
        // Each page requests its list from the stopped server and reports its own failure toast.
        ordersPage(1, Fragment_Underway.class);
        assertEquals("进行中列表请求失败!", toast());
        leave();
        ordersPage(2, Fragment_Complete.class);
        assertEquals("已完成列表请求失败!", toast());
    }

    /** The id is missing: the server refuses each list, and each page ends its progress and says so. */
    @Test
    public void listsSayWhenTheServerRefuses() throws Exception {
        shipper("13800003006");
        // Removing userID from the user preferences makes each list request go out without an id.
        app().getSharedPreferences("user", Context.MODE_PRIVATE).edit().remove("userID").commit();
        ordersPage(1, Fragment_Underway.class);
        // Opening the in-progress page also loads the published page, so both failure toasts
        // appear.
        assertTrue(ShadowToast.showedToast("已发布列表请求失败!"));
        assertTrue(ShadowToast.showedToast("进行中列表请求失败!"));
        // the completed page, not shown yet, is told to reload
        app().sendBroadcast(new Intent("com.zalnolor.bdty.action.refresh_complete_page"));
        settle();
        assertTrue(ShadowToast.showedToast("已完成列表请求失败!"));
        leave();
        ordersPage(2, Fragment_Complete.class);
        // Every dialog shown so far is checked, not only the latest one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
    }
}
