/*
 * GridView that measures itself tall enough for every row, so an enclosing ScrollView does all the
 * scrolling.
 */
package com.zalnolor.BeiDouTianYu_H.viewGroup.ViewGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 显示全部行的 GridView, 放在 ScrollView 中使用
 */
public class CustomGridView extends GridView {

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 still fits the 30 size bits of a MeasureSpec, so the
        // grid reports its full content height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
