/*
 * Every axis is sized from fractions of the chart radius that render receives. A ring is one thick
 * stroke centred between its two radii, and each segment spans its percentage of the sweep, in
 * grey where no colour is given. Ticks spread the labels evenly over the sweep, and an empty label
 * gets a short tick and no text.
 */
package org.xclcharts.renderer.axis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XCL-Charts' RoundAxis, not the real library: one circular axis of a dial, either a
 * ring of ticks with labels, a filled disc, or a ring of coloured segments.
 */
public class RoundAxis {
    public static final int TYPE_TICKS = 0, TYPE_FILL = 1, TYPE_RING = 2;

    private final int mType;
    private final float mRadius, mInnerRadius;
    private final List<String> mLabels;
    private final List<Float> mPercentages;
    private final List<Integer> mColors;
    private boolean mShowAxisLine = true;
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTickMarksPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** radius、innerRadius 为图表半径的比例 */
    public RoundAxis(int type, float radius, float innerRadius, List<String> labels, List<Float> percentages, List<Integer> colors) {
        mType = type;
        mRadius = radius;
        mInnerRadius = innerRadius;
        mLabels = labels == null ? new ArrayList<String>() : labels;
        mPercentages = percentages == null ? new ArrayList<Float>() : percentages;
        mColors = colors == null ? new ArrayList<Integer>() : colors;
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mAxisPaint.setColor(Color.WHITE);
        mFillAxisPaint.setColor(Color.GRAY);
        mTickMarksPaint.setColor(Color.BLACK);
        mTickMarksPaint.setStrokeWidth(2);
        mTickLabelPaint.setColor(Color.BLACK);
        mTickLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Paint getFillAxisPaint() {
        return mFillAxisPaint;
    }

    public void hideAxisLine() {
        mShowAxisLine = false;
    }

    public Paint getTickMarksPaint() {
        return mTickMarksPaint;
    }

    public Paint getTickLabelPaint() {
        return mTickLabelPaint;
    }

    /** 以 (cx, cy) 为圆心、r 为图表半径，在 startAngle 起 sweep 度的弧上绘制 */
    public void render(Canvas canvas, float cx, float cy, float r, float startAngle, float sweep) {
        float radius = mRadius * r;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        if (mType == TYPE_FILL) {
            canvas.drawCircle(cx, cy, radius, mFillAxisPaint);
        } else if (mType == TYPE_RING) {
            float inner = mInnerRadius * r;
            float mid = (radius + inner) / 2;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius - inner);
            RectF ring = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
            float angle = startAngle;
            for (int i = 0; i < mPercentages.size(); i++) {
                paint.setColor(i < mColors.size() ? mColors.get(i) : Color.GRAY);
                canvas.drawArc(ring, angle, mPercentages.get(i) * sweep, false, paint);
                angle += mPercentages.get(i) * sweep;
            }
        } else {
            mTickLabelPaint.setTextSize(r * 0.08f);
            int n = mLabels.size();
            for (int i = 0; i < n; i++) {
                double a = Math.toRadians(startAngle + (n == 1 ? 0 : sweep * i / (n - 1)));
                boolean major = !"".equals(mLabels.get(i));
                float outer = radius + r * (major ? 0.08f : 0.05f);
                canvas.drawLine(cx + (float) Math.cos(a) * radius, cy + (float) Math.sin(a) * radius,
                        cx + (float) Math.cos(a) * outer, cy + (float) Math.sin(a) * outer, mTickMarksPaint);
                if (major) {
                    float lr = radius + r * 0.18f;
                    canvas.drawText(mLabels.get(i), cx + (float) Math.cos(a) * lr,
                            cy + (float) Math.sin(a) * lr + mTickLabelPaint.getTextSize() / 3, mTickLabelPaint);
                }
            }
        }
        if (mShowAxisLine && mType != TYPE_FILL) {
            canvas.drawArc(oval, startAngle, sweep, false, mAxisPaint);
        }
    }
}
