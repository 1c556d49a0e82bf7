/*
 * Maps the insurers for one cargo type: code, msg and response.list of name and rate pairs.
 * Adapter_Activity_PayOrInsurance renders the list one row per entry.
 */
package com.zalnolor.BeiDouTianYu_H.bean.JavaBean;

import java.util.List;

/**
 * 某货物类型可选的保险公司及费率 (insur/query/type)
 */
public class Bean_InsureList {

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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String insuranceName;
            // 费率，百分数
            private String insClassRate;

            public String getInsuranceName() {
                return insuranceName;
            }

            /**
             * Returned as text; the adapter adds "%" without parsing, so any numeric use must
             * parse it first.
             */
            public String getInsClassRate() {
                return insClassRate;
            }
        }
    }
}
