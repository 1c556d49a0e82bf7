/*
 * Maps one order's detail reply, reusing Bean_OrderInfo as response.cont, so list entries and the
 * detail share one type.
 */
package com.zalnolor.BeiDouTianYu_H.bean.JavaBean;

/**
 * 订单详情 (api/shipper/order/detail)
 */
public class Bean_OrderDetail {

    private int code;
    private String msg;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private Bean_OrderInfo cont;

        public Bean_OrderInfo getCont() {
            return cont;
        }
    }
}
