/*
 * Converts a text size in sp to whole pixels using the display's font scale.
 */
package com.zalnolor.BeiDouTianYu_H.utils;

import android.content.Context;

/**
 * 尺寸单位换算
 */
public class DipPixelsTools {

    /**
     * sp 转 px
     */
    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to nearest: 13 × 2.75 = 35.75 → 36.
        return (int) (spValue * fontScale + 0.5f);
    }
}
