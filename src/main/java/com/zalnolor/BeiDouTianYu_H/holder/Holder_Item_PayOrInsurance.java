/*
 * Holds the views of one service option row, such as freight insurance: an image, a short
 * description, the rate text and a check box.
 */
package com.zalnolor.BeiDouTianYu_H.holder;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 我的服务选择适配器
 */

public class Holder_Item_PayOrInsurance {
    public ImageView mItem_PayOrInsurance_Image;// 运费险图片
    public TextView mItem_PayOrInsurance_Abbr;// 运费险简要描述
    public TextView mItem_PayOrInsurance_Rate;// 费率
    public CheckBox mItem_PayOrInsurance_CheckBox;// 勾选按钮
}
