/*
 * Holds the views of one goods order row: six text views for time, both places, goods details,
 * type and price, plus an unlabelled layout and a check box for stopping orders.
 */
package com.zalnolor.BeiDouTianYu_H.holder;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 货源适配器
 */

public class Holder_Item_GoodsOrderInfo {

    public TextView mItem_GoodsOrderInfo_TimeInfo;// 时间信息
    public TextView mItem_GoodsOrderInfo_ReceivePlace;// 收货地址
    public TextView mItem_GoodsOrderInfo_DetailsInfo;// 具体货品信息
    public TextView mItem_GoodsOrderInfo_TypeInfo;// 确认类型
    public TextView mItem_GoodsOrderInfo_SendSpace;// 发货地址
    public TextView mItem_GoodsOrderInfo_PriceInfo;// 价格信息

    public LinearLayout mItem_GoodsOrderInfo_CheckInfo;
    public CheckBox mItem_GoodsOrderInfo_CheckBox;// 终止勾选按钮
}
