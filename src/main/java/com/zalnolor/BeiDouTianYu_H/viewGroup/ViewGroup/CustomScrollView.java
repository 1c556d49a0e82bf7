/*
 * ScrollView that reports each vertical scroll offset change to one optional listener.
 */
package com.zalnolor.BeiDouTianYu_H.viewGroup.ViewGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时回调当前 scrollY 的 ScrollView
 */
public class CustomScrollView extends ScrollView {

    public interface OnScrollListener {
        /**
         * Receives the new scrollY in pixels after each scroll change.
         */
        void onScroll(int scrollY);
    }

    private OnScrollListener onScrollListener;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Only t, the new vertical offset, is passed on; the horizontal and old offsets are
            // dropped.
            onScrollListener.onScroll(t);
        }
    }
}
