package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** Stand-in for the Baidu map SDK's Polyline, not the real SDK. */
public final class Polyline extends Overlay {
    final List<LatLng> mPoints;
    final int mWidth;
    final boolean mDotted;

    Polyline(List<LatLng> points, int width, boolean dotted) {
        mPoints = points;
        mWidth = width;
        mDotted = dotted;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }
}
