/*
 * LinearLayout subclass with only the XML constructor; it adds no layout behavior of its own.
 */
package com.zalnolor.BeiDouTianYu_H.viewGroup.ViewGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 布局中使用的 LinearLayout
 */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
