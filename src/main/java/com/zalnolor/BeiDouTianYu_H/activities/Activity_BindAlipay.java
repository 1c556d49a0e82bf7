/*
 * Binds an Alipay account to the signed-in user. The screen reads an account and a real name,
 * checks that both are filled, that the account looks like a mobile number or an email, and that
 * the name is made only of Chinese characters. It then posts the user id, account and name to the
 * bind endpoint. A progress dialog shows while the request runs. The screen closes only when the
 * reply carries code 200; every other outcome shows a failure toast and keeps the form open.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.StringUtil;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_BindAlipay extends BaseActivity implements View.OnClickListener{

    private TitleBarView activity_bindalipay_titleBar;
    private EditText activity_bindalipay_alipayNum, activity_bindalipay_name;
    private TextView activity_bindalipay_bind;
    private RotateAnimationProgressDialog mDialog;

    /**
     * Creates the dialog that bindAlipay_Request shows and that both callbacks dismiss.
     */
    @Override
    protected void showDialog() {
        mDialog = new RotateAnimationProgressDialog(Activity_BindAlipay.this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bindalipay;
    }

    @Override
    protected void findViews() {
        activity_bindalipay_titleBar = (TitleBarView) findViewById(R.id.activity_bindalipay_titleBar);
        activity_bindalipay_alipayNum = (EditText) findViewById(R.id.activity_bindalipay_alipayNum);
        activity_bindalipay_name = (EditText) findViewById(R.id.activity_bindalipay_name);
        activity_bindalipay_bind = (TextView) findViewById(R.id.activity_bindalipay_bind);

    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        activity_bindalipay_titleBar.setTvTitle("绑定支付宝");
        activity_bindalipay_titleBar.setBackButtonEnable(true);
    }

    @Override
    protected void widgetListener() {
        activity_bindalipay_bind.setOnClickListener(this);

        // Only the back button has an action; it closes the screen without sending anything.
        activity_bindalipay_titleBar.setTitleBarListener(new TitleBarView.ITitleBarListener() {
            @Override
            public void onTitlePressed() {

            }

            @Override
            public void onTitleRightButtonPressed() {

            }

            @Override
            public void onTitleBackPressed() {
                finish();
            }

            @Override
            public void onTitleRight() {

            }
        });
    }

    /**
     * The user id comes from the "user" preferences and falls back to "" when none is stored, so
     * the request is still sent in that case. The progress dialog stays up until onFinish or
     * onError runs.
     */
    private void bindAlipay_Request(String alipayNum, String name){
        mDialog.show();
        String userID = SpUtil.getSpUtil(Activity_BindAlipay.this, "user", 0).getSPValue("userID","");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userID);
        map.put("aliUserAccount", alipayNum);
        map.put("realName", name);
        HttpUtils.doPostJava(Activity_BindAlipay.this, MethodConfigs.Method_Bind_Alipay, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {
                // The dialog is dismissed before the body is parsed, so it closes on success, on a
                // failure code, and on an unparseable reply alike.
                if (mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Success means a JSON body whose "code" is 200. Only then is the screen
                    // closed; otherwise a failure is shown.
                    if (code == 200){
                        ToastUtil.showToast(Activity_BindAlipay.this, "绑定成功");
                        finish();
                    } else {
                        ToastUtil.showToast(Activity_BindAlipay.this,"绑定失败");
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that has no integer "code", ends up here and is
                    // reported the same way as a failure code.
                    e.printStackTrace();
                    ToastUtil.showToast(Activity_BindAlipay.this,"绑定失败");
                }
            }

            @Override
            public void onError(Exception e) {
                if (mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }
                // A transport error shows the same failure message as a non-200 code, so the user
                // cannot tell the two apart.
                ToastUtil.showToast(Activity_BindAlipay.this,"绑定失败");
            }
        }, map);
    }

    /**
     * 判断手机格式是否正确
     */

    private boolean isPhoneNumberOk(String phoneNumber){
       return StringUtil.isMobile(phoneNumber);
    }

    /**
     * 判断邮箱格式是否正确
     */
    private boolean isEmailNumberOk(String emailNumber){
        String strPattern = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(strPattern)) {
            return false;
        } else {
            return emailNumber.matches(strPattern);
        }
    }

    /**
     * 验证姓名是否合法
     */
    public static boolean isLegalName(String realName) {
        // A name that holds "·" or "?" must be one run of ideographs in the range 4E00–9FA5, one
        // separator, then another run. Any other name must be ideographs only. An empty string
        // matches neither pattern and returns false. Latin letters, digits and spaces are
        // rejected.
        boolean isLegal = true;
        if (realName.contains("·") || realName.contains("?")) {
            if (!realName.matches("^[\\u4e00-\\u9fa5]+[·?][\\u4e00-\\u9fa5]+$")) {
                isLegal = false;
            }
        } else {
            if (!realName.matches("^[\\u4e00-\\u9fa5]+$")) {
                isLegal = false;
            }
        }
        return isLegal;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_bindalipay_bind:
                String alipayNum = activity_bindalipay_alipayNum.getText().toString();
                String name = activity_bindalipay_name.getText().toString();
                // The checks run in order: both fields filled, then account format, then name.
                // Each failing check shows its own toast, and no request is sent.
                if (! TextUtils.isEmpty(alipayNum) && ! TextUtils.isEmpty(name)){
                    if (isPhoneNumberOk(alipayNum) || isEmailNumberOk(alipayNum)){
                        if (isLegalName(name)){
                            bindAlipay_Request(alipayNum, name);
                        }else {
                            ToastUtil.showToast(Activity_BindAlipay.this,"请填写正确的姓名");
                        }
                    }else {
                        ToastUtil.showToast(Activity_BindAlipay.this,"请填写正确的支付宝账号");
                    }
                }else {
                    ToastUtil.showToast(Activity_BindAlipay.this,"信息填写不完整");
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so the status bar colour is applied again when the user
        // returns to this screen.
        StatusBarUtils.setWindowStatusBarColor(Activity_BindAlipay.this, R.color.bdty_main_color);
    }
}
