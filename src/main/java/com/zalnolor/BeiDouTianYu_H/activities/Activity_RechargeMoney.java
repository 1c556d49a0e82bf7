/*
 * Tops up the user's account through Alipay as a chain of callbacks. Tapping confirm reads the
 * typed amount and calls aliReChargeByUserId, which asks the server for an order string. Its
 * success callback passes that string to zhiFuBaoPay, which runs the blocking PayTask.pay on a new
 * thread and posts the raw result to mHandler. On status 9000 the handler calls VerifyResult to
 * report the recharge to the server, and that call's success refreshes the displayed balance
 * through getUserBalance_Request. The user id always comes from TApplication.userId, and the
 * amount field is shared between the click and the later payment result.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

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
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;

/**
 * 充值金额
 */

public class Activity_RechargeMoney extends BaseActivity implements View.OnClickListener{

    // ----------------------初始化----------------------

    private TextView mActivity_RechargeMoney_Name;//用户名称
    /**
     * Filled only by getUserBalance_Request on a response with code "100". The balance extra is
     * never written here.
     */
    private TextView mActivity_RechargeMoney_Balance;//余额
    private TextView mActivity_RechargeMoney_Confirm;//提交充值金额
    private EditText mActivity_RechargeMoney_RechargeMoney;//充值金额
    private TitleBarView mActivity_RechargeMoney_TitleBarView;


    // ----------------------变量----------------------

    private String userName;
    private String acountNo;
    /**
     * First set from the accountBalance extra, then replaced by the server value on each
     * successful balance request. Only the server value ever reaches the screen.
     */
    private String balance;
    /**
     * Raw text of the amount field at the last confirm tap. mHandler reads this field when the
     * payment result arrives, so VerifyResult gets whatever it holds at that moment.
     */
    private String amount;//充值金额
    /**
     * The pre-pay response data turned into a String with toString, then handed straight to
     * zhiFuBaoPay.
     */
    private String orderInfo;
    private RotateAnimationProgressDialog mDialog = null;


    @Override
    protected void showDialog() {
        mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rechargemoney;
    }

    @Override
    protected void findViews() {
        mActivity_RechargeMoney_TitleBarView = (TitleBarView)findViewById(R.id.mActivity_RechargeMoney_TitleBarView);
        mActivity_RechargeMoney_Balance = (TextView)findViewById(R.id.mActivity_RechargeMoney_Balance);
        mActivity_RechargeMoney_Confirm = (TextView)findViewById(R.id.mActivity_RechargeMoney_Confirm);
        mActivity_RechargeMoney_Name = (TextView)findViewById(R.id.mActivity_RechargeMoney_Name);
        mActivity_RechargeMoney_RechargeMoney = (EditText)findViewById(R.id.mActivity_RechargeMoney_RechargeMoney);
    }

    @Override
    protected void initGetData() {
        // With no extras, userName and balance stay null, so init passes null to setText for the
        // name.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userName = bundle.getString("userName");
            acountNo = bundle.getString("accountNo");
            balance = bundle.getString("accountBalance");
        }
    }

    @Override
    protected void init() {
        mActivity_RechargeMoney_TitleBarView.setTvTitle("充值");
        mActivity_RechargeMoney_TitleBarView.setBackButtonEnable(true);
        mActivity_RechargeMoney_Name.setText(userName);
        // The balance line is filled only by this server request, both on open and after each
        // verified recharge.
        getUserBalance_Request();
    }

    @Override
    protected void widgetListener() {
        mActivity_RechargeMoney_Confirm.setOnClickListener(this);
        mActivity_RechargeMoney_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
            @Override
            public void onTitlePressed() {

            }

            @Override
            public void onTitleRightButtonPressed() {

            }

            @Override
            public void onTitleBackPressed() {
                // Back only closes the screen; any payment still in progress carries on its own
                // thread.
                Activity_RechargeMoney.this.finish();
            }

            @Override
            public void onTitleRight() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mActivity_RechargeMoney_Confirm:
                //提交充值金额
                ToastUtil.showToast(Activity_RechargeMoney.this,"充值");
                // Only emptiness is checked. Any other text, such as "0" or "abc", is sent
                // unchanged to aliReChargeByUserId.
                amount = mActivity_RechargeMoney_RechargeMoney.getText().toString();
                if(!TextUtils.isEmpty(amount)){
                    aliReChargeByUserId(TApplication.userId,amount);
                }else{
                    ToastUtil.showToast(Activity_RechargeMoney.this,"请输入充值金额");
                }
                break;
        }
    }

    /**
     * 支付宝预支付，服务器生成订单
     */
    private void aliReChargeByUserId(String UserId,String Amount){
        // First link of the chain. A failure shows the server message and stops there, so no
        // payment screen opens.
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // Sends the same literal "2" as Activity_Recharge_New, so the pre-pay request
                // differs between the two screens only in where the user id comes from.
                ResponseBean responseBean = Biz_AliReChargeByUserId.AliReChargeByUserId(UserId,"2",Amount);
                return responseBean;
            }
            @Override
            public void onSuccess(ResponseBean result) {
                // Whatever object the server returns as data becomes the order string, with no
                // check of its format before it reaches Alipay.
                orderInfo = result.getData().toString();
                zhiFuBaoPay(orderInfo);
            }
            @Override
            public void onFail(ResponseBean result) {
                ToastUtil.showToast(Activity_RechargeMoney.this,result.getMessage());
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
        // Wraps the blocking payment call. zhiFuBaoPay starts it on a new thread and returns at
        // once.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.pay waits until the Alipay flow ends, which is why this runs off the
                // main thread.
                PayTask alipay = new PayTask(Activity_RechargeMoney.this);
                // Removes every "amp;" so HTML-escaped separators become plain ampersands. For
                // example, "a=1&amp;b=2" becomes "a=1&b=2".
                String res = order.replace("amp;","");
                //调用支付接口，获取支付结果
                String result = alipay.pay(res, true);
                Log.e("=res=",res);
                Log.e("=msp=",result);
                Message msg = new Message();
                msg.what = MethodConfigs.SDK_PAY_FLAG;
                msg.obj = result;
                // The result goes back as a Message tagged SDK_PAY_FLAG. mHandler was built while
                // the activity was being created, so handleMessage runs on that thread and can
                // show toasts.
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
        // Acts only on SDK_PAY_FLAG messages. Only status 9000 continues the chain to server
        // verification. 8000 and every other status just show a toast, so no verification or
        // balance refresh follows.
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
                        // The amount comes from the field, not from the message, so it is the text
                        // captured at the last confirm tap.
                        VerifyResult(amount);
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准(小概率状态)
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(Activity_RechargeMoney.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(Activity_RechargeMoney.this, "支付失败", Toast.LENGTH_SHORT).show();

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
        // Records the completed payment on the server. The balance is fetched again only after
        // this succeeds, so the screen shows the balance after the server has counted the
        // recharge.
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                ResponseBean responseBean = Biz_AliReChargeSuccessByUserId.AliReChargeSuccessByUserId(TApplication.userId,amount);
                return responseBean;
            }
            @Override
            public void onSuccess(ResponseBean result) {
                ToastUtil.showToast(Activity_RechargeMoney.this,"支付成功");
                getUserBalance_Request();
            }
            @Override
            public void onFail(ResponseBean result) {
                ToastUtil.showToast(Activity_RechargeMoney.this,result.getMessage());
            }
        });
    }

    /**
     * 获取用户余额接口
     */
    private void getUserBalance_Request(){
        // Called on open and after each verified recharge. The display changes only when the
        // response code equals "100". Any other code on the success path leaves the old text with
        // no message, while onFail shows a fixed toast.
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                ResponseBean responseBean = Biz_GetUserBalance.GetUserBalance(TApplication.userId);
                return responseBean;
            }
            @Override
            public void onSuccess(ResponseBean responseBean) {
                if (responseBean.getCode().equals("100")) {
                    // The data is cast to String, so the balance must arrive as a string for the
                    // cast to succeed.
                    balance = (String) responseBean.getData();
                    mActivity_RechargeMoney_Balance.setText("账户余额:" + balance);
                }
            }
            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showToast(Activity_RechargeMoney.this, "余额请求失败");
            }
        });
    }


}
