/*
 * Sends a named server method with form parameters as one blocking POST and maps the JSON reply
 * into a ResponseBean. Callers get a map from getPostHeadMap, add their own parameters and pass it
 * to sendPost on a worker thread. Network and parse errors are not thrown but become code "-1"
 * with a message.
 */
package com.zalnolor.baseproject.biz;

import android.content.Context;

import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.http.HttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * "WebService"方式的接口请求: 方法名与参数以表单POST到 服务器地址 + "service",
 * 响应为 {"Code":"100","Message":"...","Data":...}
 */
public class SystemBiz {

    private static final String KEY_METHOD = "method";
    /**
     * Code for local failures; RequestExecutor uses the same value for runtime errors thrown by a
     * task.
     */
    private static final String CODE_ERROR = "-1";

    /** 请求参数的头部: 方法名 */
    public static HashMap<String, String> getPostHeadMap(String methodName) {
        // A new map on each call, so callers can add parameters to it.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(KEY_METHOD, methodName);
        return map;
    }

    /** 同步请求(在子线程中调用), 从不返回null */
    public static ResponseBean sendPost(Context context, int timeout, Map<String, String> params) {
        ResponseBean responseBean = new ResponseBean();
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are left out of the body instead of being sent as empty fields.
                if (entry.getValue() == null) {
                    continue;
                }
                if (body.length() > 0) {
                    body.append('&');
                }
                // Keys and values are URL-encoded as UTF-8 and pairs are joined with '&', e.g.
                // {method=getList, name=a b} gives method=getList&name=a+b, in the map's iteration
                // order.
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            String reply = HttpUtils.post(HttpUtils.getServerUrl() + "service",
                    "application/x-www-form-urlencoded; charset=UTF-8", body.toString().getBytes("UTF-8"), timeout);
            // A reply that is not a JSON object goes to the JSONException branch.
            JSONObject jsonObject = new JSONObject(reply);
            // optString gives "" for a missing Code or Message.
            responseBean.setCode(jsonObject.optString("Code"));
            responseBean.setMessage(jsonObject.optString("Message"));
            Object data = jsonObject.opt("Data");
            // Objects and arrays are kept as JSON text for BaseBean's helpers to parse again.
            if (data instanceof JSONObject || data instanceof JSONArray) {
                responseBean.setData(data.toString());
            } else if (data != null && data != JSONObject.NULL) {
                responseBean.setData(String.valueOf(data));
            }
        } catch (IOException e) {
            responseBean.setCode(CODE_ERROR);
            responseBean.setMessage("网络连接失败");
        } catch (JSONException e) {
            responseBean.setCode(CODE_ERROR);
            responseBean.setMessage("数据解析失败");
        }
        return responseBean;
    }
}
