package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK's Marker, not the real SDK. */
public final class Marker extends Overlay {
    final LatLng mPosition;
    final BitmapDescriptor mIcon;
    final float mAnchorX, mAnchorY;

    Marker(LatLng position, BitmapDescriptor icon, float anchorX, float anchorY) {
        mPosition = position;
        mIcon = icon;
        mAnchorX = anchorX;
        mAnchorY = anchorY;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
