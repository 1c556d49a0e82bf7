/*
 * Carries one order as parsed from a server JSON object, with equality based on its values. init
 * fills most fields from keys of the same name, and equals and hashCode then compare and hash
 * exactly the same set of fields. The getters and setters read or overwrite fields one at a time.
 * Quantity is parsed but left out of both equals and hashCode, as are the setter-only fields, so
 * two orders that differ only there compare equal. GrabList is declared as Object, but init stores
 * a String in it.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order record filled by init from server JSON. InvoiceFlag, InsureFlag, PayMethod,
 * SubGoodsType, Remark, Requirement and TransferLoss are never read in init. They change only
 * through their setters, so a freshly parsed order holds null for them.
 */
public class Bean_AppOrderModel extends BaseBean {

    /**
     * Filled by optDouble, so it holds NaN rather than 0 when the key is absent or not numeric. It
     * takes no part in equals or hashCode.
     */
    private double Quantity;
    private String Id;
    private String InvoiceFlag;
    private String InsureFlag;
    private String PayMethod;
    /**
     * OrderType, CustomerId and State are filled by optInt, which yields 0 for an absent key, so a
     * stored 0 cannot be told apart from a missing value.
     */
    private int OrderType;
    private int CustomerId;
    private String SendPlaceMain;
    private String ReceivePlaceMain;
    private String GoodsType;
    private String GoodsName;
    private String GoodsDesc;
    private String MeasureUnitName;
    private String SendTime;
    /**
     * Kept as the server's text with no numeric parsing, so "12.50" and "12.5" count as different
     * prices in equals.
     */
    private String Price;
    private String PriceUnitName;
    private String PriceTypeName;
    private int State;
    private String DispatchCount;
    private String GrabCount;
    private String FinishedDate;
    private String UpdatedTime;
    private String GoodsList;
    private String TruckLength;
    private String TruckType;
    private String SubGoodsType;
    private String Remark;
    private String Requirement;// 发货单位及要求
    private String TransferLoss;

    /**
     * ReceiverContacter: 收货人
     * SenderContacter: 发货人
     * ReceivePlace: 收货位置
     * ReceiverTelephone: 收货电话
     * SenderTelephone: 发货电话
     * SendPlace: 发货位置
     */
    private String ReceiverContacter;
    private String SenderContacter;
    private String ReceivePlace;
    private String ReceiverTelephone;
    private String SenderTelephone;
    private String SendPlace;

    // 货源指派车主信息
    private Object GrabList;

    /**
     * Every opt call tolerates a missing or mistyped key, so this method does not throw
     * JSONException itself. String fields come back as an empty string when absent, so after init
     * they are non-null even though the setters accept null.
     */
    @Override
    protected void init(JSONObject jo) throws JSONException {
        Id = jo.optString("Id");
        OrderType = jo.optInt("OrderType");
        CustomerId = jo.optInt("CustomerId");
        SendPlaceMain = jo.optString("SendPlaceMain");
        ReceivePlaceMain = jo.optString("ReceivePlaceMain");
        GoodsType = jo.optString("GoodsType");
        GoodsName = jo.optString("GoodsName");
        GoodsDesc = jo.optString("GoodsDesc");
        SendTime = jo.optString("SendTime");
        // Unlike the int fields, a missing Quantity becomes NaN, and an == comparison between NaN
        // and any number, NaN itself included, is false. Double.isNaN is the check that detects
        // it.
        Quantity = jo.optDouble("Quantity");
        MeasureUnitName = jo.optString("MeasureUnitName");
        Price = jo.optString("Price");
        PriceUnitName = jo.optString("PriceUnitName");
        PriceTypeName = jo.optString("PriceTypeName");
        State = jo.optInt("State");
        DispatchCount = jo.optString("DispatchCount");
        GrabCount = jo.optString("GrabCount");
        FinishedDate = jo.optString("FinishedDate");
        UpdatedTime = jo.optString("UpdatedTime");
        GoodsList = jo.optString("GoodsList");
        TruckLength = jo.optString("TruckLength");
        TruckType = jo.optString("TruckType");

        // Contact and place strings are stored exactly as sent, with no trimming or format checks,
        // so a value with a trailing space differs from the trimmed one in equals.
        ReceiverContacter = jo.optString("ReceiverContacter");
        SenderContacter = jo.optString("SenderContacter");
        ReceivePlace = jo.optString("ReceivePlace");
        ReceiverTelephone = jo.optString("ReceiverTelephone");
        SenderTelephone = jo.optString("SenderTelephone");
        SendPlace = jo.optString("SendPlace");

        // optString turns whatever sits under this key into text. A JSON array or object is stored
        // as its serialized string, not as a parsed structure, and equals then compares that text.
        GrabList = jo.optString("GrabList");
    }

    /**
     * Checks identity first, then exact class, then the three int fields before any string, so the
     * cheap comparisons run first. Each String or GrabList comparison treats two nulls as equal
     * and null against non-null as different.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Using getClass() rather than instanceof means a subclass instance never equals a plain
        // Bean_AppOrderModel, which keeps the relation symmetric.
        if (o == null || getClass() != o.getClass())
            return false;

        Bean_AppOrderModel that = (Bean_AppOrderModel) o;

        if (OrderType != that.OrderType)
            return false;
        if (CustomerId != that.CustomerId)
            return false;
        if (State != that.State)
            return false;
        // This null-safe pattern repeats for every field below. If this side is non-null, its
        // equals decides; otherwise the other side must also be null. An empty string from init
        // and a null stored later by a setter count as different.
        if (Id != null ? !Id.equals(that.Id) : that.Id != null)
            return false;
        if (SendPlaceMain != null ? !SendPlaceMain.equals(that.SendPlaceMain) : that.SendPlaceMain != null)
            return false;
        if (ReceivePlaceMain != null ? !ReceivePlaceMain.equals(that.ReceivePlaceMain) : that.ReceivePlaceMain != null)
            return false;
        if (GoodsType != null ? !GoodsType.equals(that.GoodsType) : that.GoodsType != null)
            return false;
        if (GoodsName != null ? !GoodsName.equals(that.GoodsName) : that.GoodsName != null)
            return false;
        if (GoodsDesc != null ? !GoodsDesc.equals(that.GoodsDesc) : that.GoodsDesc != null)
            return false;
        if (MeasureUnitName != null ? !MeasureUnitName.equals(that.MeasureUnitName) : that.MeasureUnitName != null)
            return false;
        if (SendTime != null ? !SendTime.equals(that.SendTime) : that.SendTime != null)
            return false;
        if (Price != null ? !Price.equals(that.Price) : that.Price != null)
            return false;
        if (PriceUnitName != null ? !PriceUnitName.equals(that.PriceUnitName) : that.PriceUnitName != null)
            return false;
        if (PriceTypeName != null ? !PriceTypeName.equals(that.PriceTypeName) : that.PriceTypeName != null)
            return false;
        if (DispatchCount != null ? !DispatchCount.equals(that.DispatchCount) : that.DispatchCount != null)
            return false;
        if (GrabCount != null ? !GrabCount.equals(that.GrabCount) : that.GrabCount != null)
            return false;
        if (GoodsList != null ? !GoodsList.equals(that.GoodsList) : that.GoodsList != null)
            return false;
        if (TruckLength != null ? !TruckLength.equals(that.TruckLength) : that.TruckLength != null)
            return false;
        if (TruckType != null ? !TruckType.equals(that.TruckType) : that.TruckType != null)
            return false;
        if (UpdatedTime != null ? !UpdatedTime.equals(that.UpdatedTime) : that.UpdatedTime != null)
            return false;
        if (ReceiverContacter != null ? !ReceiverContacter.equals(that.ReceiverContacter) : that.ReceiverContacter != null)
            return false;
        if (SenderContacter != null ? !SenderContacter.equals(that.SenderContacter) : that.SenderContacter != null)
            return false;
        if (ReceivePlace != null ? !ReceivePlace.equals(that.ReceivePlace) : that.ReceivePlace != null)
            return false;
        if (ReceiverTelephone != null ? !ReceiverTelephone.equals(that.ReceiverTelephone) : that.ReceiverTelephone != null)
            return false;
        if (SenderTelephone != null ? !SenderTelephone.equals(that.SenderTelephone) : that.SenderTelephone != null)
            return false;
        if (SendPlace != null ? !SendPlace.equals(that.SendPlace) : that.SendPlace != null)
            return false;
        // GrabList is compared with Object.equals, so after init this is a String comparison. If a
        // setter stored some other object, that object's own equals decides.
        if (GrabList != null ? !GrabList.equals(that.GrabList) : that.GrabList != null)
            return false;
        // FinishedDate is checked last as the return value. Adding or dropping a field here
        // without changing hashCode the same way would break the rule that equal orders have equal
        // hashes.
        return FinishedDate != null ? FinishedDate.equals(that.FinishedDate) : that.FinishedDate == null;

    }

    /**
     * Folds in the same fields that equals compares, each step multiplying by 31 and adding the
     * field's hash, with 0 for a null field. Example: with Id null, OrderType 2 and CustomerId 5,
     * the running value goes 0, then 31*0+2 = 2, then 31*2+5 = 67. Overflow wraps around, as int
     * arithmetic does.
     */
    @Override
    public int hashCode() {
        int result = Id != null ? Id.hashCode() : 0;
        result = 31 * result + OrderType;
        result = 31 * result + CustomerId;
        result = 31 * result + (SendPlaceMain != null ? SendPlaceMain.hashCode() : 0);
        result = 31 * result + (ReceivePlaceMain != null ? ReceivePlaceMain.hashCode() : 0);
        result = 31 * result + (GoodsType != null ? GoodsType.hashCode() : 0);
        result = 31 * result + (GoodsName != null ? GoodsName.hashCode() : 0);
        result = 31 * result + (GoodsDesc != null ? GoodsDesc.hashCode() : 0);
        result = 31 * result + (MeasureUnitName != null ? MeasureUnitName.hashCode() : 0);
        result = 31 * result + (SendTime != null ? SendTime.hashCode() : 0);
        result = 31 * result + (Price != null ? Price.hashCode() : 0);
        result = 31 * result + (PriceUnitName != null ? PriceUnitName.hashCode() : 0);
        result = 31 * result + (PriceTypeName != null ? PriceTypeName.hashCode() : 0);
        result = 31 * result + State;
        result = 31 * result + (DispatchCount != null ? DispatchCount.hashCode() : 0);
        result = 31 * result + (GrabCount != null ? GrabCount.hashCode() : 0);
        result = 31 * result + (GoodsList != null ? GoodsList.hashCode() : 0);
        result = 31 * result + (TruckLength != null ? TruckLength.hashCode() : 0);
        result = 31 * result + (TruckType != null ? TruckType.hashCode() : 0);
        result = 31 * result + (FinishedDate != null ? FinishedDate.hashCode() : 0);
        result = 31 * result + (UpdatedTime != null ? UpdatedTime.hashCode() : 0);
        result = 31 * result + (ReceiverContacter != null ? ReceiverContacter.hashCode() : 0);
        result = 31 * result + (SenderContacter != null ? SenderContacter.hashCode() : 0);
        result = 31 * result + (ReceivePlace != null ? ReceivePlace.hashCode() : 0);
        result = 31 * result + (ReceiverTelephone != null ? ReceiverTelephone.hashCode() : 0);
        result = 31 * result + (SenderTelephone != null ? SenderTelephone.hashCode() : 0);
        result = 31 * result + (SendPlace != null ? SendPlace.hashCode() : 0);
        // The hash comes from the stored object, so after init it is the String hash of the
        // serialized text.
        result = 31 * result + (GrabList != null ? GrabList.hashCode() : 0);
        return result;
    }

    public String getId() {
        return Id;
    }

    public String getReceiverContacter() {
        return ReceiverContacter;
    }

    public void setReceiverContacter(String receiverContacter) {
        ReceiverContacter = receiverContacter;
    }

    public String getSenderContacter() {
        return SenderContacter;
    }

    public void setSenderContacter(String senderContacter) {
        SenderContacter = senderContacter;
    }

    public String getReceivePlace() {
        return ReceivePlace;
    }

    public void setReceivePlace(String receivePlace) {
        ReceivePlace = receivePlace;
    }

    public String getReceiverTelephone() {
        return ReceiverTelephone;
    }

    public void setReceiverTelephone(String receiverTelephone) {
        ReceiverTelephone = receiverTelephone;
    }

    public String getSenderTelephone() {
        return SenderTelephone;
    }

    public void setSenderTelephone(String senderTelephone) {
        SenderTelephone = senderTelephone;
    }

    public String getSendPlace() {
        return SendPlace;
    }

    public void setSendPlace(String sendPlace) {
        SendPlace = sendPlace;
    }

    /**
     * Id and every other field used by hashCode should not change while the order is a HashSet
     * element or a HashMap key. Changing one moves its hash, and the collection can no longer find
     * it.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    /**
     * After init the runtime type is String, even though the declared type is Object.
     */
    public Object getGrabList() {
        return GrabList;
    }

    /**
     * Accepts any object and replaces the String that init stored. equals and hashCode then rely
     * on that object's own equals and hashCode.
     */
    public void setGrabList(Object grabList) {
        GrabList = grabList;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int OrderType) {
        this.OrderType = OrderType;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int CustomerId) {
        this.CustomerId = CustomerId;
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

    public String getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(String GoodsType) {
        this.GoodsType = GoodsType;
    }

    public String getSubGoodsType() {
        return SubGoodsType;
    }

    public void setSubGoodsType(String subGoodsType) {
        SubGoodsType = subGoodsType;
    }

    public String getUpdatedTime() {
        return UpdatedTime;
    }

    public void setUpdatedTime(String UpdatedTime) {
        this.UpdatedTime = UpdatedTime;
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

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String SendTime) {
        this.SendTime = SendTime;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getPriceUnitName() {
        return PriceUnitName;
    }

    public void setPriceUnitName(String PriceUnitName) {
        this.PriceUnitName = PriceUnitName;
    }

    public String getPriceTypeName() {
        return PriceTypeName;
    }

    public void setPriceTypeName(String PriceTypeName) {
        this.PriceTypeName = PriceTypeName;
    }

    /**
     * Raw int from the server. No values are checked or mapped here, and a missing key reads as 0.
     */
    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    /**
     * Remark, like Requirement, TransferLoss, InvoiceFlag, InsureFlag, PayMethod and SubGoodsType,
     * is outside equals and hashCode. Setting it never changes whether two orders are equal or
     * where an order hashes.
     */
    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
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

    public String getDispatchCount() {
        return DispatchCount;
    }

    public void setDispatchCount(String DispatchCount) {
        this.DispatchCount = DispatchCount;
    }

    public String getGrabCount() {
        return GrabCount;
    }

    public void setGrabCount(String GrabCount) {
        this.GrabCount = GrabCount;
    }

    public String getInvoiceFlag() {
        return InvoiceFlag;
    }

    public void setInvoiceFlag(String invoiceFlag) {
        InvoiceFlag = invoiceFlag;
    }

    public String getPayMethod() {
        return PayMethod;
    }

    public void setPayMethod(String payMethod) {
        PayMethod = payMethod;
    }

    public String getInsureFlag() {
        return InsureFlag;
    }

    public void setInsureFlag(String insureFlag) {
        InsureFlag = insureFlag;
    }

    public String getFinishedDate() {
        return FinishedDate;
    }

    public void setFinishedDate(String FinishedDate) {
        this.FinishedDate = FinishedDate;
    }

    public String getGoodsList() {
        return GoodsList;
    }

    public void setGoodsList(String goodsList) {
        GoodsList = goodsList;
    }

    public String getTruckLength() {
        return TruckLength;
    }

    public void setTruckLength(String truckLength) {
        TruckLength = truckLength;
    }

    public String getTruckType() {
        return TruckType;
    }

    public void setTruckType(String truckType) {
        TruckType = truckType;
    }
}
