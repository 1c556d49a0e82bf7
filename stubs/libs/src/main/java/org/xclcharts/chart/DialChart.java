/*
 * Draws the dial in one pass once setChartRange has given a positive size. It paints the optional
 * background, then each axis in list order, so later axes cover earlier ones, then the pointer as
 * a white line with a hub. The start angle of 135 degrees and the sweep of 270 degrees are fixed.
 */
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.renderer.axis.RoundAxis;
import org.xclcharts.renderer.plot.Pointer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XCL-Charts' DialChart, not the real library: a 270° gauge of round axes and a pointer.
 * addOuterTicksAxis adds one axis; addStrokeRingAxis adds two: the disc filling the ring's inside,
 * then the ring of coloured segments.
 */
public class DialChart {
    private static final float START_ANGLE = 135, SWEEP = 270;

    private float mWidth, mHeight;
    private boolean mApplyBackgroundColor;
    private int mBackgroundColor = Color.WHITE;
    private boolean mRoundBorder;
    private final Pointer mPointer = new Pointer();
    private final List<RoundAxis> mPlotAxis = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setChartRange(float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    public void setApplyBackgroundColor(boolean apply) {
        mApplyBackgroundColor = apply;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public void showRoundBorder() {
        mRoundBorder = true;
    }

    public Pointer getPointer() {
        return mPointer;
    }

    /** 外刻度轴：radius 为半径比例，每个标签一个刻度，空串只画短刻度 */
    public void addOuterTicksAxis(float radius, List<String> labels) {
        mPlotAxis.add(new RoundAxis(RoundAxis.TYPE_TICKS, radius, 0, labels, null, null));
    }

    /** 彩色圆环：在 innerRadius 与 radius 之间按 percentages 分段着色 */
    public void addStrokeRingAxis(float radius, float innerRadius, List<Float> percentages, List<Integer> colors) {
        mPlotAxis.add(new RoundAxis(RoundAxis.TYPE_FILL, innerRadius, 0, null, null, null));
        mPlotAxis.add(new RoundAxis(RoundAxis.TYPE_RING, radius, innerRadius, null, percentages, colors));
    }

    public List<RoundAxis> getPlotAxis() {
        return mPlotAxis;
    }

    /** 清除所有轴 */
    public void clearAll() {
        mPlotAxis.clear();
    }

    public void render(Canvas canvas) {
        if (mWidth <= 0 || mHeight <= 0) {
            return;
        }
        if (mApplyBackgroundColor) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mBackgroundColor);
            float corner = mRoundBorder ? Math.min(mWidth, mHeight) * 0.05f : 0;
            canvas.drawRoundRect(new RectF(0, 0, mWidth, mHeight), corner, corner, mPaint);
        }
        float cx = mWidth / 2, cy = mHeight / 2, r = Math.min(mWidth, mHeight) / 2;
        for (RoundAxis axis : mPlotAxis) {
            axis.render(canvas, cx, cy, r, START_ANGLE, SWEEP);
        }
        double a = Math.toRadians(START_ANGLE + SWEEP * mPointer.getPercentage());
        float len = mPointer.getLength() * r;
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(r * 0.03f);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(a) * len, cy + (float) Math.sin(a) * len, mPaint);
        canvas.drawCircle(cx, cy, r * 0.05f, mPaint);
    }
}
