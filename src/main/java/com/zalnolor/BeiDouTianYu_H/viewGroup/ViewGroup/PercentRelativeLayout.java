/*
 * RelativeLayout subclass with only the XML constructor; it adds no layout behavior of its own.
 */
package com.zalnolor.BeiDouTianYu_H.viewGroup.ViewGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 布局中使用的 RelativeLayout
 */
public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
