/*
 * Maps the trade history reply as response.list of Bean_TradeInfo; it has no code or msg, so
 * success can only be judged from the list itself.
 */
package com.zalnolor.BeiDouTianYu_H.bean.JavaBean;

import java.util.List;

/**
 * 交易明细列表 (trade/query)
 */
public class Bean_TradeList {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private List<Bean_TradeInfo> list;

        public List<Bean_TradeInfo> getList() {
            return list;
        }
    }
}
