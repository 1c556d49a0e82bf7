/*
 * Holds one user's profile summary parsed from a JSON object: identity, contact, credit, balance,
 * bank card and transport counts, fee totals, the linked vehicle's plate and validation flags, and
 * main and vice driver details. init copies each key into the field of the same name using
 * org.json opt getters, so absent keys never throw. After that the getters and setters only read
 * and write fields. Absent string keys leave empty strings and absent int keys leave 0. A missing
 * Balance gives 0.0, but a missing fee total gives NaN.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_AppUserInfoModel extends BaseBean {

    private int ViceDriverCount;
    /**
     * Held as text rather than a flag: init stores whatever the key holds in string form, so a
     * JSON true arrives as "true", a 1 as "1", and an absent key as an empty string.
     */
    private String IsMainDriver;
    private int DriverId;
    private int CarId;
    private String PersonnalPhoto;
    private int Id;
    private String Mobile;
    private String UserName;
    /**
     * Score and CreditLevel are text, so a numeric value in the JSON arrives in string form, e.g.
     * 4.5 becomes "4.5".
     */
    private String Score;
    private String CreditLevel;
    /**
     * Balance is the only amount read with an explicit fallback, so a missing Balance gives 0.0
     * rather than the NaN that the fee totals get.
     */
    private double Balance;
    private String AccountNo;
    private int BankCardCount;
    private int TransportCount;
    private int FinishTransportCount;
    /**
     * The fee totals come from optDouble with no fallback, so a missing key leaves NaN. NaN fails
     * every comparison (NaN > 0 is false) and formats as "NaN".
     */
    private double TotalTransportFee;
    private double SettledTransportFee;
    private String CAR_MARK;
    private String Car_MarkColorName;
    /**
     * Validation flags come from optInt, which turns absent or non-numeric values into 0, so a
     * stored 0 cannot be told apart from a missing key.
     */
    private int IsValidated;
    private int IsCarValidated;
    private String TruckLengthTypeName;
    public int getIsCarValidated() {
        return IsCarValidated;
    }

    public void setIsCarValidated(int isCarValidated) {
        IsCarValidated = isCarValidated;
    }


    public int getDriverId() {
        return DriverId;
    }

    public void setDriverId(int driverId) {
        DriverId = driverId;
    }

    public int getCarId() {
        return CarId;
    }

    public void setCarId(int carId) {
        CarId = carId;
    }

    public String getPersonnalPhoto() {
        return PersonnalPhoto;
    }

    public void setPersonnalPhoto(String personnalPhoto) {
        PersonnalPhoto = personnalPhoto;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public String getCreditLevel() {
        return CreditLevel;
    }

    public void setCreditLevel(String creditLevel) {
        CreditLevel = creditLevel;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public int getBankCardCount() {
        return BankCardCount;
    }

    public void setBankCardCount(int bankCardCount) {
        BankCardCount = bankCardCount;
    }

    public int getTransportCount() {
        return TransportCount;
    }

    public void setTransportCount(int transportCount) {
        TransportCount = transportCount;
    }

    public int getFinishTransportCount() {
        return FinishTransportCount;
    }

    public void setFinishTransportCount(int finishTransportCount) {
        FinishTransportCount = finishTransportCount;
    }

    public double getTotalTransportFee() {
        return TotalTransportFee;
    }

    public void setTotalTransportFee(double totalTransportFee) {
        TotalTransportFee = totalTransportFee;
    }

    public double getSettledTransportFee() {
        return SettledTransportFee;
    }

    public void setSettledTransportFee(double settledTransportFee) {
        SettledTransportFee = settledTransportFee;
    }

    public String getCAR_MARK() {
        return CAR_MARK;
    }

    public void setCAR_MARK(String CAR_MARK) {
        this.CAR_MARK = CAR_MARK;
    }

    public String getCar_MarkColorName() {
        return Car_MarkColorName;
    }

    public void setCar_MarkColorName(String car_MarkColorName) {
        Car_MarkColorName = car_MarkColorName;
    }

    public int getIsValidated() {
        return IsValidated;
    }

    public void setIsValidated(int isValidated) {
        IsValidated = isValidated;
    }

    public String getTruckLengthTypeName() {
        return TruckLengthTypeName;
    }

    public void setTruckLengthTypeName(String truckLengthTypeName) {
        TruckLengthTypeName = truckLengthTypeName;
    }

    public int getViceDriverCount() {
        return ViceDriverCount;
    }

    public void setViceDriverCount(int viceDriverCount) {
        ViceDriverCount = viceDriverCount;
    }

    public String getIsMainDriver() {
        return IsMainDriver;
    }

    public void setIsMainDriver(String isMainDriver) {
        IsMainDriver = isMainDriver;
    }

    /**
     * Fills every field from the object using opt getters, which return defaults instead of
     * throwing. Keys are case-sensitive and must match exactly, so a key spelled "car_mark" would
     * leave CAR_MARK as an empty string. Each assignment is independent, so their order does not
     * matter.
     */
    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        this.PersonnalPhoto = jsonObject.optString("PersonnalPhoto");
        // optInt also converts numbers sent as strings and truncates fractions, e.g. "Id":"42"
        // gives 42 and "Id":42.9 gives 42.
        this.Id = jsonObject.optInt("Id");
        this.DriverId = jsonObject.optInt("DriverId");
        this.CarId = jsonObject.optInt("CarId");
        this.Mobile = jsonObject.optString("Mobile");
        this.UserName = jsonObject.optString("UserName");
        this.Score = jsonObject.optString("Score");
        this.CreditLevel = jsonObject.optString("CreditLevel");
        this.Balance = jsonObject.optDouble("Balance", 0);
        this.AccountNo = jsonObject.optString("AccountNo");
        this.BankCardCount = jsonObject.optInt("BankCardCount");
        this.TransportCount = jsonObject.optInt("TransportCount");
        this.FinishTransportCount = jsonObject.optInt("FinishTransportCount");
        this.TotalTransportFee = jsonObject.optDouble("TotalTransportFee");
        this.SettledTransportFee = jsonObject.optDouble("SettledTransportFee");
        this.CAR_MARK = jsonObject.optString("CAR_MARK");
        this.Car_MarkColorName = jsonObject.optString("Car_MarkColorName");
        this.IsValidated = jsonObject.optInt("IsValidated");
        this.IsCarValidated = jsonObject.optInt("IsCarValidated");
        this.TruckLengthTypeName = jsonObject.optString("TruckLengthTypeName");
        this.ViceDriverCount = jsonObject.optInt("ViceDriverCount");
        this.IsMainDriver = jsonObject.optString("IsMainDriver");
    }
}
