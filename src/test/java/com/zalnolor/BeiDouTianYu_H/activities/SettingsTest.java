/*
 * Drives the settings screen for one fixed phone. Each test logs that phone in, starts settings
 * with it, opens the dialog behind a row, types into it and checks the toast and the server. A
 * login-password change is checked by logging in with the new password. A withdrawal-password
 * change is checked by the server's SMS code being used up, and log-out by the stored user and the
 * main screen closing.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.EditText;

import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Settings: change the login or withdrawal password, log out. */
public class SettingsTest extends AppTest {

    /**
     * Every test logs in this same phone, so all their password changes act on one account.
     */
    private static final String PHONE = "13800003001";

    /**
     * Logs in first and passes the phone as the mobile extra.
     */
    private Activity_My_Settings settings() throws Exception {
        login(PHONE);
        Bundle extras = new Bundle();
        extras.putString("mobile", PHONE);
        return start(Activity_My_Settings.class, extras);
    }

    /** Taps a row and answers the dialog it opened. */
    private static Dialog open(Activity_My_Settings s, int row) {
        // Fails the test at once if the row opened no dialog, or one that is not showing.
        s.findViewById(row).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /**
     * settle() runs before the caller looks at toasts or the dialog.
     */
    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        settle();
    }

    private String smsCode() throws Exception {
        return call("admin/sms?mobile=" + PHONE, "{}").getAsJsonObject("response").get("cont").getAsString();
    }

    @Test
    public void changesLoginPassword() throws Exception {
        Dialog d = open(settings(), R.id.mActivity_MySettings_UpdateUserPwd);
        type(d, R.id.mView_UpdateUserPwd_Pwd, "newpw");
        click(d, R.id.mView_UpdateUserPwd_Confirm);
        assertEquals("修改用户密码成功", toast());
        // A successful change closes the dialog.
        assertFalse(d.isShowing());
        assertEquals("100", call("service", "{\"method\":\"BusOwnerUserLogin\",\"mobile\":\"" + PHONE
                + "\",\"password\":\"newpw\"}").get("Code").getAsString());
    }

    @Test
    public void changesWithdrawalPasswordWithSmsCode() throws Exception {
        Dialog d = open(settings(), R.id.mActivity_MySettings_UpdatePayPwd);
        // The code must be requested from inside the dialog before smsCode can read it from the
        // server.
        click(d, R.id.mView_UpdatePayVerifyCodeClick);
        type(d, R.id.mView_UpdatePayVerifyCode, smsCode());
        type(d, R.id.mView_UpdatePayPwd_Pwd, "888888");
        click(d, R.id.mView_UpdatePayPwd_Confirm);
        assertEquals("提现密码修改成功", toast());
        assertEquals("the server used up the code", 404, call("admin/sms?mobile=" + PHONE, "{}").get("code").getAsInt());
    }

    @Test
    public void passwordChangesReportRefusalsAndWrongCodes() throws Exception {
        Activity_My_Settings s = settings();
        Dialog user = open(s, R.id.mActivity_MySettings_UpdateUserPwd);
        click(user, R.id.mView_UpdateUserPwd_Confirm);
        assertEquals("an empty password is refused by the server", "修改用户密码失败", toast());

        Dialog pay = open(s, R.id.mActivity_MySettings_UpdatePayPwd);
        click(pay, R.id.mView_UpdatePayVerifyCodeClick);
        String code = smsCode();
        // A code sure to differ from the real one: 1111 if the server sent 0000, else 0000.
        type(pay, R.id.mView_UpdatePayVerifyCode, code.equals("0000") ? "1111" : "0000");
        type(pay, R.id.mView_UpdatePayPwd_Pwd, "888888");
        click(pay, R.id.mView_UpdatePayPwd_Confirm);
        assertEquals("请输入正确的验证码", toast());
        assertEquals("code not sent to the server", code, smsCode());

        unreachable();
        // A minute's idle before the code button is pressed again, since it was already used in
        // this test.
        idleFor(60000);
        pay = open(s, R.id.mActivity_MySettings_UpdatePayPwd);
        click(pay, R.id.mView_UpdatePayVerifyCodeClick);
        assertEquals("验证码获取失败", toast());
    }

    @Test
    public void logOutClearsTheUserAndClosesMain() throws Exception {
        Activity_My_Settings s = settings();
        // Main is started and running before log-out, so the exit intent has a running Main to
        // reach.
        ActivityController<Activity_Main> main = Robolectric.buildActivity(Activity_Main.class).setup();
        settle();
        // Drains every intent started so far, so the next one read is the one log-out starts.
        while (nextStarted() != null) {
        }
        s.findViewById(R.id.mActivity_MySettings_Exit).performClick();

        Intent exit = nextStarted();
        assertEquals(Activity_Main.class.getName(), exit.getComponent().getClassName());
        assertTrue(s.isFinishing());
        // Log-out leaves userID as an empty string rather than removing it; a removed key would
        // read as the null default.
        assertEquals("", app().getSharedPreferences("user", Context.MODE_PRIVATE).getString("userID", null));
        // Main is single-task, so the intent reaches the running Main, which closes.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app().getPackageManager()
                .getActivityInfo(new ComponentName(app(), Activity_Main.class), 0).launchMode);
        // Delivers the exit intent to the running Main, as single-task launching would.
        main.newIntent(exit);
        assertTrue(main.get().isFinishing());
    }
}
