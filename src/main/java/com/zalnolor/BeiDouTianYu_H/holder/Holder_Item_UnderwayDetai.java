/*
 * Holds the views of one in-transit detail row: plate, state, completed quantity and paid amount
 * as text, a phone icon, three layouts for cancel, receipt and track actions, and a selection
 * check box.
 */
package com.zalnolor.BeiDouTianYu_H.holder;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 运输中 请求派遣
 */

public class Holder_Item_UnderwayDetai {
    public TextView mItem_UnderwayDetai_TruckLicNo;// 车牌号码
    public TextView mItem_UnderwayDetail_State;// 状态
    public TextView mItem_UnderwayDetail_Quantity;// 已完成
    public TextView mItem_UnderwayDetail_Amount;// 实付金额
    public ImageView mItem_UnderwayDetail_DriverTel;// 电话

    public RelativeLayout mItem_UnderwayDetail_Cancel;// 取消
    public RelativeLayout mItem_UnderwayDetail_Receipt;// 收货单
    public RelativeLayout mItem_UnderwayDetail_Locus;// 轨迹
    public CheckBox mItem_UnderwayDetail_CheckBox;// 选择按钮
}
