/*
 * Holds the single text view that shows one vehicle type entry.
 */
package com.zalnolor.BeiDouTianYu_H.holder;

import android.widget.TextView;

/**
 * 车型适配器
 */

public class Holder_Item_Car_Type {
    public TextView item_car_type;// 类型
}
