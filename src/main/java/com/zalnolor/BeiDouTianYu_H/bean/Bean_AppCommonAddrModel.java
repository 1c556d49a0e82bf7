/*
 * Holds one saved shipper address, filled field by field from a JSON object in init and then only
 * read through getters.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货主常用地址
 */
public class Bean_AppCommonAddrModel extends BaseBean {

    private String Id;
    // 简称
    private String Abbr;
    // 省-市-区
    private String Area;
    // 详细地址
    private String Address;
    // 联系人
    private String Contracter;
    // 联系电话
    private String ContracterTel;

    @Override
    protected void init(JSONObject jo) throws JSONException {
        Id = jo.optString("Id");
        Abbr = jo.optString("Abbr");
        Area = jo.optString("Area");
        Address = jo.optString("Address");
        Contracter = jo.optString("Contracter");
        ContracterTel = jo.optString("ContracterTel");
    }

    public String getId() {
        return Id;
    }

    public String getAbbr() {
        return Abbr;
    }

    public String getArea() {
        return Area;
    }

    public String getAddress() {
        return Address;
    }

    public String getContracter() {
        return Contracter;
    }

    public String getContracterTel() {
        return ContracterTel;
    }
}
