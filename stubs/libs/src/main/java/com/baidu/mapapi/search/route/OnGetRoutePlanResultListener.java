package com.baidu.mapapi.search.route;

/** Stand-in for the Baidu search SDK's OnGetRoutePlanResultListener (the older four-method form), not the real SDK. */
public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);

    void onGetBikingRouteResult(BikingRouteResult result);
}
