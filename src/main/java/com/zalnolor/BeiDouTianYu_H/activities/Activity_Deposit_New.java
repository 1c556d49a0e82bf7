/*
 * Screen for withdrawing account balance to Alipay. The balance comes in as an intent extra and
 * appears in the amount hint. A user-info request decides whether an Alipay account is bound, and
 * its result sets isWithDraw. Tapping a pay option sets payTag, and the pay button checks binding,
 * amount, balance and payTag in that order before posting the withdrawal. mDialog is shown before
 * the withdrawal post and closed in every callback, and the user info is fetched again in
 * onRestart.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_UserInfo;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu_H.view.ItemPayView;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额提现界面
 */

public class Activity_Deposit_New extends BaseActivity implements View.OnClickListener {
    private TitleBarView mActivity_Deposit_New_TitleBarView;
    private EditText mActivity_Deposit_New_Money;//充值金额
    private TextView mActivity_Deposit_New_All_Money;//全部
    private ItemPayView mActivity_Deposit_New_Type1;//支付宝
    private ItemPayView mActivity_Deposit_New_Type2;//微信
    private TextView mActivity_Deposit_New_Pay;//充值现金
    private RotateAnimationProgressDialog mDialog;
    /**
     * Raw balance string from the "accountBalance" extra. It is used unparsed for the hint and the
     * "全部" shortcut, and parsed only on pay; if the extra is missing getString yields null.
     */
    private String balance = "";
    /**
     * Selected payout method: "" for none, "zhifubao" or "weixin", set only by the option toggles
     * in onClick.
     */
    private String payTag = "";
    private String amount;
    /**
     * Stays false until setUi sees a bound Alipay account, so a pay tap made before the user-info
     * reply arrives gets the "请先绑定" toast.
     */
    private boolean isWithDraw = false;
    /**
     * Assigned only from a code-200 user-info reply; supplies the name and Alipay account passed
     * to getAlipayWithdraw.
     */
    private Bean_UserInfo.ResponseBean.ContBean mBean_AppOwnerUserInfoModel;
    @Override
    protected void showDialog() {
        mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_deposit_new;
    }

    @Override
    protected void findViews() {
        mActivity_Deposit_New_TitleBarView = (TitleBarView) findViewById(R.id.mActivity_Deposit_New_TitleBarView);
        mActivity_Deposit_New_Money = (EditText) findViewById(R.id.mActivity_Deposit_New_Money);
        mActivity_Deposit_New_All_Money = (TextView) findViewById(R.id.mActivity_Deposit_New_All_Money);
        mActivity_Deposit_New_Type1 = (ItemPayView) findViewById(R.id.mActivity_Deposit_New_Type1);
        mActivity_Deposit_New_Type2 = (ItemPayView) findViewById(R.id.mActivity_Deposit_New_Type2);
        mActivity_Deposit_New_Pay = (TextView) findViewById(R.id.mActivity_Deposit_New_Pay);
    }


    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            balance = bundle.getString("accountBalance");
        }
    }

    @Override
    protected void init() {
        mActivity_Deposit_New_TitleBarView.setTvTitle("提现");
        mActivity_Deposit_New_TitleBarView.setBackButtonEnable(true);
        mActivity_Deposit_New_Money.setHint("本次最多转出" + balance + "元");
        mActivity_Deposit_New_Type1.setTvTitle("支付宝");
        mActivity_Deposit_New_Type1.setIvIcon(R.mipmap.zhifubao);
        mActivity_Deposit_New_Type1.setTvExplain("还未绑定支付宝？立即绑定", R.color.bdty_bg_alipay);
        // Starts the binding check; until it answers, withdrawal stays disabled.
        getOwnerInfo_Request();
    }

    @Override
    protected void widgetListener() {
        mActivity_Deposit_New_Pay.setOnClickListener(this);
        mActivity_Deposit_New_Type1.setOnClickListener(this);
        mActivity_Deposit_New_All_Money.setOnClickListener(this);
        mActivity_Deposit_New_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mActivity_Deposit_New_All_Money:
                // Copies the balance text verbatim, so the amount later parses to the same value
                // as the balance and passes the balance check.
                mActivity_Deposit_New_Money.setText(balance);
                break;
            case R.id.mActivity_Deposit_New_Type1: //选择支付宝
                // The tag is decided from the state before the toggle, so tapping a checked option
                // clears payTag and tapping an unchecked one selects it.
                if (mActivity_Deposit_New_Type1.isChecked()) {
                    payTag = "";
                } else {
                    payTag = "zhifubao";
                }
                // Unchecking the other option keeps at most one method selected, matching the
                // single payTag value.
                if (mActivity_Deposit_New_Type2.isChecked()) {
                    mActivity_Deposit_New_Type2.setChecked(false);
                }
                // Flips this option's checked state after payTag has been set from the old state.
                mActivity_Deposit_New_Type1.setChecked(mActivity_Deposit_New_Type1.isChecked() ? false : true);
                break;
            case R.id.mActivity_Deposit_New_Type2: //选择微信支付
                if (mActivity_Deposit_New_Type2.isChecked()) {
                    payTag = "";
                } else {
                    payTag = "weixin";
                }
                if (mActivity_Deposit_New_Type1.isChecked()) {
                    mActivity_Deposit_New_Type1.setChecked(false);
                }
                mActivity_Deposit_New_Type2.setChecked(mActivity_Deposit_New_Type2.isChecked() ? false : true);
                break;
            case R.id.mActivity_Deposit_New_Pay: //提现立即充值
                // Kept in a field and also passed to getAlipayWithdraw as the request amount.
                amount = mActivity_Deposit_New_Money.getText().toString();
                if (isWithDraw) {
                    if (!TextUtils.isEmpty(amount)) {
                        // The entered amount must not exceed the balance. Withdrawing the exact
                        // balance is allowed, but any amount is refused when the balance is zero.
                        // Both strings are parsed as doubles.
                        double balanceValue;
                        double amountValue;
                        try {
                            balanceValue = Double.parseDouble(balance);
                            amountValue = Double.parseDouble(amount);
                        } catch (NumberFormatException | NullPointerException e) {
                            ToastUtil.showToast(this, "请输入正确的金额");
                            break;
                        }
                        // Example: balance "50" with amount "30" or "50" passes, "50.01" gets the
                        // insufficient-balance toast, and balance "0" refuses even "0".
                        if (balanceValue != 0 && balanceValue >= amountValue) {
                            if (payTag.equals("zhifubao")) {
                                // mBean_AppOwnerUserInfoModel is non-null here, because isWithDraw
                                // becomes true only when setUi received a bean with an Alipay
                                // account.
                                mDialog.show();
                                getAlipayWithdraw(amount, mBean_AppOwnerUserInfoModel.getName(), mBean_AppOwnerUserInfoModel.getAliUserAccount());
                            } else if (payTag.equals("weixin")) {
                                ToastUtil.showToast(this, "提现到微信");
                            } else {
                                ToastUtil.showToast(this, "请选择支付方式");
                            }
                        } else {
                            ToastUtil.showToast(this, "账户余额不足,无法提现");
                        }
                    } else {
                        ToastUtil.showToast(this, "请输入充值金额");
                    }

                } else {
                    ToastUtil.showToast(this, "请先绑定");
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }

    //判断当前支付宝是否绑定
    private void getOwnerInfo_Request() {
        // userID comes from the "user" preferences and defaults to "" when absent.
        SpUtil sp = SpUtil.getSpUtil(Activity_Deposit_New.this, "user", MODE_PRIVATE);
        String userID = sp.getSPValue("userID", "");

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userID);
        HttpUtils.doPostJava(Activity_Deposit_New.this, MethodConfigs.Method_User_Info, new HttpCallbackModelListener<Bean_UserInfo>() {
            @Override
            public void onFinish(Bean_UserInfo response) {
                // A non-200 code skips setUi, so isWithDraw and the option view keep their
                // previous state.
                if (response.getCode() == 200) {
                    mBean_AppOwnerUserInfoModel = response.getResponse().getCont();
                    setUi(mBean_AppOwnerUserInfoModel);
                }
                // The user-info request itself never shows the dialog, so the isShowing check is
                // needed before dismissing.
                if(mDialog!=null){
                    if(mDialog.isShowing()){
                        mDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if(mDialog!=null){
                    if(mDialog.isShowing()){
                        mDialog.dismiss();
                    }
                }
                // On failure the binding state is left unchanged.
                ToastUtil.showToast(Activity_Deposit_New.this, ResponseConfigs.USERINFO_RESPONSE_FIAL);
            }
        }, map, Bean_UserInfo.class);
    }

    /**
     * A null cont or one without an Alipay account is treated as unbound: withdrawal stays disabled
     * and tapping the bind hint opens Activity_BindAlipay. A bound account enables withdrawal.
     */
    private void setUi(Bean_UserInfo.ResponseBean.ContBean mBean_appUserInfoModel) {
        if (mBean_appUserInfoModel == null || TextUtils.isEmpty(mBean_appUserInfoModel.getAliUserAccount())) {
            isWithDraw = false;
            mActivity_Deposit_New_Type1.setTvExplain("还未绑定支付宝？立即绑定", R.color.bdty_bg_alipay);
            // Registered again on every unbound reply, so the bind hint opens the binding screen.
            mActivity_Deposit_New_Type1.setOnBindListener(new ItemPayView.onBindListener() {
                @Override
                public void onBind() {
                    IntentUtil.startActivity(Activity_Deposit_New.this, Activity_BindAlipay.class);
                }
            });
        } else {
            isWithDraw = true;
        }
    }

    //提现
    private void getAlipayWithdraw(String amount, String name, String account) {
        SpUtil sp = SpUtil.getSpUtil(Activity_Deposit_New.this, "user", MODE_PRIVATE);
        String userID = sp.getSPValue("userID", "");

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userID);
        map.put("amount", amount);
        // verCode is sent empty and appType fixed at "2"; only userId and amount come from the
        // user.
        map.put("verCode", "");
        map.put("appType", "2");

        // The reply arrives as a raw string and is parsed by hand below.
        HttpUtils.doPostJava(Activity_Deposit_New.this, MethodConfigs.Method_WithDraw, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {
                if(mDialog!=null){
                    if(mDialog.isShowing()){
                        mDialog.dismiss();
                    }
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws JSONException when "code" is missing, which leads to the
                    // generic failure toast.
                    int code = jsonObject.getInt("code");
                    // Every reply closes the dialog. Code 200 shows the server's msg and leaves
                    // the screen; other codes or a reply that isn't JSON report a failure.
                    if (code == 200) {
                        // getString throws if "msg" is absent, in which case the catch shows
                        // "提现失败" and the screen stays open.
                        ToastUtil.showToast(Activity_Deposit_New.this, jsonObject.getString("msg"));
                        finish();
                    } else {
                        ToastUtil.showToast(Activity_Deposit_New.this, jsonObject.optString("msg", "提现失败"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(Activity_Deposit_New.this, "提现失败");
                }
            }

            @Override
            public void onError(Exception e) {
                if(mDialog!=null){
                    if(mDialog.isShowing()){
                        mDialog.dismiss();
                    }
                }
                ToastUtil.showToast(Activity_Deposit_New.this, "提现失败");
            }
        }, map);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetching on restart updates isWithDraw after returning from another screen, such as
        // Activity_BindAlipay, where the account may have been bound.
        getOwnerInfo_Request();
    }
}
