/*
 * Describes one vehicle record (plate and plate color, dimensions, volume, tonnage, type, brand,
 * transport type, position, licence images, status and truck length type), built in one step by
 * Gson instead of an init hook. objectFromData maps JSON keys to fields by exact field name, so
 * the field spellings here are also the expected key spellings. Renaming a field silently stops it
 * from being filled. The getters and setters only read and write those fields.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.google.gson.Gson;

/**
 * It does not extend BaseBean, so unlike the other models it has no init hook. Gson creates
 * instances through the implicit no-argument constructor and then sets fields reflectively.
 */
public class Bean_CarInfoModel {

    /**
     * With Gson, absent keys leave int fields at 0 and String fields at null. In the
     * org.json-based models, absent strings become empty strings instead.
     */
    private int ID;
    private int COMPANY_ID;
    private String CAR_MARK;
    /**
     * Car_MarkColor holds the numeric color code and Car_MarkColorName its text. Gson fills each
     * from its own key and never derives one from the other.
     */
    private int Car_MarkColor;
    private String Car_MarkColorName;
    private int CAR_LENGTH;
    private int CAR_WIDTH;
    private int CAR_HEIGHT;
    private int Car_Volume;
    private int CAR_TONNAGE;
    private int CAR_TYPE;
    private String CarTypeName;
    private String CAR_BRAND;
    private String CAR_BRANDName;
    private String TransportType;
    private String TransportTypeName;
    private int Longitude;
    private int Latitude;
    private String VehicleLicense;
    private String VehicleLicenseFrontCopy;
    private String VehicleLicenseBackCopy;
    /**
     * Images and the two licence copies are single strings, so a JSON array under any of these
     * keys makes fromJson throw JsonSyntaxException.
     */
    private String Images;
    private int CAR_STATUS;
    private String ShelfCode;
    /**
     * TruckLengthType and TruckLengthTypeName are filled independently, like the other code and
     * name pairs in this class.
     */
    private String TruckLengthType;
    private String TruckLengthTypeName;

    /**
     * Parses JSON text into a new instance with a fresh Gson. A null or empty string yields null
     * rather than an object, malformed JSON throws JsonSyntaxException, and keys with no matching
     * field are ignored. Example: {"ID":5,"CAR_MARK":"A1"} gives ID 5, CAR_MARK "A1", CAR_TONNAGE
     * 0 and TruckLengthType null.
     */
    public static Bean_CarInfoModel objectFromData(String str) {
        return new Gson().fromJson(str, Bean_CarInfoModel.class);
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getCOMPANY_ID() {
        return COMPANY_ID;
    }

    public void setCOMPANY_ID(int COMPANY_ID) {
        this.COMPANY_ID = COMPANY_ID;
    }

    public String getCAR_MARK() {
        return CAR_MARK;
    }

    public void setCAR_MARK(String CAR_MARK) {
        this.CAR_MARK = CAR_MARK;
    }

    public int getCar_MarkColor() {
        return Car_MarkColor;
    }

    public void setCar_MarkColor(int Car_MarkColor) {
        this.Car_MarkColor = Car_MarkColor;
    }

    public String getCar_MarkColorName() {
        return Car_MarkColorName;
    }

    public void setCar_MarkColorName(String Car_MarkColorName) {
        this.Car_MarkColorName = Car_MarkColorName;
    }

    public int getCAR_LENGTH() {
        return CAR_LENGTH;
    }

    public void setCAR_LENGTH(int CAR_LENGTH) {
        this.CAR_LENGTH = CAR_LENGTH;
    }

    public int getCAR_WIDTH() {
        return CAR_WIDTH;
    }

    public void setCAR_WIDTH(int CAR_WIDTH) {
        this.CAR_WIDTH = CAR_WIDTH;
    }

    public int getCAR_HEIGHT() {
        return CAR_HEIGHT;
    }

    public void setCAR_HEIGHT(int CAR_HEIGHT) {
        this.CAR_HEIGHT = CAR_HEIGHT;
    }

    public int getCar_Volume() {
        return Car_Volume;
    }

    public void setCar_Volume(int Car_Volume) {
        this.Car_Volume = Car_Volume;
    }

    public int getCAR_TONNAGE() {
        return CAR_TONNAGE;
    }

    public void setCAR_TONNAGE(int CAR_TONNAGE) {
        this.CAR_TONNAGE = CAR_TONNAGE;
    }

    public int getCAR_TYPE() {
        return CAR_TYPE;
    }

    public void setCAR_TYPE(int CAR_TYPE) {
        this.CAR_TYPE = CAR_TYPE;
    }

    public String getCarTypeName() {
        return CarTypeName;
    }

    public void setCarTypeName(String CarTypeName) {
        this.CarTypeName = CarTypeName;
    }

    public String getCAR_BRAND() {
        return CAR_BRAND;
    }

    public void setCAR_BRAND(String CAR_BRAND) {
        this.CAR_BRAND = CAR_BRAND;
    }

    public String getCAR_BRANDName() {
        return CAR_BRANDName;
    }

    public void setCAR_BRANDName(String CAR_BRANDName) {
        this.CAR_BRANDName = CAR_BRANDName;
    }

    public String getTransportType() {
        return TransportType;
    }

    public void setTransportType(String TransportType) {
        this.TransportType = TransportType;
    }

    public String getTransportTypeName() {
        return TransportTypeName;
    }

    public void setTransportTypeName(String TransportTypeName) {
        this.TransportTypeName = TransportTypeName;
    }

    public int getLongitude() {
        return Longitude;
    }

    public void setLongitude(int Longitude) {
        this.Longitude = Longitude;
    }

    public int getLatitude() {
        return Latitude;
    }

    public void setLatitude(int Latitude) {
        this.Latitude = Latitude;
    }

    public String getVehicleLicense() {
        return VehicleLicense;
    }

    public void setVehicleLicense(String VehicleLicense) {
        this.VehicleLicense = VehicleLicense;
    }

    public String getVehicleLicenseFrontCopy() {
        return VehicleLicenseFrontCopy;
    }

    public void setVehicleLicenseFrontCopy(String VehicleLicenseFrontCopy) {
        this.VehicleLicenseFrontCopy = VehicleLicenseFrontCopy;
    }

    public String getVehicleLicenseBackCopy() {
        return VehicleLicenseBackCopy;
    }

    public void setVehicleLicenseBackCopy(String VehicleLicenseBackCopy) {
        this.VehicleLicenseBackCopy = VehicleLicenseBackCopy;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String Images) {
        this.Images = Images;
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

    public void setShelfCode(String ShelfCode) {
        this.ShelfCode = ShelfCode;
    }

    public String getTruckLengthType() {
        return TruckLengthType;
    }

    public void setTruckLengthType(String TruckLengthType) {
        this.TruckLengthType = TruckLengthType;
    }

    public String getTruckLengthTypeName() {
        return TruckLengthTypeName;
    }

    public void setTruckLengthTypeName(String TruckLengthTypeName) {
        this.TruckLengthTypeName = TruckLengthTypeName;
    }
}
