/*
 * Wraps one Bean_PublishGoods record in the data field, next to whatever BaseBean carries.
 */
package com.zalnolor.BeiDouTianYu_H.bean.ParamBean;

public class Bean_GoodDetails extends BaseBean {
    private Bean_PublishGoods data;

    public Bean_PublishGoods getData() {
        return data;
    }

    public void setData(Bean_PublishGoods data) {
        this.data = data;
    }
}
