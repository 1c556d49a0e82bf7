/*
 * Base for beans filled from JSON. The static helpers read the JSON text held in a ResponseBean's
 * data, build one instance for each JSON object with the no-argument constructor, call init on it
 * and put the result back into the same ResponseBean. Parse errors come out as
 * IllegalStateException.
 */
package com.zalnolor.baseproject.bean;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 数据Bean的基类: 子类在init中从JSONObject读取自己的字段
 */
public abstract class BaseBean {

    /**
     * Subclasses read their fields here; it runs right after construction, before newBean returns
     * the bean.
     */
    protected abstract void init(JSONObject jsonObject) throws JSONException;

    /**
     * 把响应中的JSON对象转换为clazz的对象, 放回responseBean的data
     */
    public static <T extends BaseBean> void setResponseObject(Context context, ResponseBean responseBean, Class<T> clazz) {
        try {
            // The data is read as text, so it must hold a single JSON object.
            responseBean.setData(newBean(clazz, new JSONObject(String.valueOf(responseBean.getData()))));
        } catch (JSONException e) {
            throw new IllegalStateException("数据解析失败", e);
        }
    }

    /**
     * 把响应中的JSON数组转换为ListBean(其中为clazz对象的ArrayList), 放回responseBean的data
     */
    public static <T extends BaseBean> void setResponseObjectList(Context context, ResponseBean responseBean, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<T>();
        Object data = responseBean.getData();
        try {
            // Null or empty data gives an empty list instead of an error.
            if (data != null && !TextUtils.isEmpty(data.toString())) {
                JSONArray array = new JSONArray(data.toString());
                for (int i = 0; i < array.length(); i++) {
                    list.add(newBean(clazz, array.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException("数据解析失败", e);
        }
        // Whenever parsing does not throw, data becomes a ListBean, even when the list is empty.
        responseBean.setData(new ListBean<T>(list));
    }

    private static <T extends BaseBean> T newBean(Class<T> clazz, JSONObject jsonObject) throws JSONException {
        T bean;
        try {
            // The class needs a public no-argument constructor; any reflection failure is wrapped
            // as an unchecked exception.
            bean = clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        bean.init(jsonObject);
        return bean;
    }
}
