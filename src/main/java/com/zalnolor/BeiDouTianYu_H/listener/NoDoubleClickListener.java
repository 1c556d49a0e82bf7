/*
 * Base listener that passes a click to onNoDoubleClick only when at least MIN_CLICK_DELAY_TIME ms
 * have passed since the last passed click.
 */
package com.zalnolor.BeiDouTianYu_H.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击：与上一次点击间隔不足 MIN_CLICK_DELAY_TIME 的点击被忽略
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting at -1000 lets the very first click through.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            // Only passed clicks reset the window; for clicks at 0, 500 and 1000, the first and
            // last pass.
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
