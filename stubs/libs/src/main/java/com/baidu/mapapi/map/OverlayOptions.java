package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's OverlayOptions (what BaiduMap.addOverlay builds), not the real SDK. */
public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
