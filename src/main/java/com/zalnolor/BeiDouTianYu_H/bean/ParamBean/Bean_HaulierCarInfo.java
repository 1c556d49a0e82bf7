/*
 * Serializable record of one vehicle: its plate, dimensions, volume and tonnage, type and brand,
 * transport type, position, licence copies and photos, status and length class. Each getter
 * returns its field unchanged, and each setter overwrites only its own field, so nothing here
 * validates, converts or cross-checks values. Several facts come as a code plus a separate name
 * string: mark colour, car type, brand, transport type and truck length type. Callers must set
 * both halves themselves, because neither setter touches the other.
 */
package com.zalnolor.BeiDouTianYu_H.bean.ParamBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field makes instances serialized earlier unreadable.
 */
public class Bean_HaulierCarInfo implements Serializable {

    /**
     * No field is initialised here, so an unset String reads back as null, an int as 0 and a
     * double as 0.0. A stored zero cannot be told apart from a value that was never set.
     */
    private String CAR_MARK;
    private int COMPANY_ID;
    private int Car_MarkColor;
    private String Car_MarkColorName;
    /**
     * Length, width and height are doubles, while Car_Volume and CAR_TONNAGE are ints, so this
     * object cannot hold a fractional volume or tonnage.
     */
    private double CAR_LENGTH;
    private double CAR_WIDTH;
    private double CAR_HEIGHT;
    private int Car_Volume;
    private int CAR_TONNAGE;
    private int CAR_TYPE;
    private String CarTypeName;
    private String CAR_BRAND;
    private String CAR_BRANDName;
    private String TransportType;
    private String TransportTypeName;
    /**
     * Longitude and Latitude are ints. Passing a double to their setters does not compile without
     * an explicit cast, and the cast drops the fraction: 116.4 becomes 116.
     */
    private int Longitude;
    private int Latitude;
    /**
     * The licence number, the licence copies, Images and the three vehicle photo fields are all
     * plain strings, and the class checks neither their format nor that they are set together.
     */
    private String VehicleLicense;
    private String VehicleLicenseFrontCopy;
    private String VehicleLicenseBackCopy;
    private String Images;
    /**
     * CAR_STATUS is a raw int, and this class defines no named values for it.
     */
    private int CAR_STATUS;
    private String ShelfCode;
    private String TruckLengthType;
    private String TruckLengthTypeName;
    private String Vehicle45Pic;
    private String VehicleBackPic;
    private String VehicleFrontPic;
    private int ID;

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

    public void setCar_MarkColor(int car_MarkColor) {
        // The parameter differs from the field only in the case of its first letter, so the bare
        // name on the left is the field. Renaming the parameter to Car_MarkColor would make this a
        // self-assignment and leave the field unchanged.
        Car_MarkColor = car_MarkColor;
    }

    public String getCar_MarkColorName() {
        return Car_MarkColorName;
    }

    public void setCar_MarkColorName(String car_MarkColorName) {
        Car_MarkColorName = car_MarkColorName;
    }

    public double getCAR_LENGTH() {
        return CAR_LENGTH;
    }

    public void setCAR_LENGTH(double CAR_LENGTH) {
        this.CAR_LENGTH = CAR_LENGTH;
    }

    public double getCAR_WIDTH() {
        return CAR_WIDTH;
    }

    public void setCAR_WIDTH(double CAR_WIDTH) {
        this.CAR_WIDTH = CAR_WIDTH;
    }

    public double getCAR_HEIGHT() {
        return CAR_HEIGHT;
    }

    public void setCAR_HEIGHT(double CAR_HEIGHT) {
        this.CAR_HEIGHT = CAR_HEIGHT;
    }

    /**
     * This overload takes an int, which is widened to double on assignment, so setCAR_HEIGHT(3)
     * stores 3.0. Java picks this overload for an int argument and the double one for a double,
     * and both write the same field. Height is the only dimension with an int form.
     */
    public void setCAR_HEIGHT(int CAR_HEIGHT) {
        this.CAR_HEIGHT = CAR_HEIGHT;
    }

    public int getCar_Volume() {
        return Car_Volume;
    }

    public void setCar_Volume(int car_Volume) {
        Car_Volume = car_Volume;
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

    public void setTransportType(String transportType) {
        TransportType = transportType;
    }

    public String getTransportTypeName() {
        return TransportTypeName;
    }

    public void setTransportTypeName(String transportTypeName) {
        TransportTypeName = transportTypeName;
    }

    public int getLongitude() {
        return Longitude;
    }

    public void setLongitude(int longitude) {
        Longitude = longitude;
    }

    public int getLatitude() {
        return Latitude;
    }

    public void setLatitude(int latitude) {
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

    public String getTruckLengthType() {
        return TruckLengthType;
    }

    public void setTruckLengthType(String truckLengthType) {
        TruckLengthType = truckLengthType;
    }

    public String getTruckLengthTypeName() {
        return TruckLengthTypeName;
    }

    public void setTruckLengthTypeName(String truckLengthTypeName) {
        TruckLengthTypeName = truckLengthTypeName;
    }

    public String getVehicle45Pic() {
        return Vehicle45Pic;
    }

    public void setVehicle45Pic(String vehicle45Pic) {
        Vehicle45Pic = vehicle45Pic;
    }

    public String getVehicleBackPic() {
        return VehicleBackPic;
    }

    public void setVehicleBackPic(String vehicleBackPic) {
        VehicleBackPic = vehicleBackPic;
    }

    public String getVehicleFrontPic() {
        return VehicleFrontPic;
    }

    public void setVehicleFrontPic(String vehicleFrontPic) {
        VehicleFrontPic = vehicleFrontPic;
    }
}
