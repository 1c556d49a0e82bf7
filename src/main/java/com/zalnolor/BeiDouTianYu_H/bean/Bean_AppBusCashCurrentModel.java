/*
 * Maps one cash transaction record from a JSONObject into fields through `init`, after which the
 * getters and setters give plain access to them. Strings come from `optString`, so missing keys
 * become empty strings. `Amount` comes from `optDouble`, so a missing or non-numeric amount
 * becomes NaN.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_AppBusCashCurrentModel extends BaseBean {

    private String Type;//交易类别：充值、提现
    private String PayBankCode;//支付银行
    private String PayAccountNo;//银行卡账号
    private double Amount;//交易金额
    private String RecvAcctNo;//接收账号
    private String RecvAcctName;//接收账号名称
    /**
     * Stored as the raw text from the JSON with no date parsing.
     */
    private String CreatedTime;//创建时间
    private String Remark;//备注（提现、充值）

    /**
     * Sets nothing, so every field stays null or 0.0 until `init` or the setters run.
     */
    public Bean_AppBusCashCurrentModel() {

    }

    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        Type = jsonObject.optString("Type");
        PayBankCode = jsonObject.optString("PayBankCode");
        PayAccountNo = jsonObject.optString("PayAccountNo");
        // A numeric string such as "100.50" becomes 100.5, losing the trailing zero, so any fixed
        // two-place display has to be formatted by the caller.
        Amount = jsonObject.optDouble("Amount");
        RecvAcctNo = jsonObject.optString("RecvAcctNo");
        RecvAcctName = jsonObject.optString("RecvAcctName");
        CreatedTime = jsonObject.optString("CreatedTime");
        Remark = jsonObject.optString("Remark");
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getPayBankCode() {
        return PayBankCode;
    }

    public void setPayBankCode(String payBankCode) {
        PayBankCode = payBankCode;
    }

    public String getPayAccountNo() {
        return PayAccountNo;
    }

    public void setPayAccountNo(String payAccountNo) {
        PayAccountNo = payAccountNo;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getRecvAcctNo() {
        return RecvAcctNo;
    }

    public void setRecvAcctNo(String recvAcctNo) {
        RecvAcctNo = recvAcctNo;
    }

    public String getRecvAcctName() {
        return RecvAcctName;
    }

    public void setRecvAcctName(String recvAcctName) {
        RecvAcctName = recvAcctName;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
