/*
 * Colors an activity's status bar from a color resource and, where the platform allows, switches
 * its icons dark over light colors.
 */
package com.zalnolor.baseproject.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /** 设置状态栏颜色(Android 5.0+); 浅色状态栏使用深色图标(Android 6.0+) */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        int color = ContextCompat.getColor(activity, colorResId);
        Window window = activity.getWindow();
        // A translucent status bar would overlay the color, and the system draws the bar
        // background only while this flag is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = window.getDecorView();
            // Weighted luminance times 1000, compared with 186 on the 0-255 scale: white gives
            // 255000 and gets dark icons, while pure red gives 76245 and keeps light icons.
            boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 186000;
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit is changed; all other visibility flags are kept.
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
