/*
 * Performs a blocking HTTP GET and returns the body as a UTF-8 string, or null on a non-200 status
 * or any error.
 */
package com.zalnolor.BeiDouTianYu_H.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 车辆位置查询
 */
public class PositionUtils {

    /**
     * 同步 GET 请求（须在子线程调用），返回响应体；失败返回 null
     */
    public static String getJsonByInternet(String path) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(path).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // A non-200 status returns null without reading the body; the finally block still
            // disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } catch (Exception e) {
            // Bad URLs, timeouts and read errors all end here and yield null.
            Log.e("PositionUtils", "request failed: " + path, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
