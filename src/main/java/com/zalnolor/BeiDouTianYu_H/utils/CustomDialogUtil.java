/*
 * Dialog helpers: two overloads show an AlertDialog with a custom content view, and three build
 * SweetAlertDialogView popups for a question, a success and an error.
 */
package com.zalnolor.BeiDouTianYu_H.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zalnolor.baseproject.view.SweetAlertDialogView;

/**
 * 对话框工具
 */
public class CustomDialogUtil {

    /**
     * 显示对话框并以 view 为其内容; 同一 dialog/view 可反复打开
     */
    public static void createDialog(AlertDialog dialog, Context context, View view) {
        // show() runs first because AlertDialog builds its own layout while showing, which would
        // replace a content view set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        // 让内容中的输入框可以弹出软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // A view still attached from an earlier showing must leave its old parent, or
        // setContentView throws, because a view can have only one parent.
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
        // The size is set after the content, once the window has been shown.
        dialog.getWindow().setLayout(width, height);
    }

    /**
     * 询问对话框: 确定交给 confirmListener (由它关闭对话框), 取消直接关闭
     */
    public static void creatHintSweetDialog(Activity activity, String message,
                                            SweetAlertDialogView.OnSweetClickListener confirmListener) {
        new SweetAlertDialogView(activity, SweetAlertDialogView.WARNING_TYPE)
                .setTitleText(message)
                .setCancelText("取消")
                .setConfirmClickListener(confirmListener)
                .show();
    }

    public static void creatSuccessSweetDialog(Activity activity, String message) {
        // No click listener is set here, so closing is left to the view's own defaults.
        new SweetAlertDialogView(activity, SweetAlertDialogView.SUCCESS_TYPE).setTitleText(message).show();
    }

    public static void creatErrorSweetDialog(Activity activity, String message) {
        new SweetAlertDialogView(activity, SweetAlertDialogView.ERROR_TYPE).setTitleText(message).show();
    }
}
