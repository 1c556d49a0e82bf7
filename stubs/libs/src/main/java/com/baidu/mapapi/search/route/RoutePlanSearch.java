package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu search SDK's RoutePlanSearch, not the real SDK: no route service. A driving
 * search answers on the main thread with a straight line from start to end, and keeps the option it was given.
 */
public class RoutePlanSearch {
    private OnGetRoutePlanResultListener mListener;
    private DrivingRoutePlanOption mDrivingOption;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    /** 未设置监听或起终点时返回 false */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        mDrivingOption = option;
        if (mListener == null || option == null || option.mFrom == null || option.mTo == null) {
            return false;
        }
        final DrivingRouteResult result = new DrivingRouteResult(option.mFrom.getLocation(), option.mTo.getLocation());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    /** 最近一次驾车检索所给的选项（起终点、策略） */
    public DrivingRoutePlanOption getDrivingOption() {
        return mDrivingOption;
    }

    public void destroy() {
        mListener = null;
    }
}
