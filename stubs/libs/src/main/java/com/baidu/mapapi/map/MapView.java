package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MapView, not the real SDK: no tiles, no controls. It draws its
 * BaiduMap's polylines and markers (Mercator projection around the map status) on a plain ground.
 */
public class MapView extends FrameLayout {
    /** 18 级时每（经度）度的像素数：18 级 1 像素约 1 米 */
    static final double PX_PER_DEGREE_18 = 111319.49;

    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (SDKInitializer.getContext() == null) {
            SDKInitializer.initialize(context);
        }
        setWillNotDraw(false);
        setBackgroundColor(0xFFEFEBE3);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * These three are empty here, while in the real SDK they resume, pause and release the map's
     * rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    /** 纬度的墨卡托纵坐标，以“度”计 */
    static double mercator(double latitude) {
        double rad = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + rad / 2)));
    }

    private float[] project(LatLng point, MapStatus status) {
        double scale = PX_PER_DEGREE_18 * Math.pow(2, status.zoom - 18);
        return new float[]{
                (float) (getWidth() / 2 + (point.longitude - status.target.longitude) * scale),
                (float) (getHeight() / 2 - (mercator(point.latitude) - mercator(status.target.latitude)) * scale)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MapStatus status = mMap.getMapStatus();
        for (Overlay overlay : mMap.getOverlays()) {
            if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                Path path = new Path();
                for (int i = 0; i < line.mPoints.size(); i++) {
                    float[] p = project(line.mPoints.get(i), status);
                    if (i == 0) {
                        path.moveTo(p[0], p[1]);
                    } else {
                        path.lineTo(p[0], p[1]);
                    }
                }
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(line.mWidth);
                mPaint.setColor(0xFF3385FF);
                mPaint.setPathEffect(line.mDotted ? new DashPathEffect(new float[]{line.mWidth * 2, line.mWidth}, 0) : null);
                canvas.drawPath(path, mPaint);
            } else if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                if (marker.mPosition == null) {
                    continue;
                }
                float[] p = project(marker.mPosition, status);
                Bitmap icon = marker.mIcon == null ? null : marker.mIcon.getBitmap();
                if (icon != null) {
                    canvas.drawBitmap(icon, p[0] - icon.getWidth() * marker.mAnchorX, p[1] - icon.getHeight() * marker.mAnchorY, null);
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setPathEffect(null);
                    mPaint.setColor(0xFFE53935);
                    canvas.drawCircle(p[0], p[1], 12, mPaint);
                }
            }
        }
    }
}
