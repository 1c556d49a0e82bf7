package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (a payment service), not the real SDK: there is no Alipay
 * here, so nothing is ever paid. pay() answers at once with a cancelled result (resultStatus 6001).
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    /** 同步返回支付结果串；替身总是“用户取消”，订单未支付 */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
