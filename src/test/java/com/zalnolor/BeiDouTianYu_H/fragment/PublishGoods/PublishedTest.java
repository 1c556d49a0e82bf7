/*
 * Checks the published-orders page inside the 运单 tab of the main screen, using orders created on
 * the test server through call. shipperWithOrder prepares a certified shipper with one published
 * order and returns its cargoUuid. order uses that cargoUuid to read the server's copy back. page,
 * list and row locate the Fragment_Published child of the 运单 fragment and build row views from its
 * list adapter, so every lookup reflects the adapter's current data. The tests then tap a row's
 * edit and close actions and compare the form, the toasts and the stored order.
 */
package com.zalnolor.BeiDouTianYu_H.fragment.PublishGoods;

import static com.zalnolor.BeiDouTianYu_H.fragment.PublishGoodsNew.PublishOrderTest.clickFor;
import static com.zalnolor.BeiDouTianYu_H.fragment.PublishGoodsNew.PublishOrderTest.open;
import static com.zalnolor.BeiDouTianYu_H.fragment.PublishGoodsNew.PublishOrderTest.pickRegion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_Main;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_PublishGoods_New;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The 已发布 page of Main's 运单 tab; edit and re-publish a row, close a row. */
public class PublishedTest extends AppTest {

    /** A certified shipper with one published order (published as Fragment_Whole does); answers its cargoUuid. */
    private String shipperWithOrder(String phone) throws Exception {
        // The shipper is logged in, then certified and passed by review before the order is
        // published under the same userId.
        String userId = login(phone);
        call("shipperApi/saveShipper/personal", "{\"userId\":\"" + userId + "\",\"realName\":\"周货主\","
                + "\"idNumber\":\"510104198001011234\",\"idImage1\":\"a.png\",\"idImage2\":\"b.png\"}");
        call("admin/review/pass", "{\"userId\":\"" + userId + "\"}");
        // cargoList is itself a JSON string inside the request body, so its quotes are escaped
        // twice; the response's response.cont field carries the new order's cargoUuid.
        return call("api/shipper/order/publish", "{\"userId\":\"" + userId + "\",\"shipperId\":\"" + userId + "\","
                + "\"shipContact\":\"周货主\",\"shipContactPhone\":\"" + phone + "\",\"shipAddressProvince\":\"四川省\","
                + "\"shipAddressCity\":\"成都市\",\"shipAddressArea\":\"青羊区\",\"shipAddress\":\"人民中路1号\","
                + "\"vendeeContact\":\"吴收货\",\"vendeeContactPhone\":\"13900000031\",\"vendeeAddressProvince\":\"重庆市\","
                + "\"vendeeAddressCity\":\"重庆市\",\"vendeeAddressArea\":\"渝中区\",\"vendeeAddress\":\"解放碑2号\","
                + "\"loadingDate\":\"2030-05-01\",\"landingDate\":\"2030-05-03\",\"isNeedInvoice\":0,\"isNeedReceipt\":1,"
                + "\"truckLength\":\"9.6米\",\"truckType\":\"厢式车\",\"totalPrice\":\"2000.00\",\"cargoDesc\":\"家具\","
                + "\"cargoList\":\"[{\\\"cargoType\\\":\\\"普通货物\\\",\\\"cargoQuantity\\\":\\\"8\\\",\\\"cargoVolume\\\":\\\"20\\\","
                + "\\\"cargoPrice\\\":\\\"2000\\\",\\\"cargoForehead\\\":0,\\\"cargoPremium\\\":0}]\",\"unitPrice\":\"\","
                + "\"transfiniteLabel\":\"[]\",\"transportRequire\":\"[]\",\"loadLandLabel\":\"一装两卸\"}")
                .getAsJsonObject("response").get("cont").getAsString();
    }

    private static Fragment_Published page(Activity_Main main) {
        Fragment orders = main.getSupportFragmentManager().findFragmentByTag("运单");
        // The 运单 fragment keeps its pages as child fragments, and the first one that is a
        // Fragment_Published is used.
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            if (f instanceof Fragment_Published) {
                return (Fragment_Published) f;
            }
        }
        // An AssertionError is thrown when no child page is a Fragment_Published.
        throw new AssertionError("no published page");
    }

    private static ListView list(Activity_Main main) {
        // The pull-to-refresh wrapper is unwrapped to its inner ListView so header and footer
        // counts can be read.
        return ((PullToRefreshListView) page(main).getView().findViewById(R.id.mFragment_UnderWay_Listview)).getRefreshableView();
    }

    /** Row i of the published list as the list would show it. */
    private static View row(Activity_Main main, int i) {
        ListView lv = list(main);
        // Adapter positions count the headers first, so row 0 sits at getHeaderViewsCount(). A
        // null convertView makes the adapter inflate a fresh row from its current data.
        return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
    }

    private JsonObject order(String cargoUuid) throws Exception {
        return call("api/shipper/order/detail", "{\"cargoUuid\":\"" + cargoUuid + "\"}")
                .getAsJsonObject("response").getAsJsonObject("cont");
    }

    @Test
    public void publishedOrderIsListedEditedRepublishedAndClosed() throws Exception {
        String cargoUuid = shipperWithOrder("13800000031");
        Activity_Main main = start(Activity_Main.class, null);
        // Only data rows are counted: with one order published, count minus headers and footers is
        // 1.
        assertEquals(1, list(main).getCount() - list(main).getHeaderViewsCount() - list(main).getFooterViewsCount());
        View row = row(main, 0);
        assertEquals("四川省-成都市-青羊区", text(row, R.id.item_good_list_send_place));
        // The goods line joins cargo type, quantity with 吨, truck length and truck type; the
        // published cargoQuantity 8 shows as 8吨.
        assertEquals("普通货物 / 8吨 / 9.6米 / 厢式车", text(row, R.id.item_good_list_good_info));

        // action2 opens the publish form filled from this order, with its button labelled 重新发布.
        row.findViewById(R.id.item_good_list_action2).performClick();
        Activity_PublishGoods_New form = open(Activity_PublishGoods_New.class);
        assertEquals("重新发布", text(form, R.id.fragment_whole_pulish));
        assertEquals("吴收货", text(form, R.id.fragment_whole_consignee));
        assertEquals("2030-05-01", text(form, R.id.fragment_whole_start_time));
        type(form, R.id.fragment_whole_consignee, "郑收货");
        form.findViewById(R.id.fragment_whole_ll_consignee).performClick();
        pickRegion("贵州省", "贵阳市", "南明区", "确定");
        // clickFor clears earlier toasts, so the success toast must come from this re-publish; the
        // form then finishes.
        clickFor(form.findViewById(R.id.fragment_whole_pulish), "重新发布成功!");
        assertTrue(form.isFinishing());
        JsonObject held = order(cargoUuid);
        assertEquals("郑收货", held.get("vendeeContact").getAsString());
        assertEquals("贵阳市", held.get("vendeeAddressCity").getAsString());
        // After one re-publish the stored order's version is 2.
        assertEquals(2, held.get("version").getAsInt());
        // A fresh row view is built so the refreshed list data shows the new receive region.
        assertEquals("贵州省-贵阳市-南明区", text(row(main, 0), R.id.item_good_list_receive_place));

        clickFor(row(main, 0).findViewById(R.id.item_good_list_action3), "关闭成功!");
        // Closing stores status 40, and with no published order left the page shows its empty
        // background.
        assertEquals("40", order(cargoUuid).get("status").getAsString());
        assertEquals(View.VISIBLE, page(main).getView().findViewById(R.id.activity_underway_background).getVisibility());
    }

    @Test
    public void failuresLeaveOrdersAsTheyWere() throws Exception {
        String cargoUuid = shipperWithOrder("13800000032");
        unreachable();
        // The main screen starts while the server is unreachable, so the list request fails.
        // server.url is then pointed back at the test server, and a pull-down refresh loads the
        // order.
        Activity_Main offline = start(Activity_Main.class, null);
        assertEquals("已发布列表请求失败!", toast());
        System.setProperty("server.url", server.url());
        page(offline).onPullDownToRefresh(null);
        settle();
        // This row view is kept and reused for both actions below.
        View row = row(offline, 0);

        row.findViewById(R.id.item_good_list_action2).performClick();
        Activity_PublishGoods_New form = open(Activity_PublishGoods_New.class);
        // The order is booked on the server after the form has opened, so the re-publish is
        // refused and the form stays open.
        call("admin/driver/book", "{\"cargoUuid\":\"" + cargoUuid + "\"}");
        clickFor(form.findViewById(R.id.fragment_whole_pulish), "重新发布失败!");
        assertFalse(form.isFinishing());

        // Clears earlier toasts so that the assertNull below sees only what this first close tap
        // produced.
        ShadowToast.reset();
        row.findViewById(R.id.item_good_list_action3).performClick();
        settle();
        assertNull(toast());
        // With the server unreachable again, the next close tap reports 关闭失败!.
        unreachable();
        clickFor(row.findViewById(R.id.item_good_list_action3), "关闭失败!");
        // server.url is restored before the order is read back. Its status is still 20, not the 40
        // that a successful close gives.
        System.setProperty("server.url", server.url());
        assertEquals("20", order(cargoUuid).get("status").getAsString());
    }
}
