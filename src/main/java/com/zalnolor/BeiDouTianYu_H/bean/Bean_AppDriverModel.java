/*
 * Holds a driver's profile parsed from JSON: identity, address, licence number and image
 * references. init fills every field once from keys of the same name, and the getters and setters
 * give plain read and write access with no checks. The two ids are ints, while the identity and
 * licence numbers stay as strings.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 司机信息
 */
public class Bean_AppDriverModel extends BaseBean {
    /**
     * 司机Id
     */
    private int Id;
    /**
     * 用户ID
     */
    private int userID;
    /**
     * 司机姓名
     */
    private String driverName;
    /**
     * 身份证号
     */
    private String IDnumber;
    /**
     * 身份证照片1
     */
    private String CIDImage1;
    /**
     * 身份证照片2
     */
    private String CIDImage2;
    /**
     * 详细地址
     */
    private String address;
    /**
     * 驾驶证号
     */
    private String licenseID;
    /**
     * 驾驶证照片
     */
    private String licenseCopies;
    /**
     * 个人照片
     */
    private String PersonnalPhoto;

    /**
     * Uses only opt accessors, so a missing key yields 0 for the ids and an empty string for text
     * fields rather than an exception.
     */
    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        Id = jsonObject.optInt("Id");
        // The key is matched with this exact casing, since JSON keys are case-sensitive; a key
        // spelled "UserID" would not match, and the field would become 0.
        userID = jsonObject.optInt("userID");
        driverName = jsonObject.optString("driverName");
        // Kept as a string, so an identity number that ends in a letter or starts with zero is
        // preserved as sent.
        IDnumber = jsonObject.optString("IDnumber");
        // Image fields hold whatever string the JSON carries; no loading or URL building happens
        // here.
        CIDImage1 = jsonObject.optString("CIDImage1");
        CIDImage2 = jsonObject.optString("CIDImage2");
        address = jsonObject.optString("address");
        licenseID = jsonObject.optString("licenseID");
        licenseCopies = jsonObject.optString("licenseCopies");
        PersonnalPhoto = jsonObject.optString("PersonnalPhoto");
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getIDnumber() {
        return IDnumber;
    }

    public void setIDnumber(String IDnumber) {
        this.IDnumber = IDnumber;
    }

    public String getCIDImage1() {
        return CIDImage1;
    }

    public void setCIDImage1(String CIDImage1) {
        this.CIDImage1 = CIDImage1;
    }

    public String getCIDImage2() {
        return CIDImage2;
    }

    public void setCIDImage2(String CIDImage2) {
        this.CIDImage2 = CIDImage2;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLicenseID() {
        return licenseID;
    }

    public void setLicenseID(String licenseID) {
        this.licenseID = licenseID;
    }

    public String getLicenseCopies() {
        return licenseCopies;
    }

    public void setLicenseCopies(String licenseCopies) {
        this.licenseCopies = licenseCopies;
    }

    public String getPersonnalPhoto() {
        return PersonnalPhoto;
    }

    /**
     * Stores the value as given, like every setter here.
     */
    public void setPersonnalPhoto(String personnalPhoto) {
        PersonnalPhoto = personnalPhoto;
    }
}
