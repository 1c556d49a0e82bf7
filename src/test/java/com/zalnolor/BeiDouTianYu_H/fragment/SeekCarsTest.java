/*
 * Drives the truck-finding tab of Activity_Main as a user would and checks the rows it lists. Each
 * test signs in with its own phone number and opens the tab through open or selectTab, which
 * stores the fragment's root view in page; text, list, row and plates all read through that field.
 * Filters are set through the page's own dialogs: route wheels by the index of a name in
 * TApplication's arrays, size wheels by item index, and dates by clicking day cells found by their
 * "year-month-day" tags. After each change the plates, toasts and empty-list background are
 * compared with what the server should return.
 */
package com.zalnolor.BeiDouTianYu_H.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_GoodsOrderList;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_Main;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_PublishGoods;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.view.WheelWidget.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import cn.aigestudio.datepicker.views.DatePicker;

/** Find idle trucks from Main's middle tab, by the device's position, route, truck size and date. */
public class SeekCarsTest extends AppTest {

    /**
     * Root view of the fragment found by selectTab; it is null until selectTab runs and is
     * replaced on each call, so every helper that reads the page must come after it.
     */
    private View page;

    /** Signs in, opens Main, selects the middle tab by its indicator and waits for the next position fix. */
    private Fragment_Seek_Cars open(String phone) throws Exception {
        login(phone);
        return selectTab(start(Activity_Main.class, null));
    }

    /**
     * Takes a Main that is already started, so a test can change the stored user or stop the
     * server between starting Main and opening the tab. The lookup by the tag "找车" follows the
     * click because FragmentTabHost adds a tab's fragment when that tab is selected; the cast
     * throws if another type holds that tag.
     */
    private Fragment_Seek_Cars selectTab(Activity_Main main) {
        FragmentTabHost host = main.findViewById(android.R.id.tabhost);
        // performClick is true only when a click listener ran, so this fails if the indicator at
        // index 1 has no handler.
        assertTrue(host.getTabWidget().getChildTabViewAt(1).performClick());
        settle();
        Fragment_Seek_Cars fragment = (Fragment_Seek_Cars) main.getSupportFragmentManager().findFragmentByTag("找车");
        page = fragment.getView();
        // The wait follows the tab switch so the fragment already exists when the position fix
        // arrives; the settle after it lets the work begun by the fix finish before anything is
        // read.
        idleFor(5000);
        settle();
        return fragment;
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The plates shown, one per row. */
    private List<String> plates() {
        ListView list = list();
        List<String> plates = new ArrayList<>();
        // The adapter's count includes the list's header and footer views, so both are subtracted;
        // with one header, no footer and three trucks it reports 4 and rows 0 to 2 are read.
        for (int i = 0; i < list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++) {
            plates.add(((TextView) row(i).findViewById(R.id.mItem_Seek_Cars_CarMask)).getText().toString());
        }
        return plates;
    }

    private ListView list() {
        return ((PullToRefreshListView) page.findViewById(R.id.mFragment_Seek_Cars_Listview)).getRefreshableView();
    }

    private View row(int i) {
        // Index i is shifted past the header views so 0 is the first data row; passing null as the
        // recycled view makes the adapter build a new row filled from its current data on each
        // call, not the one on screen.
        return list().getAdapter().getView(list().getHeaderViewsCount() + i, null, list());
    }

    /** Turns a selector wheel to the given item. */
    private static void wheel(Dialog dialog, int id, int item) {
        WheelView wheel = dialog.findViewById(id);
        wheel.setCurrentItem(item);
        // Reading the item back confirms the wheel took the index; pickRoute passes indexOf
        // results, which are -1 for a name not found in TApplication's arrays.
        assertEquals(item, wheel.getCurrentItem());
    }

    /**
     * Sets the province wheel, then the city wheel only when city is not null, and confirms; with
     * a null city the page shows the province alone, as "重庆市", while a province and city show as
     * "四川省-成都市".
     */
    private void pickRoute(int row, String province, String city) {
        page.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        wheel(dialog, R.id.view_Cityselector_Id_Province, Arrays.asList(TApplication.sProvinceDatas).indexOf(province));
        if (city != null) {
            // The city list comes from the map entry for that province, so a province with no
            // entry hands null to asList and the call throws.
            wheel(dialog, R.id.view_Cityselector_Id_City, Arrays.asList(TApplication.sCitisDatasMap.get(province)).indexOf(city));
        }
        dialog.findViewById(R.id.view_Cityselector_Confirm).performClick();
        settle();
    }

    /** The picker a seek page's date button just opened, as the window content of the latest dialog. */
    static DatePicker latestDatePicker() {
        // The dialog's content frame must hold the picker as its first child, or the cast throws;
        // it is package-visible so SeekGoodsTest reads the goods page's picker the same way.
        return (DatePicker) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().getWindow()
                .findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Opens the date picker, taps the given days of this month and confirms. */
    private void pickDates(int... days) {
        page.findViewById(R.id.mFragment_Seek_Cars_Appointment).performClick();
        DatePicker picker = latestDatePicker();
        Calendar now = Calendar.getInstance();
        for (int day : days) {
            // Tags use the current year and month, so only days of this month can be picked;
            // Calendar months start at 0, hence the +1, and nothing is zero-padded, so month 3 and
            // day 5 give a tag ending in "-3-5". A day missing from this month gives null from
            // findViewWithTag and the click throws.
            picker.findViewWithTag(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + day).performClick();
        }
        // The button text is checked before pressing it; "确定" is the label with days picked,
        // unlike the "取消" SeekGoodsTest sees with none.
        assertEquals("确定", picker.getTvEnsure().getText().toString());
        picker.getTvEnsure().performClick();
        settle();
    }

    private static int today() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void findsIdleTrucksByPositionSizeAndDateThenAssigns() throws Exception {
        open("13800000201");
        // The start field is filled from the position fix, with no route picked.
        assertEquals("成都", text(R.id.mFragment_Seek_Cars_Txt_StartAddress));
        assertEquals(Arrays.asList("川A12345", "川A67890", "川A24680"), plates());
        View first = row(0);
        assertEquals("张师傅", ((TextView) first.findViewById(R.id.mItem_Seek_Cars_DriverName)).getText().toString());
        assertEquals("9.6米", ((TextView) first.findViewById(R.id.mItem_Seek_Cars_TruckLength)).getText().toString());
        assertEquals("厢式车", ((TextView) first.findViewById(R.id.mItem_Seek_Cars_TruckType)).getText().toString());
        assertEquals("四川省成都市武侯区", ((TextView) first.findViewById(R.id.mItem_Seek_Cars_LocationDesc)).getText().toString());

        page.findViewById(R.id.mFragment_Seek_Cars_View_VehicleSize).performClick();
        Dialog size = ShadowDialog.getLatestDialog();
        // the stand-in's lists: 不限 平板车 厢式车 ... and 不限 4.2 6.8 9.6 ...
        wheel(size, R.id.view_Sizeselector_Id_VehicleType, 2);
        wheel(size, R.id.view_Sizeselector_Id_VehicleLength, 3);
        size.findViewById(R.id.view_Sizeselector_Confirm).performClick();
        // The toast is read before settle because confirming shows it at once; the filtered list
        // only arrives after settle.
        assertEquals("车辆类型 :厢式车当前车长9.6", toast());
        settle();
        // The field joins type and length with "-"; of the three trucks only 川A12345 matches this
        // size.
        assertEquals("厢式车-9.6", text(R.id.mFragment_Seek_Cars_Txt_VehicleSize));
        assertEquals(Arrays.asList("川A12345"), plates());

        pickDates(today());
        // A single day shows as the full zero-padded date, unlike the unpadded tags pickDates
        // clicks; the truck stays because today is the day it is free.
        assertEquals(String.format("%1$tY-%1$tm-%1$td", Calendar.getInstance()), text(R.id.mFragment_Seek_Cars_Appointment));
        assertEquals(Arrays.asList("川A12345"), plates());

        // the row opens the legacy publish form for a found truck and assigns one of my orders
        row(0).findViewById(R.id.mItem_Seek_Cars_Click).performClick();
        android.content.Intent next = nextStarted();
        assertEquals(Activity_PublishGoods.class.getName(), next.getComponent().getClassName());
        assertEquals("seekCars", next.getStringExtra("action"));
        // row(0) is built again for the second click; the driverId extra must be 1 for the first
        // row, and getIntExtra's default of 0 makes a missing extra fail.
        row(0).findViewById(R.id.mItem_Seek_Cars_Assign).performClick();
        next = nextStarted();
        assertEquals(Activity_GoodsOrderList.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("driverId", 0));
    }

    @Test
    public void routeAndDateRangeNarrowTheList() throws Exception {
        open("13800000202");
        // The route is narrowed step by step on one page, so each check depends on the filters
        // left by the one before.
        pickRoute(R.id.mFragment_Seek_Cars_View_StartAddress, "重庆市", null);
        assertEquals("重庆市", text(R.id.mFragment_Seek_Cars_Txt_StartAddress));
        assertEquals(Arrays.asList("渝B23456"), plates());

        pickRoute(R.id.mFragment_Seek_Cars_View_EndAddress, "四川省", "成都市");
        assertEquals("四川省-成都市", text(R.id.mFragment_Seek_Cars_Txt_EndAddress));
        assertEquals(Arrays.asList("渝B23456"), plates());

        pickRoute(R.id.mFragment_Seek_Cars_View_EndAddress, "北京市", null);
        // Beijing as the end gives no trucks: the page toasts and shows its empty background
        // instead of rows.
        assertEquals("没有更多的数据", toast());
        assertEquals(0, plates().size());
        assertEquals(View.VISIBLE, page.findViewById(R.id.activity_Seek_Cars_background).getVisibility());

        // 不限 clears the end filter, bringing back the one 重庆市 truck and hiding the background
        // again.
        pickRoute(R.id.mFragment_Seek_Cars_View_EndAddress, "不限", null);
        assertEquals(1, plates().size());
        assertEquals(View.GONE, page.findViewById(R.id.activity_Seek_Cars_background).getVisibility());

        // a range of two other days of this month: the trucks are free today only
        int a = today() > 2 ? 1 : 27, b = a + 1;
        pickDates(a, b);
        // A range shows as zero-padded month-day pairs joined by "至": month 3 with days 1 and 2
        // reads "03-01至03-02".
        assertEquals(String.format("%1$tm-%2$02d至%1$tm-%3$02d", Calendar.getInstance(), a, b),
                text(R.id.mFragment_Seek_Cars_Appointment));
        assertEquals(0, plates().size());
    }

    @Test
    public void pagingPastTheEndKeepsTheRows() throws Exception {
        Fragment_Seek_Cars fragment = open("13800000203");
        PullToRefreshListView list = page.findViewById(R.id.mFragment_Seek_Cars_Listview);
        // The fragment's pull handlers are called directly instead of dragging the list; pulling
        // up past the last page toasts and keeps the three rows with the background hidden.
        fragment.onPullUpToRefresh(list);
        settle();
        assertEquals("没有更多的数据", toast());
        assertEquals(3, plates().size());
        assertEquals(View.GONE, page.findViewById(R.id.activity_Seek_Cars_background).getVisibility());
        // Pulling down reloads and still shows three rows, not six, so a refresh replaces the rows
        // rather than adding to them.
        fragment.onPullDownToRefresh(list);
        settle();
        assertEquals(3, plates().size());
    }

    @Test
    public void refusedOrUnreachableServerToasts() throws Exception {
        login("13800000204");
        // After login the stored user id is replaced with one the server rejects, before Main
        // starts, so the list query made when the tab opens fails; commit writes synchronously so
        // Main reads the new id.
        app().getSharedPreferences("user", 0).edit().putString("userID", "99999").commit();
        selectTab(start(Activity_Main.class, null));
        assertEquals("列表数据请求失败", toast());

        login("13800000205");
        Activity_Main main = start(Activity_Main.class, null);
        // Main is started while the server runs and the server is stopped before the tab is
        // selected, so the type, length and list requests made by the tab all fail; showedToast
        // searches every toast shown so far, as three appear in a row.
        server.stop();
        selectTab(main);
        assertTrue(ShadowToast.showedToast("车辆类型请求失败"));
        assertTrue(ShadowToast.showedToast("车辆长度请求失败"));
        assertEquals("列表数据请求失败", toast());

        // with neither list loaded, the size dialog still confirms and queries with no size filter
        page.findViewById(R.id.mFragment_Seek_Cars_View_VehicleSize).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_Sizeselector_Confirm).performClick();
        assertEquals("车辆类型 :null当前车长null", toast());
        settle();
        assertEquals("列表数据请求失败", toast());
    }

    @Test
    public void aCityWithAnotherSuffixIsShownWhole() throws Exception {
        // The property gives the address of the position fix as province, city and district
        // separated by commas; it is only needed until the fix arrives inside open, and finally
        // clears it even when open throws so later tests keep the default position.
        System.setProperty("location.address", "湖北省,恩施土家族苗族自治州,恩施市");
        try {
            open("13800000206");
        } finally {
            System.clearProperty("location.address");
        }
        // A city name without the usual suffix is shown unchanged, and no truck is listed there.
        assertEquals("恩施土家族苗族自治州", text(R.id.mFragment_Seek_Cars_Txt_StartAddress));
        assertEquals(0, plates().size());
    }
}
