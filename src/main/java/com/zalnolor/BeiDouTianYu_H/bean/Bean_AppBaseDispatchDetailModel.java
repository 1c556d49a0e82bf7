/*
 * Maps one JSON object of dispatch detail data onto plain fields and exposes each through a getter
 * and setter. init fills every field using org.json opt methods, so an absent key does not throw:
 * strings fall back to empty, doubles to NaN and ints to 0. The setters only change the in-memory
 * field and nothing writes values back to JSON. Before init runs, fields hold Java defaults: null
 * for strings and 0 for numbers.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Field names mirror the JSON keys exactly, including capitals and spellings, so a key renamed on
 * the server side must be matched in init.
 */
public class Bean_AppBaseDispatchDetailModel extends BaseBean {

    /**
     * Keys are looked up by exact, case-sensitive name. A key spelled differently in the JSON
     * leaves that field at its fallback instead of failing.
     */
    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        // optString turns a numeric value into its text form; for example, an Id of 12 becomes
        // "12".
        Id = jsonObject.optString("Id");
        PlanedTime = jsonObject.optString("PlanedTime");
        // optDouble accepts numbers or numeric strings, so "12.5" gives 12.5. A missing or
        // non-numeric value gives NaN, which is unequal to every value including itself, so only
        // Double.isNaN detects it.
        ActualQuantity = jsonObject.optDouble("ActualQuantity");
        PlanedQuantity = jsonObject.optDouble("PlanedQuantity");
        PlanedAmount = jsonObject.optDouble("PlanedAmount");
        ActualAmount = jsonObject.optDouble("ActualAmount");
        SettledAmount = jsonObject.optDouble("SettledAmount");
        IsCan = jsonObject.optString("IsCan");
        StateName = jsonObject.optString("StateName");
        OwnerStateName = jsonObject.optString("OwnerStateName");
        DriverStateName = jsonObject.optString("DriverStateName");
        DisplayId = jsonObject.optString("DisplayId");
        // optInt truncates a fractional value, so 7.9 becomes 7. It gives 0 when the key is
        // absent, so an absent CarId cannot be told apart from a real 0.
        CarId = jsonObject.optInt("CarId");
        CAR_MARK = jsonObject.optString("CAR_MARK");
        PulishUserId = jsonObject.optInt("PulishUserId");
        // PulishUserPic is read as an int like the id fields, so a non-numeric text value ends up
        // as 0.
        PulishUserPic = jsonObject.optInt("PulishUserPic");
        PulishUserName = jsonObject.optString("PulishUserName");
        PulishUserDesc = jsonObject.optString("PulishUserDesc");
        // PulishUserPulishCount is kept as a string, not a number, so whatever text arrives is
        // stored as is.
        PulishUserPulishCount = jsonObject.optString("PulishUserPulishCount");
        PulishTime = jsonObject.optString("PulishTime");
        PulishUserTel = jsonObject.optString("PulishUserTel");
        // Nodes is stored as raw text; any structure inside it is left for callers to parse.
        Nodes = jsonObject.optString("Nodes");
        GoodsTypeName = jsonObject.optString("GoodsTypeName");
        SubGoodsType = jsonObject.optString("SubGoodsType");
        GoodsName = jsonObject.optString("GoodsName");
        GoodsDesc = jsonObject.optString("GoodsDesc");
        // Quantity falls back to NaN like the other double fields, while MeasureUnitName, read
        // next, is separate text.
        Quantity = jsonObject.optDouble("Quantity");
        MeasureUnitName = jsonObject.optString("MeasureUnitName");
        // The two main place values are plain strings, read separately from the Geo values below.
        SendPlaceMain = jsonObject.optString("SendPlaceMain");
        ReceivePlaceMain = jsonObject.optString("ReceivePlaceMain");
        Requirement = jsonObject.optString("Requirement");
        Remark = jsonObject.optString("Remark");
        LossDesc = jsonObject.optString("LossDesc");
        SenderContacter = jsonObject.optString("SenderContacter");
        SenderTelephone = jsonObject.optString("SenderTelephone");
        ReceiverContacter = jsonObject.optString("ReceiverContacter");
        ReceiverTelephone = jsonObject.optString("ReceiverTelephone");
        // The Geo values are kept as plain strings; no coordinate parsing happens here.
        SendPlaceGeo = jsonObject.optString("SendPlaceGeo");
        ReceivePlaceGeo = jsonObject.optString("ReceivePlaceGeo");
        // Price is read as a string, unlike the planned, actual and settled amounts above, so its
        // value is not coerced to a number.
        Price = jsonObject.optString("Price");
    }

    /**
     * Price
     */
    private String Price;
    /**
     * SendPlaceGeo
     */
    private String SendPlaceGeo;
    /**
     * ReceivePlaceGeo
     */
    private String ReceivePlaceGeo;
    /**
     * Id
     */
    private String Id;
    /**
     * PlanedTime
     */
    private String PlanedTime;
    /**
     * ActualQuantity
     */
    private double ActualQuantity;
    /**
     * PlanedQuantity
     */
    private double PlanedQuantity;
    /**
     * PlanedAmount
     */
    private double PlanedAmount;
    /**
     * ActualAmount
     */
    private double ActualAmount;
    /**
     * SettledAmount
     */
    private double SettledAmount;
    /**
     * IsCan
     */
    private String IsCan;
    /**
     * StateName
     */
    private String StateName;
    /**
     * OwnerStateName
     */
    private String OwnerStateName;
    /**
     * DriverStateName
     */
    private String DriverStateName;
    /**
     * DisplayId
     */
    private String DisplayId;
    /**
     * CarId
     */
    private int CarId;
    /**
     * CAR_MARK
     */
    private String CAR_MARK;
    /**
     * PulishUserId
     */
    private int PulishUserId;
    /**
     * PulishUserPic
     */
    private int PulishUserPic;
    /**
     * PulishUserName
     */
    private String PulishUserName;
    /**
     * PulishUserDesc
     */
    private String PulishUserDesc;
    /**
     * PulishUserPulishCount
     */
    private String PulishUserPulishCount;
    /**
     * PulishTime
     */
    private String PulishTime;
    /**
     * PulishUserTel
     */
    private String PulishUserTel;
    /**
     * Nodes
     */
    private String Nodes;
    /**
     * GoodsTypeName
     */
    private String GoodsTypeName;
    /**
     * SubGoodsType
     */
    private String SubGoodsType;
    /**
     * GoodsName
     */
    private String GoodsName;
    /**
     * GoodsDesc
     */
    private String GoodsDesc;
    /**
     * Quantity
     */
    private double Quantity;
    /**
     * MeasureUnitName
     */
    private String MeasureUnitName;
    /**
     * SendPlaceMain
     */
    private String SendPlaceMain;
    /**
     * ReceivePlaceMain
     */
    private String ReceivePlaceMain;
    /**
     * Requirement
     */
    private String Requirement;
    /**
     * Remark
     */
    private String Remark;
    /**
     * LossDesc
     */
    private String LossDesc;
    /**
     * SenderContacter
     */
    private String SenderContacter;
    /**
     * SenderTelephone
     */
    private String SenderTelephone;
    /**
     * ReceiverContacter
     */
    private String ReceiverContacter;
    /**
     * ReceiverTelephone
     */
    private String ReceiverTelephone;





    /**
     * Returns the price text as read, which after init is an empty string rather than null when
     * the key was absent.
     */
    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    /**
     * Returns the send place Geo text as received, which is empty after init if the key was
     * absent.
     */
    public String getSendPlaceGeo() {
        return SendPlaceGeo;
    }

    public void setSendPlaceGeo(String sendPlaceGeo) {
        SendPlaceGeo = sendPlaceGeo;
    }

    public String getReceivePlaceGeo() {
        return ReceivePlaceGeo;
    }

    public void setReceivePlaceGeo(String receivePlaceGeo) {
        ReceivePlaceGeo = receivePlaceGeo;
    }

    /**
     * Getters return the field directly; nothing re-reads or re-parses the JSON.
     */
    public String getId() {

        return Id;
    }

    /**
     * Setters only change this object and perform no checks, so an empty or null Id is accepted.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getPlanedTime() {
        return PlanedTime;
    }

    public void setPlanedTime(String PlanedTime) {
        this.PlanedTime = PlanedTime;
    }

    /**
     * Returns NaN when ActualQuantity was missing from the parsed JSON, and arithmetic on it stays
     * NaN; for example, NaN + 1 is NaN.
     */
    public double getActualQuantity() {
        return ActualQuantity;
    }

    public void setActualQuantity(double ActualQuantity) {
        this.ActualQuantity = ActualQuantity;
    }

    public double getPlanedQuantity() {
        return PlanedQuantity;
    }

    public void setPlanedQuantity(double PlanedQuantity) {
        this.PlanedQuantity = PlanedQuantity;
    }

    /**
     * The amount getters return the raw double without rounding.
     */
    public double getPlanedAmount() {
        return PlanedAmount;
    }

    public void setPlanedAmount(double PlanedAmount) {
        this.PlanedAmount = PlanedAmount;
    }

    public double getActualAmount() {
        return ActualAmount;
    }

    public void setActualAmount(double ActualAmount) {
        this.ActualAmount = ActualAmount;
    }

    /**
     * SettledAmount also falls back to NaN, so a missing settlement value is distinct from a
     * settled amount of 0.
     */
    public double getSettledAmount() {
        return SettledAmount;
    }

    public void setSettledAmount(double SettledAmount) {
        this.SettledAmount = SettledAmount;
    }

    /**
     * IsCan is held as text, not a boolean, so callers compare the string value themselves.
     */
    public String getIsCan() {
        return IsCan;
    }

    public void setIsCan(String IsCan) {
        this.IsCan = IsCan;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String StateName) {
        this.StateName = StateName;
    }

    public String getOwnerStateName() {
        return OwnerStateName;
    }

    public void setOwnerStateName(String OwnerStateName) {
        this.OwnerStateName = OwnerStateName;
    }

    public String getDriverStateName() {
        return DriverStateName;
    }

    public void setDriverStateName(String DriverStateName) {
        this.DriverStateName = DriverStateName;
    }

    public String getDisplayId() {
        return DisplayId;
    }

    public void setDisplayId(String DisplayId) {
        this.DisplayId = DisplayId;
    }

    public int getCarId() {
        return CarId;
    }

    public void setCarId(int CarId) {
        this.CarId = CarId;
    }

    /**
     * The getter and setter names keep the upper-case key CAR_MARK as written.
     */
    public String getCAR_MARK() {
        return CAR_MARK;
    }

    public void setCAR_MARK(String CAR_MARK) {
        this.CAR_MARK = CAR_MARK;
    }

    public int getPulishUserId() {
        return PulishUserId;
    }

    public void setPulishUserId(int PulishUserId) {
        this.PulishUserId = PulishUserId;
    }

    /**
     * Returns the picture value as an int, which is 0 when absent.
     */
    public int getPulishUserPic() {
        return PulishUserPic;
    }

    public void setPulishUserPic(int PulishUserPic) {
        this.PulishUserPic = PulishUserPic;
    }

    public String getPulishUserName() {
        return PulishUserName;
    }

    public void setPulishUserName(String PulishUserName) {
        this.PulishUserName = PulishUserName;
    }

    public String getPulishUserDesc() {
        return PulishUserDesc;
    }

    public void setPulishUserDesc(String PulishUserDesc) {
        this.PulishUserDesc = PulishUserDesc;
    }

    /**
     * Returns the count as text, empty when the key was absent; Integer.parseInt on that empty
     * value throws NumberFormatException.
     */
    public String getPulishUserPulishCount() {
        return PulishUserPulishCount;
    }

    public void setPulishUserPulishCount(String PulishUserPulishCount) {
        this.PulishUserPulishCount = PulishUserPulishCount;
    }

    public String getPulishTime() {
        return PulishTime;
    }

    public void setPulishTime(String PulishTime) {
        this.PulishTime = PulishTime;
    }

    public String getPulishUserTel() {
        return PulishUserTel;
    }

    public void setPulishUserTel(String PulishUserTel) {
        this.PulishUserTel = PulishUserTel;
    }

    public String getNodes() {
        return Nodes;
    }

    public void setNodes(String Nodes) {
        this.Nodes = Nodes;
    }

    public String getGoodsTypeName() {
        return GoodsTypeName;
    }

    public void setGoodsTypeName(String GoodsTypeName) {
        this.GoodsTypeName = GoodsTypeName;
    }

    public String getSubGoodsType() {
        return SubGoodsType;
    }

    public void setSubGoodsType(String SubGoodsType) {
        this.SubGoodsType = SubGoodsType;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getGoodsDesc() {
        return GoodsDesc;
    }

    public void setGoodsDesc(String GoodsDesc) {
        this.GoodsDesc = GoodsDesc;
    }

    /**
     * Quantity is NaN when absent, while getMeasureUnitName returns an empty string in the same
     * case.
     */
    public double getQuantity() {
        return Quantity;
    }

    public void setQuantity(double Quantity) {
        this.Quantity = Quantity;
    }

    public String getMeasureUnitName() {
        return MeasureUnitName;
    }

    public void setMeasureUnitName(String MeasureUnitName) {
        this.MeasureUnitName = MeasureUnitName;
    }

    public String getSendPlaceMain() {
        return SendPlaceMain;
    }

    public void setSendPlaceMain(String SendPlaceMain) {
        this.SendPlaceMain = SendPlaceMain;
    }

    public String getReceivePlaceMain() {
        return ReceivePlaceMain;
    }

    public void setReceivePlaceMain(String ReceivePlaceMain) {
        this.ReceivePlaceMain = ReceivePlaceMain;
    }

    public String getRequirement() {
        return Requirement;
    }

    public void setRequirement(String Requirement) {
        this.Requirement = Requirement;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getLossDesc() {
        return LossDesc;
    }

    public void setLossDesc(String LossDesc) {
        this.LossDesc = LossDesc;
    }

    /**
     * Sender and receiver each have a separate contact name and telephone string, read by init
     * from the matching keys.
     */
    public String getSenderContacter() {
        return SenderContacter;
    }

    public void setSenderContacter(String SenderContacter) {
        this.SenderContacter = SenderContacter;
    }

    /**
     * Telephone values are stored as strings, so a value sent as text keeps any leading zero or
     * plus sign.
     */
    public String getSenderTelephone() {
        return SenderTelephone;
    }

    public void setSenderTelephone(String SenderTelephone) {
        this.SenderTelephone = SenderTelephone;
    }

    public String getReceiverContacter() {
        return ReceiverContacter;
    }

    public void setReceiverContacter(String ReceiverContacter) {
        this.ReceiverContacter = ReceiverContacter;
    }

    public String getReceiverTelephone() {
        return ReceiverTelephone;
    }

    /**
     * Like every setter here, it only replaces the in-memory field.
     */
    public void setReceiverTelephone(String ReceiverTelephone) {
        this.ReceiverTelephone = ReceiverTelephone;
    }

 }
