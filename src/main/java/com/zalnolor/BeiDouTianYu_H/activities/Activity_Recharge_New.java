/*
 * Recharge screen that adds a choice of payment method before running the same Alipay chain as
 * Activity_RechargeMoney. That chain gets a pre-pay order from the server, runs PayTask on a
 * worker thread, sends the result through mHandler, has the server verify the payment, then
 * refreshes the balance. The onClick branches for the two ItemPayView rows keep at most one
 * checked and store the choice in payTag. The pay button acts on payTag alone: "zhifubao" starts
 * the Alipay flow and "weixin" shows a not-supported toast. The user id is read from the "user"
 * shared preferences under "userID" each time a request needs it, and the balance is shown as the
 * hint of the amount field.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.PayResult;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_AliReChargeByUserId;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_AliReChargeSuccessByUserId;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetUserBalance;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.view.ItemPayView;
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
 * 充值,新版
 *
 */

public class Activity_Recharge_New extends BaseActivity implements View.OnClickListener{

    // ----------------------初始化----------------------

    private EditText mActivity_Recharge_Money;//充值金额
    private ItemPayView mActivity_Recharge_Type1;//支付宝
    private ItemPayView mActivity_Recharge_Type2;//微信
    private TextView mActivity_Recharge_Pay;//提交充值金额
    private TitleBarView mActivity_Recharge_TitleBarView;


    // ----------------------变量----------------------
    private String balance = "";
    /**
     * The pay branch reads this tag, not the rows' check states, so both click branches must
     * update it together with setChecked.
     */
    private String payTag = "";//支付方式 zhifubao支付宝  weixin微信
    /**
     * mHandler reads this again when the payment result arrives, so it must still hold the
     * submitted amount at that point.
     */
    private String amount;//充值金额
    private String orderInfo;//支付宝预支付后服务端返回的订单
    private RotateAnimationProgressDialog mDialog = null;


    @Override
    protected void showDialog() {
        mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recharge_new;
    }

    @Override
    protected void findViews() {
        mActivity_Recharge_TitleBarView = (TitleBarView)findViewById(R.id.mActivity_Recharge_TitleBarView);
        mActivity_Recharge_Money = (EditText)findViewById(R.id.mActivity_Recharge_Money);
        mActivity_Recharge_Type1 = (ItemPayView)findViewById(R.id.mActivity_Recharge_Type1);
        mActivity_Recharge_Type2 = (ItemPayView)findViewById(R.id.mActivity_Recharge_Type2);
        mActivity_Recharge_Pay = (TextView)findViewById(R.id.mActivity_Recharge_Pay);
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
        mActivity_Recharge_TitleBarView.setTvTitle("充值");
        mActivity_Recharge_TitleBarView.setBackButtonEnable(true);
        // The balance is shown as a hint, so it disappears as soon as the user types an amount.
        mActivity_Recharge_Money.setHint("当前余额"+balance+"元");
        mActivity_Recharge_Type1.setTvTitle("支付宝");
        mActivity_Recharge_Type1.setTvExplain("支付宝安全支付",R.color.bdty_txt_darkgray);
        // Only the Alipay row gets its title, explanation and icon set here.
        mActivity_Recharge_Type1.setIvIcon(R.mipmap.zhifubao);
    }

    @Override
    protected void widgetListener() {
        mActivity_Recharge_Pay.setOnClickListener(this);

        mActivity_Recharge_Type1.setOnClickListener(this);

        mActivity_Recharge_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
            @Override
            public void onTitlePressed() {

            }

            @Override
            public void onTitleRightButtonPressed() {

            }

            @Override
            public void onTitleBackPressed() {
                Activity_Recharge_New.this.finish();
            }

            @Override
            public void onTitleRight() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // payTag is decided from the check state before the toggle. If the Alipay row is
            // unchecked, a tap sets "zhifubao", unchecks the other row and checks this one. If it
            // is already checked, a tap clears payTag and unchecks it. For example, with weixin
            // chosen, a tap here gives payTag "zhifubao", Type2 off and Type1 on.
            case R.id.mActivity_Recharge_Type1:
                //支付宝复选框
                if(mActivity_Recharge_Type1.isChecked()){
                    payTag = "";
                }else{
                    payTag = "zhifubao";
                }
                if(mActivity_Recharge_Type2.isChecked()){
                    mActivity_Recharge_Type2.setChecked(false);
                }
                // The toggle runs last, so the new check state matches the payTag set just above.
                mActivity_Recharge_Type1.setChecked(mActivity_Recharge_Type1.isChecked()?false:true);
                break;
            // Mirrors the Alipay branch: the tag becomes "weixin" or "", and the Alipay row is
            // unchecked first.
            case R.id.mActivity_Recharge_Type2:
                //微信复选框
                if(mActivity_Recharge_Type2.isChecked()){
                    payTag = "";
                }else{
                    payTag = "weixin";
                }
                if(mActivity_Recharge_Type1.isChecked()){
                    mActivity_Recharge_Type1.setChecked(false);
                }
                mActivity_Recharge_Type2.setChecked(mActivity_Recharge_Type2.isChecked()?false:true);
                break;
            case R.id.mActivity_Recharge_Pay:
                //支付
                amount = mActivity_Recharge_Money.getText().toString();
                // The amount is checked before the method, so with nothing typed the user sees the
                // amount prompt even if no method is chosen.
                if(!TextUtils.isEmpty(amount)){
                    if(payTag.equals("zhifubao")){
                        // If no id was ever saved, getSPValue returns the "" default and that
                        // value is sent as the user id.
                        String userID = SpUtil.getSpUtil(Activity_Recharge_New.this,"user", Context.MODE_PRIVATE).getSPValue("userID","");
                        aliReChargeByUserId(userID,amount);
                    }else if(payTag.equals("weixin")){
                        // A weixin selection ends here, so no request is made for that method.
                        ToastUtil.showToast(Activity_Recharge_New.this,"暂不支持微信支付");
                    }else{
                        ToastUtil.showToast(Activity_Recharge_New.this,"请选择支付方式");
                    }
                }else{
                    ToastUtil.showToast(Activity_Recharge_New.this,"请输入充值金额");
                }

                break;
        }
    }

    /**
     * 支付宝预支付，服务器生成订单
     */
    private void aliReChargeByUserId(String UserId,String Amount){
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // Same literal "2" as Activity_RechargeMoney. Here the user id comes from
                // preferences instead of TApplication.userId.
                ResponseBean responseBean = Biz_AliReChargeByUserId.AliReChargeByUserId(UserId,"2",Amount);
                return responseBean;
            }
            @Override
            public void onSuccess(ResponseBean result) {
                // The server's data object is converted to the order string with no format check
                // before Alipay receives it.
                orderInfo = result.getData().toString();
                zhiFuBaoPay(orderInfo);
            }
            @Override
            public void onFail(ResponseBean result) {
                ToastUtil.showToast(Activity_Recharge_New.this,result.getMessage());
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }

    /**
     * 调用支付宝网上支付
     * @param order 服务端返回的订单
     */
    private void zhiFuBaoPay(final String order){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow finishes, so this Runnable runs on the
                // thread started in zhiFuBaoPay.
                PayTask alipay = new PayTask(Activity_Recharge_New.this);
                // Turns escaped "&amp;" separators into "&". For example, "a=1&amp;b=2" becomes
                // "a=1&b=2".
                String res = order.replace("amp;","");
                //调用支付接口，获取支付结果
                String result = alipay.pay(res, true);
                Log.e("=res=",res);
                Log.e("=msp=",result);
                Message msg = new Message();
                msg.what = MethodConfigs.SDK_PAY_FLAG;
                msg.obj = result;
                // mHandler was created while the activity was being built, so the result is
                // handled on that thread, where toasts and views can be used.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 支付回调
     */
    private Handler mHandler = new Handler() {
        // Handles only SDK_PAY_FLAG messages. Only status 9000 continues to VerifyResult, and
        // every other status ends the chain with a toast.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MethodConfigs.SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，
                    // 建议对支付宝签名信息拿签约时支付宝提供的
                    // 公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The amount field is read now, at result time, rather than taken from the
                        // message.
                        VerifyResult(amount);
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准(小概率状态)
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(Activity_Recharge_New.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(Activity_Recharge_New.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * 充值成功验证接口
     */
    private void VerifyResult(String amount){
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // The user id is read again here rather than passed in, so it is the value stored
                // at verification time.
                String userID = SpUtil.getSpUtil(Activity_Recharge_New.this,"user", Context.MODE_PRIVATE).getSPValue("userID","");
                ResponseBean responseBean = Biz_AliReChargeSuccessByUserId.AliReChargeSuccessByUserId(userID,amount);
                return responseBean;
            }
            @Override
            public void onSuccess(ResponseBean result) {
                ToastUtil.showToast(Activity_Recharge_New.this,"支付成功");
                // The balance is refetched only after the server has accepted the verification, so
                // the new hint reflects the recorded recharge.
                getUserBalance_Request();
            }
            @Override
            public void onFail(ResponseBean result) {
                ToastUtil.showToast(Activity_Recharge_New.this,result.getMessage());
            }
        });
    }

    /**
     * 获取用户余额接口
     */
    private void getUserBalance_Request(){
        // Called only after a verified recharge on this screen. The initial balance comes from the
        // launching extra.
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                String userID = SpUtil.getSpUtil(Activity_Recharge_New.this,"user", Context.MODE_PRIVATE).getSPValue("userID","");
                ResponseBean responseBean = Biz_GetUserBalance.GetUserBalance(userID);
                return responseBean;
            }
            @Override
            public void onSuccess(ResponseBean responseBean) {
                // Only code "100" updates the hint. Other codes on the success path leave the
                // previous hint and show nothing.
                if (responseBean.getCode().equals("100")) {
                    balance = (String) responseBean.getData();
                    // The cast above requires the balance to arrive as a String, and the hint uses
                    // the same format as in init.
                    mActivity_Recharge_Money.setHint("当前余额" + balance + "元");
                }
            }
            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showToast(Activity_Recharge_New.this, "余额请求失败");
            }
        });
    }
}
