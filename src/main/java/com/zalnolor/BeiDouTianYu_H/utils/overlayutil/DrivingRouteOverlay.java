/*
 * Draws a driving route on a map. setData stores the route, addToMap flattens every step's way
 * points into mPoints and adds a polyline plus optional start and end markers, and zoomToSpan fits
 * the map to those same points. The icon getters return null, so markers appear only if a subclass
 * overrides them.
 */
package com.zalnolor.BeiDouTianYu_H.utils.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上画一条驾车路线: 路线折线加起点、终点图标(由子类提供, null 则不画)
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap mBaiduMap;
    private DrivingRouteLine mRouteLine;
    /**
     * Filled by addToMap and read by zoomToSpan, so zooming before addToMap does nothing.
     */
    private final List<LatLng> mPoints = new ArrayList<LatLng>();

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine line) {
        this.mRouteLine = line;
    }

    /**
     * With null, addMarker draws no start marker.
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    public void addToMap() {
        if (mRouteLine == null) {
            return;
        }
        // Clearing first keeps points from piling up across repeated calls.
        mPoints.clear();
        // Way points are appended step by step in route order, so the polyline follows the steps
        // in sequence.
        for (DrivingRouteLine.DrivingStep step : mRouteLine.getAllStep()) {
            mPoints.addAll(step.getWayPoints());
        }
        // A polyline needs at least two points; a route with one or no points gets no line.
        if (mPoints.size() > 1) {
            mBaiduMap.addOverlay(new PolylineOptions().width(10).points(mPoints));
        }
        addMarker(mRouteLine.getStarting(), getStartMarker());
        addMarker(mRouteLine.getTerminal(), getTerminalMarker());
    }

    private void addMarker(RouteNode node, BitmapDescriptor icon) {
        // A marker is drawn only when both the node and its icon exist.
        if (node != null && icon != null) {
            mBaiduMap.addOverlay(new MarkerOptions().position(node.getLocation()).icon(icon));
        }
    }

    /**
     * 缩放地图使整条路线可见; 地图已销毁时不做处理
     */
    public void zoomToSpan(boolean isMapViewDestroy) {
        // Returns when the map is gone or no points were collected, for example when addToMap has
        // not run or the route was null.
        if (isMapViewDestroy || mPoints.isEmpty()) {
            return;
        }
        // The bounds grow to include every route point, so the whole line fits after the zoom.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : mPoints) {
            builder.include(point);
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /** 路线上的图标没有点击动作 */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
