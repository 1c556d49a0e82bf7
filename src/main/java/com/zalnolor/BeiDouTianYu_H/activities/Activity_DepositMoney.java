/*
 * Lets the user request a withdrawal by entering an account, name, amount and SMS verification
 * code. Tapping send-code starts a 60-second countdown on that button and asks the server to text
 * the stored mobile number. The code the server returns is kept, and the typed code is checked
 * against it on the device before the withdrawal request goes out. The server's message is shown
 * as a toast whether the withdrawal succeeds or fails. The countdown is cancelled in onDestroy.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_AliWIthdraw;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GenerateVerifyCode;
import com.zalnolor.BeiDouTianYu_H.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;

/**
 * 提现
 */
public class Activity_DepositMoney extends BaseActivity implements View.OnClickListener {
    private TitleBarView mActivity_DepositMoney_TitleBarView;
    private EditText mActivity_DepositMoney_Account;
    private TextView mActivity_DepositMoney_Confirm;
    private TextView mActivity_DepositMoney_sendCode;
    private EditText mActivity_DepositMoney_Amount;
    private EditText mActivity_DepositMoney_UserName;
    private EditText mActivity_DepositMoney_Code;

    private RotateAnimationProgressDialog mDialog;
    /**
     * Holds the code returned by the server. It stays null until a send-code request succeeds, and
     * until then every code check fails.
     */
    private String smsVerificationCode;//短信验证码
    /**
     * The phone number that receives the SMS code. It is taken from the launching intent and stays
     * null when no extras were passed.
     */
    private String mobile;
    /**
     * The countdown runs for 60000 ms and ticks every 1000 ms, which gives about 60 updates of the
     * button label.
     */
    private static int TOTAL_REGULARLY_TIME = 60000;
    private static int DELAY = 1000;
    private CountDownTimer mCountDownTimer = new CountDownTimer(TOTAL_REGULARLY_TIME, DELAY) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining milliseconds are shown as whole seconds: 59400 ms becomes 59 through
            // integer division, so the label reads "重新获取(59)".
            mActivity_DepositMoney_sendCode.setText("重新获取" + "(" + (int) (millisUntilFinished / 1000) + ")");
        }

        @Override
        public void onFinish() {
            mActivity_DepositMoney_sendCode.setText("发送验证码");
            // The button becomes tappable again only when the countdown ends, not when the request
            // completes or fails.
            mActivity_DepositMoney_sendCode.setClickable(true);
            mCountDownTimer.cancel();
        }
    };

    @Override
    protected void showDialog() {
        mDialog = new RotateAnimationProgressDialog(Activity_DepositMoney.this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_depositmoney;
    }

    @Override
    protected void findViews() {
        mActivity_DepositMoney_TitleBarView = (TitleBarView) findViewById(R.id.mActivity_DepositMoney_TitleBarView);
        mActivity_DepositMoney_Account = (EditText) findViewById(R.id.mActivity_DepositMoney_Account);
        mActivity_DepositMoney_Confirm = (TextView) findViewById(R.id.mActivity_DepositMoney_Confirm);
        mActivity_DepositMoney_sendCode = (TextView) findViewById(R.id.mActivity_DepositMoney_sendCode);
        mActivity_DepositMoney_Amount = (EditText) findViewById(R.id.mActivity_DepositMoney_RechargeMoney);
        mActivity_DepositMoney_UserName = (EditText) findViewById(R.id.mActivity_DepositMoney_UserName);
        mActivity_DepositMoney_Code = (EditText) findViewById(R.id.mActivity_DepositMoney_Code);
    }

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, so the guard leaves mobile null
        // instead of throwing.
        if (bundle != null) {
            mobile = bundle.getString("mobile");
        }
    }

    @Override
    protected void init() {
        mActivity_DepositMoney_TitleBarView.setTvTitle("提现");
        mActivity_DepositMoney_TitleBarView.setBackButtonEnable(true);
    }

    @Override
    protected void widgetListener() {
        mActivity_DepositMoney_Confirm.setOnClickListener(this);
        mActivity_DepositMoney_sendCode.setOnClickListener(this);
        mActivity_DepositMoney_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
            @Override
            public void onTitlePressed() {

            }

            @Override
            public void onTitleRightButtonPressed() {

            }

            @Override
            public void onTitleBackPressed() {
                Activity_DepositMoney.this.finish();
            }

            @Override
            public void onTitleRight() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mActivity_DepositMoney_sendCode:
                // The countdown starts and the button is disabled before the request is sent. A
                // failed request therefore still locks the button for the full 60 seconds.
                mCountDownTimer.start();
                mActivity_DepositMoney_sendCode.setClickable(false);
                get_VerificationCode_Request(mobile);
                break;
            case R.id.mActivity_DepositMoney_Confirm:
                String account = mActivity_DepositMoney_Account.getText().toString();
                String name = mActivity_DepositMoney_UserName.getText().toString();
                String amount = mActivity_DepositMoney_Amount.getText().toString();
                String code = mActivity_DepositMoney_Code.getText().toString();
                // Because || short-circuits, isVerificationCodeOk runs only when the other three
                // fields are non-empty. When it fails, its own toast and this toast are both
                // shown.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name) || TextUtils.isEmpty(amount) || !isVerificationCodeOk(code)) {
                    ToastUtil.showToast(this, "请完善提现信息");
                    return;
                }
                // The arguments are passed in the order amount, name, account, code, which is the
                // parameter order of get_AliWithDraw_Request.
                get_AliWithDraw_Request(amount, name, account, code);
                break;
        }
    }

    /**
     * 获得短信验证码
     */
    private void get_VerificationCode_Request(final String phoneNumber) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                ResponseBean responseBean = Biz_GenerateVerifyCode.GenerateVerifyCode(phoneNumber);
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The response data must be a String; it replaces any code from an earlier
                // request.
                smsVerificationCode = (String) responseBean.getData();
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showToast(Activity_DepositMoney.this, ResponseConfigs.VERIFICATIONCODE_RESPONSE_FIAL);
            }
        });
    }

    /**
     * 提交数据
     */
    private void get_AliWithDraw_Request(final String Amount, final String Name, final String Account, final String Code) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // The user ID comes from the "user" preferences and defaults to "" when none is
                // stored.
                String userID = SpUtil.getSpUtil(Activity_DepositMoney.this, "user", 0).getSPValue("userID", "");

                ResponseBean responseBean = Biz_AliWIthdraw.AliWIthdraw(
                        userID,
                        "2",
                        Amount,
                        Name,
                        Account,
                        Code
                );
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean result) {
                // The server's message is shown on both success and failure; no fields are cleared
                // and the screen stays open.
                ToastUtil.showToast(Activity_DepositMoney.this, result.getMessage());
            }

            @Override
            public void onFail(ResponseBean result) {
                ToastUtil.showToast(Activity_DepositMoney.this, result.getMessage());
            }
        });
    }

    /**
     * 判断验证码
     */
    private boolean isVerificationCodeOk(String verificationCode) {
        boolean isOk = false;
        // The typed code passes only if both codes are non-empty, it has exactly 4 characters and
        // it matches the stored code. For example "1234" against "1234" passes, "12345" fails on
        // length, and any input fails before a code has been received.
        if (!TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(smsVerificationCode) &&
                verificationCode.length() == 4 && verificationCode.equals(smsVerificationCode)) {
            isOk = true;
        } else {
            ToastUtil.showToast(Activity_DepositMoney.this, "请输入正确的验证码");
        }
        return isOk;
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops further ticks from updating the button label after the activity is
        // destroyed.
        mCountDownTimer.cancel();
        super.onDestroy();
    }
}
