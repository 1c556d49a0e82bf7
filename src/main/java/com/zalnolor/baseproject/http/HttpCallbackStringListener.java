/*
 * String callback pair for HttpUtils.doPostJava; one of the two runs for each request.
 */
package com.zalnolor.baseproject.http;

/** 请求回调(主线程), 响应为字符串 */
public interface HttpCallbackStringListener {

    void onFinish(String response);

    void onError(Exception e);
}
