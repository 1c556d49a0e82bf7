/*
 * Holds one point on a route: a time string and a place description. The time is read from the
 * "Time" key but exposed through getDateTime and setDateTime, so the accessor names differ from
 * the key. Absent keys leave empty strings.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_NodeName extends BaseBean {

    private String Time;
    private String PlaceDesc;

    public String getDateTime() {
        return Time;
    }

    public void setDateTime(String DateTime) {
        this.Time = DateTime;
    }

    public String getPlaceDesc() {
        return PlaceDesc;
    }

    public void setPlaceDesc(String PlaceDesc) {
        this.PlaceDesc = PlaceDesc;
    }

    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        this.Time = jsonObject.optString("Time");
        this.PlaceDesc = jsonObject.optString("PlaceDesc");
    }
}
