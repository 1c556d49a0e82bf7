/*
 * Serializable record of one driver account: identifiers, mobile number and photo, validation
 * flags, credit level and score, transport counts, fee totals, balance and bank card count. It
 * also holds the assigned vehicle's plate, mark colour and truck length class. Getters return
 * fields as stored, and each setter overwrites a single field. Counts and totals are therefore
 * never recomputed or checked against each other here.
 */
package com.zalnolor.BeiDouTianYu_H.bean.ParamBean;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the serialized form is tied to the exact field list and
 * types. Changing them breaks reading copies serialized earlier.
 */
public class Bean_HaulierInfo implements Serializable{

    /**
     * Id, DriverId and CarId are three separate ints, and no link between them is enforced. Each
     * stays 0 until set.
     */
    private int Id;
    private int BankCardCount;
    private int Car_MarkColor;
    private String AccountNo;
    private int CarId;
    private int TransportCount;
    private int ViceDriverCount;
    /**
     * Balance is the only double. TotalTransportFee and SettledTransportFee are ints, so only
     * Balance can hold an amount with a fractional part, and nothing here relates the settled fee
     * to the total.
     */
    private double Balance;
    /**
     * IsCarValidated and IsValidated are int flags, whereas IsMainDriver is a String. Callers
     * therefore read these flags with different types and defaults: 0 for the ints and null for
     * the String.
     */
    private int IsCarValidated;
    private String TruckLengthType;
    private int SettledTransportFee;
    private String PersonnalPhoto;
    private String Mobile;
    private int IsValidated;
    private int TotalTransportFee;
    /**
     * CAR_MARK, Car_MarkColor, Car_MarkColorName, TruckLengthType and TruckLengthTypeName repeat
     * fields of Bean_HaulierCarInfo by name and type, but nothing copies values between the two
     * classes.
     */
    private String CAR_MARK;
    private String IsMainDriver;
    private int CreditLevel;
    private int FinishTransportCount;
    private int Score;
    private String TruckLengthTypeName;
    private int DriverId;
    private String Car_MarkColorName;
    private String UserName;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        // As in most setters here, the parameter name starts lower-case, so the bare name on the
        // left is the field. Giving the parameter the field's exact name would make the assignment
        // write nothing to the field.
        UserName = userName;
    }

    public String getCar_MarkColorName() {
        return Car_MarkColorName;
    }

    public void setCar_MarkColorName(String car_MarkColorName) {
        Car_MarkColorName = car_MarkColorName;
    }

    public int getDriverId() {
        return DriverId;
    }

    public void setDriverId(int driverId) {
        DriverId = driverId;
    }

    public String getTruckLengthTypeName() {
        return TruckLengthTypeName;
    }

    public void setTruckLengthTypeName(String truckLengthTypeName) {
        TruckLengthTypeName = truckLengthTypeName;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public int getFinishTransportCount() {
        return FinishTransportCount;
    }

    public void setFinishTransportCount(int finishTransportCount) {
        FinishTransportCount = finishTransportCount;
    }

    public int getCreditLevel() {
        return CreditLevel;
    }

    public void setCreditLevel(int creditLevel) {
        CreditLevel = creditLevel;
    }

    public String getIsMainDriver() {
        return IsMainDriver;
    }

    public void setIsMainDriver(String isMainDriver) {
        IsMainDriver = isMainDriver;
    }

    public String getCAR_MARK() {
        return CAR_MARK;
    }

    public void setCAR_MARK(String CAR_MARK) {
        this.CAR_MARK = CAR_MARK;
    }

    public int getTotalTransportFee() {
        return TotalTransportFee;
    }

    public void setTotalTransportFee(int totalTransportFee) {
        TotalTransportFee = totalTransportFee;
    }

    public int getIsValidated() {
        return IsValidated;
    }

    public void setIsValidated(int isValidated) {
        IsValidated = isValidated;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public int getSettledTransportFee() {
        return SettledTransportFee;
    }

    public void setSettledTransportFee(int settledTransportFee) {
        SettledTransportFee = settledTransportFee;
    }

    public String getTruckLengthType() {
        return TruckLengthType;
    }

    public void setTruckLengthType(String truckLengthType) {
        TruckLengthType = truckLengthType;
    }

    public int getIsCarValidated() {
        return IsCarValidated;
    }

    public void setIsCarValidated(int isCarValidated) {
        IsCarValidated = isCarValidated;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public int getViceDriverCount() {
        return ViceDriverCount;
    }

    public void setViceDriverCount(int viceDriverCount) {
        ViceDriverCount = viceDriverCount;
    }

    public int getTransportCount() {
        return TransportCount;
    }

    public void setTransportCount(int transportCount) {
        TransportCount = transportCount;
    }

    public int getCarId() {
        return CarId;
    }

    public void setCarId(int carId) {
        CarId = carId;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getPersonnalPhoto() {
        return PersonnalPhoto;
    }

    public void setPersonnalPhoto(String personnalPhoto) {
        PersonnalPhoto = personnalPhoto;
    }

    public int getCar_MarkColor() {
        return Car_MarkColor;
    }

    public void setCar_MarkColor(int car_MarkColor) {
        Car_MarkColor = car_MarkColor;
    }

    public int getBankCardCount() {
        return BankCardCount;
    }

    public void setBankCardCount(int bankCardCount) {
        BankCardCount = bankCardCount;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
