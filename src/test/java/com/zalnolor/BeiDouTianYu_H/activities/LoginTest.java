/*
 * Drives the SMS-code login screen and the password login screen. It checks the toasts, the next
 * started activity, TApplication.userId and the userID kept in the "user" shared preferences. The
 * test server supplies what the screens need: smsCode reads the code it last sent to a number, and
 * registered creates a password account beforehand. Success means Activity_Main is started and the
 * login screens finish. Failure means a toast, an open screen and an empty stored id.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in with an SMS code, log in with a password. */
public class LoginTest extends AppTest {

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /**
     * Returns "" when no login has stored a userID, which the failure tests compare against.
     */
    private static String storedUserId() {
        return app().getSharedPreferences("user", Context.MODE_PRIVATE).getString("userID", "");
    }

    /**
     * Reads response.cont from the server's admin/sms endpoint for that number.
     */
    private String smsCode(String phone) throws Exception {
        return call("admin/sms?mobile=" + phone, "{}").getAsJsonObject("response").get("cont").getAsString();
    }

    /** An account with a password, registered at the server beforehand. */
    private void registered(String phone, String password) throws Exception {
        // The verify code from GenerateVerifyCode's Data is passed straight to
        // BusOwnerUserRegister, so the account exists with the given password.
        String code = call("service", "{\"method\":\"GenerateVerifyCode\",\"mobile\":\"" + phone + "\"}")
                .get("Data").getAsString();
        call("service", "{\"method\":\"BusOwnerUserRegister\",\"mobile\":\"" + phone + "\",\"password\":\""
                + password + "\",\"verifyCode\":\"" + code + "\"}");
    }

    @Test
    public void smsLoginStoresTheUserAndOpensMain() throws Exception {
        Activity_Login_New login = start(Activity_Login_New.class, null);
        assertEquals("v1.3.1", ((TextView) login.findViewById(R.id.activity_Login_Txt_Version)).getText().toString());
        type(login, R.id.activity_Login_Txt_PhoneNumber, "13800001001");
        click(login, R.id.activity_Login_Txt_GetCode);
        assertEquals("发送成功", toast());
        // The SMS code goes into the field with id activity_Login_Txt_PassWord, which this screen
        // uses for the code.
        type(login, R.id.activity_Login_Txt_PassWord, smsCode("13800001001"));
        click(login, R.id.activity_Login_Txt_Login);

        assertEquals(Activity_Main.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The id held in TApplication and the one in preferences must match, and the server must
        // map that id back to the phone number.
        assertEquals(TApplication.userId, storedUserId());
        assertEquals("13800001001", call("shipperApi/getOwnerUserInfo", "{\"userId\":\"" + storedUserId() + "\"}")
                .getAsJsonObject("response").getAsJsonObject("cont").get("mobile").getAsString());
    }

    @Test
    public void contactServiceCallsTheHotline() {
        // CALL_PHONE is granted first, so the screen is expected to place the call directly with
        // ACTION_CALL to the hotline.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity_Login_New login = start(Activity_Login_New.class, null);
        click(login, R.id.activity_Login_Txt_contact_service);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-555-0100", call.getDataString());
    }

    @Test
    public void codeButtonLocksForAMinute() throws Exception {
        Activity_Login_New login = start(Activity_Login_New.class, null);
        TextView getCode = login.findViewById(R.id.activity_Login_Txt_GetCode);
        type(login, R.id.activity_Login_Txt_PhoneNumber, "13800001002");
        click(login, R.id.activity_Login_Txt_GetCode);
        String first = smsCode("13800001002");
        idleFor(1000);
        assertEquals("59秒后再获取", getCode.getText().toString());
        click(login, R.id.activity_Login_Txt_GetCode);
        assertEquals("no second code while locked", first, smsCode("13800001002"));
        idleFor(59000);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }

    @Test
    public void smsLoginRejectsBadInputWrongCodeAndUnreachableServer() throws Exception {
        Activity_Login_New login = start(Activity_Login_New.class, null);
        // 1380000 has only 7 digits, so both buttons reject it and no countdown starts.
        type(login, R.id.activity_Login_Txt_PhoneNumber, "1380000");
        click(login, R.id.activity_Login_Txt_GetCode);
        assertEquals("请输入正确的手机号", toast());
        assertTrue("no countdown for a bad number", ((TextView) login.findViewById(R.id.activity_Login_Txt_GetCode)).isClickable());
        click(login, R.id.activity_Login_Txt_Login);
        assertEquals("请输入正确的手机号", toast());

        type(login, R.id.activity_Login_Txt_PhoneNumber, "13800001003");
        // A valid number with an empty code field is refused before any server call.
        click(login, R.id.activity_Login_Txt_Login);
        assertEquals("请输入正确的验证码", toast());

        click(login, R.id.activity_Login_Txt_GetCode);
        String code = smsCode("13800001003");
        // Chooses a code that is sure to be wrong: 1111 if the real code is 0000, otherwise 0000.
        type(login, R.id.activity_Login_Txt_PassWord, code.equals("0000") ? "1111" : "0000");
        click(login, R.id.activity_Login_Txt_Login);
        assertEquals("验证码错误或已过期", toast());
        assertFalse(login.isFinishing());
        assertEquals("", storedUserId());

        // With the real code but no server, login reports 登录失败. Waiting 60 s lets the earlier
        // request's lock expire, so the next code request actually runs and fails.
        unreachable();
        type(login, R.id.activity_Login_Txt_PassWord, code);
        click(login, R.id.activity_Login_Txt_Login);
        assertEquals("登录失败", toast());
        idleFor(60000);
        click(login, R.id.activity_Login_Txt_GetCode);
        assertEquals("发送失败,请稍后重试", toast());
        assertNull(nextStarted());
        assertFalse(login.isFinishing());
    }

    @Test
    public void passwordLoginClosesSmsLoginAndOpensMain() throws Exception {
        // PWLogin starts Activity_Login, which is built from that intent. A password login then
        // finishes both screens, including the SMS one behind it.
        registered("13800001004", "pw1234");
        Activity_Login_New smsLogin = start(Activity_Login_New.class, null);
        click(smsLogin, R.id.activity_Login_Txt_PWLogin);
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class, nextStarted()).setup().get();
        type(login, R.id.activity_Login_Txt_PhoneNumber, "13800001004");
        type(login, R.id.activity_Login_Txt_Input_PassWord, "pw1234");
        click(login, R.id.activity_Login_Txt_Login);

        assertTrue(smsLogin.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals(Activity_Main.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(TApplication.userId, storedUserId());
        assertFalse(storedUserId().isEmpty());
    }

    @Test
    public void passwordLoginRejectsBadInputWrongPasswordAndUnreachableServer() throws Exception {
        registered("13800001005", "pw1234");
        Activity_Login login = start(Activity_Login.class, null);
        type(login, R.id.activity_Login_Txt_PhoneNumber, "138000");
        type(login, R.id.activity_Login_Txt_Input_PassWord, "pw1234");
        click(login, R.id.activity_Login_Txt_Login);
        assertEquals("请输入正确的手机号", toast());

        // Clears earlier toasts so that toast() returns null when the empty password shows none.
        ShadowToast.reset();
        type(login, R.id.activity_Login_Txt_PhoneNumber, "13800001005");
        type(login, R.id.activity_Login_Txt_Input_PassWord, "");
        click(login, R.id.activity_Login_Txt_Login);
        assertNull("an empty password does nothing", toast());

        type(login, R.id.activity_Login_Txt_Input_PassWord, "wrong");
        click(login, R.id.activity_Login_Txt_Login);
        // Wrong password and unregistered number give different messages. The number is changed
        // while the wrong password stays.
        assertEquals("密码错误", toast());
        type(login, R.id.activity_Login_Txt_PhoneNumber, "13800001006");
        click(login, R.id.activity_Login_Txt_Login);
        assertEquals("该手机号未注册", toast());

        unreachable();
        type(login, R.id.activity_Login_Txt_PhoneNumber, "13800001005");
        type(login, R.id.activity_Login_Txt_Input_PassWord, "pw1234");
        click(login, R.id.activity_Login_Txt_Login);
        assertEquals("网络连接失败", toast());
        assertFalse(login.isFinishing());
        assertEquals("", storedUserId());

        // On this screen contact service only shows the 联系客服 toast and does not dial.
        click(login, R.id.activity_Login_Txt_contact_service);
        assertEquals("联系客服", toast());
    }
}
