/*
 * Lets a shipper pay the freight for one cargo order, adding a tax on an entered invoice amount,
 * then confirms the order once payment is reported. initGetData reads the order from the launching
 * intent, init fills the labels and sums cargo premiums, and the text watcher recomputes tax and
 * total as the invoice amount changes. Confirming online payment first queries order status, and
 * only status "20" with carrierStatus "10" leads to prePay. prePay starts either the Alipay SDK on
 * a worker thread or a WeChat request. Alipay results return through mHandler to payResult, while
 * a shipper_pay_success broadcast triggers orderSign; both close the screen on success.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_WxPrePay;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_CargoInfo;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu_H.bean.ParamBean.Bean_AlipayResult;
import com.zalnolor.BeiDouTianYu_H.bean.PayResult;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu_H.utils.NumberUtil;
import com.zalnolor.BeiDouTianYu_H.view.ItemPayView;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;
import com.zalnolor.baseproject.view.SweetAlertDialogView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the payment rows and confirm button, and as the text watcher
 * for the invoice field, so the tax and total depend on state held in the fields below.
 */
public class Activity_PayOrInsurance extends BaseActivity implements View.OnClickListener, TextWatcher {

    private CheckBox mView_Activity_PayOrInsurance_OnLine_CheckBox, mView_Activity_PayOrInsurance_OffLine_CheckBox;
    private LinearLayout mView_Activity_PayOrInsurance_OnLine, mView_Activity_PayOrInsurance_OffLine, mView_Activity_PayOrInsurance_ll1, mView_Activity_PayOrInsurance_ll2;
    private TextView mView_Activity_PayOrInsurance_GoodsTotalPrice;
    private EditText mView_Activity_PayOrInsurance_GoodsTotalPrice_Input;
    private ItemPayView mView_Activity_PayOrInsurance_Type1, mView_Activity_PayOrInsurance_Type2, mView_Activity_PayOrInsurance_Type3;
    private TextView mView_Activity_PayOrInsurance_Confirm;
    private TitleBarView mView_Activity_PayOrInsurance_TitleBarView;
    private RotateAnimationProgressDialog mDialog;
    private TextView mView_Activity_PayOrInsurance_TotalPrice, mView_Activity_PayOrInsurance_InsurancePrice;
    private EditText mView_Activity_PayOrInsurance_Invoice;
    private TextView mView_Activity_PayOrInsurance_Tax, mView_Activity_PayOrInsurance_Insurance;

    /**
     * The order passed in under "goodInfo"; init and several handlers read it directly, so it must
     * be set before init runs.
     */
    private Bean_OrderInfo publishGoods;
    /**
     * Chosen online channel: "" when none is selected, "zhifubao" for Alipay or "weixin" for
     * WeChat. It is set only by the Type1 and Type2 click cases, and queryOrder maps any
     * non-"zhifubao" value to WeChat.
     */
    private String payTag = "";
    /**
     * "0" for online payment (the default) and "1" for offline, switched by the OnLine and OffLine
     * rows.
     */
    private String mPayMethod = "0";
    /**
     * Freight from the order; it is the base of every total shown and of every amount sent to the
     * server or the bank screen.
     */
    private double mPrice = 0.0;
    private int mOldPosition = 0;

    private double mRate = 0.0;

    private String mGoodsTypeId = "12";
    /**
     * Holds the order's cargo UUID, which is the value sent as orderId and cargoUuid in the
     * requests below.
     */
    private String orderId = "";
    /**
     * Running sum of cargo premiums, filled once in init; it is only displayed and is not added to
     * the payable total.
     */
    private double totalPremium = 0.0;
    private double invoiceDouble = 0.0;
    /**
     * Five percent of invoiceDouble, kept in step by afterTextChanged and added to mPrice wherever
     * a total is needed.
     */
    private double taxDouble = 0.0;

    // 微信
    private String appId = "YOUR_WECHAT_APP_ID";
    // 微信
    private IWXAPI wxApi;

    /**
     * The what code that the Alipay worker thread puts on its result message so mHandler can tell
     * it apart.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Trade number from the last WeChat pre-pay response; orderSign sends it and it stays null if
     * no WeChat pre-pay has succeeded.
     */
    private String tradeNo;

    @Override
    protected void showDialog() {
        // The progress dialog is built in this BaseActivity hook and shown around the network
        // calls below.
        mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_headgridview;
    }

    @Override
    protected void findViews() {
        mView_Activity_PayOrInsurance_TitleBarView = (TitleBarView) findViewById(R.id.mView_Activity_PayOrInsurance_TitleBarView);
        mView_Activity_PayOrInsurance_OnLine_CheckBox = (CheckBox) findViewById(R.id.mView_Activity_PayOrInsurance_OnLine_CheckBox);
        mView_Activity_PayOrInsurance_OffLine_CheckBox = (CheckBox) findViewById(R.id.mView_Activity_PayOrInsurance_OffLine_CheckBox);
        mView_Activity_PayOrInsurance_OnLine = (LinearLayout) findViewById(R.id.mView_Activity_PayOrInsurance_OnLine);
        mView_Activity_PayOrInsurance_OffLine = (LinearLayout) findViewById(R.id.mView_Activity_PayOrInsurance_OffLine);
        mView_Activity_PayOrInsurance_ll1 = (LinearLayout) findViewById(R.id.mView_Activity_PayOrInsurance_ll1);
        mView_Activity_PayOrInsurance_ll2 = (LinearLayout) findViewById(R.id.mView_Activity_PayOrInsurance_ll2);
        mView_Activity_PayOrInsurance_GoodsTotalPrice = (TextView) findViewById(R.id.mView_Activity_PayOrInsurance_GoodsTotalPrice);
        mView_Activity_PayOrInsurance_GoodsTotalPrice_Input = (EditText) findViewById(R.id.mView_Activity_PayOrInsurance_GoodsTotalPrice_Input);
        mView_Activity_PayOrInsurance_Type1 = (ItemPayView) findViewById(R.id.mView_Activity_PayOrInsurance_Type1);
        mView_Activity_PayOrInsurance_Type2 = (ItemPayView) findViewById(R.id.mView_Activity_PayOrInsurance_Type2);
        mView_Activity_PayOrInsurance_Type3 = (ItemPayView) findViewById(R.id.mView_Activity_PayOrInsurance_Type3);
        mView_Activity_PayOrInsurance_Confirm = (TextView) findViewById(R.id.mView_Activity_PayOrInsurance_Confirm);

        mView_Activity_PayOrInsurance_TotalPrice = (TextView) findViewById(R.id.mView_Activity_PayOrInsurance_TotalPrice);
        mView_Activity_PayOrInsurance_InsurancePrice = (TextView) findViewById(R.id.mView_Activity_PayOrInsurance_InsurancePrice);

        mView_Activity_PayOrInsurance_Invoice = (EditText) findViewById(R.id.mView_Activity_PayOrInsurance_Invoice);
        mView_Activity_PayOrInsurance_Tax = (TextView) findViewById(R.id.mView_Activity_PayOrInsurance_Tax);
        mView_Activity_PayOrInsurance_Insurance = (TextView) findViewById(R.id.mView_Activity_PayOrInsurance_Insurance);
    }

    @Override
    protected void initGetData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The order must arrive as a Serializable extra; mPrice and orderId are copied from it
            // once and not re-read later.
            publishGoods = (Bean_OrderInfo) intent.getExtras().getSerializable("goodInfo");
            mPrice = publishGoods.getTotalPrice();
            orderId = publishGoods.getCargoUuid();
        }
    }

    @Override
    protected void init() {
        // app_id是在微信开放平台为app申请的唯一标识
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        wxApi.registerApp(appId);

        // Labels the screen and fills the three payment rows; only the first two take part in the
        // toggle logic in onClick.
        mView_Activity_PayOrInsurance_TitleBarView.setTvTitle("运费及保险");
        mView_Activity_PayOrInsurance_TitleBarView.setBackButtonEnable(true);
        mView_Activity_PayOrInsurance_GoodsTotalPrice.setText(NumberUtil.formatTwo(mPrice) + "");

        mView_Activity_PayOrInsurance_Type1.setTvTitle("支付宝");
        mView_Activity_PayOrInsurance_Type1.setTvExplain("支付宝安全支付", R.color.bdty_txt_darkgray);
        mView_Activity_PayOrInsurance_Type1.setIvIcon(R.mipmap.zhifubao);

        mView_Activity_PayOrInsurance_Type2.setTvTitle("微信");
        mView_Activity_PayOrInsurance_Type2.setTvExplain("微信安全支付", R.color.bdty_txt_darkgray);
        mView_Activity_PayOrInsurance_Type2.setIvIcon(R.mipmap.weixin);

        mView_Activity_PayOrInsurance_Type3.setTvTitle("银行卡");
        mView_Activity_PayOrInsurance_Type3.setTvExplain("银行卡安全支付", R.color.bdty_txt_darkgray);
        mView_Activity_PayOrInsurance_Type3.setIvIcon(R.mipmap.bank);

        // The cargo list arrives as a JSON string. Each item's premium is added to totalPremium,
        // e.g. premiums 3.5 and 6.5 give 10, shown with the "元" suffix. A second call would add
        // onto the previous sum, since the field is not reset here.
        if (publishGoods.getCargoList() != null && !TextUtils.isEmpty(publishGoods.getCargoList())) {
            List<Bean_CargoInfo> cargoInfoList = new Gson().fromJson(publishGoods.getCargoList(), new TypeToken<List<Bean_CargoInfo>>() {
            }.getType());
            for (Bean_CargoInfo cargoListBean : cargoInfoList) {
                totalPremium += cargoListBean.getCargoPremium();
            }
        }

        mView_Activity_PayOrInsurance_Insurance.setText(NumberUtil.formatTwo(totalPremium) + "元");

        // Before any invoice is entered taxDouble is 0, so the first total shown is just the
        // freight.
        mView_Activity_PayOrInsurance_TotalPrice.setText("共计费用:" + NumberUtil.formatTwo(mPrice + taxDouble) + "元");

    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
        // Adds the two actions handled in onReceive to the filter that BaseActivity registers.
        filter.addAction("com.zalnolor.bdty.action.shipper_pay_success");
        filter.addAction("com.zalnolor.bdty.action.pufa_success");
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        switch (intent.getAction()) {
            case "com.zalnolor.bdty.action.shipper_pay_success":
                // A payment-success broadcast moves straight to order confirmation, using whatever
                // tradeNo the WeChat pre-pay stored.
                mDialog.show();
                orderSign();
                break;
            case "com.zalnolor.bdty.action.pufa_success":
                // The "pufa_success" action only closes this screen.
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void widgetListener() {
        mView_Activity_PayOrInsurance_OnLine.setOnClickListener(this);
        mView_Activity_PayOrInsurance_OffLine.setOnClickListener(this);
        mView_Activity_PayOrInsurance_Type1.setOnClickListener(this);
        mView_Activity_PayOrInsurance_Type2.setOnClickListener(this);
        mView_Activity_PayOrInsurance_Type3.setOnClickListener(this);
        mView_Activity_PayOrInsurance_Confirm.setOnClickListener(this);
        mView_Activity_PayOrInsurance_Invoice.addTextChangedListener(this);
        // Only the back arrow has behaviour; the other title-bar callbacks are left empty.
        mView_Activity_PayOrInsurance_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
            @Override
            public void onTitleRightButtonPressed() {

            }

            @Override
            public void onTitleRight() {

            }

            @Override
            public void onTitlePressed() {

            }

            @Override
            public void onTitleBackPressed() {
                finish();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any change to the invoice field recomputes tax and total from scratch. Example: "200"
        // gives invoiceDouble 200 and taxDouble 10, so with freight 1000 the total label shows
        // 1010. Clearing the field sets both back to 0.
        String invoiceString = s.toString();
        if (!TextUtils.isEmpty(invoiceString)) {
            try {
                invoiceDouble = Double.parseDouble(invoiceString);
            } catch (NumberFormatException e) {
                // 输入尚未成为合法数字（如只输入了"."）时按0计算
                invoiceDouble = 0.00;
            }
        } else {
            invoiceDouble = 0.00;
        }

        taxDouble = invoiceDouble * 0.05;

        mView_Activity_PayOrInsurance_Tax.setText("应收税费(" + NumberUtil.formatTwo(taxDouble) + ")元");

        // Keeps this label equal to the amount that prePay and the bank screen send, since all
        // three use mPrice + taxDouble.
        mView_Activity_PayOrInsurance_TotalPrice.setText("共计费用:" + NumberUtil.formatTwo(mPrice + taxDouble) + "元");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mView_Activity_PayOrInsurance_Confirm:
                // "0" is online payment and requires Alipay or WeChat to be chosen. "1" is
                // offline: its confirm dialog makes no call; it closes itself and the progress
                // dialog.
                if (mPayMethod.equals("0")) {
                    // An empty payTag means no online channel is selected, so nothing is sent and
                    // the user is asked to pick one.
                    if (!TextUtils.isEmpty(payTag)) {
                        mDialog.show();
                        queryOrder();
                    } else
                        ToastUtil.showToast(Activity_PayOrInsurance.this, "请选择线上支付方式");
                } else {
                    CustomDialogUtil.creatHintSweetDialog(Activity_PayOrInsurance.this, "确认支付?", new SweetAlertDialogView.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialogView sweetAlertDialogView) {
                            mDialog.show();
                            sweetAlertDialogView.dismiss();
                            mDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.mView_Activity_PayOrInsurance_OnLine:
                // Online and offline act as a pair: choosing one unchecks the other and sets
                // mPayMethod, and offline also hides the Alipay and WeChat rows.
                mView_Activity_PayOrInsurance_OnLine_CheckBox.setChecked(true);
                mView_Activity_PayOrInsurance_OffLine_CheckBox.setChecked(false);
                mPayMethod = "0";

                mView_Activity_PayOrInsurance_Type1.setVisibility(View.VISIBLE);
                mView_Activity_PayOrInsurance_Type2.setVisibility(View.VISIBLE);

                break;
            case R.id.mView_Activity_PayOrInsurance_OffLine:
                mView_Activity_PayOrInsurance_OnLine_CheckBox.setChecked(false);
                mView_Activity_PayOrInsurance_OffLine_CheckBox.setChecked(true);
                mPayMethod = "1";

                mView_Activity_PayOrInsurance_Type1.setVisibility(View.GONE);
                mView_Activity_PayOrInsurance_Type2.setVisibility(View.GONE);

                break;
            case R.id.mView_Activity_PayOrInsurance_Type1:
                // payTag is decided from the row's state before it is toggled. Clicking an
                // unchecked Alipay row sets "zhifubao", unchecks WeChat and checks Alipay;
                // clicking it again while checked clears payTag and unchecks it, so at most one
                // channel is checked.
                if (mView_Activity_PayOrInsurance_Type1.isChecked()) {
                    payTag = "";
                } else {
                    payTag = "zhifubao";
                }

                if (mView_Activity_PayOrInsurance_Type2.isChecked())
                    mView_Activity_PayOrInsurance_Type2.setChecked(false);
                mView_Activity_PayOrInsurance_Type1.setChecked(mView_Activity_PayOrInsurance_Type1.isChecked() ? false : true);
                break;
            case R.id.mView_Activity_PayOrInsurance_Type2:
                // Mirror of the Alipay case: payTag follows the pre-click state of the WeChat row,
                // and the Alipay row is unchecked so the two stay exclusive.
                if (mView_Activity_PayOrInsurance_Type2.isChecked()) {
                    payTag = "";
                } else {
                    payTag = "weixin";
                }
                if (mView_Activity_PayOrInsurance_Type1.isChecked())
                    mView_Activity_PayOrInsurance_Type1.setChecked(false);
                mView_Activity_PayOrInsurance_Type2.setChecked(mView_Activity_PayOrInsurance_Type2.isChecked() ? false : true);
                break;
            case R.id.mView_Activity_PayOrInsurance_Type3:
                // Bank payment skips the status query and pre-pay here and hands the order and the
                // current total, tax included, to the bank list screen.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("cargoUuid", publishGoods.getCargoUuid());
                bundle.putString("money", NumberUtil.formatTwo(mPrice + taxDouble));
                IntentUtil.startActivity(this, Activity_Bank_List.class, bundle);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the status bar colour each time the screen becomes visible, not only on creation.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }

    /**
     * 生命周期
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Checks the order's current status on the server before any money is requested, so a
     * cancelled order is not paid.
     */
    public void queryOrder() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("cargoUuid", orderId);
        HttpUtils.doPostJava(this, MethodConfigs.Method_Order_Status, new HttpCallbackStringListener() {

            @Override
            public void onFinish(String response) {
                // The dialog shown in onClick is closed before the response is parsed, whatever
                // the outcome.
                if (mDialog != null && mDialog.isShowing())
                    mDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The progress dialog is dismissed on every outcome, and a failed query shows
                    // a toast. Status "10"
                    // means the driver cancelled: two refresh broadcasts are sent and the screen
                    // closes. Only status "20" with carrierStatus "10" starts pre-payment. Any
                    // other status does nothing further.
                    if (jsonObject.optInt("code") == 200) {
                        // optJSONObject returns null when a key is absent, so this chain expects
                        // "response" and "cont" to be present on a 200 reply.
                        JSONObject contJson = jsonObject.optJSONObject("response").optJSONObject("cont");

                        if (contJson.optString("status").equals("10")) {
                            ToastUtil.showToast(Activity_PayOrInsurance.this, "司机已取消该订单");
                            IntentUtil.sendBroadcast(Activity_PayOrInsurance.this, "com.zalnolor.bdty.action.trucker_cancleorder");
                            IntentUtil.sendBroadcast(Activity_PayOrInsurance.this, "com.zalnolor.bdty.action.refresh_underway_page");
                            finish();
                        } else if (contJson.optString("status").equals("20") && contJson.optString("carrierStatus").equals("10")) {
                            if (payTag.equals("zhifubao")) {
                                prePay("aliPay");
                            } else
                                prePay("wxPay");
                        }
                    } else {
                        ToastUtil.showToast(Activity_PayOrInsurance.this, jsonObject.optString("msg", "订单状态查询失败"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(Activity_PayOrInsurance.this, "订单状态查询失败");
                }
            }

            @Override
            public void onError(Exception exception) {
                // A network failure only closes the progress dialog; no message is shown.
                if (mDialog != null)
                    mDialog.dismiss();
            }
        }, param);
    }

    //支付宝支付
    private void zhiFuBaoPay(final String order) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread and hands
        // the raw result back through mHandler rather than touching views here.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(Activity_PayOrInsurance.this);
                // Removing "amp;" turns every "&amp;" in the order string into "&" before it
                // reaches the Alipay SDK. Any other literal "amp;" in the string is removed as
                // well.
                String res = order.replace("amp;", "");
                // 调用支付接口，获取支付结果
                String result = alipay.pay(res, true);
                Log.e("=msp=", result);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Delivers the result to mHandler, which was created with the activity and so
                // handles it on the main thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //预支付的
    private void prePay(final String payType) {
        // The body sent to the pre-pay endpoint; userId comes from the "user" preferences, and
        // payAmount is the same mPrice + taxDouble sum shown as the total.
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", SpUtil.getSpUtil(this, "user", Context.MODE_PRIVATE).getSPValue("userID", ""));
        param.put("body", "货方运费");
        param.put("orderId", orderId);
        param.put("payAmount", NumberUtil.formatTwo(mPrice + taxDouble));
        param.put("payRemark", "Freight");
        param.put("payType", payType);
        param.put("subject", "货主支付运费");
        param.put("cargoUuid", publishGoods.getCargoUuid());
        param.put("userType", "shipper");

        HttpUtils.doPostJava(this, MethodConfigs.Method_Order_PrePay, new HttpCallbackStringListener() {

            @Override
            public void onFinish(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt and getJSONObject throw JSONException when a key is missing. That is
                    // caught below, logged and reported with a toast.
                    if (jsonObject.getInt("code") == 200) {
                        if (payType.equals("aliPay")) {
                            // For Alipay the "cont" field is the order string that zhiFuBaoPay
                            // hands to the SDK.
                            String jsonCont = jsonObject.getJSONObject("response").getString("cont");
                            zhiFuBaoPay(jsonCont);
                        } else if (payType.equals("wxPay")) {
                            // WeChat is checked for presence and API support before any request is
                            // built; either failure only shows a toast.
                            if (!wxApi.isWXAppInstalled()) {
                                ToastUtil.showToast(Activity_PayOrInsurance.this, "没有安装微信");
                            } else if (!wxApi.isWXAppSupportAPI()) {
                                ToastUtil.showToast(Activity_PayOrInsurance.this, "当前版本不支持支付功能");
                            } else {
                                Gson gson = new Gson();
                                // For WeChat "cont" is an object; it is re-serialised and mapped
                                // by Gson onto Bean_WxPrePay.
                                JSONObject jsonObject2 = jsonObject.getJSONObject("response").getJSONObject("cont");

                                Bean_WxPrePay wxPrePay = gson.fromJson(jsonObject2.toString(),
                                        Bean_WxPrePay.class);

                                PayReq req = new PayReq();

                                // Stored so that the later shipper_pay_success broadcast can send
                                // it to orderSign.
                                tradeNo = wxPrePay.getOut_trade_no();

                                req.appId = wxPrePay.getAppid();
                                req.partnerId = wxPrePay.getPartnerid();
                                req.prepayId = wxPrePay.getPrepayid();
                                req.nonceStr = wxPrePay.getNoncestr();
                                // The timestamp is turned into the String that PayReq expects by
                                // concatenating with an empty string.
                                req.timeStamp = wxPrePay.getTimestamp() + "";
                                req.packageValue = wxPrePay.getPackageX();
                                req.sign = wxPrePay.getSign();
                                req.extData = "app data"; // optional
                                wxApi.sendReq(req);
                            }
                        }

                    } else {
                        ToastUtil.showToast(Activity_PayOrInsurance.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(Activity_PayOrInsurance.this, "支付失败");
                }
            }

            @Override
            public void onError(Exception exception) {
                ToastUtil.showToast(Activity_PayOrInsurance.this, "支付失败");
            }
        }, param);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw SDK string into a status code and a result body.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("resultInfo", resultInfo);
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Gson gson = new Gson();
                        // On "9000" the result body is JSON, and its alipay_trade_app_pay_response
                        // block supplies the trade_no and out_trade_no reported to the server.
                        Bean_AlipayResult alipayResult = gson.fromJson(resultInfo, Bean_AlipayResult.class);
                        payResult(alipayResult.getAlipay_trade_app_pay_response().getTrade_no(), alipayResult.getAlipay_trade_app_pay_response().getOut_trade_no());
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(Activity_PayOrInsurance.this, "支付结果确认中", Toast.LENGTH_SHORT)
                                    .show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(Activity_PayOrInsurance.this, "支付失败", Toast.LENGTH_SHORT)
                                    .show();

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Reports a completed Alipay payment for this order. On code 200 it broadcasts
     * shipper_signsuccess and closes the screen; otherwise it shows the server message, or a fixed
     * text when the reply cannot be parsed.
     */
    private void payResult(String tradeNo, String outTradeNo) {

        HashMap<String, Object> param = new HashMap<>();

        param.put("orderId", orderId);
        param.put("tradeNo", tradeNo);
        param.put("outTradeNo", outTradeNo);

        HttpUtils.doPostJava(this, MethodConfigs.Method_Order_Pay_Result,
                new HttpCallbackStringListener() {

                    @Override
                    public void onFinish(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws when "code" is missing, which falls to the catch
                            // branch and its fixed message.
                            if (jsonObject.getInt("code") == 200) {
                                if (mDialog != null && mDialog.isShowing())
                                    mDialog.dismiss();

                                IntentUtil.sendBroadcast(Activity_PayOrInsurance.this,
                                        "com.zalnolor.bdty.action.shipper_signsuccess");

                                finish();
                            } else {
                                if (mDialog != null && mDialog.isShowing())
                                    mDialog.dismiss();
                                ToastUtil.showToast(Activity_PayOrInsurance.this,
                                        jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (mDialog != null && mDialog.isShowing())
                                mDialog.dismiss();
                            ToastUtil.showToast(Activity_PayOrInsurance.this, "签约失败");
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        if (mDialog != null && mDialog.isShowing())
                            mDialog.dismiss();
                        ToastUtil.showToast(Activity_PayOrInsurance.this, "支付失败");
                    }
                }, param);
    }

    //确认签收
    private void orderSign() {

        // Confirms the order for the shipper side after payment, using the order's cargo UUID and
        // the stored WeChat trade number.
        HashMap<String, Object> param = new HashMap<>();

        param.put("cargoUuid", orderId);
        param.put("type", "shipper");
        param.put("tradeNo", tradeNo);

        HttpUtils.doPostJava(this, MethodConfigs.Method_Order_Sign,
                new HttpCallbackStringListener() {

                    @Override
                    public void onFinish(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success is handled as in payResult: the same shipper_signsuccess
                            // broadcast is sent and the screen closes.
                            if (jsonObject.getInt("code") == 200) {
                                if (mDialog != null && mDialog.isShowing())
                                    mDialog.dismiss();

                                IntentUtil.sendBroadcast(Activity_PayOrInsurance.this,
                                        "com.zalnolor.bdty.action.shipper_signsuccess");

                                finish();
                            } else {
                                if (mDialog != null && mDialog.isShowing())
                                    mDialog.dismiss();
                                ToastUtil.showToast(Activity_PayOrInsurance.this,
                                        jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (mDialog != null && mDialog.isShowing())
                                mDialog.dismiss();
                            ToastUtil.showToast(Activity_PayOrInsurance.this, "签约失败");
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        // Each failure path dismisses the progress dialog first, so it is never
                        // left spinning after a reply or error.
                        if (mDialog != null && mDialog.isShowing())
                            mDialog.dismiss();
                        ToastUtil.showToast(Activity_PayOrInsurance.this, "支付失败");
                    }
                }, param);
    }

}
