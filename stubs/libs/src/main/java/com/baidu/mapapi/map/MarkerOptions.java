package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK's MarkerOptions, not the real SDK. */
public final class MarkerOptions extends OverlayOptions {
    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    // 默认锚点：图标底边中点
    private float mAnchorX = 0.5f, mAnchorY = 1f;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        mAnchorX = anchorX;
        mAnchorY = anchorY;
        return this;
    }

    @Override
    Overlay createOverlay() {
        // Unlike the real SDK, which throws when a marker has no position or icon, either may be
        // null here.
        return new Marker(mPosition, mIcon, mAnchorX, mAnchorY);
    }
}
