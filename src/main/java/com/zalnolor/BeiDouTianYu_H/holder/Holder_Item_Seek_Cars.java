/*
 * Holds the views of one vehicle search row: a poster image, seven text views for driver name,
 * length, location, type, address and view count, and a layout for assigning.
 */
package com.zalnolor.BeiDouTianYu_H.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 找车
 */
public class Holder_Item_Seek_Cars {
    public ImageView mItem_Seek_Cars_PulishUserPic; // 发布图片
    public TextView mItem_Seek_Cars_DriverName;// 司机姓名
    public TextView mItem_Seek_Cars_CarMask;// 司机车长
    public TextView mItem_Seek_Cars_LocationDesc;// 当前位置
    public TextView mItem_Seek_Cars_TruckLength;// 车长
    public TextView mItem_Seek_Cars_TruckType;// 车型
    public TextView mItem_Seek_Cars_Address;// 目前地址
    public TextView mItem_Seek_Cars_Click;// 查看次数
    public LinearLayout mItem_Seek_Cars_Assign;// 指定
}
