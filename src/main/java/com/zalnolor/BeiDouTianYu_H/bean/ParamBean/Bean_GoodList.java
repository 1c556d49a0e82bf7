/*
 * This has the same wrapper shape as Bean_GoodDetails, but data holds a list of Bean_PublishGoods
 * records, and the getter returns that same list.
 */
package com.zalnolor.BeiDouTianYu_H.bean.ParamBean;

import java.util.List;

public class Bean_GoodList extends BaseBean {
    private List<Bean_PublishGoods> data;

    public List<Bean_PublishGoods> getData() {
        return data;
    }

    public void setData(List<Bean_PublishGoods> data) {
        this.data = data;
    }
}
