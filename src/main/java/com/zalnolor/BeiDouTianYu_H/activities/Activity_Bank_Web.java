/*
 * Carries out an online bank payment for a freight order inside a WebView. init calls prePay,
 * which posts the order, amount, cargo, shipper and bank code to the pre-pay endpoint. The reply
 * supplies an HTML page, which is loaded into the WebView, and a termSsn that is kept for later.
 * The WebViewClient checks each request the page makes, and when one equals verifyUrl it calls
 * payResult, which posts cargoUuid and termSsn to the payment-result endpoint. A reply with code
 * 200 broadcasts pufa_success and shipper_signsuccess and closes the screen.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_BankInfo;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Bank_Web extends BaseActivity {
    private WebView bankWebView;
    private TitleBarView bankTitleBarView;

    private ProgressDialog dialog;

    private String cargoUuid;//货源编号
    private String orderId;//订单ID
    private String bank;
    private String money;//运费

    /**
     * Built from the server base URL when the field is initialised; the checks below compare whole
     * URL strings exactly, so a request carrying a query string or a different scheme will not
     * match.
     */
    private String verifyUrl = HttpUtils.getServerUrl() + "order/pay/pufaNotify";
    /**
     * Empty until prePay succeeds; payResult sends whatever value it holds at that moment.
     */
    private String termSsn = "";

    @Override
    protected void showDialog() {
        dialog = new ProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_location_view;
    }

    @Override
    protected void findViews() {
        bankWebView = (WebView) findViewById(R.id.location_webView);
        bankWebView = (WebView) findViewById(R.id.location_webView);
        WebSettings mWebSettings = bankWebView.getSettings();
        // Scripts in the HTML returned by prePay run only because JavaScript is enabled here.
        mWebSettings.setJavaScriptEnabled(true);
        bankWebView.setWebChromeClient(new WebChromeClient(){

        });
        bankWebView.setWebViewClient(new WebViewClient(){

            //监听银行页面的Url
            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                try {
                    // A URL that java.net.URL cannot parse throws MalformedURLException, which is
                    // only printed, and the request continues normally.
                    Log.e("=web1=",String.valueOf(new URL(request.getUrl().toString())));
                    if (verifyUrl.equals(String.valueOf(new URL(request.getUrl().toString())))){
                        payResult();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // Returning null lets WebView load the resource itself; the client only watches
                // URLs and never replaces a response.
                return null;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.e("=web2=",url);
                // Same exact string comparison as above, used where WebView calls the older String
                // form.
                if (verifyUrl.equals(url)){
                    payResult();
                }
                return null;
            }
        });
        bankTitleBarView = (TitleBarView) findViewById(R.id.location_titleBar);
    }

    @Override
    protected void initGetData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Extras are assumed non-null when an intent is present; a missing "bank" key sends a
            // null bankCode to prePay.
            orderId = intent.getExtras().getString("orderId");//订单ID
            cargoUuid = intent.getExtras().getString("cargoUuid");//货源编号
            money = intent.getExtras().getString("money");//运费
            bank = intent.getExtras().getString("bank");
        }
    }

    @Override
    protected void init() {
        // Dismissed by prePay's callbacks, whichever one runs.
        dialog.show();
        bankTitleBarView.setTvTitle("银行支付");
        bankTitleBarView.setBackButtonEnable(true);

        prePay();
    }

    @Override
    protected void widgetListener() {
        bankTitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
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
     * 预支付
     */
    private void prePay() {
        HashMap<String, Object> param = new HashMap<>();
        // userID is read from the "user" preferences, with an empty string if none is saved.
        param.put("userId", SpUtil.getSpUtil(this, "user", this.MODE_PRIVATE).getSPValue("userID", ""));
        param.put("body", "货方运费");
        param.put("orderId", orderId);
        param.put("payAmount", money);
        param.put("payRemark", "Freight");
        param.put("payType", "pufaPay");
        param.put("subject", "货主支付运费");
        param.put("cargoUuid", cargoUuid);
        param.put("userType", "shipper");
        param.put("bankCode", bank);
        HttpUtils.doPostJava(this, MethodConfigs.Method_Order_PrePay, new HttpCallbackModelListener<Bean_BankInfo>() {
            @Override
            public void onFinish(Bean_BankInfo response) {
                if (response.getCode() == 200){
                    termSsn = response.getResponse().getCont().getTermSsn();
                    // With a null base URL, WebView treats the page as about:blank, so relative
                    // links in the returned HTML have no server to resolve against.
                    bankWebView.loadDataWithBaseURL(null, response.getResponse().getCont().getHtml(),"text/html", "utf-8",null);
                }else{
                    ToastUtil.showToast(Activity_Bank_Web.this, response.getMsg());
                }
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                ToastUtil.showToast(Activity_Bank_Web.this, "银行页面请求失败");
            }
        }, param, Bean_BankInfo.class);
    }

    /**
     *支付返回结果
     */
    public void payResult(){
        HashMap<String , Object> param = new HashMap<>();
        param.put("cargoUuid", cargoUuid);
        param.put("termSsn", termSsn);
        HttpUtils.doPostJava(this, MethodConfigs.Method_Pufa_PayResult, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String  response) {
                try {
                    // The reply is parsed as raw JSON; a non-JSON body or a missing "code" key
                    // throws JSONException and lands in the catch.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200){
                        // Activity_Bank_List closes on the first broadcast, and this screen closes
                        // itself right after.
                        IntentUtil.sendBroadcast(Activity_Bank_Web.this, "com.zalnolor.bdty.action.pufa_success");
                        IntentUtil.sendBroadcast(Activity_Bank_Web.this, "com.zalnolor.bdty.action.shipper_signsuccess");
                        finish();
                    }else{
                        ToastUtil.showToast(Activity_Bank_Web.this,jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(Activity_Bank_Web.this,"签约失败");
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtil.showToast(Activity_Bank_Web.this,"支付失败");
            }
        }, param);
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }
}
