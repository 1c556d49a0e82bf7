package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu search SDK's RouteNode (a route's start or end point), not the real SDK. */
public class RouteNode {
    private final LatLng mLocation;

    private RouteNode(LatLng location) {
        mLocation = location;
    }

    public static RouteNode location(LatLng location) {
        return new RouteNode(location);
    }

    public LatLng getLocation() {
        return mLocation;
    }
}
