package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/** Stand-in for the Baidu map SDK's MapStatusUpdate (a change of centre and/or zoom), not the real SDK. */
public final class MapStatusUpdate {
    private final LatLng mTarget;
    private final float mZoom;
    private final LatLngBounds mBounds;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        mTarget = target;
        mZoom = zoom;
        mBounds = bounds;
    }

    /** 作用于当前状态；范围按地图视图大小（w×h 像素）求能容下它的最大级别 */
    MapStatus apply(MapStatus current, int w, int h) {
        if (mBounds != null) {
            float zoom = current.zoom;
            double dx = mBounds.northeast.longitude - mBounds.southwest.longitude;
            double dy = MapView.mercator(mBounds.northeast.latitude) - MapView.mercator(mBounds.southwest.latitude);
            if (w > 0 && h > 0 && (dx > 0 || dy > 0)) {
                double pxPerDegree = Math.min(dx > 0 ? w / dx : Double.MAX_VALUE, dy > 0 ? h / dy : Double.MAX_VALUE);
                zoom = (float) Math.max(3, Math.min(21, 18 + Math.log(pxPerDegree / MapView.PX_PER_DEGREE_18) / Math.log(2)));
            }
            return new MapStatus(mBounds.getCenter(), zoom);
        }
        return new MapStatus(mTarget != null ? mTarget : current.target, Float.isNaN(mZoom) ? current.zoom : mZoom);
    }
}
