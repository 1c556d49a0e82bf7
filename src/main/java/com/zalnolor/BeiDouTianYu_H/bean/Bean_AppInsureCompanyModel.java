/*
 * Holds one insurance company record parsed from a JSON object. init copies eight values by key
 * into same-named fields, and the getters and setters read or overwrite them afterwards. Every
 * value is kept as a String, Rate included, so any arithmetic on the rate means parsing it first.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_AppInsureCompanyModel extends BaseBean {

    /**
     * Id : 保险公司标识
     * Name : 名称
     * Image : 标志图片URL
     * Abbr : 快捷代码
     * ClaimTel : 理赔电话
     * ServiceTel : 服务电话
     * GoodsTypeId : 关联货物类型ID
     * Rate : 费率
     */

    private String Id;
    private String Name;
    private String Image;
    private String Abbr;
    private String ClaimTel;
    private String ServiceTel;
    private String GoodsTypeId;
    private String Rate;

    /**
     * Each key is read with optString, which returns an empty string when the key is absent, so
     * right after init no field is null until a setter stores one. None of these calls throws, so
     * the declared JSONException never comes from this body; a null jo would still fail on the
     * first call.
     */
    @Override
    protected void init(JSONObject jo) throws JSONException {

        Id = jo.optString("Id");
        Name = jo.optString("Name");
        Image = jo.optString("Image");
        Abbr = jo.optString("Abbr");
        ClaimTel = jo.optString("ClaimTel");
        ServiceTel = jo.optString("ServiceTel");
        GoodsTypeId = jo.optString("GoodsTypeId");
        Rate = jo.optString("Rate");
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getAbbr() {
        return Abbr;
    }

    public void setAbbr(String Abbr) {
        this.Abbr = Abbr;
    }

    public String getClaimTel() {
        return ClaimTel;
    }

    public void setClaimTel(String ClaimTel) {
        this.ClaimTel = ClaimTel;
    }

    public String getServiceTel() {
        return ServiceTel;
    }

    public void setServiceTel(String ServiceTel) {
        this.ServiceTel = ServiceTel;
    }

    public String getGoodsTypeId() {
        return GoodsTypeId;
    }

    public void setGoodsTypeId(String GoodsTypeId) {
        this.GoodsTypeId = GoodsTypeId;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String Rate) {
        this.Rate = Rate;
    }
}
