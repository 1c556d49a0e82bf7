/*
 * Scrolling wheel that draws the items of an ArrayWheelAdapter around currentItem, shifted by a
 * pixel offset. Finger drags and Scroller animation frames both feed pixel deltas into doScroll.
 * doScroll turns the accumulated offset into item changes and notifies listeners through
 * setCurrent. When a drag or fling ends, justify animates the leftover offset back to 0 so the
 * current item sits centred between the two divider lines.
 */
package com.zalnolor.BeiDouTianYu_H.view.WheelWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.zalnolor.BeiDouTianYu_H.view.WheelWidgetAdapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: 当前项居中显示, 拖动/快速滑动选择, 停止时对齐到最近的一项.
 * 当前项每变化一次就通知 OnWheelChangedListener (滚动中也会通知).
 */
public class WheelView extends View {

    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFF999999;
    /**
     * Duration in ms of the snap-back animation started by justify.
     */
    private static final int JUSTIFY_DURATION = 300;

    private ArrayWheelAdapter<?> adapter;
    /**
     * setViewAdapter clamps it below the item count, or to 0 when there are no items.
     */
    private int currentItem;
    private int visibleItems = 5;
    /** 内容相对当前项的偏移(像素), 手指向下为正 */
    private float offset;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float textSize;
    /**
     * 2.5 times the text size: 16 sp at scale 2.0 is 32 px, so each item is 80 px.
     */
    private final int itemHeight;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * The Scroller's previous y, so each computeScroll passes only the change since the last
     * frame.
     */
    private int lastScrollY;
    private float lastTouchY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        itemHeight = (int) (textSize * 2.5f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        // At least 1 px so the dividers stay visible on low-density screens.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        scroller = new Scroller(context, new DecelerateInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A new adapter stops any motion and recentres. An index past the new end is clamped
        // without notifying listeners: index 7 with 3 items becomes 2.
        stopScrolling();
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // The item count sets the measured height, so layout must run again.
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 超出范围的位置被忽略
     */
    public void setCurrentItem(int index) {
        // Also ignored when there is no adapter, because the count is then 0.
        if (index < 0 || index >= getItemsCount()) {
            return;
        }
        stopScrolling();
        // Listeners hear only about a real change; setting the same index is silent.
        setCurrent(index);
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void setCurrent(int index) {
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterates over a copy, so a listener may add listeners during the callback without
            // breaking the loop.
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private void stopScrolling() {
        // Stops both a fling and a snap-back. Zeroing the offset recentres the current item.
        scroller.forceFinished(true);
        offset = 0;
    }

    /**
     * 移动内容 dy 像素, 越过半项即切换当前项; 两端不能越界
     */
    private void doScroll(float dy) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        offset += dy;
        // With itemHeight 100, current 2 and offset 160, round(1.6) = 2 gives target 0, and the
        // offset becomes 160 − 200 = −40.
        int target = currentItem - Math.round(offset / itemHeight);
        // Clamping to the ends means a long drag past the first item stops at index 0.
        target = Math.max(0, Math.min(count - 1, target));
        offset -= (currentItem - target) * itemHeight;
        // At the ends, offset pointing past the list is dropped. With current 1 and offset 260,
        // the target clamps to 0, the offset becomes 160, and it is reset to 0.
        if ((target == 0 && offset > 0) || (target == count - 1 && offset < 0)) {
            offset = 0;
        }
        setCurrent(target);
    }

    /** 滚回到当前项居中 */
    private void justify() {
        // Scrolls by the negated offset, so an offset of 30 animates −30 px back to centre.
        int dy = -Math.round(offset);
        if (dy == 0) {
            // A sub-pixel offset that rounds to 0 is set to exactly 0 with no animation.
            offset = 0;
        } else {
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, dy, JUSTIFY_DURATION);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // The framework calls this while drawing. Each frame hands the Scroller's progress since
        // the previous frame to doScroll.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
            // When a fling ends, justify snaps to the nearest item. When the snap itself ends,
            // justify runs again, finds dy 0 and zeroes the offset, which ends the cycle.
            if (scroller.isFinished()) {
                justify();
            }
            // Asks for another frame so the animation keeps advancing.
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel still consumes touches but does not move.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any fling or snap in progress so the finger takes over.
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from taking over vertical drags on the wheel.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move scrolls by the distance since the previous event.
                doScroll(event.getY() - lastTouchY);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second, capped at the platform maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                // Recycled and nulled so the next gesture obtains a fresh tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // 向下最多滚到第一项, 向上最多滚到最后一项
                    int down = Math.round(currentItem * itemHeight - offset);
                    int up = Math.round((getItemsCount() - 1 - currentItem) * itemHeight + offset);
                    lastScrollY = 0;
                    // The fling's y stays between −up and down, so it can never carry past either
                    // end.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -up, down);
                } else {
                    // A slow release snaps straight to the nearest item.
                    justify();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width constraint the wheel is six text sizes wide; otherwise it takes the size
        // offered.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (textSize * 6) : MeasureSpec.getSize(widthMeasureSpec);
        // Five items of 80 px give 400 px plus padding; resolveSize applies the parent's limit.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Text must fit within the padded width minus half a text size.
        float available = getWidth() - getPaddingLeft() - getPaddingRight() - textSize / 2;
        // One extra row on each side lets rows sliding in be drawn: five visible items give half =
        // 3, so rows −3 to 3 are drawn.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            // Row centre: the view centre, plus whole items, plus the drag offset.
            float y = centerY + i * itemHeight + offset;
            float distance = Math.abs(y - centerY) / itemHeight;
            String text = adapter.getItemText(index).toString();
            // A row within half an item of the centre gets the selected colour.
            textPaint.setColor(distance < 0.5f ? COLOR_SELECTED : COLOR_NORMAL);
            // Rows fade with distance, with a floor of 0.2. With half 3, a row 2 items away gets 1
            // − 2/4 = 0.5, or alpha 127.
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / (half + 1))));
            // The size is reset for every row because the previous row may have shrunk it.
            textPaint.setTextSize(textSize);
            float textWidth = textPaint.measureText(text);
            if (available > 0 && textWidth > available) {
                // 过长的文字缩小到一行放得下
                textPaint.setTextSize(textSize * available / textWidth);
            }
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Shifting the baseline by half of ascent + descent centres the glyphs vertically on
            // y.
            canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
        // Two dividers, half an item above and below the centre, frame the selected slot.
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }
}
