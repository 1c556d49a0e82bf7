/*
 * Runs the SMS-code login screen. The user enters a phone number, requests a verification code,
 * and then submits the number with that code. Starting the code request also starts a 60-second
 * countdown on the get-code button, and the button cannot be clicked until the countdown ends. A
 * successful login stores the returned user id in TApplication and in the "user" preferences, then
 * opens Activity_Main and finishes this screen. The screen also leads to password login and a
 * service phone call, and it closes itself when the login-success broadcast arrives.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.utils.CallPhoneUtil;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.StringUtil;
import com.zalnolor.baseproject.util.SystemUtil;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Login_New extends BaseActivity implements View.OnClickListener {
    private RotateAnimationProgressDialog dialog;
    private TextView mActivity_Login_Txt_Login;
    private TextView mActivity_Login_Txt_GetCode;
    private TextView mActivity_Login_Txt_PWLogin;
    private TextView mActivity_Login_Txt_Contact;
    private TextView mActivity_Login_Txt_Version;
    private EditText mActivity_Login_Txt_Phone;
    private EditText mActivity_Login_Txt_Code;
    private EditText mActivity_Login_Txt_Invite;
    /**
     * Countdown length in ms. With the 1 000 ms tick below, 60 000 ms gives about sixty onTick
     * calls before onFinish.
     */
    private static int TOTAL_REGULARLY_TIME = 1000 * 60;
    private static int DELAY = 1000;
    //倒计时
    private CountDownTimer mCountDownTimer = new CountDownTimer(TOTAL_REGULARLY_TIME, DELAY) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining ms are truncated to whole seconds, so 59 400 ms shows 59.
            mActivity_Login_Txt_GetCode.setText((int) (millisUntilFinished / 1000) + "秒后再获取");
        }

        @Override
        public void onFinish() {
            mActivity_Login_Txt_GetCode.setText("获取验证码");
            // Re-enabling clicks here lets onClick accept the next code request. The button stays
            // locked for the full minute even when sending failed.
            mActivity_Login_Txt_GetCode.setClickable(true);
            mCountDownTimer.cancel();
        }
    };

    @Override
    protected void showDialog() {
        dialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void findViews() {
        mActivity_Login_Txt_Login = (TextView) findViewById(R.id.activity_Login_Txt_Login);
        mActivity_Login_Txt_GetCode = (TextView) findViewById(R.id.activity_Login_Txt_GetCode);

        mActivity_Login_Txt_PWLogin = (TextView) findViewById(R.id.activity_Login_Txt_PWLogin);

        mActivity_Login_Txt_Contact = (TextView) findViewById(R.id.activity_Login_Txt_contact_service);
        mActivity_Login_Txt_Version = (TextView) findViewById(R.id.activity_Login_Txt_Version);
        mActivity_Login_Txt_Phone = (EditText) findViewById(R.id.activity_Login_Txt_PhoneNumber);
        mActivity_Login_Txt_Code = (EditText) findViewById(R.id.activity_Login_Txt_PassWord);
        mActivity_Login_Txt_Invite = (EditText) findViewById(R.id.activity_Login_Txt_InviteCode);
    }

    @Override
    protected void init() {
        mActivity_Login_Txt_Version.setText("v" + SystemUtil.getCurrentVersionName(this));
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void widgetListener() {
        mActivity_Login_Txt_Login.setOnClickListener(this);
        mActivity_Login_Txt_GetCode.setOnClickListener(this);
        mActivity_Login_Txt_PWLogin.setOnClickListener(this);
        mActivity_Login_Txt_Contact.setOnClickListener(this);
    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
        // Registers the action that onReceive answers by finishing this screen.
        filter.addAction("com.zalnolor.bdty.action.get_login_success");
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        switch (intent.getAction()) {
            case "com.zalnolor.bdty.action.get_login_success":
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_Login_Txt_PWLogin://密码登陆
                IntentUtil.startActivity(this, Activity_Login.class);
                break;
            case R.id.activity_Login_Txt_Login://登陆

                // Only entries 0 (phone) and 2 (code) are read below. Because && short-circuits, a
                // bad phone number shows only the phone toast and the code is not checked.
                String[] params = new String[]{mActivity_Login_Txt_Phone.getText().toString(), TApplication.BaiDuPush_ChannelId
                        , mActivity_Login_Txt_Code.getText().toString(), mActivity_Login_Txt_Invite.getText().toString()};
                if (isPhoneNumberOk(params[0]) && isVerificationCodeOk(params[2])) {

                    Login_New(params[0], params[2]);

                }

                break;
            case R.id.activity_Login_Txt_contact_service:
                CallPhoneUtil.SystemCallPhone("400-555-0100");
                break;
            case R.id.activity_Login_Txt_GetCode:
                //可以点击发送
                if (mActivity_Login_Txt_GetCode.isClickable()) {
                    String phoneNumber_G = mActivity_Login_Txt_Phone.getText().toString();
                    // An invalid number shows a toast and neither starts the countdown nor sends a
                    // request.
                    if (isPhoneNumberOk(phoneNumber_G)) {
                        // The countdown starts before the request returns, so it runs whether
                        // sending succeeds or not.
                        mCountDownTimer.start();//开始倒计时
                        mActivity_Login_Txt_GetCode.setClickable(false);//开始倒计时后不得点击
                        //发送验证码
                        get_Phone_Code(phoneNumber_G);

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码
     *
     * @param phone 电话号码
     */
    private void get_Phone_Code(String phone) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        // Any reply whose code is not 200 counts as a failure. A reply that is not valid JSON, or
        // has no integer code, only prints the stack trace and shows no toast.
        HttpUtils.doPostJava(this, "user/sendSMS", new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        ToastUtil.showToast(Activity_Login_New.this, "发送成功");
                    } else {
                        ToastUtil.showToast(Activity_Login_New.this, "发送失败,请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtil.showToast(Activity_Login_New.this, "发送失败,请稍后重试");
            }
        }, param);

    }


    /**
     * 新登陆
     *
     * @param phone     电话号码
     * @param phoneCode 验证码
     */
    private void Login_New(String phone, String phoneCode) {
        // The dialog comes from showDialog(). onFinish and onError dismiss it.
        dialog.show();
        HashMap<String, Object> param = new HashMap<>();

        param.put("mobile", phone);
        param.put("verifyCode", phoneCode);
        // On success the reply carries code 200 and the user id under response.cont.
        HttpUtils.doPostJava(this, MethodConfigs.Method_User_Login, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {
                // Both callbacks dismiss the dialog first, so it cannot stay on screen however the
                // request ends.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject responseObj = jsonObject.getJSONObject("response");
                        String uId = responseObj.getString("cont");
                        // The id is kept in memory and also saved under key userID in the private
                        // "user" preferences, which Activity_Main reads back when it fetches owner
                        // info.
                        TApplication.userId = uId;
                        SpUtil.getSpUtil(Activity_Login_New.this, "user", MODE_PRIVATE).putSPValue("userID", uId);

                        IntentUtil.startActivityAndFinish(Activity_Login_New.this, Activity_Main.class);
                    } else {
                        // On a non-200 code the server's own msg text is shown. If msg is missing,
                        // getString throws and the catch below shows the generic failure toast.
                        ToastUtil.showToast(Activity_Login_New.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(Activity_Login_New.this, "登录失败");
                }
            }

            @Override
            public void onError(Exception e) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtil.showToast(Activity_Login_New.this, "登录失败");
            }
        }, param);
    }


    /**
     * 检查电话号码的正确性
     */
    private boolean isPhoneNumberOk(String pPhoneNumber) {
        boolean result = false;
        // StringUtil.isMobile alone decides whether the format is valid. A false result also shows
        // a toast, so callers only need to check the returned value.
        if (StringUtil.isMobile(pPhoneNumber)) {
            result = true;
        } else {
            ToastUtil.showToast(this, "请输入正确的手机号");
        }
        return result;
    }

    /**
     * 检查验证码的正确性
     */
    private boolean isVerificationCodeOk(String pVerificationCode) {
        boolean result = false;
        // Only emptiness is checked here, not length or digits. Whether the code is correct is
        // left to the login request's response code.
        if (!TextUtils.isEmpty(pVerificationCode)) {
            result = true;
        } else {
            ToastUtil.showToast(this, "请输入正确的验证码");
        }
        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
    }

    @Override
    protected void onDestroy() {
        mCountDownTimer.cancel();
        super.onDestroy();
    }
}
