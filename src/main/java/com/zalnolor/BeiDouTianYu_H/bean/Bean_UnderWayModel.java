/*
 * Carries no data: it declares no fields, and its init ignores the object it is given.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_UnderWayModel extends BaseBean {

    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
    }
}
