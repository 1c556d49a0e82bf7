/*
 * Holds the views of one bound bank card row: number, bank name, unbind control and default
 * marker.
 */
package com.zalnolor.BeiDouTianYu_H.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 绑定银行卡列表Holder
 */

public class Holder_Item_BankCard {
    public TextView BankCardNo;// 银行卡卡号
    public TextView BankName;// 银行名称
    public View IsDelete;// 解除绑定
    public ImageView DefaultFlag;// 默认身份
}
