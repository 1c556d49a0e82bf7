/*
 * Holds one record of a dispatch-style list as plain fields. `init` copies each value out of a
 * JSONObject by its key, and the getters and setters then read or overwrite those fields with no
 * checks or conversion. Text fields come from `optString` and numeric fields from `optDouble`, so
 * a missing key yields an empty string or NaN rather than an exception. Instances share no state
 * and no call order is enforced, but a getter returns the field's default, null or 0.0, if neither
 * `init` nor its setter has run.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * `init` is the only method overridden from `BaseBean`; every other method here is a plain field
 * accessor.
 */
public class Bean_AppBaseDispatchListModel extends BaseBean {

    /**
     * Read as text with `optString`, so a numeric JSON id arrives as its decimal text, e.g. 42
     * becomes "42", and a missing key becomes "".
     */
    private String Id;//合同ID
    /**
     * Like `AcceptedTime` and `FinishedTime`, this is the raw text from the JSON; no date parsing
     * happens here, so whatever format the response carries is kept as is.
     */
    private String PlanedTime;//计划时间
    private String GoodsTypeName;//货物类型名称
    private String SubGoodsTypeName;//货物子类型名称
    private String GoodsName;//货物名称
    private String GoodsDesc;//货物描述
    /**
     * `Quantity`, `ActualQuantity` and `PlanedQuantity` are filled by `optDouble`: a numeric
     * string such as "3.5" becomes 3.5, while a missing key or non-numeric text becomes NaN.
     */
    private double Quantity;//货物数量
    private String MeasureUnitName;//货物计量单位名称
    private double ActualQuantity;//实装数量
    private double PlanedQuantity;//计划数量
    private String PulishUserTel;//合同发布人手机号码
    private double PlanedAmount;//计划金额
    private double ActualAmount;//实装金额
    private String SendPlaceMain;//发货地
    private String ReceivePlaceMain;//收货地
    /**
     * Kept as a string rather than a boolean, so callers must compare its text; a JSON true
     * arrives as "true" and a missing key as "".
     */
    private String IsCan;//是否可编辑
    private String StateName;//合同当前状态
    private String OwnerStateName;//货主状态名称
    private String DriverStateName;//车主状态名称
    private String AcceptedTime;//合同成交时间
    /**
     * Amounts are binary doubles, so arithmetic on them can be inexact, e.g. 0.1 + 0.2 yields
     * 0.30000000000000004.
     */
    private double SettledAmount;//付多少钱
    private String FinishedTime;//合同完成时间

    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        Id = jsonObject.optString("Id");
        PlanedTime = jsonObject.optString("PlanedTime");
        GoodsTypeName = jsonObject.optString("GoodsTypeName");
        SubGoodsTypeName = jsonObject.optString("SubGoodsTypeName");
        GoodsName = jsonObject.optString("GoodsName");
        GoodsDesc = jsonObject.optString("GoodsDesc");
        Quantity = jsonObject.optDouble("Quantity");
        MeasureUnitName = jsonObject.optString("MeasureUnitName");
        // Read between `MeasureUnitName` and the quantities, out of field order; the order of
        // these assignments has no effect because each one reads a separate key.
        PulishUserTel = jsonObject.optString("PulishUserTel");
        ActualQuantity = jsonObject.optDouble("ActualQuantity");
        PlanedQuantity = jsonObject.optDouble("PlanedQuantity");
        PlanedAmount = jsonObject.optDouble("PlanedAmount");
        ActualAmount = jsonObject.optDouble("ActualAmount");
        SendPlaceMain = jsonObject.optString("SendPlaceMain");
        ReceivePlaceMain = jsonObject.optString("ReceivePlaceMain");
        IsCan = jsonObject.optString("IsCan");
        StateName = jsonObject.optString("StateName");
        OwnerStateName = jsonObject.optString("OwnerStateName");
        DriverStateName = jsonObject.optString("DriverStateName");
        AcceptedTime = jsonObject.optString("AcceptedTime");
        SettledAmount = jsonObject.optDouble("SettledAmount");
        FinishedTime = jsonObject.optString("FinishedTime");
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPlanedTime() {
        return PlanedTime;
    }

    public void setPlanedTime(String planedTime) {
        PlanedTime = planedTime;
    }

    public String getGoodsTypeName() {
        return GoodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        GoodsTypeName = goodsTypeName;
    }

    public String getSubGoodsTypeName() {
        return SubGoodsTypeName;
    }

    public void setSubGoodsTypeName(String subGoodsTypeName) {
        SubGoodsTypeName = subGoodsTypeName;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getGoodsDesc() {
        return GoodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        GoodsDesc = goodsDesc;
    }

    /**
     * May return NaN when the key was absent; NaN compares false with every value, itself
     * included, so test it with `Double.isNaN` before comparing or formatting.
     */
    public double getQuantity() {
        return Quantity;
    }

    public void setQuantity(double quantity) {
        Quantity = quantity;
    }

    public String getMeasureUnitName() {
        return MeasureUnitName;
    }

    public void setMeasureUnitName(String measureUnitName) {
        MeasureUnitName = measureUnitName;
    }

    public String getPulishUserTel() {
        return PulishUserTel;
    }

    public void setPulishUserTel(String pulishUserTel) {
        PulishUserTel = pulishUserTel;
    }

    public double getActualQuantity() {
        return ActualQuantity;
    }

    public void setActualQuantity(double actualQuantity) {
        ActualQuantity = actualQuantity;
    }

    public double getPlanedQuantity() {
        return PlanedQuantity;
    }

    public void setPlanedQuantity(double planedQuantity) {
        PlanedQuantity = planedQuantity;
    }

    public double getPlanedAmount() {
        return PlanedAmount;
    }

    public void setPlanedAmount(double planedAmount) {
        PlanedAmount = planedAmount;
    }

    public double getActualAmount() {
        return ActualAmount;
    }

    public void setActualAmount(double actualAmount) {
        ActualAmount = actualAmount;
    }

    public String getSendPlaceMain() {
        return SendPlaceMain;
    }

    public void setSendPlaceMain(String sendPlaceMain) {
        SendPlaceMain = sendPlaceMain;
    }

    public String getReceivePlaceMain() {
        return ReceivePlaceMain;
    }

    public void setReceivePlaceMain(String receivePlaceMain) {
        ReceivePlaceMain = receivePlaceMain;
    }

    /**
     * Returns the stored text unchanged, e.g. "" when the key was missing, so an empty result
     * cannot be told apart from an empty value sent in the JSON.
     */
    public String getIsCan() {
        return IsCan;
    }

    public void setIsCan(String isCan) {
        IsCan = isCan;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getOwnerStateName() {
        return OwnerStateName;
    }

    public void setOwnerStateName(String ownerStateName) {
        OwnerStateName = ownerStateName;
    }

    public String getDriverStateName() {
        return DriverStateName;
    }

    public void setDriverStateName(String driverStateName) {
        DriverStateName = driverStateName;
    }

    public String getAcceptedTime() {
        return AcceptedTime;
    }

    public void setAcceptedTime(String acceptedTime) {
        AcceptedTime = acceptedTime;
    }

    /**
     * Same NaN rule as the other double getters: an absent "SettledAmount" key gives NaN, not 0.0.
     */
    public double getSettledAmount() {
        return SettledAmount;
    }

    public void setSettledAmount(double settledAmount) {
        SettledAmount = settledAmount;
    }

    public String getFinishedTime() {
        return FinishedTime;
    }

    public void setFinishedTime(String finishedTime) {
        FinishedTime = finishedTime;
    }
}
