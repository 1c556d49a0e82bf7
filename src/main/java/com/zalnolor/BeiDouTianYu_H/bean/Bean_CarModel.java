/*
 * Maps the GPS service's reply for one plate's position: a status code, a message and a data block
 * with the last known coordinates as strings.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

/**
 * GPS 服务器按车牌查询的车辆位置
 */
public class Bean_CarModel {

    // 200 成功
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        // 经纬度，单位为 1/3600000 度
        private String lastLon;
        private String lastLat;

        public String getLastLon() {
            return lastLon;
        }

        public String getLastLat() {
            return lastLat;
        }
    }
}
