/*
 * Only the count, the gravity and the target can be set here; the real widget also has calls such
 * as getBadgeCount, setBadgeMargin and incrementBadgeCount, and a constructor that takes an
 * AttributeSet.
 */
package com.jauker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for Stefan Jauker's BadgeView, not the real library: a small red count shown over the
 * corner of its target view, hidden while the count is 0.
 */
public class BadgeView extends TextView {
    public BadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setVisibility(GONE);
    }

    /** 显示数字；为 0 时隐藏 */
    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count == 0 ? GONE : VISIBLE);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /** 挂到 target 上：target 的父布局是 FrameLayout 时直接加入，否则用一个 FrameLayout 把 target 包起来 */
    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(target, new FrameLayout.LayoutParams(params.width, params.height));
        container.addView(this);
        parent.addView(container, index, params);
    }
}
