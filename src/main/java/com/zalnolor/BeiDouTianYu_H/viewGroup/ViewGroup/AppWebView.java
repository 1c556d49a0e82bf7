/*
 * WebView set up in its XML constructor to run JavaScript, keep DOM storage, fit pages to the view
 * width and open links in itself.
 */
package com.zalnolor.BeiDouTianYu_H.viewGroup.ViewGroup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 应用内网页: 开启 JavaScript 和 DOM 存储, 链接在本控件内打开
 */
public class AppWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient makes clicked links load inside this view instead of being handed
        // to another app.
        setWebViewClient(new WebViewClient());
    }
}
