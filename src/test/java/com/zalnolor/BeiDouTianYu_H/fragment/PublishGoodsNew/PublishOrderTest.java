/*
 * Walks the publish-order form, Activity_PublishGoods_New, from the entry points on the main
 * screen through field entry, child screens and the server's answer, then reads stored orders back
 * through call. The static helpers at the top drive the form's dialogs and child screens, and
 * PublishedTest also imports them. open builds the screen the app has just asked to start,
 * pickRegion and pickDate operate the latest shown dialog, and addCargo fills Activity_GoodsAdd
 * and returns to the form. Each helper settles after its taps, so the next step sees the form
 * already updated. clickFor ties each validation rule to the exact toast it raises.
 */
package com.zalnolor.BeiDouTianYu_H.fragment.PublishGoodsNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_CarDemand;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_GoodsAdd;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_Main;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_OtherDemand;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_PublishGoods_New;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.view.WheelWidget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.aigestudio.datepicker.views.DatePicker;

public class PublishOrderTest extends AppTest {

    // ---------- helpers shared by the publish tests ----------

    /** Saves a personal certification and lets the stand-in's reviewer pass it. */
    protected void certify(String userId) throws Exception {
        // The certification is saved first and then passed in a second call, both under the same
        // userId.
        call("shipperApi/saveShipper/personal", "{\"userId\":\"" + userId + "\",\"realName\":\"刘货主\","
                + "\"idNumber\":\"510104198001011234\",\"idImage1\":\"a.png\",\"idImage2\":\"b.png\"}");
        call("admin/review/pass", "{\"userId\":\"" + userId + "\"}");
    }

    /** Builds the screen the app has just asked to start. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Class<T> expected) {
        Intent next = nextStarted();
        // Fails the test if nothing was started or if the started screen belongs to another class.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // setup takes the activity through create, start and resume with the app's own intent, so
        // its extras reach the screen.
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        settle();
        return activity;
    }

    public static <T extends View> List<T> all(View root, Class<T> cls) {
        // Collects root and every descendant that is an instance of cls, depth first in child
        // order. pickRegion relies on this order to tell its three wheels apart.
        List<T> found = new ArrayList<>();
        if (cls.isInstance(root)) {
            found.add(cls.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), cls));
            }
        }
        return found;
    }

    public static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is still showing, so no helper acts on a dismissed one.
        assertTrue(d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** Turns the wheels of the open province/city/area dialog to these names (wheel order) and confirms. */
    public static void pickRegion(String province, String city, String area, String confirm) {
        List<WheelView> wheels = all(dialog(), WheelView.class);
        // Wheel 0 takes the province index, wheel 1 the city index within that province, and wheel
        // 2 the area index within that city. A name missing from TApplication's data makes indexOf
        // answer -1.
        wheels.get(0).setCurrentItem(Arrays.asList(TApplication.sProvinceDatas).indexOf(province));
        wheels.get(1).setCurrentItem(Arrays.asList(TApplication.sCitisDatasMap.get(province)).indexOf(city));
        wheels.get(2).setCurrentItem(Arrays.asList(TApplication.sAreaDatasMap.get(city)).indexOf(area));
        // dialog() is looked up again so the confirm tap still targets a showing dialog.
        tapText(dialog(), confirm);
        settle();
    }

    /** Pages the open date picker to the day's month and taps the day. */
    public static void pickDate(LocalDate day) {
        View root = dialog();
        LocalDate now = LocalDate.now();
        // Month distance from the current month, counting years: a day in December of the previous
        // year, seen in January, gives (-1)*12 + 12 - 1 = -1, which is one tap on <. A same-month
        // day gives 0 taps.
        int months = (day.getYear() - now.getYear()) * 12 + day.getMonthValue() - now.getMonthValue();
        for (int i = 0; i < Math.abs(months); i++) {
            tapText(root, months > 0 ? ">" : "<");
        }
        // Months and days are not zero-padded in this tag, unlike LocalDate.toString, which is why
        // it is built by hand.
        String tag = day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth();
        all(root, DatePicker.class).get(0).findViewWithTag(tag).performClick();
        settle();
    }

    public static void tapRow(AdapterView<?> list, int position) {
        // performItemClick with a freshly built row view fires the list's item listener as a real
        // tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
        settle();
    }

    /** Adds one cargo line through Activity_GoodsAdd, uninsured unless an insurer row and amount are given. */
    public static void addCargo(Activity form, int typeRow, String weight, String volume, String price,
                                int insurerRow, String insured) {
        form.findViewById(R.id.fragment_whole_ll_goods_add).performClick();
        Activity_GoodsAdd add = open(Activity_GoodsAdd.class);
        // typeRow picks the cargo type; in these tests row 1 is stored as 易碎品.
        tapRow((AdapterView<?>) add.findViewById(R.id.activity_goods_add_type), typeRow);
        settle();
        type(add, R.id.activity_goods_add_weight, weight);
        type(add, R.id.activity_goods_add_volume, volume);
        type(add, R.id.activity_goods_add_price, price);
        // Insurance is filled only when insured is non-null, so passing null leaves the line's
        // cargoForehead at 0.
        if (insured != null) {
            type(add, R.id.activity_goods_add_invoice, insured);
            tapRow((AdapterView<?>) add.findViewById(R.id.activity_goods_add_lv), insurerRow);
        }
        add.findViewById(R.id.activity_goods_add).performClick();
        settle();
        // The goods screen must have accepted the line and finished for addCargo to pass.
        assertTrue(add.isFinishing());
    }

    /** Fills the form's required fields (both sides, loading date) with valid values. */
    public static void fillParties(Activity form) {
        // Only the two parties are filled, each with a region chosen in the dialog; callers pick
        // the loading date and add cargo themselves.
        type(form, R.id.fragment_whole_shipper, "刘货主");
        type(form, R.id.fragment_whole_shipper_phone, "13800000011");
        form.findViewById(R.id.fragment_whole_ll_shipper).performClick();
        pickRegion("四川省", "成都市", "武侯区", "确定");
        type(form, R.id.fragment_whole_shipper_address_details, "科华北路1号");
        type(form, R.id.fragment_whole_consignee, "陈收货");
        type(form, R.id.fragment_whole_consignee_phone, "13900000022");
        form.findViewById(R.id.fragment_whole_ll_consignee).performClick();
        pickRegion("重庆市", "重庆市", "渝中区", "确定");
        type(form, R.id.fragment_whole_consignee_address_details, "解放碑2号");
    }

    private JsonArray published(String userId) throws Exception {
        // Status 10 selects the shipper's published orders, which the server returns under
        // response.list.
        return call("api/shipper/order", "{\"userId\":\"" + userId + "\",\"status\":\"10\"}")
                .getAsJsonObject("response").getAsJsonArray("list");
    }

    /** Clicks and expects this toast to be the one shown. */
    public static void clickFor(View v, String expected) {
        // Clearing toasts first means a toast left over from an earlier step cannot satisfy the
        // check.
        ShadowToast.reset();
        v.performClick();
        settle();
        assertEquals(expected, toast());
    }

    // ---------- publishing an order ----------

    @Test
    public void certifiedShipperPublishesAnOrderFromMain() throws Exception {
        String userId = login("13800000011");
        certify(userId);
        Activity_Main main = start(Activity_Main.class, null);
        main.findViewById(R.id.main_ll_publish).performClick();
        settle();
        Activity_PublishGoods_New form = open(Activity_PublishGoods_New.class);

        fillParties(form);
        // Dates are relative to today, so they stay within the picker's rules whenever the test
        // runs.
        LocalDate load = LocalDate.now().plusDays(2), land = LocalDate.now().plusDays(4);
        form.findViewById(R.id.fragment_whole_ll_start_time).performClick();
        pickDate(load);
        form.findViewById(R.id.fragment_whole_ll_end_time).performClick();
        pickDate(land);
        assertEquals(load.toString(), text(form, R.id.fragment_whole_start_time));
        assertEquals(land.toString(), text(form, R.id.fragment_whole_end_time));

        // The first line is insured for 10000 with a premium of 9, so the total is 3000 + 800 + 9
        // = 3809.00元.
        addCargo(form, 1, "12", "30", "3000", 0, "10000");
        addCargo(form, 0, "5", "8", "800", 0, null);
        assertEquals("3809.00元", text(form, R.id.fragment_whole_tv_total_price));

        form.findViewById(R.id.fragment_whole_ll_car_type).performClick();
        Activity_CarDemand car = open(Activity_CarDemand.class);
        // Type row 1 and length row 2 are stored as 厢式车 and 9.6米.
        tapRow((AdapterView<?>) car.findViewById(R.id.activity_demand_car_type), 1);
        tapRow((AdapterView<?>) car.findViewById(R.id.activity_demand_car_length), 2);
        car.findViewById(R.id.activity_demand_add).performClick();
        settle();
        assertEquals("车长9.6米/车型厢式车", text(form, R.id.fragment_whole_tv_car_type));

        form.findViewById(R.id.fragment_whole_ll_goods_other).performClick();
        Activity_OtherDemand other = open(Activity_OtherDemand.class);
        // Overrun row 2 and transport row 1 are stored as 超高 and 需要装卸.
        tapRow((AdapterView<?>) other.findViewById(R.id.activity_demand_overrun), 2);
        tapRow((AdapterView<?>) other.findViewById(R.id.activity_demand_transport), 1);
        other.findViewById(R.id.activity_demand_add).performClick();
        settle();

        // Tapping the bill-need label sets isNeedInvoice to 1 on the stored order.
        form.findViewById(R.id.fragment_whole_tv_bill_need).performClick();
        type(form, R.id.fragment_whole_good_details, "瓷砖,注意轻放");
        form.findViewById(R.id.fragment_whole_pulish).performClick();
        settle();

        assertEquals("发布成功!", toast());
        assertTrue(form.isFinishing());
        JsonArray list = published(userId);
        assertEquals(1, list.size());
        JsonObject o = list.get(0).getAsJsonObject();
        assertEquals("刘货主", o.get("shipContact").getAsString());
        assertEquals("武侯区", o.get("shipAddressArea").getAsString());
        assertEquals("重庆市", o.get("vendeeAddressProvince").getAsString());
        assertEquals(load.toString(), o.get("loadingDate").getAsString());
        assertEquals(land.toString(), o.get("landingDate").getAsString());
        assertEquals("厢式车", o.get("truckType").getAsString());
        assertEquals("9.6米", o.get("truckLength").getAsString());
        assertEquals("1", o.get("isNeedInvoice").getAsString());
        assertEquals("[\"超高\"]", o.get("transfiniteLabel").getAsString());
        assertEquals("[\"需要装卸\"]", o.get("transportRequire").getAsString());
        // 一装两卸 is stored even though no step chose a load and unload label.
        assertEquals("一装两卸", o.get("loadLandLabel").getAsString());
        assertEquals(3809.0, o.get("totalPrice").getAsDouble(), 0.001);
        JsonArray cargo = JsonParser.parseString(o.get("cargoList").getAsString()).getAsJsonArray();
        assertEquals("易碎品", cargo.get(0).getAsJsonObject().get("cargoType").getAsString());
        // Only the insured line carries a premium, and the uninsured second line keeps
        // cargoForehead 0.
        assertEquals(9.0, cargo.get(0).getAsJsonObject().get("cargoPremium").getAsDouble(), 0.001);
        assertEquals(0.0, cargo.get(1).getAsJsonObject().get("cargoForehead").getAsDouble(), 0.001);
    }

    @Test
    public void publishButtonOpensTheFormOnlyForPassedCertification() throws Exception {
        String userId = login("13800000012");
        Activity_Main main = start(Activity_Main.class, null);
        View publish = main.findViewById(R.id.main_ll_publish);
        // An uncertified shipper gets the not-certified toast and no form.
        clickFor(publish, "您的信息还未通过认证,请认证您的信息");
        assertNull(nextStarted());

        certify(userId);
        idleFor(1000);
        publish.performClick();
        settle();
        // After certification passes, the same button starts the form.
        assertEquals(Activity_PublishGoods_New.class.getName(), nextStarted().getComponent().getClassName());

        unreachable();
        idleFor(1000);
        // With the server unreachable, the check fails with 网络连接异常, and the button stays clickable
        // for another try.
        clickFor(publish, "网络连接异常");
        assertTrue(publish.isClickable());
        assertNull(nextStarted());
    }

    @Test
    public void formNeedsBothPartiesALoadingDateACargoAndValidPhones() throws Exception {
        String userId = login("13800000013");
        certify(userId);
        Activity_PublishGoods_New form = start(Activity_PublishGoods_New.class, new Bundle());
        View publish = form.findViewById(R.id.fragment_whole_pulish);
        // Publishing is refused with 参数填写不完整! until both parties, a loading date and at least one
        // cargo line are set.
        clickFor(publish, "参数填写不完整!");
        fillParties(form);
        clickFor(publish, "参数填写不完整!");
        form.findViewById(R.id.fragment_whole_ll_start_time).performClick();
        pickDate(LocalDate.now());
        // Picking today labels the loading date as 今天装.
        assertEquals("今天装", text(form, R.id.fragment_whole_start_time1));
        clickFor(publish, "参数填写不完整!");

        addCargo(form, 0, "3", "4", "500", 0, null);
        addCargo(form, 2, "1", "2", "300", 0, null);
        // 500 + 300 gives 800.00元. Tapping row 0 removes the 500 line and leaves 300.00元, and the
        // second tap removes the last line, so cargo is missing again.
        assertEquals("800.00元", text(form, R.id.fragment_whole_tv_total_price));
        tapRow((AdapterView<?>) form.findViewById(R.id.fragment_whole_goods_listview), 0);
        assertEquals("300.00元", text(form, R.id.fragment_whole_tv_total_price));
        tapRow((AdapterView<?>) form.findViewById(R.id.fragment_whole_goods_listview), 0);
        clickFor(publish, "参数填写不完整!");
        addCargo(form, 0, "3", "4", "500", 0, null);

        // A 10-digit shipper phone is rejected with 请输入正确的手机号.
        type(form, R.id.fragment_whole_shipper_phone, "1380000001");
        clickFor(publish, "请输入正确的手机号");
        type(form, R.id.fragment_whole_shipper_phone, "13800000013");
        // An 11-digit consignee phone that starts with 2 is rejected as well, and nothing is
        // published until both phones pass.
        type(form, R.id.fragment_whole_consignee_phone, "23900000022");
        clickFor(publish, "请输入正确的手机号");
        assertEquals(0, published(userId).size());
        type(form, R.id.fragment_whole_consignee_phone, "13900000022");
        clickFor(publish, "发布成功!");
        assertEquals(1, published(userId).size());
    }

    @Test
    public void datePicksOutsideTheRulesAreReplacedByTheirBound() throws Exception {
        login("13800000014");
        Activity_PublishGoods_New form = start(Activity_PublishGoods_New.class, new Bundle());
        String today = LocalDate.now().toString();
        View start = form.findViewById(R.id.fragment_whole_ll_start_time);
        View end = form.findViewById(R.id.fragment_whole_ll_end_time);

        end.performClick();
        // An end date before today is replaced by today.
        pickDate(LocalDate.now().minusDays(1));
        assertEquals("卸货日期不能在今天之前", toast());
        assertEquals(today, text(form, R.id.fragment_whole_end_time));

        start.performClick();
        // The start is checked against the end date, which is now today, so a start three days
        // ahead also falls back to today.
        pickDate(LocalDate.now().plusDays(3));
        assertEquals("发货日期不能在卸货日期之后", toast());
        assertEquals(today, text(form, R.id.fragment_whole_start_time));

        start.performClick();
        pickDate(LocalDate.now().minusDays(1));
        assertEquals("发货日期不能在今天之前", toast());
        assertEquals(today, text(form, R.id.fragment_whole_start_time));
        assertEquals("今天装", text(form, R.id.fragment_whole_start_time1));

        end.performClick();
        pickDate(LocalDate.now().plusDays(5));
        start.performClick();
        pickDate(LocalDate.now().plusDays(2));
        // A start two days ahead clears the 今天装 label.
        assertEquals("", text(form, R.id.fragment_whole_start_time1));
        end.performClick();
        // An end date before the start takes the start's date instead.
        pickDate(LocalDate.now().plusDays(1));
        assertEquals("卸货时间不能在装货时间之前", toast());
        assertEquals(LocalDate.now().plusDays(2).toString(), text(form, R.id.fragment_whole_end_time));
    }

    @Test
    public void uncheckedEntryOpensTheFormButRefusedOrUnreachablePublishKeepsIt() throws Exception {
        String userId = login("13800000015");
        start(Activity_Main.class, null);
        // This static view held in TApplication opens the form for an uncertified shipper, unlike
        // main_ll_publish in the earlier test.
        TApplication.sFragment_Order_PublishGoods.performClick();
        Activity_PublishGoods_New form = open(Activity_PublishGoods_New.class);
        fillParties(form);
        form.findViewById(R.id.fragment_whole_ll_start_time).performClick();
        pickDate(LocalDate.now().plusDays(1));
        addCargo(form, 0, "3", "4", "500", 0, null);
        View publish = form.findViewById(R.id.fragment_whole_pulish);
        // The server refuses the uncertified shipper's order, and the form stays open with its
        // fields.
        clickFor(publish, "发布失败!");
        assertFalse(form.isFinishing());

        certify(userId);
        // After certifying, the request cannot reach the server, so it fails the same way.
        unreachable();
        clickFor(publish, "发布失败!");
        assertFalse(form.isFinishing());
        // server.url is pointed back at the test server before checking that neither attempt
        // stored an order.
        System.setProperty("server.url", server.url());
        assertEquals(0, published(userId).size());
    }
}
