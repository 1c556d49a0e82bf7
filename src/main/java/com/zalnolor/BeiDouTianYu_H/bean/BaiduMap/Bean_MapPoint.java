/*
 * Holds one marker's position and its icon, written only by the constructor and read through
 * getters.
 */
package com.zalnolor.BeiDouTianYu_H.bean.BaiduMap;

import java.io.Serializable;

/**
 * 地图上显示的一个点（Intent extra "Point"）
 */
public class Bean_MapPoint implements Serializable {

    private double latitude;
    private double longitude;
    // 标记图标的 drawable 资源
    private int imgRes;

    /**
     * Latitude comes before longitude, the same order as in Bean_MapPath.
     */
    public Bean_MapPoint(double latitude, double longitude, int imgRes) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.imgRes = imgRes;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getImgRes() {
        return imgRes;
    }
}
