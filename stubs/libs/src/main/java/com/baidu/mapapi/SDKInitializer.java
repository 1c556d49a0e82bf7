package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer, not the real SDK: no key check, no network.
 * It only keeps the application context, with which the map stand-ins decode their bitmaps.
 */
public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /** 已知的应用 Context（initialize 或第一个 MapView 设置），可能为 null */
    public static Context getContext() {
        return sContext;
    }
}
