package com.zalnolor.BeiDouTianYu_H.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框工具
 */
public class CustomDialogUtil {

    /**
     * 显示对话框并以 view 为其内容; 同一 dialog/view 可反复打开
     */
    public static void createDialog(AlertDialog dialog, Context context, View view) {
        dialog.show();
        Window window = dialog.getWindow();
        // 让内容中的输入框可以弹出软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        window.setContentView(view);
    }

    /**
     * 同上, 并把窗口设为 width x height (像素或 MATCH_PARENT/WRAP_CONTENT)
     */
    public static void createDialog(AlertDialog dialog, Context context, View view, int width, int height) {
        createDialog(dialog, context, view);
        dialog.getWindow().setLayout(width, height);
    }
}
