/*
 * Holds one position report for a vehicle: coordinates, record time, speed, heading angle,
 * location text, status and alert text, terminal id, a state flag, distance to the destination and
 * stop time. The init override reads nothing, so values reach an instance only through its
 * setters, and the getters return them unchanged.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆状态
 */
public class Bean_CarLocus extends BaseBean {

    private int CarID;
    private double Longitude;
    private double Latitude;
    /**
     * RecordTime is kept as text, and nothing here parses or checks its format.
     */
    private String RecordTime;
    private int Speed;
    /**
     * Location, StatusInfo and AlertStatus are free text that is stored and returned as given.
     */
    private String Location;
    private String StatusInfo;
    private int Angle;
    private int Flag;//0正常，1离线
    private String AlertStatus;
    private String TerminalID;
    private String Distance;//与目的地距离
    private int StopTimeCount;//停留时间

    public int getCarID() {
        return CarID;
    }

    public void setCarID(int carID) {
        CarID = carID;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public String getRecordTime() {
        return RecordTime;
    }

    public void setRecordTime(String recordTime) {
        RecordTime = recordTime;
    }

    public int getSpeed() {
        return Speed;
    }

    public void setSpeed(int speed) {
        Speed = speed;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getStatusInfo() {
        return StatusInfo;
    }

    public void setStatusInfo(String statusInfo) {
        StatusInfo = statusInfo;
    }

    public int getAngle() {
        return Angle;
    }

    public void setAngle(int angle) {
        Angle = angle;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    public String getAlertStatus() {
        return AlertStatus;
    }

    public void setAlertStatus(String alertStatus) {
        AlertStatus = alertStatus;
    }

    public String getTerminalID() {
        return TerminalID;
    }

    public void setTerminalID(String terminalID) {
        TerminalID = terminalID;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public int getStopTimeCount() {
        return StopTimeCount;
    }

    public void setStopTimeCount(int stopTimeCount) {
        StopTimeCount = stopTimeCount;
    }

    /**
     * Empty, so any JSON object passed here is ignored. An instance filled through this hook keeps
     * CarID 0, coordinates 0.0, Flag 0 and null strings. That Flag 0 then reads as the normal
     * state rather than as missing data.
     */
    @Override
    protected void init(JSONObject jsonObject) throws JSONException {

    }
}
