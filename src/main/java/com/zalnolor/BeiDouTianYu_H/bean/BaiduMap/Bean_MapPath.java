/*
 * Carries a driving route's two endpoints and a route policy as a value object. Only the
 * constructor writes the fields; afterwards they are only read through getters.
 */
package com.zalnolor.BeiDouTianYu_H.bean.BaiduMap;

import java.io.Serializable;

/**
 * 驾车路线的起点、终点和策略（Intent extra "Path"）
 */
public class Bean_MapPath implements Serializable {

    // 路线优先
    public static final int POLICY_LINEFIRST = 0;
    // 费用优先
    public static final int POLICY_FEEFIRST = 1;

    private double startLatitude;
    private double startLongitude;
    private double endLatitude;
    private double endLongitude;
    /**
     * Meant to hold POLICY_LINEFIRST or POLICY_FEEFIRST, but the constructor does no check, so any
     * int is stored.
     */
    private int policy;

    /**
     * Argument order is start latitude, start longitude, end latitude, end longitude; swapping
     * latitude and longitude still compiles but puts the points in the wrong place.
     */
    public Bean_MapPath(double startLatitude, double startLongitude, double endLatitude, double endLongitude, int policy) {
        this.startLatitude = startLatitude;
        this.startLongitude = startLongitude;
        this.endLatitude = endLatitude;
        this.endLongitude = endLongitude;
        this.policy = policy;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public int getPolicy() {
        return policy;
    }
}
