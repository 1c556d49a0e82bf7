/*
 * Drives the bank-card list against the test server. The list is opened for one phone number, and
 * its title bar's right control starts the card screen for a result. The test then fills that
 * screen, asks for an SMS code and reads the code back from the server's admin/sms endpoint.
 * Helpers run in a fixed order: fill finishes the card screen, deliver hands its result code and
 * intent back to the list, and only after that are rows and server data read. Results are checked
 * both in the list rows and in the server's GetBankCardByUserId data.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.ProfileSteps;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The bank-card list, adding and editing a card with an SMS code, deleting one. */
public class BankCardTest extends AppTest {

    /**
     * One number serves as the login, the list's "mobile" extra and the SMS target, so the code
     * fetched in sendCode is the one requested by this card screen.
     */
    private static final String PHONE = "13800000051";

    /**
     * Each call builds a new list screen, with the phone in the "mobile" extra.
     */
    private static Activity_BankCardList list() {
        Bundle b = new Bundle();
        b.putString("mobile", PHONE);
        return start(Activity_BankCardList.class, b);
    }

    /**
     * The pull-to-refresh wrapper holds a plain ListView, and rows and clicks go through that
     * inner view. Its header views shift every position, which is why the tests add
     * getHeaderViewsCount.
     */
    private static ListView rowsView(Activity_BankCardList l) {
        return ((PullToRefreshListView) l.findViewById(R.id.activity_bankcardnumber_list)).getRefreshableView();
    }

    /**
     * Each row is flattened by ProfileSteps.rows into a bank|number|删除 string, which is the form
     * the assertions compare.
     */
    private static List<String> rows(Activity_BankCardList l) {
        return ProfileSteps.rows(rowsView(l));
    }

    /** The card screen the list opened for a result, built as the system would. */
    private static Activity_BankCardInfo opened(Activity_BankCardList l, Intent[] request) {
        // Builds the card screen from the intent the list last started for a result, as the system
        // would. The intent is put in request[0] so the caller can later answer that same request.
        request[0] = ProfileSteps.startedForResult(l);
        Activity_BankCardInfo info = Robolectric.buildActivity(Activity_BankCardInfo.class, request[0]).setup().get();
        settle();
        return info;
    }

    private static void pickBank(Activity_BankCardInfo info, int index) {
        // Opens the bank selector dialog, then clicks the row at index in its list. In these tests
        // index 1 shows as 中国工商银行 and index 2 as 中国建设银行.
        info.findViewById(R.id.mActivity_Add_BankCardInfo_BankNameClick).performClick();
        settle();
        ListView banks = ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewById(R.id.view_Simple_Selector_Listview);
        banks.performItemClick(null, index, index);
    }

    private String sendCode(Activity_BankCardInfo info) throws Exception {
        type(info, R.id.mActivity_Add_BankCardInfo_Phone, PHONE);
        info.findViewById(R.id.mActivity_Add_BankCardInfo_GetVerificationCode).performClick();
        settle();
        // The code cannot be known beforehand, so after the request it is read from the server's
        // admin/sms response under response.cont for the same phone.
        return call("admin/sms?mobile=" + PHONE, "{}").getAsJsonObject("response").get("cont").getAsString();
    }

    /** Fills the card screen and saves; answers the request and the finished card screen. */
    private Object[] fill(Activity_BankCardList l, String holder, int bank, String number) throws Exception {
        // A one-slot array lets opened hand back the request intent alongside the screen it
        // returns.
        Intent[] request = new Intent[1];
        ProfileSteps.titleRight((TitleBarView) l.findViewById(R.id.activity_bankcardnlist_TitleBarView), false);
        Activity_BankCardInfo info = opened(l, request);
        type(info, R.id.mActivity_Add_BankCardInfo_AcountName, holder);
        pickBank(info, bank);
        type(info, R.id.mActivity_Add_BankCardInfo_BankCardNumber, number);
        type(info, R.id.mActivity_Add_BankCardInfo_InputVerificationCode, sendCode(info));
        info.findViewById(R.id.mActivity_Save_BankCardInfo_Confirm).performClick();
        // Only the card screen finishes here. saveAndListFailures relies on this split: it cuts
        // the server between fill and deliver, and the save-failure toast appears only after
        // deliver.
        assertTrue(info.isFinishing());
        // The order is {request intent, finished card screen}, which is the order deliver reads
        // them in.
        return new Object[]{request[0], info};
    }

    /** Hands the card screen's result back to the list. */
    private static void deliver(Activity_BankCardList l, Object[] filled) {
        Activity info = (Activity) filled[1];
        // Passes the card screen's own result code and result intent to the list, matched to the
        // request it was started with.
        shadowOf(l).receiveResult((Intent) filled[0], shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        settle();
    }

    private void save(Activity_BankCardList l, String holder, int bank, String number) throws Exception {
        deliver(l, fill(l, holder, bank, number));
    }

    /**
     * Reads the server's record of the user's cards under Data, so saves and deletes are checked
     * apart from the UI.
     */
    private JsonArray serverCards(String userId) throws Exception {
        return call("service", "{\"method\":\"GetBankCardByUserId\",\"userId\":\"" + userId + "\"}")
                .getAsJsonArray("Data");
    }

    @Test
    public void addEditAndDeleteCards() throws Exception {
        String id = login(PHONE);
        Activity_BankCardList l = list();
        assertTrue(rows(l).isEmpty());
        save(l, "张三", 1, "6222021234567894");
        assertEquals(Arrays.asList("中国工商银行|6222021234567894|删除"), rows(l));
        assertEquals("中国工商银行", serverCards(id).get(0).getAsJsonObject().get("BankName").getAsString());
        assertSent("com.zalnolor.bdty.action.refresh_my_page");

        // tapping the row opens it for editing, filled from the server
        ListView rv = rowsView(l);
        // Adding the header count makes this the first card row. The click opens that card for
        // editing, and opened picks it up as the next screen started for a result.
        rv.performItemClick(null, rv.getHeaderViewsCount(), 0);
        Activity_BankCardInfo edit = opened(l, new Intent[1]);
        assertEquals("张三", text(edit, R.id.mActivity_Add_BankCardInfo_AcountName));
        assertEquals("中国工商银行", text(edit, R.id.mActivity_Add_BankCardInfo_BankName));
        assertEquals("6222021234567894", text(edit, R.id.mActivity_Add_BankCardInfo_BankCardNumber));

        // Builds the first row's view fresh from the adapter and taps its 删除 text. The delete only
        // goes through once the confirm dialog is accepted.
        tapText(rv.getAdapter().getView(rv.getHeaderViewsCount(), null, rv), "删除");
        tapInDialog("确定");
        settle();
        assertTrue(rows(l).isEmpty());
        assertEquals(0, serverCards(id).size());
    }

    @Test
    public void afterADeleteARowOpensTheCardItShows() throws Exception {
        login(PHONE);
        Activity_BankCardList l = list();
        save(l, "张三", 1, "6222021234567894");
        save(l, "张三", 2, "6225880212345673");
        ListView rv = rowsView(l);
        int first = rv.getHeaderViewsCount();
        tapText(rv.getAdapter().getView(first, null, rv), "删除");
        tapInDialog("确定");
        settle();
        assertEquals(Arrays.asList("中国建设银行|6225880212345673|删除"), rows(l));
        rv.performItemClick(null, first, 0);
        Activity_BankCardInfo edit = opened(l, new Intent[1]);
        assertEquals("6225880212345673", text(edit, R.id.mActivity_Add_BankCardInfo_BankCardNumber));
    }

    @Test
    public void cardFormChecks() throws Exception {
        // Checks come in a fixed order: a phone before any code request, then complete fields,
        // then the card-number format, then the SMS code.
        login(PHONE);
        Activity_BankCardList l = list();
        ProfileSteps.titleRight((TitleBarView) l.findViewById(R.id.activity_bankcardnlist_TitleBarView), false);
        Activity_BankCardInfo info = opened(l, new Intent[1]);
        info.findViewById(R.id.mActivity_Add_BankCardInfo_GetVerificationCode).performClick();
        assertEquals("请输入正确的手机号", toast());
        type(info, R.id.mActivity_Add_BankCardInfo_AcountName, "张三");
        pickBank(info, 0);
        info.findViewById(R.id.mActivity_Save_BankCardInfo_Confirm).performClick();
        assertEquals("信息填写不完全", toast());
        // This number differs from the accepted 6222021234567894 only in its last digit, and it is
        // refused by the format check.
        type(info, R.id.mActivity_Add_BankCardInfo_BankCardNumber, "6222021234567895");
        type(info, R.id.mActivity_Add_BankCardInfo_InputVerificationCode, "1234");
        info.findViewById(R.id.mActivity_Save_BankCardInfo_Confirm).performClick();
        assertEquals("银行卡号格式不正确", toast());
        type(info, R.id.mActivity_Add_BankCardInfo_BankCardNumber, "6222021234567894");
        String code = sendCode(info);
        // Chooses whichever of 1234 and 4321 differs from the code that was sent, so a mismatch is
        // certain.
        type(info, R.id.mActivity_Add_BankCardInfo_InputVerificationCode, code.equals("1234") ? "4321" : "1234");
        info.findViewById(R.id.mActivity_Save_BankCardInfo_Confirm).performClick();
        assertEquals("请输入正确的验证码", toast());
        assertFalse(info.isFinishing());
    }

    @Test
    public void saveAndListFailures() throws Exception {
        login(PHONE);
        Activity_BankCardList l = list();
        Object[] filled = fill(l, "张三", 1, "6222021234567894");
        // The server is cut after the card screen finished. Both the save, which fails when the
        // list receives the result, and the later refresh then report failures.
        unreachable();
        deliver(l, filled);
        assertEquals("银行卡保存失败", toast());
        // Calling the pull-down callback directly, with a null view, triggers the list request.
        l.onPullDownToRefresh(null);
        settle();
        assertEquals("银行卡列表请求失败", toast());
    }
}
