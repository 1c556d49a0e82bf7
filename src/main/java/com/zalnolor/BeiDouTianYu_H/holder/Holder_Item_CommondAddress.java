/*
 * Holds the views of one frequent address row: the address, its alias, the contact name and the
 * contact phone as text, plus a layout for editing and an image for deleting.
 */
package com.zalnolor.BeiDouTianYu_H.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 常用地址Holder
 */

public class Holder_Item_CommondAddress {
    public TextView mItem_CommondAddress_Address;// 常用地址
    public TextView mItem_CommondAddress_Abbr;// 常用地址别名
    public TextView mItem_CommondAddress_Contracter;// 联系人
    public TextView mItem_CommondAddress_ContracterTel;// 联系人电话
    public RelativeLayout mItem_CommondAddress_Alter;// 修改
    public ImageView mItem_CommondAddress_Delete;// 删除
}
