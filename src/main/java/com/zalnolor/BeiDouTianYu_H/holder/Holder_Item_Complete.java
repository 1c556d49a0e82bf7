/*
 * Holds the text views of one completed shipment row: origin, destination, goods type, quantity,
 * finish date and load information.
 */
package com.zalnolor.BeiDouTianYu_H.holder;

import android.widget.TextView;

/**
 * 已完成
 */

public class Holder_Item_Complete {
    public TextView mItem_Complete_SendPlaceMain;// 发货地
    public TextView mItem_Complete_ReceivePlaceMain;// 收货地

    public TextView mItem_Complete_GoodsTypeInfo;// 货品类型

    public TextView mItem_Complete_QuantityInfo;// 数量

    public TextView mItem_Complete_FinishedDate;// 已完成时间

    public TextView mItem_UnderWay_DispatchInfo;// 配载
}
