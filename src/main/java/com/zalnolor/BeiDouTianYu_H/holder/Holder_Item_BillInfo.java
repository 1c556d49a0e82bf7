/*
 * Holds the four text views of one account bill row; the class has public fields only and no
 * behaviour.
 */
package com.zalnolor.BeiDouTianYu_H.holder;

import android.widget.TextView;

/**
 * 账户账单Holder
 */

public class Holder_Item_BillInfo {
    public TextView mItem_BillInfo_Amount;// 金额
    public TextView mItem_BillInfo_Remark;// 状态标记
    public TextView mItem_BillInfo_Time;// 日期
    public TextView mItem_BillInfo_TypeName;// 类型标记描述
}
