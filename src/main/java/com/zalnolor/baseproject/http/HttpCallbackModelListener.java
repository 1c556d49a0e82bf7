/*
 * Typed callback pair for HttpUtils.doPostJava; one of the two runs for each request.
 */
package com.zalnolor.baseproject.http;

/** 请求回调(主线程), 响应已由Gson转换为T */
public interface HttpCallbackModelListener<T> {

    void onFinish(T response);

    void onError(Exception e);
}
