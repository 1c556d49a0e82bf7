/*
 * Serializable holder for one insurer's display data: name, rate, an int image reference and a
 * string logo, each read and written through a plain getter and setter pair.
 */
package com.zalnolor.BeiDouTianYu_H.bean.ParamBean;

import java.io.Serializable;

public class Bean_InsuranceInfo implements Serializable {
    private int insureCompanyRes;//保险公司图片
    private String insureCompanyName;//保险公司名称
    /**
     * The rate is kept as text, so the caller must parse it before doing arithmetic, and an
     * unparsable value is not rejected here.
     */
    private String insureCompanyRate;//保险公司费率
    private String insureCompanyIcon;//保险公司logo

    public int getInsureCompanyRes() {
        return insureCompanyRes;
    }

    public void setInsureCompanyRes(int insureCompanyRes) {
        this.insureCompanyRes = insureCompanyRes;
    }

    public String getInsureCompanyName() {
        return insureCompanyName;
    }

    public void setInsureCompanyName(String insureCompanyName) {
        this.insureCompanyName = insureCompanyName;
    }


    public String getInsureCompanyRate() {
        return insureCompanyRate;
    }

    public void setInsureCompanyRate(String insureCompanyRate) {
        this.insureCompanyRate = insureCompanyRate;
    }

    public String getInsureCompanyIcon() {
        return insureCompanyIcon;
    }

    public void setInsureCompanyIcon(String insureCompanyIcon) {
        this.insureCompanyIcon = insureCompanyIcon;
    }
}
