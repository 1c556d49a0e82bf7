/*
 * Reads the app's own version name from the package manager, giving an empty string if the package
 * cannot be found.
 */
package com.zalnolor.baseproject.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtil {

    /** 当前应用的版本名 */
    public static String getCurrentVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
