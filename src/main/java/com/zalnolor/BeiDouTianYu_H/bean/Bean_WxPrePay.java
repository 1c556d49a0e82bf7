/*
 * Holds WeChat prepay parameters read by Gson, which binds each field to the JSON key of the same
 * name, except packageX.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付预下单参数
 */
public class Bean_WxPrePay {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private long timestamp;
    @SerializedName("package")
    private String packageX;
    private String sign;
    // 商户订单号
    private String out_trade_no;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
