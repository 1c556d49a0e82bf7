/*
 * Builds a dialog entirely in code: a round colored icon chosen by alert type, a title, and a row
 * with a hidden cancel button and a confirm button. The setters return the dialog for chaining,
 * and setCancelText is what makes the cancel button appear. Both buttons send clicks to this
 * dialog's onClick, which passes confirm to the listener if one is set and otherwise dismisses.
 * Sizes go through dp, which converts with DisplayUtil.
 */
package com.zalnolor.baseproject.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.baseproject.util.DisplayUtil;

/**
 * 提示对话框: 图标(警告/成功/错误) + 标题 + 确定/取消按钮, 布局在代码中创建.
 * 取消按钮和未设置点击监听的确定按钮关闭对话框; 设置了监听则由监听自行dismiss.
 */
public class SweetAlertDialogView extends Dialog implements View.OnClickListener {

    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialogView sweetAlertDialogView);
    }

    private final TextView titleView;
    private final TextView confirmButton;
    private final TextView cancelButton;
    private OnSweetClickListener confirmClickListener;

    public SweetAlertDialogView(Context context, int alertType) {
        super(context);
        // requestWindowFeature must come before setContentView, which this constructor calls at
        // its end.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the rounded corners of the white panel show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setPadding(dp(20), dp(20), dp(20), dp(20));
        panel.setBackground(shape(GradientDrawable.RECTANGLE, Color.WHITE));

        TextView icon = new TextView(context);
        icon.setGravity(Gravity.CENTER);
        icon.setTextColor(Color.WHITE);
        icon.setTextSize(32);
        icon.setTypeface(Typeface.DEFAULT_BOLD);
        // Any type other than SUCCESS_TYPE or ERROR_TYPE, WARNING_TYPE included, gets the "!" icon
        // and the warning color.
        icon.setText(alertType == SUCCESS_TYPE ? "✓" : alertType == ERROR_TYPE ? "✕" : "!");
        icon.setBackground(shape(GradientDrawable.OVAL, alertType == SUCCESS_TYPE ? 0xFFA5DC86
                : alertType == ERROR_TYPE ? 0xFFF27474 : 0xFFF8BB86));
        // A fixed 60dp square with an OVAL background draws a circle.
        panel.addView(icon, new LinearLayout.LayoutParams(dp(60), dp(60)));

        titleView = text(context, 19, 0xFF575757);
        panel.addView(titleView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(0, dp(16), 0, 0);
        // Cancel is added first, so it sits left of confirm; it stays GONE until setCancelText is
        // called.
        cancelButton = button(context, buttons, "取消", 0xFFD0D0D0);
        cancelButton.setVisibility(View.GONE);
        confirmButton = button(context, buttons, "确定", 0xFF8CD4F5);
        panel.addView(buttons);

        // The panel width is fixed at 280dp, and its height follows the content.
        setContentView(panel, new LinearLayout.LayoutParams(dp(280), LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public SweetAlertDialogView setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public SweetAlertDialogView setCancelText(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialogView setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // A confirm listener takes over dismissal: the dialog stays open unless the listener calls
        // dismiss.
        if (v == confirmButton && confirmClickListener != null) {
            confirmClickListener.onClick(this);
        } else {
            // Cancel always dismisses, and so does confirm when no listener is set.
            dismiss();
        }
    }

    /**
     * Makes a centered TextView with its size in sp and 10dp of top padding; the title uses it.
     */
    private TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setPadding(0, dp(10), 0, 0);
        return view;
    }

    /**
     * Creates a colored button, sends its clicks to this dialog and adds it to parent with 8dp
     * side margins, so one call both builds and places it.
     */
    private TextView button(Context context, LinearLayout parent, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(Color.WHITE);
        view.setPadding(dp(24), dp(8), dp(24), dp(8));
        view.setBackground(shape(GradientDrawable.RECTANGLE, color));
        view.setOnClickListener(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp(8), 0, dp(8), 0);
        parent.addView(view, params);
        return view;
    }

    private GradientDrawable shape(int shape, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        // Only rectangles get 6dp corners, so the oval icon background stays a circle.
        if (shape == GradientDrawable.RECTANGLE) {
            drawable.setCornerRadius(dp(6));
        }
        return drawable;
    }

    /**
     * With a density of 2, dp(20) gives 40 pixels.
     */
    private int dp(float dp) {
        return DisplayUtil.dip2px(getContext(), dp);
    }
}
