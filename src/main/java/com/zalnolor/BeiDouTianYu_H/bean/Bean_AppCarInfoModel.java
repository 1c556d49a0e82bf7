/*
 * Holds one vehicle record parsed from a JSON object and exposes each value through plain getters
 * and setters. Parsing happens once in init, which copies each key into the field of the same
 * name. After that, the setters overwrite fields without any check, so the object holds whichever
 * value was written last. Numeric codes for type, brand, plate colour and status sit beside their
 * display names, and each of these is filled from its own key, so nothing keeps a code and its
 * name in step. Sizes, volume and tonnage stay as strings exactly as the JSON holds them.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆信息
 */
public class Bean_AppCarInfoModel extends BaseBean {
    /**
     * 车辆Id
     */
    private int Id;
    /**
     * 公司Id
     */
    private int COMPANY_ID;
    /**
     * 车牌号
     */
    private String CAR_MARK;
    /**
     * 车牌颜色
     */
    private int Car_MarkColor;
    /**
     * 车辆长
     */
    private String CAR_LENGTH;
    /**
     * 车辆宽
     */
    private String CAR_WIDTH;
    /**
     * 车辆高
     */
    private String CAR_HEIGHT;
    /**
     * 体积
     */
    private String Car_Volume;
    /**
     * 载重
     */
    private String CAR_TONNAGE;
    /**
     * 车辆类型
     */
    private int CAR_TYPE;
    /**
     * 车型类型名称
     */
    private String CarTypeName;
    /**
     * 车辆品牌
     */
    private int CAR_BRAND;
    /**
     * 货运类型名称
     */
    private String TransportTypeName;
    /**
     * 位置经度
     */
    private double Longitude;
    /**
     * 位置纬度
     */
    private double Latitude;
    /**
     * 行驶证
     */
    private String VehicleLicense;
    /**
     * 行驶证正面照
     */
    private String VehicleLicenseFrontCopy;
    /**
     * 行驶证反面照
     */
    private String VehicleLicenseBackCopy;
    /**
     * 照片
     */
    private String Images;
    /**
     * 车辆状态
     */
    private int CAR_STATUS;
    /**
     * 货架编号
     */
    private String ShelfCode;
    /**
     * 货运类型
     */
    private int TransportType;
    /**
     * 车长类型
     */
    private int TruckLengthType;
    /**
     * 车牌颜色名称
     */
    private String Car_MarkColorName;
    /**
     * Brand display name that goes with the numeric CAR_BRAND code. It is read from its own key,
     * so changing either one through a setter leaves the other as it was.
     */
    private String CAR_BRANDName;
    /**
     * Display name for TruckLengthType. It is read from its own key, independently of the numeric
     * code.
     */
    private String TruckLengthTypeName;

    /**
     * Reads every field with the org.json opt accessors, so a missing or mistyped key gives a
     * default instead of throwing: 0 for ints, NaN for doubles and an empty string for absent
     * strings. The declared JSONException is therefore not raised by any of these reads.
     */
    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        // optInt also converts numeric strings and doubles, truncating toward zero, so an Id sent
        // as "42" or as 42.9 becomes 42 either way.
        Id = jsonObject.optInt("Id");
        COMPANY_ID = jsonObject.optInt("COMPANY_ID");
        // Kept as a string, so letters and leading zeros in the plate are preserved.
        CAR_MARK = jsonObject.optString("CAR_MARK");
        Car_MarkColor = jsonObject.optInt("Car_MarkColor");
        // Dimensions are kept as text, so a value like "9.6" is stored unparsed and any arithmetic
        // must convert it first.
        CAR_LENGTH = jsonObject.optString("CAR_LENGTH");
        CAR_WIDTH = jsonObject.optString("CAR_WIDTH");
        CAR_HEIGHT = jsonObject.optString("CAR_HEIGHT");
        Car_Volume = jsonObject.optString("Car_Volume");
        CAR_TONNAGE = jsonObject.optString("CAR_TONNAGE");
        CAR_TYPE = jsonObject.optInt("CAR_TYPE");
        CarTypeName = jsonObject.optString("CarTypeName");
        CAR_BRAND = jsonObject.optInt("CAR_BRAND");
        TransportTypeName = jsonObject.optString("TransportTypeName");
        // optDouble returns NaN, not 0, when the key is missing or unparsable, so a check for an
        // unset coordinate must use Double.isNaN.
        Longitude = jsonObject.optDouble("Longitude");
        Latitude = jsonObject.optDouble("Latitude");
        VehicleLicense = jsonObject.optString("VehicleLicense");
        VehicleLicenseFrontCopy = jsonObject.optString("VehicleLicenseFrontCopy");
        VehicleLicenseBackCopy = jsonObject.optString("VehicleLicenseBackCopy");
        Images = jsonObject.optString("Images");
        // A missing key yields 0, which cannot be told apart from a status actually sent as 0.
        CAR_STATUS = jsonObject.optInt("CAR_STATUS");
        ShelfCode = jsonObject.optString("ShelfCode");
        TransportType = jsonObject.optInt("TransportType");
        TruckLengthType = jsonObject.optInt("TruckLengthType");
        // This field is assigned here and again at the end of the method from the same key; the
        // second read returns the same value, so the result is the same.
        TruckLengthTypeName = jsonObject.optString("TruckLengthTypeName");
        Car_MarkColorName = jsonObject.optString("Car_MarkColorName");
        // CarTypeName and TransportTypeName were already read above from these same keys. Reading
        // a key twice gives the same value, so only the final assignment counts and the fields end
        // up identical either way.
        CarTypeName = jsonObject.optString("CarTypeName");
        // The only place CAR_BRANDName is filled during parsing.
        CAR_BRANDName = jsonObject.optString("CAR_BRANDName");
        TransportTypeName = jsonObject.optString("TransportTypeName");
        TruckLengthTypeName = jsonObject.optString("TruckLengthTypeName");
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getCOMPANY_ID() {
        return COMPANY_ID;
    }

    /**
     * Like every setter in this class, it stores the value as given, with no range or null check,
     * and does not touch any related display name.
     */
    public void setCOMPANY_ID(int COMPANY_ID) {
        this.COMPANY_ID = COMPANY_ID;
    }

    public String getCAR_MARK() {
        return CAR_MARK;
    }

    public void setCAR_MARK(String CAR_MARK) {
        this.CAR_MARK = CAR_MARK;
    }

    public String getCAR_LENGTH() {
        return CAR_LENGTH;
    }

    public void setCAR_LENGTH(String CAR_LENGTH) {
        this.CAR_LENGTH = CAR_LENGTH;
    }

    public String getCAR_WIDTH() {
        return CAR_WIDTH;
    }

    public void setCAR_WIDTH(String CAR_WIDTH) {
        this.CAR_WIDTH = CAR_WIDTH;
    }

    public String getCAR_HEIGHT() {
        return CAR_HEIGHT;
    }

    public void setCAR_HEIGHT(String CAR_HEIGHT) {
        this.CAR_HEIGHT = CAR_HEIGHT;
    }

    public String getCar_Volume() {
        return Car_Volume;
    }

    public void setCar_Volume(String car_Volume) {
        Car_Volume = car_Volume;
    }

    public String getCAR_TONNAGE() {
        return CAR_TONNAGE;
    }

    public void setCAR_TONNAGE(String CAR_TONNAGE) {
        this.CAR_TONNAGE = CAR_TONNAGE;
    }

    /**
     * Returns NaN when the JSON lacked a usable longitude.
     */
    public double getLongitude() {
        return Longitude;
    }

    /**
     * Only changes this object's field; nothing shown here passes the new position on.
     */
    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public String getVehicleLicense() {
        return VehicleLicense;
    }

    public void setVehicleLicense(String vehicleLicense) {
        VehicleLicense = vehicleLicense;
    }

    public String getVehicleLicenseFrontCopy() {
        return VehicleLicenseFrontCopy;
    }

    public void setVehicleLicenseFrontCopy(String vehicleLicenseFrontCopy) {
        VehicleLicenseFrontCopy = vehicleLicenseFrontCopy;
    }

    public String getVehicleLicenseBackCopy() {
        return VehicleLicenseBackCopy;
    }

    public void setVehicleLicenseBackCopy(String vehicleLicenseBackCopy) {
        VehicleLicenseBackCopy = vehicleLicenseBackCopy;
    }

    /**
     * Returned exactly as read, with no splitting or URL building.
     */
    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }

    public int getCAR_STATUS() {
        return CAR_STATUS;
    }

    public void setCAR_STATUS(int CAR_STATUS) {
        this.CAR_STATUS = CAR_STATUS;
    }

    public String getShelfCode() {
        return ShelfCode;
    }

    public void setShelfCode(String shelfCode) {
        ShelfCode = shelfCode;
    }

    /**
     * Numeric plate-colour code; its text form is held separately in Car_MarkColorName.
     */
    public int getCar_MarkColor() {
        return Car_MarkColor;
    }

    public void setCar_MarkColor(int car_MarkColor) {
        Car_MarkColor = car_MarkColor;
    }

    public int getCAR_TYPE() {
        return CAR_TYPE;
    }

    public void setCAR_TYPE(int CAR_TYPE) {
        this.CAR_TYPE = CAR_TYPE;
    }

    public int getCAR_BRAND() {
        return CAR_BRAND;
    }

    public void setCAR_BRAND(int CAR_BRAND) {
        this.CAR_BRAND = CAR_BRAND;
    }

    public int getTransportType() {
        return TransportType;
    }

    public void setTransportType(int transportType) {
        TransportType = transportType;
    }

    public int getTruckLengthType() {
        return TruckLengthType;
    }

    public void setTruckLengthType(int truckLengthType) {
        TruckLengthType = truckLengthType;
    }

    /**
     * Name as read from JSON; setting Car_MarkColor does not update it.
     */
    public String getCar_MarkColorName() {
        return Car_MarkColorName;
    }

    public void setCar_MarkColorName(String car_MarkColorName) {
        Car_MarkColorName = car_MarkColorName;
    }

    public String getCarTypeName() {
        return CarTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        CarTypeName = carTypeName;
    }

    public String getCAR_BRANDName() {
        return CAR_BRANDName;
    }

    public void setCAR_BRANDName(String CAR_BRANDName) {
        this.CAR_BRANDName = CAR_BRANDName;
    }

    public String getTransportTypeName() {
        return TransportTypeName;
    }

    public void setTransportTypeName(String transportTypeName) {
        TransportTypeName = transportTypeName;
    }

    public String getTruckLengthTypeName() {
        return TruckLengthTypeName;
    }

    /**
     * Has no side effect beyond assigning the field.
     */
    public void setTruckLengthTypeName(String truckLengthTypeName) {
        TruckLengthTypeName = truckLengthTypeName;
    }
}
