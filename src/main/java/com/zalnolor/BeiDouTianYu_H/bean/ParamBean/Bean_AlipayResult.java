/*
 * Holds the alipay_trade_app_pay_response object from an Alipay App-pay result, giving the Alipay
 * trade number and the merchant order number through getters.
 */
package com.zalnolor.BeiDouTianYu_H.bean.ParamBean;

/**
 * 支付宝 App 支付同步返回的 result
 */
public class Bean_AlipayResult {

    /**
     * Nothing in these classes assigns a field, so every getter returns null until the object is
     * filled from outside.
     */
    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponseBean {
        // 支付宝交易号
        private String trade_no;
        // 商户订单号
        private String out_trade_no;

        public String getTrade_no() {
            return trade_no;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
