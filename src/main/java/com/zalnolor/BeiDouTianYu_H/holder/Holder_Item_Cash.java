/*
 * Holds the four text views of one fund record row, all as public fields.
 */
package com.zalnolor.BeiDouTianYu_H.holder;

import android.widget.TextView;

/**
 * 资金列表
 */

public class Holder_Item_Cash {
    public TextView item_Cash_Txt_Amount;// 金额
    public TextView item_Cash_Txt_Remark;// 常态标记（收入,支出）
    public TextView item_Cash_Txt_CreatedTime;// 创建时间
    public TextView item_Cash_Txt_RecvAcctNo;// 收款账户
}
