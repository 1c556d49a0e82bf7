/*
 * Bottom share panel with four equal-width platform labels in one row and a Cancel bar beneath,
 * all built in code. Each platform label stores its index as a tag, and onClick maps that index to
 * the matching listener method. Once a listener is set, nothing here dismisses the dialog, so
 * closing it is left to the listener.
 */
package com.zalnolor.BeiDouTianYu_H.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部分享面板: 微信、朋友圈、QQ、微博 和 取消; 具体分享由监听者完成
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    public interface OnShareListener {
        void onWeChat();

        void onTimeLine();

        void onQQ();

        void onWeiBo();

        void onCancel();
    }

    /**
     * The order here must match the switch in onClick: 0 → onWeChat, 1 → onTimeLine, 2 → onQQ, 3 →
     * onWeiBo.
     */
    private static final String[] PLATFORMS = {"微信", "朋友圈", "QQ", "微博"};

    private OnShareListener onShareListener;
    private TextView tvCancel;

    public ShareDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < PLATFORMS.length; i++) {
            TextView tv = createButton(PLATFORMS[i], pad);
            // The index tag is read back in onClick to choose the callback.
            tv.setTag(i);
            // Zero width with weight 1 gives each label an equal share of the row.
            row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        panel.addView(row);
        tvCancel = createButton("取消", pad);
        tvCancel.setBackgroundColor(0xFFF2F2F2);
        panel.addView(tvCancel);
        setContentView(panel);

        Window window = getWindow();
        // A transparent window background around the white panel, plus bottom gravity and full
        // width, makes it sit as a strip along the screen's bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView createButton(String text, int pad) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(0xFF333333);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, pad, 0, pad);
        tv.setOnClickListener(this);
        return tv;
    }

    @Override
    public void onClick(View v) {
        // With no listener, any tap just closes the dialog.
        if (onShareListener == null) {
            dismiss();
            return;
        }
        // Cancel is handled before the cast, because it has no integer tag. It calls onCancel and
        // leaves the dialog open.
        if (v == tvCancel) {
            onShareListener.onCancel();
            return;
        }
        // Only the four tagged row labels reach here, so the tag is always an Integer.
        switch ((Integer) v.getTag()) {
            case 0:
                onShareListener.onWeChat();
                break;
            case 1:
                onShareListener.onTimeLine();
                break;
            case 2:
                onShareListener.onQQ();
                break;
            // Index 3 lands here, as would any later index.
            default:
                onShareListener.onWeiBo();
                break;
        }
    }
}
