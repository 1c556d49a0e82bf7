/*
 * Two layers: post makes one blocking HTTP POST and returns the body text, and doPostJava turns a
 * parameter map into JSON with Gson, runs post on a cached thread pool and posts the outcome to
 * the main thread. The typed doPostJava wraps a string listener and parses the reply with Gson, so
 * parse errors reach onError just like network errors. SystemBiz calls post and getServerUrl
 * directly with its own form body.
 */
package com.zalnolor.baseproject.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * REST接口请求: 参数以JSON POST到 服务器地址 + path, 回调在主线程中执行
 */
public class HttpUtils {

    /**
     * Milliseconds, used as both the connect and the read timeout of doPostJava requests.
     */
    private static final int TIMEOUT = 20000;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** 服务器地址: 系统属性server.url, 默认 http://127.0.0.1:8090/ (以"/"结尾) */
    public static String getServerUrl() {
        String url = System.getProperty("server.url", "http://127.0.0.1:8090/");
        return url.endsWith("/") ? url : url + "/";
    }

    public static void doPostJava(Context context, final String path, final HttpCallbackStringListener listener,
                                  Map<String, Object> params) {
        // serializeNulls keeps null map values as JSON null instead of dropping them; the JSON is
        // built on the caller's thread, so later changes to params do not affect the request.
        final String json = new GsonBuilder().serializeNulls().create().toJson(params);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Created on the worker, but bound to the main looper so both callbacks run on the
                // main thread.
                Handler handler = new Handler(Looper.getMainLooper());
                try {
                    final String response = post(getServerUrl() + path, "application/json; charset=UTF-8",
                            json.getBytes("UTF-8"), TIMEOUT);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(response);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        });
    }

    public static <T> void doPostJava(Context context, String path, final HttpCallbackModelListener<T> listener,
                                      Map<String, Object> params, final Class<T> clazz) {
        doPostJava(context, path, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {
                T model;
                try {
                    // Parsing runs on the main thread inside onFinish; Gson parse errors are
                    // runtime exceptions, caught here.
                    model = new Gson().fromJson(response, clazz);
                } catch (RuntimeException e) {
                    listener.onError(e);
                    // Returns so that onFinish is not called after onError.
                    return;
                }
                listener.onFinish(model);
            }

            @Override
            public void onError(Exception e) {
                listener.onError(e);
            }
        }, params);
    }

    /** 同步POST, 返回2xx响应的内容, 否则抛出IOException */
    public static String post(String url, String contentType, byte[] body, int timeout) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            // setDoOutput makes the connection send a request body.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            // The body is written and closed before getResponseCode, which completes the request
            // and reads the status.
            out.close();
            int code = conn.getResponseCode();
            // Any status outside 200-299, e.g. 404, throws "HTTP 404" without reading the error
            // body.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads in 4096-byte chunks to end of stream and decodes once at the end, so a UTF-8
            // character split across chunks still decodes correctly.
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Runs on success and on error, so the connection is released either way.
            conn.disconnect();
        }
    }
}
