/*
 * Uploads the temporary image file on a new thread, parses the JSON reply, and passes the image
 * address back on the main thread. The background thread reads the whole file into memory, posts
 * it, and throws on any non-200 code. Every failure, whether file, network or JSON, ends in one
 * catch that logs and shows a toast. The callback is not called on failure, so the caller gets no
 * signal in that case.
 */
package com.zalnolor.BeiDouTianYu_H.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.config.FileConfigs;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.ToastUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 图片上传：把拍照/裁剪得到的临时图片（FileConfigs.PATH_IMAGE_TEMP）POST 到 服务器地址 + "oss/" + 文件名，
 * 返回 {"code":200,"response":{"cont":图片地址}}
 */
public class OssUtil {

    /**
     * Receives the uploaded image's address; it is called only when the upload succeeds.
     */
    public interface OnResult {
        /** 上传成功，result 为图片地址（主线程回调） */
        void putSuccess(String result);
    }

    /**
     * 子线程上传；文件名 = 目录_用户id_时间戳_name，成功后在主线程回调，失败时提示
     */
    public static void AsynUpdateImage(final String folder, final String name, final OnResult onResult) {
        // The handler is bound to the main looper, so both the callback and the toast run on the
        // UI thread, whatever thread calls this method.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                try {
                    // The name joins the folder, user id, current milliseconds and name with
                    // underscores. For example, folder "head" and name "a.jpg" give "head_", the
                    // user id, "_", the millis, "_a.jpg".
                    String objectName = folder + "_" + TApplication.userId + "_" + System.currentTimeMillis() + "_" + name;
                    String response = HttpUtils.post(HttpUtils.getServerUrl() + "oss/" + objectName,
                            "application/octet-stream", readFile(FileConfigs.PATH_IMAGE_TEMP), 20000);
                    JSONObject json = new JSONObject(response);
                    // optInt gives 0 when "code" is missing, so a reply without a code also counts
                    // as a failure. The server's "msg" only reaches the log.
                    if (json.optInt("code") != 200) {
                        throw new IllegalStateException(json.optString("msg"));
                    }
                    // getJSONObject and getString throw if a field is missing, and that sends
                    // control to the catch below.
                    final String url = json.getJSONObject("response").getString("cont");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onResult.putSuccess(url);
                        }
                    });
                } catch (Exception e) {
                    // Any exception, including one from reading the file, is handled here.
                    Log.e("OssUtil", "upload failed", e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(TApplication.context, "图片上传失败");
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Reads the whole file into a byte array in 8 KB chunks. The finally block closes the stream
     * even when a read fails.
     */
    private static byte[] readFile(String path) throws java.io.IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
