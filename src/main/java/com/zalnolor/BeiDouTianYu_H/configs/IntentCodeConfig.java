/*
 * Holds pairs of request and result codes for startActivityForResult; each result code is its
 * request code plus 100, so 101 pairs with 201.
 */
package com.zalnolor.BeiDouTianYu_H.configs;

/**
 * startActivityForResult 的请求码与返回码
 */
public class IntentCodeConfig {
    // 银行卡保存
    public static final int REQUEST_SAVE_BANKCARD = 101;
    /**
     * All ten values are distinct, so a single onActivityResult can tell every pair apart.
     */
    public static final int RESULT_SAVE_BANKCARD = 201;
    // 常用地址添加、修改
    public static final int REQUEST_ADD_COMMONADDRESS = 102;
    public static final int RESULT_ADD_COMMONADDRESS = 202;
    public static final int REQUEST_UPDATE_COMMONADDRESS = 103;
    public static final int RESULT_UPDATE_COMMONADDRESS = 203;
    // 发货地、收货地选择
    public static final int REQUEST_GET_SENDPLACEMAIN = 104;
    public static final int RESULT_GET_SENDPLACEMAIN = 204;
    public static final int REQUEST_GET_RECEIVEPLACEMAIN = 105;
    public static final int RESULT_GET_RECEIVEPLACEMAIN = 205;
}
