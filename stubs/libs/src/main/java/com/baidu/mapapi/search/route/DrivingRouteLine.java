/*
 * Unlike the real route line, this one gives no distance or duration, only its start, its end and
 * its steps.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the Baidu search SDK's DrivingRouteLine, not the real SDK: one straight step from start to end. */
public class DrivingRouteLine {
    private final RouteNode mStarting;
    private final RouteNode mTerminal;
    private final List<DrivingStep> mSteps = new ArrayList<>();

    DrivingRouteLine(LatLng from, LatLng to) {
        mStarting = RouteNode.location(from);
        mTerminal = RouteNode.location(to);
        mSteps.add(new DrivingStep(Arrays.asList(from, to)));
    }

    public RouteNode getStarting() {
        return mStarting;
    }

    public RouteNode getTerminal() {
        return mTerminal;
    }

    public List<DrivingStep> getAllStep() {
        return mSteps;
    }

    public static class DrivingStep {
        private final List<LatLng> mWayPoints;

        DrivingStep(List<LatLng> wayPoints) {
            mWayPoints = wayPoints;
        }

        /** 该路段经过的点（含两端） */
        public List<LatLng> getWayPoints() {
            return mWayPoints;
        }
    }
}
