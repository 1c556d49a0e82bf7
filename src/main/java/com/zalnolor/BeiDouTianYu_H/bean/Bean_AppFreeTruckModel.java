/*
 * Describes an idle truck with its location, driver contact and vehicle details. The fields are
 * filled from JSON in init and then read or changed through plain accessors. Coordinates are
 * doubles, while truck type and length are text rather than numeric codes.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 空闲车辆
 */
public class Bean_AppFreeTruckModel extends BaseBean {
    /**
     * 车辆Id
     */
    private int CarId;
    /**
     * 创建时间
     */
    private String CreatedTime;
    /**
     * 车牌
     */
    private String CarMask;
    /**
     * 经度
     */
    private double Lng;
    /**
     * 纬度
     */
    private double Lat;
    /**
     * 司机姓名
     */
    private String DriverName;
    /**
     * 司机电话
     */
    private String Mobile;
    /**
     * 定位描述
     */
    private String LocationDesc;
    /**
     * 照片
     */
    private String Image;
    /**
     * 车型
     */
    private String TruckType;
    /**
     * 车长
     */
    private String TruckLength;

    /**
     * Each field comes from the key of the same name through opt accessors, which give 0, NaN or
     * an empty string for absent keys instead of throwing.
     */
    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        CarId = jsonObject.optInt("CarId");
        CreatedTime = jsonObject.optString("CreatedTime");
        // Read from the key "CarMask", which matches the field name; a JSON object using any other
        // spelling leaves this field empty.
        CarMask = jsonObject.optString("CarMask");
        // Lng and Lat become NaN when missing, so a map position built from them needs a
        // Double.isNaN check first.
        Lng = jsonObject.optDouble("Lng");
        Lat = jsonObject.optDouble("Lat");
        DriverName = jsonObject.optString("DriverName");
        Mobile = jsonObject.optString("Mobile");
        // Text description of the location, read separately from the coordinates; nothing here
        // keeps the two consistent.
        LocationDesc = jsonObject.optString("LocationDesc");
        Image = jsonObject.optString("Image");
        TruckType = jsonObject.optString("TruckType");
        TruckLength = jsonObject.optString("TruckLength");
    }

    public String getTruckType() {
        return TruckType;
    }

    public void setTruckType(String truckType) {
        TruckType = truckType;
    }

    public String getTruckLength() {
        return TruckLength;
    }

    public void setTruckLength(String truckLength) {
        TruckLength = truckLength;
    }

    public String getLocationDesc() {
        return LocationDesc;
    }

    public void setLocationDesc(String locationDesc) {
        LocationDesc = locationDesc;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public int getCarId() {
        return CarId;
    }

    public void setCarId(int carId) {
        CarId = carId;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getCarMask() {
        return CarMask;
    }

    public void setCarMask(String carMask) {
        CarMask = carMask;
    }

    /**
     * Returns NaN if no usable longitude was present.
     */
    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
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

    /**
     * Stores the phone string as given, without any format check.
     */
    public void setMobile(String mobile) {
        Mobile = mobile;
    }
}
