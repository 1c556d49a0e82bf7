/*
 * Wraps one SharedPreferences file, opened through getSpUtil, with typed getters that fall back to
 * a default and setters that save in the background.
 */
package com.zalnolor.baseproject.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences的读写
 */
public class SpUtil {

    private final SharedPreferences sp;

    private SpUtil(SharedPreferences sp) {
        this.sp = sp;
    }

    /**
     * Each call builds a new wrapper, but the platform returns one preferences instance per file
     * name, so wrappers of the same file see the same values.
     */
    public static SpUtil getSpUtil(Context context, String fileName, int mode) {
        return new SpUtil(context.getSharedPreferences(fileName, mode));
    }

    public String getSPValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getSPValue(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int getSPValue(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putSPValue(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following getter
        // already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void putSPValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
