/*
 * Maps a list of shipper orders as response.list of Bean_OrderInfo, the same type the detail reply
 * uses, with a top-level code for the status.
 */
package com.zalnolor.BeiDouTianYu_H.bean.JavaBean;

import java.util.List;

/**
 * 货主订单列表 (api/shipper/order, api/shipper/order/finish)
 */
public class Bean_OrderList {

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
        private List<Bean_OrderInfo> list;

        public List<Bean_OrderInfo> getList() {
            return list;
        }
    }
}
