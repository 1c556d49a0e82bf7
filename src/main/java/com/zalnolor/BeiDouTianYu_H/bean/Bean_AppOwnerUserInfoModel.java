/*
 * Holds the account summary of an owner user parsed from a JSON object. init copies each key into
 * a field of the same name, and the accessors read or overwrite those fields. Counts and ids are
 * ints and money amounts are doubles. IsValidated is an int rather than a boolean, so any test of
 * it compares against a number.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_AppOwnerUserInfoModel extends BaseBean {

    /**
     * PersonnalPhoto : 个人头像
     * AccountNo : 银行卡账号
     * AliAccount : 支付宝账号
     * BankCardCount : 银行卡数量
     * RealName: 真实姓名
     * TransportCount : 承运订单
     * FinishTransportCount : 完成订单
     * TotalTransportFee : 总运费
     * SettledTransportFee : 已结算运费
     * IsValidated : 是否实名认证
     * OwnerType : 车主类型
     */

    private int Id;
    private String Mobile;
    private String UserName;
    private String RealName;
    private int Score;
    private int CreditLevel;
    private double Balance;
    private String PersonnalPhoto;
    private String AccountNo;
    private String AliAccount;
    private int BankCardCount;
    private int TransportCount;
    private int FinishTransportCount;
    private double TotalTransportFee;
    private double SettledTransportFee;
    private int IsValidated;
    private String OwnerType;

    /**
     * Missing int keys read as 0 and missing strings as an empty string. The three double fields,
     * Balance, TotalTransportFee and SettledTransportFee, become NaN when absent, and any
     * arithmetic involving one of them is NaN too. Example: TotalTransportFee missing and
     * SettledTransportFee 120.0 gives NaN - 120.0 = NaN.
     */
    @Override
    protected void init(JSONObject jo) throws JSONException {
        Id = jo.optInt("Id");
        Mobile = jo.optString("Mobile");
        UserName = jo.optString("UserName");
        Score = jo.optInt("Score");
        CreditLevel = jo.optInt("CreditLevel");
        Balance = jo.optDouble("Balance");
        PersonnalPhoto = jo.optString("PersonnalPhoto");
        AccountNo = jo.optString("AccountNo");
        AliAccount = jo.optString("AliAccount");
        RealName = jo.optString("RealName");
        BankCardCount = jo.optInt("BankCardCount");
        TransportCount = jo.optInt("TransportCount");
        FinishTransportCount = jo.optInt("FinishTransportCount");
        TotalTransportFee = jo.optDouble("TotalTransportFee");
        SettledTransportFee = jo.optDouble("SettledTransportFee");
        // optInt also converts numeric strings and truncates decimals, so both "1" and 1.9 read as
        // 1.
        IsValidated = jo.optInt("IsValidated");
        // Read as a String here, while Bean_AppOwnerModel reads a key of the same name as an int.
        // A JSON number such as 2 arrives here as the text "2".
        OwnerType = jo.optString("OwnerType");
    }

    public String getAliAccount() {
        return AliAccount;
    }

    public void setAliAccount(String aliAccount) {
        AliAccount = aliAccount;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getOwnerType() {
        return OwnerType;
    }

    public void setOwnerType(String ownerType) {
        OwnerType = ownerType;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public int getCreditLevel() {
        return CreditLevel;
    }

    public void setCreditLevel(int CreditLevel) {
        this.CreditLevel = CreditLevel;
    }

    public double getBalance() {
        return Balance;
    }

    /**
     * Stores the value as given with no rounding to cents. Binary double error, such as 0.1 + 0.2
     * giving 0.30000000000000004, carries into anything computed from it.
     */
    public void setBalance(double Balance) {
        this.Balance = Balance;
    }

    public String getPersonnalPhoto() {
        return PersonnalPhoto;
    }

    public void setPersonnalPhoto(String PersonnalPhoto) {
        this.PersonnalPhoto = PersonnalPhoto;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String AccountNo) {
        this.AccountNo = AccountNo;
    }

    public int getBankCardCount() {
        return BankCardCount;
    }

    public void setBankCardCount(int BankCardCount) {
        this.BankCardCount = BankCardCount;
    }

    public int getTransportCount() {
        return TransportCount;
    }

    public void setTransportCount(int TransportCount) {
        this.TransportCount = TransportCount;
    }

    public int getFinishTransportCount() {
        return FinishTransportCount;
    }

    public void setFinishTransportCount(int FinishTransportCount) {
        this.FinishTransportCount = FinishTransportCount;
    }

    public double getTotalTransportFee() {
        return TotalTransportFee;
    }

    public void setTotalTransportFee(double TotalTransportFee) {
        this.TotalTransportFee = TotalTransportFee;
    }

    public double getSettledTransportFee() {
        return SettledTransportFee;
    }

    public void setSettledTransportFee(double SettledTransportFee) {
        this.SettledTransportFee = SettledTransportFee;
    }

    /**
     * Returns the raw int. This class does no mapping to true or false.
     */
    public int getIsValidated() {
        return IsValidated;
    }

    public void setIsValidated(int IsValidated) {
        this.IsValidated = IsValidated;
    }
}
