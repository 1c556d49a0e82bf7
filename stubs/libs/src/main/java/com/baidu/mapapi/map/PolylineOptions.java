package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu map SDK's PolylineOptions, not the real SDK: textures are accepted but the line is drawn plain. */
public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> mPoints = new ArrayList<>();
    private int mWidth = 5;
    private boolean mDotted;

    public PolylineOptions width(int width) {
        mWidth = width;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        mPoints = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions dottedLine(boolean dotted) {
        mDotted = dotted;
        return this;
    }

    public PolylineOptions customTextureList(List<BitmapDescriptor> textures) {
        return this;
    }

    public PolylineOptions textureIndex(List<Integer> indexes) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline(mPoints, mWidth, mDotted);
    }
}
