/*
 * Holds the views of one idle vehicle row: driver name, vehicle length, dispatch count, creation
 * time and current address as text, plus a selection check box.
 */
package com.zalnolor.BeiDouTianYu_H.holder;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * 空闲车辆适配器
 */

public class Holder_Item_IdleCarInfo {
    public TextView mItem_IdleCarInfo_DriverName;// 司机名字
    public TextView mItem_IdleCarInfo_CarMask;// 车长
    public TextView mItem_IdleCarInfo_DispatchCount;// 调度配载次数
    public TextView mItem_IdleCarInfo_CreatedTime;
    public TextView mItem_IdleCarInfo_CurrentAddress;// 当前地址
    public CheckBox mItem_IdleCarInfo_CheckBox;// 全选按钮
}
