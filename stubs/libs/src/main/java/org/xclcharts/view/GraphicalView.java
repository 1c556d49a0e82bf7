/*
 * A View whose onDraw hands the canvas to render and logs any exception instead of crashing.
 */
package org.xclcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/** Stand-in for XCL-Charts' GraphicalView, not the real library: a View that draws through render(Canvas). */
public abstract class GraphicalView extends View {
    public GraphicalView(Context context) {
        super(context);
    }

    public GraphicalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GraphicalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void render(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            render(canvas);
        } catch (Exception e) {
            Log.e("GraphicalView", e.toString());
        }
    }
}
