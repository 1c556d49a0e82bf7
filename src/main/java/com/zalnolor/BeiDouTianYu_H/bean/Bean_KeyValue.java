/*
 * Holds one option pair parsed from JSON in init. A missing Key or Value becomes an empty string
 * through optString, so callers should test for empty rather than null.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参数键值对（车型、车长、货物类型、计量单位、银行等）
 */
public class Bean_KeyValue extends BaseBean {

    // 提交给服务器的值
    private String Key;
    // 显示的名称
    private String Value;

    @Override
    protected void init(JSONObject jo) throws JSONException {
        Key = jo.optString("Key");
        Value = jo.optString("Value");
    }

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
