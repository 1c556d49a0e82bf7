/*
 * Holds fixed user-facing failure texts, one per kind of request. The class holds constants only;
 * nothing here decides when a text appears.
 */
package com.zalnolor.BeiDouTianYu_H.configs;

/**
 * 请求失败时的提示文字
 */
public class ResponseConfigs {
    /**
     * Each of the fifteen names ends in _FIAL as spelled, and renaming one breaks every reference
     * to it, because callers match the exact identifier.
     */
    public static final String SEEKGOODLIST_RESPONSE_FIAL = "列表数据请求失败";
    public static final String VEHICLETYPE_RESPONSE_FIAL = "车辆类型请求失败";
    public static final String VEHICLELENGTH_RESPONSE_FIAL = "车辆长度请求失败";
    public static final String USERINFO_RESPONSE_FIAL = "用户信息请求失败";
    public static final String SEEK_GOODS_DETAIL_RESPONSE_FIAL = "货源详情请求失败";
    public static final String BANKCARD_RESPONSE_FIAL = "银行卡信息请求失败";
    public static final String BANKNAME_RESPONSE_FIAL = "银行名称请求失败";
    public static final String VERIFICATIONCODE_RESPONSE_FIAL = "验证码获取失败";
    public static final String CASHLIST_RESPONSE_FIAL = "资金流水请求失败";
    public static final String AGREEMENT_RESPONSE_FIAL = "协议请求失败";
    public static final String UPDATEPASSWORD_RESPONSE_FIAL = "密码修改失败";
    public static final String CARINFO_RESPONSE_FIAL = "车辆信息请求失败";
    public static final String BANKLIST_RESPONSE_FIAL = "银行卡列表请求失败";
    public static final String UPDATEBANKLIST_RESPONSE_FIAL = "银行卡保存失败";
    public static final String VERSION_RESPONSE_FIAL = "版本信息请求失败";
}
