/*
 * Maps the reply to a bank payment order, with code and msg at the top and the data nested as
 * response.cont. Callers reach the page text through getResponse().getCont().getHtml(), so each
 * level must be non-null.
 */
package com.zalnolor.BeiDouTianYu_H.bean.JavaBean;

/**
 * 浦发银行支付下单的返回 (order/pay, payType=pufaPay)
 */
public class Bean_BankInfo {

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
            // 支付流水号，支付结果查询时回传
            private String termSsn;
            // 银行支付页面
            private String html;

            public String getTermSsn() {
                return termSsn;
            }

            public String getHtml() {
                return html;
            }
        }
    }
}
