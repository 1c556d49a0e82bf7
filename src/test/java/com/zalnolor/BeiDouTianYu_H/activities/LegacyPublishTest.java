/*
 * Drives the legacy publish form, the address screen and the idle-truck list through Robolectric,
 * then checks what the test server stored. Each test logs in with its own phone number and reads
 * back that user's orders or addresses. pickAddress links two activities by hand. It takes the
 * intent the form started for a result, builds the address activity from it, fills and confirms
 * it, and then feeds the result code and intent back to the form. fillForm builds on pickAddress,
 * and busOrders fetches the stored orders so the tests can compare fields.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static com.zalnolor.BeiDouTianYu_H.fragment.PublishGoodsNew.PublishOrderTest.all;
import static com.zalnolor.BeiDouTianYu_H.fragment.PublishGoodsNew.PublishOrderTest.clickFor;
import static com.zalnolor.BeiDouTianYu_H.fragment.PublishGoodsNew.PublishOrderTest.dialog;
import static com.zalnolor.BeiDouTianYu_H.fragment.PublishGoodsNew.PublishOrderTest.open;
import static com.zalnolor.BeiDouTianYu_H.fragment.PublishGoodsNew.PublishOrderTest.pickDate;
import static com.zalnolor.BeiDouTianYu_H.fragment.PublishGoodsNew.PublishOrderTest.pickRegion;
import static com.zalnolor.BeiDouTianYu_H.fragment.PublishGoodsNew.PublishOrderTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.configs.IntentCodeConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;

/** Activity_PublishGoods (legacy form, opened from a found truck), Activity_AddressInfo, Activity_IdleCarsList. */
public class LegacyPublishTest extends AppTest {

    /**
     * Arguments come in key, value pairs, so extras("action", "seekCars") gives one string extra,
     * action=seekCars. A lone trailing key makes kv[i + 1] throw ArrayIndexOutOfBoundsException.
     */
    private static Bundle extras(String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            b.putString(kv[i], kv[i + 1]);
        }
        return b;
    }

    /**
     * The address and truck lists are PullToRefreshListView wrappers. Row positions count on the
     * inner ListView returned here, which includes header views, so the tests offset rows by
     * getHeaderViewsCount().
     */
    private static ListView rows(View list) {
        return ((PullToRefreshListView) list).getRefreshableView();
    }

    /**
     * Opens the region picker from the area row, chooses province, city and district, and confirms
     * with 确定. It then types the street address, contact and phone. It neither confirms nor saves
     * the address, so callers choose Comfirm or Add themselves.
     */
    private static void fillAddress(Activity_AddressInfo info, String province, String city, String area,
                                    String address, String contact, String phone) {
        info.findViewById(R.id.mActivity_AddressInfo_Area_Click).performClick();
        pickRegion(province, city, area, "确定");
        type(info, R.id.mActivity_AddressInfo_Address, address);
        type(info, R.id.mActivity_AddressInfo_Contracter, contact);
        type(info, R.id.mActivity_AddressInfo_ContracterTel, phone);
    }

    /** Taps an address row of the legacy form, fills Activity_AddressInfo and hands its result back. */
    private static void pickAddress(Activity_PublishGoods form, int row, String province, String city, String area,
                                    String address, String contact, String phone) {
        // The row click must start the address screen for a result.
        // getNextStartedActivityForResult takes that request, so the address activity is built
        // from exactly the intent the form created.
        form.findViewById(row).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        Activity_AddressInfo info = Robolectric.buildActivity(Activity_AddressInfo.class, asked.intent).setup().get();
        settle();
        fillAddress(info, province, city, area, address, contact, phone);
        info.findViewById(R.id.mActivity_AddressInfo_Comfirm).performClick();
        // A finishing screen shows that Comfirm passed validation. receiveResult then hands the
        // address screen's result code and intent to the form's onActivityResult, as the framework
        // would after the screen closed.
        assertTrue(info.isFinishing());
        shadowOf(form).receiveResult(asked.intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
    }

    /** Fills the legacy form: both addresses, the date, goods type 建材, unit 吨, 30 at 120. */
    private static void fillForm(Activity_PublishGoods form, LocalDate day) {
        // The send place is filled first and the receive place second. The first test expects the
        // sender contact from the first call and the receiver phone from the second in the stored
        // order.
        pickAddress(form, R.id.mActivity_PublishGoods_SendPlace_Click, "四川省", "成都市", "武侯区", "科华北路1号",
                "刘货主", "13800000041");
        pickAddress(form, R.id.mActivity_PublishGoods_ReceivePlace_Click, "重庆市", "重庆市", "渝中区", "解放碑2号",
                "陈收货", "13900000042");
        form.findViewById(R.id.mActivity_PublishGoods_TransportTime_Click).performClick();
        pickDate(day);
        form.findViewById(R.id.mActivity_PublishGoods_Goods_Type_Click).performClick();
        settle();
        // In the goods-type dialog, row 1 is expected to be 建材. In the unit dialog, row 0 is 吨,
        // which the stored PriceUnitName 元/吨 and the 30吨 total in the idle-truck test depend on.
        tapRow(all(dialog(), ListView.class).get(0), 1);
        form.findViewById(R.id.mActivity_PublishGoods_Unit_Click).performClick();
        settle();
        tapRow(all(dialog(), ListView.class).get(0), 0);
        type(form, R.id.mActivity_PublishGoods_GoodsDescription, "水泥");
        type(form, R.id.mActivity_PublishGoods_TransportCount, "30");
        type(form, R.id.mActivity_PublishGoods_Price, "120");
    }

    /**
     * Broadcast action that each successful publish in these tests is expected to send, checked
     * with assertSent.
     */
    private static final String REFRESH_UNDERWAY = "com.zalnolor.bdty.action.refresh_underway_page";

    /**
     * Returns the Data array of the user's bus orders from the test server. The tests read index 0
     * as the order just published.
     */
    private JsonArray busOrders(String userId) throws Exception {
        return call("service", "{\"method\":\"GetBusOrderListByUserId\",\"UserId\":\"" + userId + "\"}").getAsJsonArray("Data");
    }

    /**
     * With action seekCars the seek-idle-trucks button is hidden. Publishing closes the form,
     * sends the refresh broadcast and stores an order whose TruckLength is 不限.
     */
    @Test
    public void foundTruckRowPublishesTheLegacyForm() throws Exception {
        String userId = login("13800000041");
        Activity_PublishGoods form = start(Activity_PublishGoods.class, extras("action", "seekCars"));
        assertEquals(View.GONE, form.findViewById(R.id.mActivity_PublishGoods_SeekIdleCars).getVisibility());
        // A date three days ahead makes the check meaningful: SendTime must equal
        // LocalDate.toString of that day, in yyyy-MM-dd form.
        LocalDate day = LocalDate.now().plusDays(3);
        fillForm(form, day);
        // The label joins province, city and district with hyphens and appends the street with no
        // separator. The stored SendPlaceMain keeps only the hyphenated region.
        assertEquals("四川省-成都市-武侯区科华北路1号", text(form, R.id.mActivity_PublishGoods_SendPlace));
        assertEquals("建材", text(form, R.id.mActivity_PublishGoods_Goods_Type));
        form.findViewById(R.id.mActivity_PublishGoods_Publish).performClick();
        settle();

        assertTrue(form.isFinishing());
        assertSent(REFRESH_UNDERWAY);
        JsonObject o = busOrders(userId).get(0).getAsJsonObject();
        assertEquals("四川省-成都市-武侯区", o.get("SendPlaceMain").getAsString());
        assertEquals("刘货主", o.get("SenderContacter").getAsString());
        assertEquals("13900000042", o.get("ReceiverTelephone").getAsString());
        assertEquals(day.toString(), o.get("SendTime").getAsString());
        assertEquals("建材", o.get("GoodsType").getAsString());
        assertEquals("元/吨", o.get("PriceUnitName").getAsString());
        assertEquals(30.0, o.get("Quantity").getAsDouble(), 0.001);
        assertEquals("不限", o.get("TruckLength").getAsString());
    }

    /**
     * The checks fire one at a time, so each field is corrected before the next message is
     * expected. The order is: an empty form gives 参数填写不完整, a count of 三十 gives a count error, and
     * a price of 0 gives a price error. Only then is the server failure reached.
     */
    @Test
    public void legacyFormChecksFieldsCountPriceAndServer() throws Exception {
        String userId = login("13800000042");
        Activity_PublishGoods form = start(Activity_PublishGoods.class, extras("action", "seekCars"));
        View publish = form.findViewById(R.id.mActivity_PublishGoods_Publish);
        clickFor(publish, "参数填写不完整");
        fillForm(form, LocalDate.now());
        type(form, R.id.mActivity_PublishGoods_TransportCount, "三十");
        clickFor(publish, "请输入正确的数量");
        type(form, R.id.mActivity_PublishGoods_TransportCount, "30");
        type(form, R.id.mActivity_PublishGoods_Price, "0");
        clickFor(publish, "请输入正确的价格");
        type(form, R.id.mActivity_PublishGoods_Price, "120");
        // While unreachable() is in effect, publishing reports 发布货源请求失败 and the form stays open.
        unreachable();
        clickFor(publish, "发布货源请求失败");
        // server.url is set back to the test server so that busOrders below can reach it; it finds
        // no order for this user.
        System.setProperty("server.url", server.url());
        assertFalse(form.isFinishing());
        assertEquals(0, busOrders(userId).size());

        // the truck lists failed to load: the form is still published, for any truck
        unreachable();
        // unreachable() is called just before start, and server.url is restored right after. This
        // confines the failure to what the form loads on start-up, while the address screens and
        // the publish still reach the server.
        Activity_PublishGoods late = start(Activity_PublishGoods.class, extras("action", "seekCars"));
        System.setProperty("server.url", server.url());
        fillForm(late, LocalDate.now());
        late.findViewById(R.id.mActivity_PublishGoods_Publish).performClick();
        settle();
        assertTrue(late.isFinishing());
        assertEquals("不限", busOrders(userId).get(0).getAsJsonObject().get("TruckLength").getAsString());
    }

    /**
     * The address is saved with Add, and the server keeps Area hyphen-joined. A second address
     * screen lists it. Tapping the first data row asks 是否使用该地址?, and 确定 copies the address into
     * the fields. Comfirm then returns the result with the four parts joined by | in the order
     * area, address, contact, phone.
     */
    @Test
    public void addressIsSavedReusedAndReturned() throws Exception {
        String userId = login("13800000043");
        // The action ReceivePlaceMain is expected to select RESULT_GET_RECEIVEPLACEMAIN as the
        // result code.
        Activity_AddressInfo info = start(Activity_AddressInfo.class, extras("action", "ReceivePlaceMain"));
        fillAddress(info, "重庆市", "重庆市", "渝中区", "解放碑2号", "陈收货", "13900000043");
        info.findViewById(R.id.mActivity_AddressInfo_Add).performClick();
        settle();
        JsonArray saved = call("service", "{\"method\":\"GetCommonAddrList\",\"UserId\":\"" + userId + "\"}")
                .getAsJsonArray("Data");
        assertEquals("重庆市-重庆市-渝中区", saved.get(0).getAsJsonObject().get("Area").getAsString());
        assertEquals("陈收货", saved.get(0).getAsJsonObject().get("Contracter").getAsString());

        Activity_AddressInfo again = start(Activity_AddressInfo.class, extras("action", "ReceivePlaceMain"));
        ListView list = rows(again.findViewById(R.id.mActivity_AddressInfo_ListView));
        // getHeaderViewsCount() is the position of the first saved address, which sits after any
        // header rows.
        tapRow(list, list.getHeaderViewsCount());
        assertNotNull(findText(dialog(), "是否使用该地址?"));
        tapText(dialog(), "确定");
        assertEquals("解放碑2号", text(again, R.id.mActivity_AddressInfo_Address));
        again.findViewById(R.id.mActivity_AddressInfo_Comfirm).performClick();
        assertTrue(again.isFinishing());
        assertEquals(IntentCodeConfig.RESULT_GET_RECEIVEPLACEMAIN, shadowOf(again).getResultCode());
        assertEquals("重庆市-重庆市-渝中区|解放碑2号|陈收货|13900000043",
                shadowOf(again).getResultIntent().getStringExtra("address"));
    }

    /**
     * Both Comfirm and Add refuse an empty form with 参数填写不全. Once filled, the 11-digit number
     * 02888888888 still fails the mobile check, so the screen stays open.
     */
    @Test
    public void addressNeedsEveryFieldAndAMobile() throws Exception {
        String userId = login("13800000044");
        Activity_AddressInfo info = start(Activity_AddressInfo.class, extras("action", "SendPlaceMain"));
        clickFor(info.findViewById(R.id.mActivity_AddressInfo_Comfirm), "参数填写不全");
        clickFor(info.findViewById(R.id.mActivity_AddressInfo_Add), "参数填写不全");
        fillAddress(info, "四川省", "成都市", "武侯区", "科华北路1号", "刘货主", "02888888888");
        clickFor(info.findViewById(R.id.mActivity_AddressInfo_Comfirm), "请输入正确的手机号");
        assertFalse(info.isFinishing());
        unreachable();
        // With the server unreachable, Add reports 常用地址数据添加失败, and after restoring server.url the
        // user's common address list is empty.
        clickFor(info.findViewById(R.id.mActivity_AddressInfo_Add), "常用地址数据添加失败");
        System.setProperty("server.url", server.url());
        assertEquals(0, call("service", "{\"method\":\"GetCommonAddrList\",\"UserId\":\"" + userId + "\"}")
                .getAsJsonArray("Data").size());
    }

    @Test
    public void idleTrucksAreChosenWithCountsAndDispatched() throws Exception {
        String userId = login("13800000045");
        // An empty action leaves the seek-idle-trucks button usable, unlike seekCars in the first
        // test.
        Activity_PublishGoods form = start(Activity_PublishGoods.class, extras("action", ""));
        fillForm(form, LocalDate.now());
        form.findViewById(R.id.mActivity_PublishGoods_SeekIdleCars).performClick();
        Activity_IdleCarsList idle = open(Activity_IdleCarsList.class);
        ListView list = rows(idle.findViewById(R.id.mActivity_IdleCars_ListView));
        int first = list.getHeaderViewsCount();
        // Counts data rows only. For example, 1 header, 3 trucks and 1 footer give an adapter
        // count of 5, and 5 - 1 - 1 = 3.
        assertEquals(3, list.getAdapter().getCount() - first - list.getFooterViewsCount());
        View confirm = idle.findViewById(R.id.mActivity_Idle_Cars_Confirm);
        clickFor(confirm, "请选择车辆");

        tapRow(list, first);
        // Confirming the dispatch dialog with no count is refused, so the row is tapped again to
        // reopen the dialog and enter 10.
        clickFor(dialog().findViewById(R.id.mView_DisPatchCount_Confirm), "请输入派单数量");
        tapRow(list, first);
        ((android.widget.EditText) dialog().findViewById(R.id.mView_DisPatchCount_Count)).setText("10");
        dialog().findViewById(R.id.mView_DisPatchCount_Confirm).performClick();
        tapRow(list, first + 1);
        ((android.widget.EditText) dialog().findViewById(R.id.mView_DisPatchCount_Count)).setText("20");
        dialog().findViewById(R.id.mView_DisPatchCount_Confirm).performClick();
        // Two trucks with 10 and 20 give 2 trips and 10 + 20 = 30, with the unit 吨 chosen in
        // fillForm.
        assertEquals("已经选择2车次,共计30吨", text(idle, R.id.mActivity_IdleCars_Info));
        // Tapping an already chosen row deselects it without a dialog: 2 - 1 = 1 trip and 30 - 20
        // = 10 tons.
        tapRow(list, first + 1);
        assertEquals("已经选择1车次,共计10吨", text(idle, R.id.mActivity_IdleCars_Info));

        // Confirming asks for approval in a dialog. Accepting opens Activity_Main, sends the
        // refresh broadcast and stores one dispatch, for the first truck with 10 planned.
        confirm.performClick();
        tapText(dialog(), "确定");
        settle();
        assertEquals(Activity_Main.class.getName(), nextStarted().getComponent().getClassName());
        assertSent(REFRESH_UNDERWAY);
        JsonObject o = busOrders(userId).get(0).getAsJsonObject();
        assertEquals("1", o.get("DispatchCount").getAsString());
        JsonObject d = call("service", "{\"method\":\"GetBusOrderDispatchList\",\"UserId\":\"" + userId
                + "\",\"BusOrderId\":\"" + o.get("Id").getAsString() + "\"}").getAsJsonArray("Data").get(0).getAsJsonObject();
        assertEquals("川A12345", d.get("TruckLicNo").getAsString());
        assertEquals(10.0, d.get("PlanedQuantity").getAsDouble(), 0.001);

        // the truck list failed to load: confirming asks for a truck
        Activity_PublishGoods again = start(Activity_PublishGoods.class, extras("action", ""));
        fillForm(again, LocalDate.now());
        // The failure is set up after fillForm, so the address screens still work. Only the
        // idle-truck list opened next fails to load, leaving no truck to choose.
        unreachable();
        again.findViewById(R.id.mActivity_PublishGoods_SeekIdleCars).performClick();
        clickFor(open(Activity_IdleCarsList.class).findViewById(R.id.mActivity_Idle_Cars_Confirm), "请选择车辆");
    }
}
