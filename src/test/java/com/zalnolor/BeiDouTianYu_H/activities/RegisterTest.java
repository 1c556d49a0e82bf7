/*
 * Covers registration, the agreement page and the forgotten-password flow through the screens. The
 * server's admin/sms call reads the code sent to a phone, and a direct BusOwnerUserLogin call
 * shows which password an account really has. Screens are reached from the login screen the way
 * the user gets there. Each test uses its own phone numbers so accounts do not clash.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Register (and read the registration agreement), reset a forgotten password. */
public class RegisterTest extends AppTest {

    /** A click on a button guarded against double clicks: a second passes only after a second. */
    private static void click(Activity a, int id) {
        // Waiting first lets a click through even right after the previous one on the same screen.
        idleFor(1000);
        a.findViewById(id).performClick();
        settle();
    }

    private String smsCode(String phone) throws Exception {
        // Reads the code the server holds for the phone, which the test then types in as the user
        // would from the SMS.
        return call("admin/sms?mobile=" + phone, "{}").getAsJsonObject("response").get("cont").getAsString();
    }

    private JsonObject passwordLogin(String phone, String password) throws Exception {
        // Code "100" means the login succeeded and "404" a phone with no account; Message carries
        // refusals such as a wrong password.
        return call("service", "{\"method\":\"BusOwnerUserLogin\",\"mobile\":\"" + phone + "\",\"password\":\""
                + password + "\"}");
    }

    private <T extends Activity> T openFromLogin(int id, Class<T> cls) {
        Activity_Login login = start(Activity_Login.class, null);
        login.findViewById(id).performClick();
        // The click on the login screen only starts an intent. nextStarted returns it, and the
        // target screen is built from it here.
        T screen = Robolectric.buildActivity(cls, nextStarted()).setup().get();
        settle();
        return screen;
    }

    /**
     * Fills in the phone, asks for a code, types that code and the password, then presses
     * register; the caller reads the toast and the screen's state.
     */
    private Activity_Register register(String phone, String password) throws Exception {
        Activity_Register reg = openFromLogin(R.id.activity_Login_Txt_Register, Activity_Register.class);
        type(reg, R.id.mActivity_Register_Txt_PhoneNumber, phone);
        click(reg, R.id.mActivity_Register_Txt_Get_VerificationCode);
        type(reg, R.id.mActivity_Register_Txt_Input_VerificationCode, smsCode(phone));
        type(reg, R.id.mActivity_Register_Txt_Input_PassWord, password);
        click(reg, R.id.mActivity_Register_Txt_Register);
        return reg;
    }

    @Test
    public void registerCreatesAnAccountThatCanLogIn() throws Exception {
        Activity_Register reg = register("13800002001", "pw1234");
        assertEquals("注册成功", toast());
        assertTrue(reg.isFinishing());
        // The new password works at once against the login service.
        assertEquals("100", passwordLogin("13800002001", "pw1234").get("Code").getAsString());
    }

    @Test
    public void agreementLinkShowsTheRegistrationAgreement() throws Exception {
        Activity_Register reg = openFromLogin(R.id.activity_Login_Txt_Register, Activity_Register.class);
        click(reg, R.id.mActivity_Register_Txt_Agreement);
        Activity_Agreement agreement = Robolectric.buildActivity(Activity_Agreement.class, nextStarted()).setup().get();
        settle();
        WebView web = agreement.findViewById(R.id.mActivity_Order_Wait_WebView);
        // The agreement is the server's page for the register type.
        assertEquals(server.url() + "agreement?type=register", shadowOf(web).getLastLoadedUrl());
        agreement.findViewById(R.id.mActivity_Order_Wait_Back).performClick();
        assertTrue(agreement.isFinishing());

        // After unreachable(), a second trip to the agreement reports that the page request
        // failed.
        unreachable();
        click(reg, R.id.mActivity_Register_Txt_Agreement);
        Robolectric.buildActivity(Activity_Agreement.class, nextStarted()).setup();
        settle();
        assertEquals("协议请求失败", toast());
    }

    @Test
    public void registerChecksPhoneAndCodeAndReportsServerRefusals() throws Exception {
        Activity_Register reg = openFromLogin(R.id.activity_Login_Txt_Register, Activity_Register.class);
        type(reg, R.id.mActivity_Register_Txt_PhoneNumber, "12345");
        click(reg, R.id.mActivity_Register_Txt_Get_VerificationCode);
        assertEquals("请输入正确的手机号", toast());

        type(reg, R.id.mActivity_Register_Txt_PhoneNumber, "13800002002");
        type(reg, R.id.mActivity_Register_Txt_Input_VerificationCode, "1234");
        click(reg, R.id.mActivity_Register_Txt_Register);
        // With no code requested yet, any typed code is refused.
        assertEquals("no code asked for yet", "请输入正确的验证码", toast());

        click(reg, R.id.mActivity_Register_Txt_Get_VerificationCode);
        String code = smsCode("13800002002");
        // Picks a code sure to differ from the real one: 1111 if the server sent 0000, else 0000.
        type(reg, R.id.mActivity_Register_Txt_Input_VerificationCode, code.equals("0000") ? "1111" : "0000");
        click(reg, R.id.mActivity_Register_Txt_Register);
        assertEquals("请输入正确的验证码", toast());
        // The real code with an extra digit is refused too, so the code has to match exactly.
        type(reg, R.id.mActivity_Register_Txt_Input_VerificationCode, code + "0");
        click(reg, R.id.mActivity_Register_Txt_Register);
        assertEquals("请输入正确的验证码", toast());
        // The login for this phone answering 404 shows that the wrong codes created no account.
        assertEquals("nothing registered", "404", passwordLogin("13800002002", "").get("Code").getAsString());

        register("13800002003", "pw1");
        // Registering the same phone again is refused and the screen stays open.
        Activity_Register again = register("13800002003", "pw2");
        assertEquals("该手机号已注册", toast());
        assertFalse(again.isFinishing());

        unreachable();
        // A minute's idle before asking again, since this screen already requested a code during
        // register.
        idleFor(60000);
        click(again, R.id.mActivity_Register_Txt_Get_VerificationCode);
        assertEquals("验证码获取失败", toast());
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        // Registers with the old password first, so there is an account to reset.
        register("13800002004", "old");
        Activity_MissingPassword miss = openFromLogin(R.id.activity_Login_Txt_Misspassword, Activity_MissingPassword.class);
        type(miss, R.id.activity_MissPassword_Txt_PhoneNumber, "13800002004");
        click(miss, R.id.activity_MissPassword_Txt_Get_VerificationCode);
        type(miss, R.id.activity_MissPassword_Txt_Input_VerificationCode, smsCode("13800002004"));
        type(miss, R.id.activity_MissPassword_Txt_Input_PassWord, "new");
        click(miss, R.id.activity_MissPassword_Txt_Register);

        assertEquals("修改成功", toast());
        assertTrue(miss.isFinishing());
        assertEquals("100", passwordLogin("13800002004", "new").get("Code").getAsString());
        // The old password is now refused with the wrong-password message.
        assertEquals("密码错误", passwordLogin("13800002004", "old").get("Message").getAsString());
    }

    @Test
    public void forgottenPasswordChecksCodeAndReportsUnknownPhone() throws Exception {
        // Started directly rather than from login, since only this screen's own checks are
        // exercised.
        Activity_MissingPassword miss = start(Activity_MissingPassword.class, null);
        type(miss, R.id.activity_MissPassword_Txt_PhoneNumber, "1380000");
        click(miss, R.id.activity_MissPassword_Txt_Get_VerificationCode);
        assertEquals("请输入正确的手机号", toast());

        type(miss, R.id.activity_MissPassword_Txt_PhoneNumber, "13800002005");
        click(miss, R.id.activity_MissPassword_Txt_Get_VerificationCode);
        String code = smsCode("13800002005");
        type(miss, R.id.activity_MissPassword_Txt_Input_PassWord, "new");
        // The new password is already typed, so the refusal comes from the code alone.
        type(miss, R.id.activity_MissPassword_Txt_Input_VerificationCode, code.equals("0000") ? "1111" : "0000");
        click(miss, R.id.activity_MissPassword_Txt_Register);
        assertEquals("请输入正确的验证码", toast());

        type(miss, R.id.activity_MissPassword_Txt_Input_VerificationCode, code);
        click(miss, R.id.activity_MissPassword_Txt_Register);
        // A correct code for a phone with no account still fails the change, and the screen stays
        // open.
        assertEquals("unregistered phone", "密码修改失败", toast());
        assertFalse(miss.isFinishing());
    }
}
