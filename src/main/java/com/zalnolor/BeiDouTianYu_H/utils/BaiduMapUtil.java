/*
 * Computes a bounding box for a list of points. Latitude and longitude are bounded separately, so
 * the corners need not be real points. Example: (1,5) and (3,2) give min (1,2), max (3,5) and
 * centre (2,3.5).
 */
package com.zalnolor.BeiDouTianYu_H.utils;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * 轨迹范围计算
 */
public class BaiduMapUtil {

    /** 各点纬度、经度分别取最小值; 空列表返回 null */
    public static LatLng getMinLatLng(List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return null;
        }
        double lat = Double.MAX_VALUE, lng = Double.MAX_VALUE;
        for (LatLng point : points) {
            lat = Math.min(lat, point.latitude);
            lng = Math.min(lng, point.longitude);
        }
        return new LatLng(lat, lng);
    }

    /** 各点纬度、经度分别取最大值; 空列表返回 null */
    public static LatLng getMaxLatLng(List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return null;
        }
        // This uses -Double.MAX_VALUE rather than Double.MIN_VALUE, which is the smallest positive
        // double and would fail for negative coordinates.
        double lat = -Double.MAX_VALUE, lng = -Double.MAX_VALUE;
        for (LatLng point : points) {
            lat = Math.max(lat, point.latitude);
            lng = Math.max(lng, point.longitude);
        }
        return new LatLng(lat, lng);
    }

    /** 两点的中点 */
    public static LatLng getCentreLatLng(LatLng min, LatLng max) {
        return new LatLng((min.latitude + max.latitude) / 2, (min.longitude + max.longitude) / 2);
    }
}
