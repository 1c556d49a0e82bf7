/*
 * Represents one dispatch of an order to a truck and driver, built from a JSON object. init copies
 * each key into the field of the same name; after that the getters return those values and the
 * setters replace them. The record carries planned and actual figures for quantity and freight
 * plus a unit price, but never computes one from another: all amounts come straight from the JSON.
 * State is an int code, held beside separate text fields for dispatch, driver and owner state.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单调度
 */
public class Bean_AppDispatchModel extends BaseBean {
    /**
     * 调度Id
     */
    private String Id;
    /**
     * 调度编号
     */
    private String DisplayId;
    /**
     * 订单ID
     */
    private String BusOrderId;
    /**
     * 车ID
     */
    private int CarId;
    /**
     * 车牌
     */
    private String TruckLicNo;
    /**
     * 司机ID
     */
    private int DriverId;
    /**
     * 收货人ID
     */
    private int ReceiverId;
    /**
     * 车牌颜色
     */
    private String PlateColor;
    /**
     * 司机电话
     */
    private String DriverTel;
    /**
     * 计划量
     */
    private double PlanedQuantity;
    /**
     * 实际量
     */
    private double ActualQuantity;
    /**
     * 单价
     */
    private double Price;
    /**
     * 计划运费
     */
    private double PlanedAmount;
    /**
     * 实际运费
     */
    private double ActualAmount;
    /**
     * 调度维护时间
     */
    private String PlanedTime;
    /**
     * 司机接收时间
     */
    private String AcceptedTime;
    /**
     * 取消原因
     */
    private String CancelReason;
    /**
     * 取消类型
     */
    private String CancelType;
    /**
     * 司机状态名称
     */
    private String DriverStateName;
    /**
     * 货主状态
     */
    private String OwnerState;
    /**
     * 调度状态名称
     */
    private String StateName;
    /**
     * 调度订单状态
     */
    private int State;

    /**
     * Parses every field with opt accessors, so absent keys give 0 for ints, NaN for doubles and
     * an empty string for strings. No JSONException comes from these reads.
     */
    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        // The dispatch and order ids are strings, while the car, driver and receiver ids are ints.
        // An id like "D001" therefore survives here, but a non-numeric CarId becomes 0.
        Id = jsonObject.optString("Id");
        DisplayId = jsonObject.optString("DisplayId");
        BusOrderId = jsonObject.optString("BusOrderId");
        CarId = jsonObject.optInt("CarId");
        TruckLicNo = jsonObject.optString("TruckLicNo");
        DriverId = jsonObject.optInt("DriverId");
        ReceiverId = jsonObject.optInt("ReceiverId");
        PlateColor = jsonObject.optString("PlateColor");
        DriverTel = jsonObject.optString("DriverTel");
        // Missing quantities and amounts become NaN, and any sum over several dispatches turns NaN
        // if one of them lacked a value, e.g. 10.0 + NaN = NaN.
        PlanedQuantity = jsonObject.optDouble("PlanedQuantity");
        ActualQuantity = jsonObject.optDouble("ActualQuantity");
        // Price is stored on its own and PlanedAmount is not derived from it, so Price 50 with
        // PlanedQuantity 2 does not set PlanedAmount to 100 here.
        Price = jsonObject.optDouble("Price");
        PlanedAmount = jsonObject.optDouble("PlanedAmount");
        ActualAmount = jsonObject.optDouble("ActualAmount");
        // Times stay as raw strings; no date parsing happens, so their format is whatever the JSON
        // carries.
        PlanedTime = jsonObject.optString("PlanedTime");
        AcceptedTime = jsonObject.optString("AcceptedTime");
        CancelReason = jsonObject.optString("CancelReason");
        CancelType = jsonObject.optString("CancelType");
        DriverStateName = jsonObject.optString("DriverStateName");
        OwnerState = jsonObject.optString("OwnerState");
        StateName = jsonObject.optString("StateName");
        // A missing key gives 0, which cannot be told apart from a state sent as 0. StateName is
        // read from its own key.
        State = jsonObject.optInt("State");
    }

    public int getState() {
        return State;
    }

    /**
     * Changes only the numeric code; StateName keeps its previous text.
     */
    public void setState(int state) {
        State = state;
    }

    public int getCarId() {
        return CarId;
    }

    public void setCarId(int carId) {
        CarId = carId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getDisplayId() {
        return DisplayId;
    }

    public void setDisplayId(String displayId) {
        DisplayId = displayId;
    }

    public String getBusOrderId() {
        return BusOrderId;
    }

    public void setBusOrderId(String busOrderId) {
        BusOrderId = busOrderId;
    }

    public String getTruckLicNo() {
        return TruckLicNo;
    }

    public void setTruckLicNo(String truckLicNo) {
        TruckLicNo = truckLicNo;
    }

    public int getDriverId() {
        return DriverId;
    }

    public void setDriverId(int driverId) {
        DriverId = driverId;
    }

    public int getReceiverId() {
        return ReceiverId;
    }

    public void setReceiverId(int receiverId) {
        ReceiverId = receiverId;
    }

    public String getPlateColor() {
        return PlateColor;
    }

    public void setPlateColor(String plateColor) {
        PlateColor = plateColor;
    }

    public String getDriverTel() {
        return DriverTel;
    }

    public void setDriverTel(String driverTel) {
        DriverTel = driverTel;
    }

    /**
     * NaN if the JSON had no usable PlanedQuantity.
     */
    public double getPlanedQuantity() {
        return PlanedQuantity;
    }

    public void setPlanedQuantity(double planedQuantity) {
        PlanedQuantity = planedQuantity;
    }

    public double getActualQuantity() {
        return ActualQuantity;
    }

    public void setActualQuantity(double actualQuantity) {
        ActualQuantity = actualQuantity;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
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

    /**
     * Stored as given; nothing recalculates it from ActualQuantity and Price.
     */
    public void setActualAmount(double actualAmount) {
        ActualAmount = actualAmount;
    }

    public String getPlanedTime() {
        return PlanedTime;
    }

    public void setPlanedTime(String planedTime) {
        PlanedTime = planedTime;
    }

    public String getAcceptedTime() {
        return AcceptedTime;
    }

    public void setAcceptedTime(String acceptedTime) {
        AcceptedTime = acceptedTime;
    }

    public String getCancelReason() {
        return CancelReason;
    }

    public void setCancelReason(String cancelReason) {
        CancelReason = cancelReason;
    }

    public String getCancelType() {
        return CancelType;
    }

    public void setCancelType(String cancelType) {
        CancelType = cancelType;
    }

    public String getDriverStateName() {
        return DriverStateName;
    }

    public void setDriverStateName(String driverStateName) {
        DriverStateName = driverStateName;
    }

    public String getOwnerState() {
        return OwnerState;
    }

    public void setOwnerState(String ownerState) {
        OwnerState = ownerState;
    }

    /**
     * Text name of the state, independent of the numeric State value.
     */
    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }
}
