/*
 * Maps the shipper's profile reply, nested as response.cont beside code and msg. It holds name,
 * photo, credit level, score, balance, phone, verification type and state, and the bound Alipay
 * account.
 */
package com.zalnolor.BeiDouTianYu_H.bean.JavaBean;

/**
 * 货主信息、余额及认证状态 (shipperApi/getOwnerUserInfo)
 */
public class Bean_UserInfo {

    private int code;
    private String msg;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private ContBean cont;

        public ContBean getCont() {
            return cont;
        }

        public static class ContBean {
            private String name;
            private String personalPhoto;
            // 0 个人, 1 企业, 2 或空 未认证
            private String memberType;
            // "1" 已认证
            private String isValidate;
            private String creditLevel;
            private String score;
            private String balance;
            private String mobile;
            // 已绑定的支付宝账号, 未绑定为空
            private String aliUserAccount;

            public String getName() {
                return name;
            }

            public String getPersonalPhoto() {
                return personalPhoto;
            }

            /**
             * Text, not a number: compare with "0" or "1". By the field note, "2" or an empty
             * value means not verified.
             */
            public String getMemberType() {
                return memberType;
            }

            /**
             * Only the exact string "1" counts as verified; "1".equals(...) also reads a null
             * value as not verified.
             */
            public String getIsValidate() {
                return isValidate;
            }

            public String getCreditLevel() {
                return creditLevel;
            }

            public String getScore() {
                return score;
            }

            /**
             * Balance is text, so arithmetic needs parsing first.
             */
            public String getBalance() {
                return balance;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAliUserAccount() {
                return aliUserAccount;
            }
        }
    }
}
