package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap (the map controller of a MapView), not the real SDK.
 * It keeps the overlays and the map status; MapView draws them. Callable from any thread.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mView;
    private final List<Overlay> mOverlays = new ArrayList<>();
    // 默认：北京，12 级
    private volatile MapStatus mStatus = new MapStatus(new LatLng(39.915, 116.404), 12);

    BaiduMap(MapView view) {
        mView = view;
    }

    /** 替身只有一种底图 */
    public void setMapType(int mapType) {
    }

    public synchronized void setMapStatus(MapStatusUpdate update) {
        mStatus = update.apply(mStatus, mView.getWidth(), mView.getHeight());
        mView.postInvalidate();
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    /** 返回 Marker（MarkerOptions）或 Polyline（PolylineOptions） */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.mMap = this;
        synchronized (mOverlays) {
            mOverlays.add(overlay);
        }
        mView.postInvalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        synchronized (mOverlays) {
            mOverlays.remove(overlay);
        }
        mView.postInvalidate();
    }

    /** 当前地图上的覆盖物（副本，按添加顺序） */
    public List<Overlay> getOverlays() {
        synchronized (mOverlays) {
            return new ArrayList<>(mOverlays);
        }
    }

    /** 替身的地图不可点击，监听不会被调用 */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
