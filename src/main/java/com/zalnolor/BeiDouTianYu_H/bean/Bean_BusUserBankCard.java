/*
 * Holds one of the shipper's bank cards, parsed from JSON in init, including whether it is the
 * default card.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货主银行卡
 */
public class Bean_BusUserBankCard extends BaseBean {

    // 银行卡Id
    private String Id;
    // 卡号
    private String BankCardNo;
    // 开户人
    private String AccountNo;
    private String BankName;
    // 是否默认卡
    private boolean DefaultFlag;

    @Override
    protected void init(JSONObject jo) throws JSONException {
        Id = jo.optString("Id");
        BankCardNo = jo.optString("BankCardNo");
        AccountNo = jo.optString("AccountNo");
        BankName = jo.optString("BankName");
        // optBoolean gives false for a missing key, so a card without DefaultFlag counts as
        // non-default.
        DefaultFlag = jo.optBoolean("DefaultFlag");
    }

    public String getId() {
        return Id;
    }

    public String getBankCardNo() {
        return BankCardNo;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public String getBankName() {
        return BankName;
    }

    public boolean isDefaultFlag() {
        return DefaultFlag;
    }
}
