/*
 * Holds an array of wheel items and serves their count and text by index; the Context argument is
 * not stored.
 */
package com.zalnolor.BeiDouTianYu_H.view.WheelWidgetAdapter;

import android.content.Context;

/**
 * 滚轮的数组数据源
 */
public class ArrayWheelAdapter<T> {

    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        // An index out of range or a null element gives an empty string, so a null array or index
        // -1 never throws.
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return "";
        }
        return items[index].toString();
    }
}
