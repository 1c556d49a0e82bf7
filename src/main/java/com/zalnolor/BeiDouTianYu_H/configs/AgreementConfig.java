package com.zalnolor.BeiDouTianYu_H.configs;

/**
 * 协议类型，作为 GetAgreement 的 type 发给服务器
 */
public class AgreementConfig {
    // 注册协议
    public static final String REGISTER = "register";
}
