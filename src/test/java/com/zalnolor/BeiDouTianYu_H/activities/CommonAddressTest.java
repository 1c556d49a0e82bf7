/*
 * Drives the common-address screens end to end against the test server. The list screen opens the
 * address form for a result, and the test fills the form's area wheels and text fields and
 * confirms it. It then hands the result back to the list by hand and compares the rows with the
 * server's own list. Each test logs in with its own phone number, so the address lists on the
 * server stay apart. The add helper returns the request through a one-element array, because the
 * same Intent must later be passed to receiveResult.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.ProfileSteps;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.BeiDouTianYu_H.view.WheelWidget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Common addresses, listed, added through the address screen and deleted. */
public class CommonAddressTest extends AppTest {

    private static List<String> rows(Activity_CommonAddressList l) {
        return ProfileSteps.rows(listView(l));
    }

    private static ListView listView(Activity_CommonAddressList l) {
        // PullToRefreshListView wraps a plain ListView, and the rows and header counts live on
        // that inner view.
        return ((PullToRefreshListView) l.findViewById(R.id.mActivity_Common_Address_ListView)).getRefreshableView();
    }

    private static TitleBarView title(Activity_CommonAddressList l) {
        return l.findViewById(R.id.mActivity_Common_Address_TitleBarView);
    }

    /** Opens the address screen from the list's add button, as the system would. */
    private static Activity_CommonAddressInfo add(Activity_CommonAddressList l, Intent[] request) {
        ProfileSteps.titleRight(title(l), false);
        // The form is not started for real: the Intent the list asked for is captured here, and
        // the form is built from it, so it sees the same extras.
        request[0] = ProfileSteps.startedForResult(l);
        assertEquals("add_CommonAddress", request[0].getStringExtra("action"));
        Activity_CommonAddressInfo info = Robolectric.buildActivity(Activity_CommonAddressInfo.class, request[0])
                .setup().get();
        settle();
        return info;
    }

    /** Turns the wheels to 天津市 / 天津市 / 河东区 and confirms. */
    private static String pickArea(Activity_CommonAddressInfo info) {
        info.findViewById(R.id.mActivity_CommonAddressInfo_AreaClick).performClick();
        // The area picker is the newest dialog, and its wheels live in that dialog's window, not
        // in the form's.
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((WheelView) d.findViewById(R.id.view_Cityselector_Id_Province)).setCurrentItem(2);
        ((WheelView) d.findViewById(R.id.view_Cityselector_Id_City)).setCurrentItem(1);
        ((WheelView) d.findViewById(R.id.view_Cityselector_Id_Area)).setCurrentItem(2);
        d.findViewById(R.id.view_Cityselector_Confirm).performClick();
        // The area is read back from the form after confirm, so the caller checks what the form
        // shows rather than what the wheels held.
        return ((TextView) info.findViewById(R.id.mActivity_CommonAddressInfo_Area)).getText().toString();
    }

    private JsonArray serverAddresses(String userId) throws Exception {
        // Asks the server directly, so each check confirms the change was stored and not only
        // drawn on screen.
        return call("service", "{\"method\":\"GetCommonAddrList\",\"UserId\":\"" + userId + "\"}").getAsJsonArray("Data");
    }

    @Test
    public void addAndDeleteCommonAddress() throws Exception {
        String id = login("13800000061");
        Activity_CommonAddressList l = start(Activity_CommonAddressList.class, null);
        // A fresh user starts with no addresses.
        assertTrue(rows(l).isEmpty());
        Intent[] request = new Intent[1];
        Activity_CommonAddressInfo info = add(l, request);
        assertEquals("天津市-天津市-河东区", pickArea(info));
        type(info, R.id.mActivity_CommonAddressInfo_Address, "十一经路8号");
        type(info, R.id.mActivity_CommonAddressInfo_Contracter, "李四");
        type(info, R.id.mActivity_CommonAddressInfo_ContracterTel, "13900000011");
        info.findViewById(R.id.mActivity_CommonAddressInfo_Confirm).performClick();
        assertTrue(info.isFinishing());
        // Separately built activities don't pass results to each other, so the form's result code
        // and Intent are delivered to the list under the original request.
        shadowOf(l).receiveResult(request[0], shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        settle();
        // In the row text the area and the street run together, then the contact and the phone
        // follow, so 天津市-天津市-河东区 plus 十一经路8号 form the first part.
        assertEquals(Arrays.asList("天津市-天津市-河东区十一经路8号|李四|13900000011"), rows(l));
        assertEquals("李四", serverAddresses(id).get(0).getAsJsonObject().get("Contracter").getAsString());

        ListView lv = listView(l);
        // getView at the header count builds the first data row afresh, and its delete button is
        // clicked there rather than on a row drawn on screen.
        lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv).findViewById(R.id.mItem_CommondAddress_Delete)
                .performClick();
        tapInDialog("确定");
        settle();
        assertTrue(rows(l).isEmpty());
        assertEquals(0, serverAddresses(id).size());

        // The title bar's child at index 1 closes the list screen.
        title(l).getChildAt(1).performClick();
        assertTrue(l.isFinishing());
    }

    @Test
    public void addressFormChecks() throws Exception {
        login("13800000062");
        Activity_CommonAddressList l = start(Activity_CommonAddressList.class, null);
        Activity_CommonAddressInfo info = add(l, new Intent[1]);
        pickArea(info);
        type(info, R.id.mActivity_CommonAddressInfo_Contracter, "李四");
        type(info, R.id.mActivity_CommonAddressInfo_ContracterTel, "13900000011");
        // Counting toasts before and after shows that the incomplete form raises exactly one
        // message, not one for each empty field.
        int before = ShadowToast.shownToastCount();
        info.findViewById(R.id.mActivity_CommonAddressInfo_Confirm).performClick();
        assertEquals("参数填写不完整", toast());
        assertEquals("one message for an incomplete form", before + 1, ShadowToast.shownToastCount());
        type(info, R.id.mActivity_CommonAddressInfo_Address, "十一经路8号");
        // Ten digits, one short of the 13900000011 used elsewhere, so the phone is rejected even
        // with every field filled.
        type(info, R.id.mActivity_CommonAddressInfo_ContracterTel, "1390000001");
        info.findViewById(R.id.mActivity_CommonAddressInfo_Confirm).performClick();
        assertEquals("请输入正确的电话号码", toast());
        // Neither rejection closes the form.
        assertFalse(info.isFinishing());
    }

    @Test
    public void listAndAddFailures() throws Exception {
        login("13800000063");
        Activity_CommonAddressList l = start(Activity_CommonAddressList.class, null);
        Intent[] request = new Intent[1];
        Activity_CommonAddressInfo info = add(l, request);
        pickArea(info);
        type(info, R.id.mActivity_CommonAddressInfo_Address, "十一经路8号");
        type(info, R.id.mActivity_CommonAddressInfo_Contracter, "李四");
        type(info, R.id.mActivity_CommonAddressInfo_ContracterTel, "13900000011");
        info.findViewById(R.id.mActivity_CommonAddressInfo_Confirm).performClick();
        // The server becomes unreachable only after confirm. The form still closes, and the add
        // failure is checked once the result reaches the list and settles.
        unreachable();
        shadowOf(l).receiveResult(request[0], shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        settle();
        assertEquals("常用地址数据添加失败", toast());
        // A new list screen opened while the server is still unreachable fails its first load.
        start(Activity_CommonAddressList.class, null);
        assertEquals("常用地址数据请求失败", toast());
    }
}
