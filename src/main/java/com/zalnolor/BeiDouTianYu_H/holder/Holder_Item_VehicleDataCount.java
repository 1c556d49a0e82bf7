/*
 * Holds the single text view that shows one vehicle state category.
 */
package com.zalnolor.BeiDouTianYu_H.holder;

import android.widget.TextView;

/**
 * 车辆分类列表
 */

public class Holder_Item_VehicleDataCount {
    public TextView item_vehicledatacount_txt_vehicledata;// 车辆状态
}
