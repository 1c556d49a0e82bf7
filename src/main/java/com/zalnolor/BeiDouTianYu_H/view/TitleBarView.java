/*
 * Title bar built in code: a back label on the left, a single-line title in the centre, and a
 * right-hand image or text, each hidden until its setter is called. Every child routes taps to one
 * onClick, which picks the listener method by view identity. The height defaults to 48 dp unless
 * the layout fixes it.
 */
package com.zalnolor.BeiDouTianYu_H.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏: 左侧返回, 中间标题, 右侧图片按钮或文字按钮(设置后才显示)
 */
public class TitleBarView extends RelativeLayout implements View.OnClickListener {

    public interface ITitleBarListener {
        /** 点击标题 */
        void onTitlePressed();

        /** 点击右侧图片 */
        void onTitleRightButtonPressed();

        /** 点击返回 */
        void onTitleBackPressed();

        /** 点击右侧文字 */
        void onTitleRight();
    }

    /**
     * Used only when the layout gave the view no background of its own.
     */
    private static final int COLOR_BACKGROUND = 0xFFF8B62A;

    private final TextView tvBack;
    private final TextView tvTitle;
    private final ImageView ivRight;
    private final TextView tvRight;
    private ITitleBarListener titleBarListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(COLOR_BACKGROUND);
        }
        // Back, title and right text are added first. ivRight is added last, so it is drawn above
        // tvRight at the same right edge.
        tvBack = addText("<", 22, ALIGN_PARENT_LEFT);
        tvTitle = addText("", 18, CENTER_IN_PARENT);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // The title is capped at 3/5 of the screen width and ellipsised at the end; a 1080 px
        // screen gives 648 px.
        tvTitle.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
        tvRight = addText("", 15, ALIGN_PARENT_RIGHT);
        // Hidden until setTvRight is called.
        tvRight.setVisibility(GONE);
        ivRight = new ImageView(context);
        ivRight.setScaleType(ImageView.ScaleType.CENTER);
        ivRight.setPadding(dp(14), 0, dp(14), 0);
        // Hidden until setIvRight is called.
        ivRight.setVisibility(GONE);
        ivRight.setOnClickListener(this);
        // Full bar height makes the whole right strip tappable.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(ivRight, lp);
    }

    private TextView addText(String text, int sp, int rule) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(0xFF222222);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(14), 0, dp(14), 0);
        // Every label, including the title, sends taps to this view's onClick.
        tv.setOnClickListener(this);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        addView(tv, lp);
        return tv;
    }

    /** 未指定确定高度时高 48dp */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // WRAP_CONTENT or an unspecified height is forced to exactly 48 dp.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(int value) {
        // Rounds to nearest: 14 dp at density 2.625 = 36.75 + 0.5 → 37 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    public void setBackButtonEnable(boolean enable) {
        // GONE removes the back label from layout, not just from sight.
        tvBack.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setIvRight(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(VISIBLE);
    }

    public void setTvRight(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
    }

    public void setTitleBarListener(ITitleBarListener titleBarListener) {
        this.titleBarListener = titleBarListener;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set.
        if (titleBarListener == null) {
            return;
        }
        // The tapped view is matched against each child to pick the callback.
        if (v == tvBack) {
            titleBarListener.onTitleBackPressed();
        } else if (v == tvTitle) {
            titleBarListener.onTitlePressed();
        } else if (v == ivRight) {
            titleBarListener.onTitleRightButtonPressed();
        } else if (v == tvRight) {
            titleBarListener.onTitleRight();
        }
    }
}
