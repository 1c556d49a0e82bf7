/*
 * One request split into a blocking sendRequest and two result callbacks; RequestExecutor decides
 * which callback runs.
 */
package com.zalnolor.baseproject.executor;

import com.zalnolor.baseproject.bean.ResponseBean;

/**
 * 请求任务: sendRequest在子线程中执行, onSuccess/onFail在主线程中执行
 */
public abstract class BaseTask {

    public abstract ResponseBean sendRequest();

    public abstract void onSuccess(ResponseBean responseBean);

    public abstract void onFail(ResponseBean responseBean);
}
