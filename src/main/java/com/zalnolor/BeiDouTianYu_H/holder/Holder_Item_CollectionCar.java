/*
 * Holds the views of one saved vehicle row: a phone icon, driver name, vehicle length, current
 * address and a delete text view.
 */
package com.zalnolor.BeiDouTianYu_H.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 收藏车辆Holder
 */

public class Holder_Item_CollectionCar {
    public ImageView mItem_CollectionCarInfo_Mobile;// 电话
    public TextView mItem_CollectionCarInfo_DriverName;// 司机名字
    public TextView mItem_CollectionCarInfo_CarMask;// 车长
    public TextView mItem_CollectionCarInfo_CurrentAddress;// 当前地址
    public TextView mItem_CollectionCarInfo_Delete;// 删除
}
