package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu search SDK's DrivingRouteResult, not the real SDK. */
public class DrivingRouteResult extends SearchResult {
    private final List<DrivingRouteLine> mRouteLines = new ArrayList<>();

    /** 起终点齐全时给出一条直线路线，否则为 RESULT_NOT_FOUND */
    DrivingRouteResult(LatLng from, LatLng to) {
        // Only NO_ERROR and RESULT_NOT_FOUND arise here, never the other error codes the real
        // route service can report.
        if (from == null || to == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
        } else {
            mRouteLines.add(new DrivingRouteLine(from, to));
        }
    }

    public List<DrivingRouteLine> getRouteLines() {
        return mRouteLines;
    }
}
