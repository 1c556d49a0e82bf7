/*
 * Holds one bill entry of a user's account, filled from a JSONObject by `init` and exposed through
 * plain getters and setters. `UserId` is read with `optInt`, so a missing key gives 0. Every other
 * field is read with `optString`, so each is the JSON text or "" when absent.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_AppBusUserBillModel extends BaseBean {
    private int UserId;//当前账户Id
    private String TypeName;//交易类别名称
    private String Time;//交易时间
    /**
     * A string, unlike the double amounts in the other beans, so the exact text is kept, e.g.
     * "-20.00" keeps its sign and zeros, and a JSON number 20.5 arrives as "20.5"; callers must
     * parse it before arithmetic.
     */
    private String Amount;//交易金额
    private String RelatedId;//关联Id
    private String Remark;//交易备注

    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        // A decimal value is truncated toward zero, e.g. 12.8 gives 12, and a missing key gives 0.
        UserId = jsonObject.optInt("UserId");
        TypeName = jsonObject.optString("TypeName");
        Time = jsonObject.optString("Time");
        Amount = jsonObject.optString("Amount");
        RelatedId = jsonObject.optString("RelatedId");
        Remark = jsonObject.optString("Remark");
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getRelatedId() {
        return RelatedId;
    }

    public void setRelatedId(String relatedId) {
        RelatedId = relatedId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
