package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's Overlay (something drawn on a BaiduMap), not the real SDK. */
public abstract class Overlay {
    BaiduMap mMap;

    /** 从地图上移除 */
    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
            mMap = null;
        }
    }
}
