/*
 * Holds the views of one completed shipment detail row: plate number, state, completed quantity
 * and paid amount as text, plus a phone icon.
 */
package com.zalnolor.BeiDouTianYu_H.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 已完成 详情
 */

public class Holder_Item_CompleteDetail {
    public TextView mItem_CompleteDetai_TruckLicNo;// 车牌号码
    public TextView mItem_CompleteDetail_State;// 状态
    public TextView mItem_CompleteDetail_Quantity;// 已完成
    public TextView mItem_CompleteDetail_Amount;// 实付金额
    public ImageView mItem_CompleteDetail_DriverTel;// 电话
}
