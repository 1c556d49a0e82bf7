/*
 * Shows an agreement page. The "type" extra is sent to the server, which answers with a page
 * address that then opens in an embedded WebView. A progress dialog covers the request and is
 * dismissed by either callback, and a failed request only shows a toast. Link taps and the back
 * key stay inside the WebView, so the screen closes only from the first page or through the back
 * view.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetAgreement;
import com.zalnolor.BeiDouTianYu_H.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;

public class Activity_Agreement extends BaseActivity implements View.OnClickListener {
    private View mActivity_Order_Wait_Back;
    private WebView mActivity_Order_Wait_WebView;
    private WebSettings mWebSettings;
    /**
     * Read from the "type" extra in initGetData and sent unchanged as the request's only argument.
     */
    private String mType;   //协议类型

    private RotateAnimationProgressDialog mDialog;

    /**
     * Left empty because init creates the dialog itself, right before the request that shows it.
     */
    @Override
    protected void showDialog() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void findViews() {
        mActivity_Order_Wait_Back = findViewById(R.id.mActivity_Order_Wait_Back);
        mActivity_Order_Wait_WebView = (WebView) findViewById(R.id.mActivity_Order_Wait_WebView);

    }

    @Override
    protected void initGetData() {
        mType = getIntent().getStringExtra("type");
    }

    @Override
    protected void init() {
        mDialog = new RotateAnimationProgressDialog(this);
        Agreement_Request();
    }

    @Override
    protected void widgetListener() {
        /** 返回 */
        mActivity_Order_Wait_Back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mActivity_Order_Wait_Back:
                finish();
                break;

            default:
                break;
        }

    }

    /**
     * 协议网址
     */
    private void Agreement_Request() {
        mDialog.show();
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                ResponseBean responseBean = Biz_GetAgreement.GetAgreement(mType);
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // The success data is taken as the page address string and passed straight to the
                // WebView.
                String HtmlUrl = (String) responseBean.getData();
                loadHtml(HtmlUrl);
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_Agreement.this, ResponseConfigs.AGREEMENT_RESPONSE_FIAL);
            }
        });
    }


    /**
     * 加载协议网页
     *
     * @param htmlUrl
     */
    private void loadHtml(String htmlUrl) {
        // Settings are applied before loadUrl, so the first load already has JavaScript, zoom and
        // a wide viewport fitted to the screen width.
        mWebSettings = mActivity_Order_Wait_WebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        // A cached copy is used only until it expires; then the page is fetched from the
        // network again.
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mActivity_Order_Wait_WebView.loadUrl(htmlUrl);
        // The client is set just after loadUrl is issued. From then on each tapped url loads in
        // this same view, which builds the history that onKeyDown walks back through.
        mActivity_Order_Wait_WebView.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //如果不需要其他对点击链接事件的处理返回true，否则返回false
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history and consumes the key. On the first page
        // the screen finishes, and the key still goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mActivity_Order_Wait_WebView.canGoBack()) {
                mActivity_Order_Wait_WebView.goBack(); //goBack()表示返回WebView的上一页面
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }
}
