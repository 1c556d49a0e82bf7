/*
 * Registers a new user account from a phone number, an SMS code, a password and an optional invite
 * code. Clicks on the three action views all go through one listener. The code button starts a
 * 60-second countdown, disables itself and asks the server for a code, and the returned value is
 * kept in smsVerificationCode. The register button checks the form against that stored value and
 * then submits it. Both requests run as BaseTask callbacks through RequestExecutor, so a code must
 * have come back before registration can pass its checks.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_BusOwnerUserRegister;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GenerateVerifyCode;
import com.zalnolor.BeiDouTianYu_H.configs.AgreementConfig;
import com.zalnolor.BeiDouTianYu_H.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.listener.NoDoubleClickListener;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.StringUtil;
import com.zalnolor.baseproject.util.ToastUtil;

/**
 * 注册界面
 */

public class Activity_Register extends BaseActivity{

    private EditText mActivity_Register_Txt_PhoneNumber;                //手机号
    private EditText mActivity_Register_Txt_Input_VerificationCode;     //验证码
    private TextView mActivity_Register_Txt_Get_VerificationCode;       //发送验证码
    private EditText mActivity_Register_Txt_Input_PassWord;             //输入密码
    private EditText mActivity_Register_Txt_Confirm_InviteCode;         //推荐码
    private TextView mActivity_Register_Txt_Register;                   //注册
    private TextView mActivity_Register_Txt_Agreement;                  //注册协议

    /**
     * Set only by a successful code request and null until then, so every register attempt made
     * before a code has come back fails isVerificationCodeOk.
     */
    private String smsVerificationCode;                                 //短信验证码

    @Override
    protected void showDialog() {

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }



    @Override
    protected void findViews() {
        // Each lookup is cast to the widget type used below, and the layout must hold these ids,
        // because findViewById returns null for an id it cannot find.
        mActivity_Register_Txt_PhoneNumber=(EditText) findViewById(R.id.mActivity_Register_Txt_PhoneNumber);
        mActivity_Register_Txt_Input_VerificationCode=(EditText) findViewById(R.id.mActivity_Register_Txt_Input_VerificationCode);
        mActivity_Register_Txt_Get_VerificationCode=(TextView) findViewById(R.id.mActivity_Register_Txt_Get_VerificationCode);
        mActivity_Register_Txt_Input_PassWord=(EditText) findViewById(R.id.mActivity_Register_Txt_Input_PassWord);
        mActivity_Register_Txt_Confirm_InviteCode=(EditText) findViewById(R.id.mActivity_Register_Txt_Confirm_InviteCode);
        mActivity_Register_Txt_Register=(TextView) findViewById(R.id.mActivity_Register_Txt_Register);
        mActivity_Register_Txt_Agreement=(TextView) findViewById(R.id.mActivity_Register_Txt_Agreement);

    }



    @Override
    protected void init() {

    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void widgetListener() {
        // All three views share one listener, which dispatches on the view id.
        mActivity_Register_Txt_Get_VerificationCode.setOnClickListener(mNoDoubleClickListener);
        mActivity_Register_Txt_Register.setOnClickListener(mNoDoubleClickListener);
        mActivity_Register_Txt_Agreement.setOnClickListener(mNoDoubleClickListener);
    }



    /**
     * 防止点击事件 重复点击
     */
    private NoDoubleClickListener mNoDoubleClickListener=new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.mActivity_Register_Txt_Get_VerificationCode:
                    // The button is made unclickable while the countdown runs. This check and
                    // setClickable(false) below block a second code request until onFinish makes
                    // it clickable again.
                    if(mActivity_Register_Txt_Get_VerificationCode.isClickable()){
                        String phoneNumber_G=mActivity_Register_Txt_PhoneNumber.getText().toString();
                        if(isPhoneNumberOk(phoneNumber_G)) {
                            // The timer starts only after the phone number passes. A bad number
                            // leaves the button usable and shows the toast from isPhoneNumberOk.
                            mCountDownTimer.start();    //开始计时
                            mActivity_Register_Txt_Get_VerificationCode.setClickable(false);
                            get_VerificationCode_Request(phoneNumber_G);
                        }
                    }
                    break;
                case R.id.mActivity_Register_Txt_Agreement:     //注册协议
                    Bundle bundle=new Bundle();
                    // Passes AgreementConfig.REGISTER under the key "type" to the opened
                    // Activity_Agreement.
                    bundle.putString("type", AgreementConfig.REGISTER);
                    IntentUtil.startActivity(Activity_Register.this,Activity_Agreement.class,bundle);
                    break;
                case R.id.mActivity_Register_Txt_Register:
                    // The order of this array matters, because register_Request passes indices 0
                    // to 5 by position: 0 phone, 1 password, 2 SMS code, 3 and 4 the push channel
                    // and user ids held in TApplication, 5 invite code.
                    String[] pargrams={mActivity_Register_Txt_PhoneNumber.getText().toString(),mActivity_Register_Txt_Input_PassWord.getText().toString(),
                            mActivity_Register_Txt_Input_VerificationCode.getText().toString(),TApplication.BaiDuPush_ChannelId,
                            TApplication.BaiDuPush_UserId,mActivity_Register_Txt_Confirm_InviteCode.getText().toString()};

                    // && short-circuits, so at most one toast appears: the first failing check
                    // shows its message and the later checks are skipped.
                    if(isPhoneNumberOk(pargrams[0])&&isVerificationCodeOk(pargrams[2])&&isPassWordOk(pargrams[1],pargrams[1])){
                        register_Request(pargrams);
                    }
                    break;
                default:
                    break;
            }
        }
    };



    /**
     * 60,000 ms in total with 1,000 ms ticks gives a one-minute wait before a new code can be
     * requested.
     */
    private static int TOTAL_REGULARLY_TIME = 60*1000;           //定时器总的时间长度
    private static int DELAY = 1000;                              //时间间隔
    /**
     * 倒计时
     */
    private CountDownTimer mCountDownTimer=new CountDownTimer(TOTAL_REGULARLY_TIME,DELAY) {
        @Override
        public void onTick(long millisUntilFinished) {
            mActivity_Register_Txt_Get_VerificationCode.setBackgroundResource(R.drawable.shape_select);
            // Integer division gives whole seconds left, e.g. 42500 ms shows (42).
            mActivity_Register_Txt_Get_VerificationCode.setText("  重新获取("+(int)(millisUntilFinished/1000)+")");

        }

        @Override
        public void onFinish() {
            mActivity_Register_Txt_Get_VerificationCode.setBackgroundResource(R.drawable.shape_normal);
            mActivity_Register_Txt_Get_VerificationCode.setText("  获取验证码");
            // Making the button clickable again here is what lets it pass the isClickable check in
            // the listener.
            mActivity_Register_Txt_Get_VerificationCode.setClickable(true);
            mCountDownTimer.cancel();
        }
    };


    /**
     * 是否是正确的手机号
     * @param phoneNumber
     * @return
     */
    private boolean isPhoneNumberOk(String phoneNumber) {
        boolean isPhoneOk=false;
        // On failure it shows a toast as a side effect, so callers only need the boolean.
        if(StringUtil.isMobile(phoneNumber)){
            isPhoneOk=true;
        }else{
            ToastUtil.showToast(Activity_Register.this,"请输入正确的手机号");
        }
        return isPhoneOk;
    }

    /**
     * 是否是正确的验证码
     * @param verificationCode      输入的验证码
     * @return
     */
    private boolean isVerificationCodeOk(String verificationCode) {
        boolean isVerificationCodeOk=false;
        // Both strings must be non-empty, the input exactly 4 characters long and equal to the
        // server's code. For example, input 1234 passes only if the latest successful code request
        // returned 1234.
        if(!TextUtils.isEmpty(verificationCode)&&!TextUtils.isEmpty(smsVerificationCode)&&verificationCode.length()==4
                &&verificationCode.equals(smsVerificationCode)){
            isVerificationCodeOk=true;
        }else{
            ToastUtil.showToast(Activity_Register.this,"请输入正确的验证码");
        }
        return isVerificationCodeOk;
    }

    /**
     * 判断两次输入的密码是否一致
     * @param inPutPassword
     * @param confirmPassWord
     * @return
     */
    private boolean isPassWordOk(String inPutPassword, String confirmPassWord) {
        boolean isPassWordOk=false;
        // Both arguments must be non-empty and equal, so an empty password fails even when both
        // are empty.
        if(!TextUtils.isEmpty(inPutPassword)&&!TextUtils.isEmpty(confirmPassWord)&&inPutPassword.equals(confirmPassWord)){
            isPassWordOk=true;
        }else{
            ToastUtil.showToast(Activity_Register.this,"请确认密码");
        }
        return isPassWordOk;
    }


    /**
     * 获取验证码
     * @param phoneNumber
     */
    private void get_VerificationCode_Request(String phoneNumber) {
        // Copied into a final local so the anonymous BaseTask can capture it.
        final String phoneNumber_G=phoneNumber;
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return Biz_GenerateVerifyCode.GenerateVerifyCode(phoneNumber_G);
            }

            @Override
            public void onSuccess(ResponseBean bean) {
                // Each successful request overwrites the stored code, so only the latest code is
                // accepted.
                smsVerificationCode=(String)bean.getData();
            }

            @Override
            public void onFail(ResponseBean bean) {
                // The countdown keeps running after a failure, so the user must wait for it to end
                // before trying again.
                ToastUtil.showToast(Activity_Register.this,ResponseConfigs.VERIFICATIONCODE_RESPONSE_FIAL);
            }
        });
    }

    private void register_Request(String[] pargrams) {
        // Final copy so the anonymous BaseTask can capture the parameter array.
        final String[] pargrams_G=pargrams;
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return Biz_BusOwnerUserRegister.Biz_BusOwnerUserRegister(pargrams_G[0],pargrams_G[1],pargrams_G[2],pargrams_G[3],pargrams_G[4],pargrams_G[5]);
            }

            @Override
            public void onSuccess(ResponseBean bean) {
                // Only code "100" counts as registered. Any other code that reaches onSuccess is
                // dropped without a message.
                if(bean.getCode().equals("100")){
                    // Stores the returned id in TApplication.userId, the same field that later
                    // requests such as the goods detail and grab calls send.
                    TApplication.userId=(String)bean.getData();
                    ToastUtil.showToast(Activity_Register.this,"注册成功");
                    finish();
                }
            }

            @Override
            public void onFail(ResponseBean bean) {
                ToastUtil.showToast(Activity_Register.this,bean.getMessage());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor(this,R.color.white);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any further ticks from updating the button after the screen is gone.
        mCountDownTimer.cancel();
        super.onDestroy();
    }
}
