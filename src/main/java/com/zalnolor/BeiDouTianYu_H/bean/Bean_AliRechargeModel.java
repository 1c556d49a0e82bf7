/*
 * Holds the app_id value that init reads from a JSON object, where an absent key yields an empty
 * string. The setter overwrites it directly.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_AliRechargeModel extends BaseBean {

    private String app_id;

    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        app_id = jsonObject.optString("app_id");
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
