/*
 * Holds a driver record with photo, name, user id, email, mobile, a numeric validation code with
 * its text, and a status, filled from a JSON object by init. Keys use mixed casing
 * ("PersonnalPhoto", "Email", "driverName"), and init reads each one with exactly that spelling,
 * so the incoming keys must match it case for case.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_AppViceDriverModel extends BaseBean {

    private String PersonnalPhoto;
    private String driverName;
    private int userID;
    private String Email;
    private String mobile;
    /**
     * isValidated carries the numeric code and isValidatedDesc its text. init reads the two
     * separately, and nothing keeps them consistent with each other.
     */
    private int isValidated;
    private int status;
    private String isValidatedDesc;

    public String getPersonnalPhoto() {
        return PersonnalPhoto;
    }

    public void setPersonnalPhoto(String personnalPhoto) {
        PersonnalPhoto = personnalPhoto;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIsValidated() {
        return isValidated;
    }

    public void setIsValidated(int isValidated) {
        this.isValidated = isValidated;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIsValidatedDesc() {
        return isValidatedDesc;
    }

    public void setIsValidatedDesc(String isValidatedDesc) {
        this.isValidatedDesc = isValidatedDesc;
    }

    /**
     * Missing string keys become empty strings and missing int keys become 0. For example, an
     * object with only "driverName" leaves userID and status at 0 and Email and mobile empty.
     */
    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        this.PersonnalPhoto = jsonObject.optString("PersonnalPhoto");
        this.driverName = jsonObject.optString("driverName");
        this.userID = jsonObject.optInt("userID");
        this.Email = jsonObject.optString("Email");
        this.mobile = jsonObject.optString("mobile");
        this.isValidated = jsonObject.optInt("isValidated");
        this.status = jsonObject.optInt("status");
        this.isValidatedDesc = jsonObject.optString("isValidatedDesc");
    }
}
