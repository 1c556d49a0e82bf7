/*
 * Looks up strings, string arrays and colors from resources through a given context.
 */
package com.zalnolor.baseproject.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ResourceUtil {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String[] getStringArray(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }

    /**
     * ContextCompat uses the theme-aware color lookup on newer platforms and the older call
     * otherwise.
     */
    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
