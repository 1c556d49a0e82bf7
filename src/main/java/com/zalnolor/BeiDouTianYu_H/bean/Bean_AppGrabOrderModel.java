/*
 * Represents a driver's grab of an order: which order and publication, the truck and driver, the
 * quantity and price offered, and the driver's position. init copies the JSON keys into fields of
 * the same name, and the accessors read or replace them. Quantity and price are stored side by
 * side, and no total is computed from them.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单抢单
 */
public class Bean_AppGrabOrderModel extends BaseBean {
    /**
     * 订单Id
     */
    private String BusOrderId;
    /**
     * 抢单Id
     */
    private String GrabId;
    /**
     * 车牌
     */
    private String TruckLicNo;
    /**
     * 司机Id
     */
    private int DriverId;
    /**
     * 车牌颜色
     */
    private String PlateColor;
    /**
     * 抢单时间
     */
    private String GrabTime;
    /**
     * 抢单数量
     */
    private double GrabQuantity;
    /**
     * 单价
     */
    private double Price;
    /**
     * 订单发布Id
     */
    private String BusOrderPublishId;
    /**
     * 司机姓名
     */
    private String DriverName;
    /**
     * 手机号
     */
    private String Mobile;
    /**
     * 车长
     */
    private String TruckLength;
    /**
     * 车型
     */
    private String TruckType;
    /**
     * 车辆照片
     */
    private String Vehicle45Pic;
    /**
     * 经度
     */
    private double Lng;
    /**
     * 纬度
     */
    private double Lat;
    /**
     * 照片
     */
    private String Image;

    /**
     * Truck length as text, set from the "TruckLength" key during init.
     */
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

    /**
     * Reference to a vehicle photo, read from the "Vehicle45Pic" key; this field is separate from
     * Image.
     */
    public String getVehicle45Pic() {
        return Vehicle45Pic;
    }

    public void setVehicle45Pic(String vehicle45Pic) {
        Vehicle45Pic = vehicle45Pic;
    }

    /**
     * Reads fields with opt accessors, so absent keys give 0, NaN or an empty string, and no
     * JSONException comes from these calls.
     */
    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        // The order, grab and publish ids are strings, while DriverId is an int, so a non-numeric
        // DriverId becomes 0.
        BusOrderId = jsonObject.optString("BusOrderId");
        GrabId = jsonObject.optString("GrabId");
        TruckLicNo = jsonObject.optString("TruckLicNo");
        DriverId = jsonObject.optInt("DriverId");
        PlateColor = jsonObject.optString("PlateColor");
        GrabTime = jsonObject.optString("GrabTime");
        // GrabQuantity and Price become NaN when missing, and multiplying them then also yields
        // NaN, e.g. 3.0 * NaN = NaN.
        GrabQuantity = jsonObject.optDouble("GrabQuantity");
        Price = jsonObject.optDouble("Price");
        BusOrderPublishId = jsonObject.optString("BusOrderPublishId");
        DriverName = jsonObject.optString("DriverName");
        TruckLength = jsonObject.optString("TruckLength");
        TruckType = jsonObject.optString("TruckType");
        Vehicle45Pic = jsonObject.optString("Vehicle45Pic");
        Mobile = jsonObject.optString("Mobile");
        // A NaN coordinate marks a missing or unparsable value.
        Lng = jsonObject.optDouble("Lng");
        Lat = jsonObject.optDouble("Lat");
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getBusOrderId() {
        return BusOrderId;
    }

    public void setBusOrderId(String busOrderId) {
        BusOrderId = busOrderId;
    }

    public String getGrabId() {
        return GrabId;
    }

    public void setGrabId(String grabId) {
        GrabId = grabId;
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

    public String getPlateColor() {
        return PlateColor;
    }

    public void setPlateColor(String plateColor) {
        PlateColor = plateColor;
    }

    public String getGrabTime() {
        return GrabTime;
    }

    public void setGrabTime(String grabTime) {
        GrabTime = grabTime;
    }

    /**
     * NaN if the JSON held no usable quantity.
     */
    public double getGrabQuantity() {
        return GrabQuantity;
    }

    public void setGrabQuantity(double grabQuantity) {
        GrabQuantity = grabQuantity;
    }

    public double getPrice() {
        return Price;
    }

    /**
     * Stores the price as given, with no check for negatives or NaN.
     */
    public void setPrice(double price) {
        Price = price;
    }

    public String getBusOrderPublishId() {
        return BusOrderPublishId;
    }

    public void setBusOrderPublishId(String busOrderPublishId) {
        BusOrderPublishId = busOrderPublishId;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public double getLat() {
        return Lat;
    }

    /**
     * Stores the latitude as given, with no range check.
     */
    public void setLat(double lat) {
        Lat = lat;
    }
}
