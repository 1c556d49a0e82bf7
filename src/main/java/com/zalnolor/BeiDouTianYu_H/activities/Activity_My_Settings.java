/*
 * Runs the settings screen, which offers going back, changing the login password, changing the
 * withdrawal password with an SMS code, and logging out. Both password dialogs are inflated once
 * in findViews and shown on demand. Their confirm buttons dismiss the dialog, show the spinner
 * mDialog and queue a BaseTask on RequestExecutor; that task's onSuccess/onFail hides the spinner
 * and toasts. The withdrawal flow depends on a code fetched first through the code button, whose
 * reply is kept in smsVerificationCode and checked locally before the change request is sent.
 * widgetListener needs the views that findViews assigns.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_BusChangePwd;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_ChangeRechargePassword;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GenerateVerifyCode;
import com.zalnolor.BeiDouTianYu_H.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;

public class Activity_My_Settings extends BaseActivity implements View.OnClickListener {
    /**
     * Countdown length in milliseconds; with DELAY at 1000 the timer ticks about once a second for
     * 60 seconds.
     */
    private static int TOTAL_REGULARLY_TIME = 60000;
    private static int DELAY = 1000;
    // 计时
    private CountDownTimer mCountDownTimer = new CountDownTimer(TOTAL_REGULARLY_TIME, DELAY) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, so 59400 ms shows as "59秒".
            mView_UpdatePayVerifyCodeClick.setText((int) (millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables the button, so another code can be requested once
            // the 60 seconds have passed.
            mView_UpdatePayVerifyCodeClick.setText("获取验证码");
            mView_UpdatePayVerifyCodeClick.setClickable(true);
            mCountDownTimer.cancel();
        }
    };
    private View mActivity_MySettings_Back;
    private LinearLayout mActivity_MySettings_UpdateUserPwd;
    private LinearLayout mActivity_MySettings_UpdatePayPwd;
    private LinearLayout mActivity_MySettings_Exit;
    private View mView_UpdateUserPwd;
    private AlertDialog mView_UpdateUserPwdDialog;
    private TextView mView_UpdateUserPwd_Cancel;
    private TextView mView_UpdateUserPwd_Confirm;
    private EditText mView_UpdateUserPwd_Pwd;
    private View mView_UpdatePayPwd;
    private AlertDialog mView_UpdatePayPwdDialog;
    private EditText mView_UpdatePayVerifyCode;
    private EditText mView_UpdatePayPwd_Pwd;
    private TextView mView_UpdatePayPwd_Cancel;
    private TextView mView_UpdatePayPwd_Confirm;
    private TextView mView_UpdatePayVerifyCodeClick;
    private String mMobile;
    /**
     * Code returned by the code request; it stays null until a request succeeds, and each later
     * success overwrites it.
     */
    private String smsVerificationCode;

    private LinearLayout mActivity_MySettings_Sus;

    /**
     * Created in showDialog; shown before each password request and dismissed in that request's
     * callbacks.
     */
    private RotateAnimationProgressDialog mDialog;

    @Override
    protected void showDialog() {
        mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mysettings;
    }

    @Override
    protected void findViews() {
        mActivity_MySettings_Back = findViewById(R.id.mActivity_MySettings_Back);
        mActivity_MySettings_UpdateUserPwd = (LinearLayout) findViewById(R.id.mActivity_MySettings_UpdateUserPwd);
        mActivity_MySettings_UpdatePayPwd = (LinearLayout) findViewById(R.id.mActivity_MySettings_UpdatePayPwd);
        mActivity_MySettings_Exit = (LinearLayout) findViewById(R.id.mActivity_MySettings_Exit);

        // 修改用户密码
        mView_UpdateUserPwd = View.inflate(this, R.layout.view_updateuserpwd, null);
        // Created empty; the inflated mView_UpdateUserPwd is handed to
        // CustomDialogUtil.createDialog when the row is tapped.
        mView_UpdateUserPwdDialog = new AlertDialog.Builder(this).create();
        mView_UpdateUserPwdDialog.setCancelable(false);
        mView_UpdateUserPwd_Pwd = (EditText) mView_UpdateUserPwd.findViewById(R.id.mView_UpdateUserPwd_Pwd);
        mView_UpdateUserPwd_Cancel = (TextView) mView_UpdateUserPwd.findViewById(R.id.mView_UpdateUserPwd_Cancel);
        mView_UpdateUserPwd_Confirm = (TextView) mView_UpdateUserPwd.findViewById(R.id.mView_UpdateUserPwd_Confirm);

        // 修改提现密码
        mView_UpdatePayPwd = View.inflate(this, R.layout.view_updatepaypwd, null);
        mView_UpdatePayPwdDialog = new AlertDialog.Builder(this).create();
        mView_UpdatePayPwdDialog.setCancelable(false);
        mView_UpdatePayVerifyCode = (EditText) mView_UpdatePayPwd
                .findViewById(R.id.mView_UpdatePayVerifyCode);
        mView_UpdatePayVerifyCodeClick = (TextView) mView_UpdatePayPwd
                .findViewById(R.id.mView_UpdatePayVerifyCodeClick);
        mView_UpdatePayPwd_Pwd = (EditText) mView_UpdatePayPwd.findViewById(R.id.mView_UpdatePayPwd_Pwd);
        mView_UpdatePayPwd_Cancel = (TextView) mView_UpdatePayPwd.findViewById(R.id.mView_UpdatePayPwd_Cancel);
        mView_UpdatePayPwd_Confirm = (TextView) mView_UpdatePayPwd
                .findViewById(R.id.mView_UpdatePayPwd_Confirm);

    }

    @Override
    protected void initGetData() {
        // Requires the launching intent to carry extras; a missing "mobile" key leaves mMobile
        // null, and that null is then sent with the code request.
        mMobile = getIntent().getExtras().getString("mobile");
    }

    @Override
    protected void init() {

    }

    @Override
    protected void widgetListener() {
        mActivity_MySettings_Back.setOnClickListener(this);
        mActivity_MySettings_UpdateUserPwd.setOnClickListener(this);

        mView_UpdateUserPwd_Cancel.setOnClickListener(this);
        mView_UpdateUserPwd_Confirm.setOnClickListener(this);
        mActivity_MySettings_UpdatePayPwd.setOnClickListener(this);
        mActivity_MySettings_Exit.setOnClickListener(this);

        mView_UpdatePayVerifyCodeClick.setOnClickListener(this);
        mView_UpdatePayPwd_Cancel.setOnClickListener(this);
        mView_UpdatePayPwd_Confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mActivity_MySettings_Back:
                finish();
                break;
            case R.id.mActivity_MySettings_UpdateUserPwd:
                CustomDialogUtil.createDialog(mView_UpdateUserPwdDialog, this, mView_UpdateUserPwd);
                break;
            case R.id.mActivity_MySettings_UpdatePayPwd:
                CustomDialogUtil.createDialog(mView_UpdatePayPwdDialog, this, mView_UpdatePayPwd, -1,
                        -2);
                break;
            case R.id.mActivity_MySettings_Exit:
                // Logging out opens Activity_Main with the "exit" flag, blanks the saved userID in
                // the "user" preferences, then closes this screen.
                Intent intent = new Intent(Activity_My_Settings.this, Activity_Main.class);
                intent.putExtra("exit", true);
                startActivity(intent);
                SpUtil.getSpUtil(TApplication.context, "user", Context.MODE_PRIVATE)
                        .putSPValue("userID", "");

                finish();
                break;
            case R.id.mView_UpdatePayVerifyCodeClick:
                // The timer starts and the button is disabled before the request is sent, so
                // repeated taps can neither restart the countdown nor send duplicate requests
                // until onFinish.
                mCountDownTimer.start();
                mView_UpdatePayVerifyCodeClick.setClickable(false);
                get_VerificationCode_Request(mMobile);
                break;
            case R.id.mView_UpdatePayPwd_Cancel:
                mView_UpdatePayPwdDialog.dismiss();
                break;
            case R.id.mView_UpdatePayPwd_Confirm:
                // The dialog closes even when the code check fails; the user then gets only a
                // toast and must reopen the dialog, where the reused view still holds the typed
                // text.
                mView_UpdatePayPwdDialog.dismiss();
                if (isVerificationCodeOk(mView_UpdatePayVerifyCode.getText().toString())) {
                    mDialog.show();
                    mView_UpdatePayPwd_Confirm_Biz();
                }
                break;
            case R.id.mView_UpdateUserPwd_Cancel:
                mView_UpdateUserPwdDialog.dismiss();
                break;
            case R.id.mView_UpdateUserPwd_Confirm:
                // The login password change sends without any local check of the typed text.
                mView_UpdateUserPwdDialog.dismiss();
                mDialog.show();
                mView_UpdateUserPwd_Confirm_Biz();
                break;
        }
    }

    // 修改用户密码
    private void mView_UpdateUserPwd_Confirm_Biz() {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // Reads the typed password when the task builds its request and pairs it with the
                // shared TApplication.userId.
                ResponseBean responseBean = Biz_BusChangePwd.BusChangePwd(TApplication.userId,
                        mView_UpdateUserPwd_Pwd.getText().toString());
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // Only response code "100" dismisses the spinner and shows the success toast.
                if (responseBean.getCode().equals("100")) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    ToastUtil.showToast(Activity_My_Settings.this, "修改用户密码成功");
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_My_Settings.this, "修改用户密码失败");
            }
        });
    }

    // 验证码修改提现密码
    private void mView_UpdatePayPwd_Confirm_Biz() {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // Sends the new withdrawal password together with the code typed by the user,
                // alongside the local check.
                ResponseBean responseBean = Biz_ChangeRechargePassword.ChangeRechargePassword(
                        TApplication.userId, mView_UpdatePayPwd_Pwd.getText().toString(),
                        mView_UpdatePayVerifyCode.getText().toString());
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                if (responseBean.getCode().equals("100")) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    ToastUtil.showToast(Activity_My_Settings.this, "提现密码修改成功");
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_My_Settings.this, "提现密码修改失败");
            }
        });
    }

    // 验证码获取接口
    private void get_VerificationCode_Request(final String phoneNumber) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                ResponseBean responseBean = Biz_GenerateVerifyCode.GenerateVerifyCode(phoneNumber);
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // Keeps the response data as the expected code; it is cast to String, so the data
                // must be a string.
                smsVerificationCode = (String) responseBean.getData();
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showToast(Activity_My_Settings.this, ResponseConfigs.VERIFICATIONCODE_RESPONSE_FIAL);
            }
        });
    }

    // 验证验证码
    private boolean isVerificationCodeOk(String verificationCode) {
        // Trace: typed "1234" with stored "1234" returns true; typed "123" fails the length check;
        // before any code has arrived the stored value is empty, so the check fails. Every failing
        // case shows the same toast.
        if ((!TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(smsVerificationCode))) {
            if (verificationCode.length() == 4) {
                if (verificationCode.equals(smsVerificationCode)) {
                    return true;
                }
            }
        }
        ToastUtil.showToast(this, "请输入正确的验证码");
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish no longer update the dialog's views after the
        // activity is gone.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }
}
