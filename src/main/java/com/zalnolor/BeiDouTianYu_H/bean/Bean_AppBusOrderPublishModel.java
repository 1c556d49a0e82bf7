/*
 * Holds one published order or listing record, filled from a JSONObject by `init` and then exposed
 * through plain getters and setters. Text fields use `optString`, which gives "" for a missing
 * key. `TransferDistance`, `Quantity` and `Price` use `optDouble`, which gives NaN, and
 * `TruckCount` and `PulishUserId` use `optInt`, which gives 0. The accessors do no validation, so
 * values set through setters replace parsed ones without any check.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_AppBusOrderPublishModel extends BaseBean {
    private String Id;//货源Id
    private String BusOrderId;//外调订单Id
    private String Type;//类型：货源、车源
    private String SendPlaceMain;//发货地
    private String ReceivePlaceMain;//收货地
    /**
     * A missing or non-numeric "TransferDistance" gives NaN, which then spreads through any
     * arithmetic done with it, e.g. NaN * 2 is NaN.
     */
    private double TransferDistance;//跑转距离
    private String GoodsType;//货物类型
    private String SubGoodsType;//货物二级类型
    private String GoodsName;//货物名称
    private String GoodsDesc;//货物描述
    private double Quantity;//货物数量
    private String MeasureUnitName;//计量单位名称
    private String SendTime;//发货时间
    /**
     * Holds only the number; its unit and type are separate text in `PriceUnitName` and
     * `PriceTypeName`, and nothing in this class combines them.
     */
    private double Price;//价格
    private String PriceUnitName;//价格单位名称
    private String PriceTypeName;//价格类型名称
    /**
     * Filled by `optInt`: a missing key gives 0, a numeric string "3" gives 3, and a decimal such
     * as 2.9 is truncated to 2.
     */
    private int TruckCount;//车辆数量
    private String TruckLengthName;//车长名称
    private String TruckTypeName;//车型名称
    /**
     * An int unlike the string ids in this class; since a missing key also gives 0, a value of 0
     * cannot show whether the id was absent or really 0.
     */
    private int PulishUserId;//发布者Id
    private String PulishUserPic;//发布者头像
    private String PulishUserName;//发布者名称
    private String PulishUserDesc;//发布者描述
    /**
     * Though it names a count, it is kept as text, so callers must parse it before doing
     * arithmetic.
     */
    private String PulishUserPulishCount;//发布者发布总数
    private String PulishTime;//发布时间
    private String ExpiredTime;//过期时间
    /**
     * Text rather than a number, unlike `TransferDistance`, so a missing key gives "" instead of
     * NaN.
     */
    private String TransferLoss;//跑转损耗
    private String Requirement;//其他要求
    /**
     * A string flag, not a boolean: callers compare its text, and a missing key yields "".
     */
    private String IsGrabed;//是否已抢单
    private String GrabedTime;//抢单时间
    /**
     * Read again from every record's own JSON, so each instance carries its own copy. As a string
     * it must be parsed for numeric use, e.g. `Integer.parseInt("25")` gives 25, while "" would
     * throw NumberFormatException.
     */
    private String TotalCount;// 总记录数


    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        Id = jsonObject.optString("Id");
        BusOrderId = jsonObject.optString("BusOrderId");
        Type = jsonObject.optString("Type");
        SendPlaceMain = jsonObject.optString("SendPlaceMain");
        ReceivePlaceMain = jsonObject.optString("ReceivePlaceMain");
        TransferDistance = jsonObject.optDouble("TransferDistance");
        GoodsType = jsonObject.optString("GoodsType");
        SubGoodsType = jsonObject.optString("SubGoodsType");
        GoodsName = jsonObject.optString("GoodsName");
        GoodsDesc = jsonObject.optString("GoodsDesc");
        Quantity = jsonObject.optDouble("Quantity");
        MeasureUnitName = jsonObject.optString("MeasureUnitName");
        SendTime = jsonObject.optString("SendTime");
        Price = jsonObject.optDouble("Price");
        PriceUnitName = jsonObject.optString("PriceUnitName");
        PriceTypeName = jsonObject.optString("PriceTypeName");
        // Same `optInt` rules as `PulishUserId`: absent gives 0 and 4.7 gives 4.
        TruckCount = jsonObject.optInt("TruckCount");
        TruckLengthName = jsonObject.optString("TruckLengthName");
        TruckTypeName = jsonObject.optString("TruckTypeName");
        PulishUserId = jsonObject.optInt("PulishUserId");
        PulishUserPic = jsonObject.optString("PulishUserPic");
        PulishUserName = jsonObject.optString("PulishUserName");
        PulishUserDesc = jsonObject.optString("PulishUserDesc");
        PulishUserPulishCount = jsonObject.optString("PulishUserPulishCount");
        PulishTime = jsonObject.optString("PulishTime");
        ExpiredTime = jsonObject.optString("ExpiredTime");
        TransferLoss = jsonObject.optString("TransferLoss");
        Requirement = jsonObject.optString("Requirement");
        IsGrabed = jsonObject.optString("IsGrabed");
        GrabedTime = jsonObject.optString("GrabedTime");
        TotalCount = jsonObject.optString("TotalCount");
    }

    /**
     * Returns the text exactly as parsed or set; callers needing a number must handle "" when the
     * key was missing.
     */
    public String getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(String totalCount) {
        TotalCount = totalCount;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBusOrderId() {
        return BusOrderId;
    }

    public void setBusOrderId(String busOrderId) {
        BusOrderId = busOrderId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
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

    public double getTransferDistance() {
        return TransferDistance;
    }

    public void setTransferDistance(double transferDistance) {
        TransferDistance = transferDistance;
    }

    public String getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(String goodsType) {
        GoodsType = goodsType;
    }

    public String getSubGoodsType() {
        return SubGoodsType;
    }

    public void setSubGoodsType(String subGoodsType) {
        SubGoodsType = subGoodsType;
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
     * Can return NaN when "Quantity" was missing; test it with `Double.isNaN`, because NaN == NaN
     * is false.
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

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    /**
     * Same NaN case as `getQuantity`: an absent or non-numeric "Price" gives NaN, not 0.0.
     */
    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public String getPriceUnitName() {
        return PriceUnitName;
    }

    public void setPriceUnitName(String priceUnitName) {
        PriceUnitName = priceUnitName;
    }

    public String getPriceTypeName() {
        return PriceTypeName;
    }

    public void setPriceTypeName(String priceTypeName) {
        PriceTypeName = priceTypeName;
    }

    /**
     * Returns 0 both for a missing key and for a real zero, so the two cases cannot be told apart
     * here.
     */
    public int getTruckCount() {
        return TruckCount;
    }

    public void setTruckCount(int truckCount) {
        TruckCount = truckCount;
    }

    public String getTruckLengthName() {
        return TruckLengthName;
    }

    public void setTruckLengthName(String truckLengthName) {
        TruckLengthName = truckLengthName;
    }

    public String getTruckTypeName() {
        return TruckTypeName;
    }

    public void setTruckTypeName(String truckTypeName) {
        TruckTypeName = truckTypeName;
    }

    public int getPulishUserId() {
        return PulishUserId;
    }

    public void setPulishUserId(int pulishUserId) {
        PulishUserId = pulishUserId;
    }

    public String getPulishUserPic() {
        return PulishUserPic;
    }

    public void setPulishUserPic(String pulishUserPic) {
        PulishUserPic = pulishUserPic;
    }

    public String getPulishUserName() {
        return PulishUserName;
    }

    public void setPulishUserName(String pulishUserName) {
        PulishUserName = pulishUserName;
    }

    public String getPulishUserDesc() {
        return PulishUserDesc;
    }

    public void setPulishUserDesc(String pulishUserDesc) {
        PulishUserDesc = pulishUserDesc;
    }

    public String getPulishUserPulishCount() {
        return PulishUserPulishCount;
    }

    public void setPulishUserPulishCount(String pulishUserPulishCount) {
        PulishUserPulishCount = pulishUserPulishCount;
    }

    public String getPulishTime() {
        return PulishTime;
    }

    public void setPulishTime(String pulishTime) {
        PulishTime = pulishTime;
    }

    public String getExpiredTime() {
        return ExpiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        ExpiredTime = expiredTime;
    }

    public String getTransferLoss() {
        return TransferLoss;
    }

    public void setTransferLoss(String transferLoss) {
        TransferLoss = transferLoss;
    }

    public String getRequirement() {
        return Requirement;
    }

    public void setRequirement(String requirement) {
        Requirement = requirement;
    }

    public String getIsGrabed() {
        return IsGrabed;
    }

    public void setIsGrabed(String isGrabed) {
        IsGrabed = isGrabed;
    }

    public String getGrabedTime() {
        return GrabedTime;
    }

    public void setGrabedTime(String grabedTime) {
        GrabedTime = grabedTime;
    }

}
