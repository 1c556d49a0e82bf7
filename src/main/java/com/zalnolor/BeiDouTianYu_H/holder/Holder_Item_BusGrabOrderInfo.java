/*
 * Holds the views of one grab-order row: driver name, plate, current address, dispatch count and
 * grab time as text, plus a picture and a selection check box.
 */
package com.zalnolor.BeiDouTianYu_H.holder;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 业务 抢单
 */

public class Holder_Item_BusGrabOrderInfo {
    public TextView mItem_BusGrabOrderInfo_CurrentAddress;// 当前地址
    public TextView mItem_BusGrabOrderInfo_DispatchCount;// 调度次数
    public TextView mItem_BusGrabOrderInfo_DriverName;// 司机名字
    public TextView mItem_BusGrabOrderInfo_TruckLicNo;// 车牌号码
    public TextView mItem_BusGrabOrderInfo_GrabTime;// 抢单时间
    public ImageView mItem_BusGrabOrderInfo_Image;// 图片
    public CheckBox mItem_BusGrabOrderInfo_CheckBox;// 全选按钮
}
