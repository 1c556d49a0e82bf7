/*
 * Holds one owner profile parsed from a JSON object. init copies each key into a field of the same
 * name and type, and the getters and setters expose the values afterwards. Id, UserId and
 * OwnerType are ints, the two flags are booleans, and the rest, image fields included, are
 * strings.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_AppOwnerModel extends BaseBean {

    /**
     * PersonImage : 车主照片
     * IDImageFront : 身份证照片正面
     * IDImageBack : 身份证照片反面
     * LogisticsFlag: 是否为物流公司高管本人
     * Contracter: 负责人
     * Location: 所在地
     * BusLicNo: 营业执照号
     * BusLicImage: 营业执照照片
     * DoorImage: 门店照片
     * LegalPerson: 法人
     * IDNumber: 身份证
     */

    private int Id;
    private String Name;
    private int UserId;
    /**
     * Parsed as an int here, while Bean_AppOwnerUserInfoModel reads a key of the same name as a
     * String. A non-numeric value becomes 0 in this bean.
     */
    private int OwnerType;
    private String PersonImage;
    private String IDImageFront;
    private String IDImageBack;
    private boolean LogisticsFlag;
    private String Contracter;
    private String Location;
    private String BusLicNo;
    private String BusLicImage;
    private String DoorImage;
    private String LegalPerson;
    private String IDNumber;
    private boolean IsValid;

    /**
     * optInt returns 0 and optBoolean returns false when a key is absent. So a missing Id cannot
     * be told apart from Id 0, and a missing IsValid reads as not valid. String fields fall back
     * to an empty string. Each key is read on its own, so the order of these assignments does not
     * affect the result.
     */
    @Override
    protected void init(JSONObject jo) throws JSONException {
        Id = jo.optInt("Id");
        Name = jo.optString("Name");
        UserId = jo.optInt("UserId");
        OwnerType = jo.optInt("OwnerType");
        PersonImage = jo.optString("PersonImage");
        IDImageFront = jo.optString("IDImageFront");
        IDImageBack = jo.optString("IDImageBack");
        // optBoolean also accepts the strings "true" and "false" in any case. Other values, such
        // as the number 1, give false.
        LogisticsFlag = jo.optBoolean("LogisticsFlag");
        Contracter = jo.optString("Contracter");
        Location = jo.optString("Location");
        BusLicNo = jo.optString("BusLicNo");
        BusLicImage = jo.optString("BusLicImage");
        DoorImage = jo.optString("DoorImage");
        IsValid = jo.optBoolean("IsValid");
        IDNumber = jo.optString("IDNumber");
        LegalPerson = jo.optString("LegalPerson");
    }

    public String getIDNumber() {
        return IDNumber;
    }

    public void setIDNumber(String IDNumber) {
        this.IDNumber = IDNumber;
    }

    public String getLegalPerson() {
        return LegalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        LegalPerson = legalPerson;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public int getOwnerType() {
        return OwnerType;
    }

    public void setOwnerType(int OwnerType) {
        this.OwnerType = OwnerType;
    }

    public String getPersonImage() {
        return PersonImage;
    }

    public void setPersonImage(String PersonImage) {
        this.PersonImage = PersonImage;
    }

    public String getIDImageFront() {
        return IDImageFront;
    }

    public void setIDImageFront(String IDImageFront) {
        this.IDImageFront = IDImageFront;
    }

    public String getIDImageBack() {
        return IDImageBack;
    }

    public void setIDImageBack(String IDImageBack) {
        this.IDImageBack = IDImageBack;
    }

    /**
     * Mirrors the LogisticsFlag key, and an absent key reads as false.
     */
    public boolean isLogisticsFlag() {
        return LogisticsFlag;
    }

    public void setLogisticsFlag(boolean logisticsFlag) {
        LogisticsFlag = logisticsFlag;
    }

    public String getContracter() {
        return Contracter;
    }

    public void setContracter(String contracter) {
        Contracter = contracter;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getBusLicNo() {
        return BusLicNo;
    }

    public void setBusLicNo(String busLicNo) {
        BusLicNo = busLicNo;
    }

    public String getBusLicImage() {
        return BusLicImage;
    }

    public void setBusLicImage(String busLicImage) {
        BusLicImage = busLicImage;
    }

    public String getDoorImage() {
        return DoorImage;
    }

    public void setDoorImage(String doorImage) {
        DoorImage = doorImage;
    }

    /**
     * The field keeps the Is prefix, but this accessor and setValid drop it.
     */
    public boolean isValid() {
        return IsValid;
    }

    public void setValid(boolean valid) {
        IsValid = valid;
    }
}
