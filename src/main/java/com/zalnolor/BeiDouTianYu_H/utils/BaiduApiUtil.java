/*
 * Two helpers over the Baidu map SDK. One places a marker and centres the map on it. The other
 * starts a driving route search whose result arrives later at the given listener.
 */
package com.zalnolor.BeiDouTianYu_H.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;

/**
 * 百度地图: 显示单点、驾车路线检索
 */
public class BaiduApiUtil {

    /** 在 point 处放一个 iconRes 图标并把地图中心移过去 */
    public static void showOnePoint(BaiduMap baiduMap, LatLng point, int iconRes) {
        // Markers accumulate, because earlier overlays are not cleared here.
        baiduMap.addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(iconRes)));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
    }

    /**
     * 用 search 按 policy 检索 start 到 end 的驾车路线, 结果交给 listener.onGetDrivingRouteResult
     */
    public static void showPath(BaiduMap baiduMap, RoutePlanSearch search, OnGetRoutePlanResultListener listener,
                                DrivingRoutePlanOption.DrivingPolicy policy, LatLng start, LatLng end) {
        // The listener is set on search before drivingSearch starts, so the result has somewhere
        // to go. Drawing the route is left to the listener.
        search.setOnGetRoutePlanResultListener(listener);
        search.drivingSearch(new DrivingRoutePlanOption()
                .from(PlanNode.withLocation(start))
                .to(PlanNode.withLocation(end))
                .policy(policy));
    }
}
