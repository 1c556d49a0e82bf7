/*
 * Converts dp values to whole pixels using the screen density.
 */
package com.zalnolor.baseproject.util;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        float px = dp * context.getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 4.5 gives 5, and -4.5 gives -5.
        return (int) (px >= 0 ? px + 0.5f : px - 0.5f);
    }
}
