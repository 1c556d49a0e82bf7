/*
 * Hides an activity's soft keyboard now and keeps it hidden when the window gains focus again.
 */
package com.zalnolor.baseproject.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class HideSoftInputHelperTool {

    /** 隐藏软键盘, 页面打开时也不弹出 */
    public static void hideAllInput(Activity activity) {
        // The mode governs the keyboard when the window gains focus, so a keyboard that is already
        // open needs the explicit hide below.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide from, so only the mode is set.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
