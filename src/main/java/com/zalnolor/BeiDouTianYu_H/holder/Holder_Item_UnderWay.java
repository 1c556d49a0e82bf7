/*
 * Holds the text views of one in-transit shipment row: places, goods type, send time, grab-order
 * and assigned-driver info, and two text views that act as assign and stop/delete controls.
 */
package com.zalnolor.BeiDouTianYu_H.holder;

import android.widget.TextView;

/**
 * 运输中 适配器
 */

public class Holder_Item_UnderWay {
    public TextView mItem_UnderWay_SendPlaceMain;// 发货地
    public TextView mItem_UnderWay_ReceivePlaceMainn;// 收货地

    public TextView mItem_UnderWay_GoodsTypeInfo;// 货品类型
    public TextView mItem_UnderWay_SendTime;// 发货时间

    public TextView mItem_UnderWay_GrabOrderInfo;// 抢单
    public TextView mItem_Underway_AssignedDriver;// 指定车司机

    public TextView mItem_Underway_Assign;// 指定一个车
    public TextView mItem_Underway_Delete;// 终止删除
}
