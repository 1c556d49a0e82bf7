/*
 * Holds one trade record read from a reply. The time is a long count and the amount is kept as
 * text, so the caller must format or parse either one before display or arithmetic.
 */
package com.zalnolor.BeiDouTianYu_H.bean.JavaBean;

/**
 * 一条交易明细
 */
public class Bean_TradeInfo {

    // 交易说明
    private String tradeDescripe;
    // 交易时间(毫秒)
    private long modifyDate;
    private String orderId;
    // 交易金额(元)
    private String tradeAmount;

    public String getTradeDescripe() {
        return tradeDescripe;
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }
}
