/*
 * Downloads an APK over HTTP on a new thread into update.apk in the external cache directory, then
 * hands that file to the system installer. startDownLoading runs download on the worker thread.
 * The progress reports, the completion call and the failure toast are all posted through handler
 * to the main looper, so the listener runs on the UI thread. The listener comes from
 * setDownListener beforehand. installApk reads the same file, so it belongs after downLoadOver.
 */
package com.zalnolor.baseproject.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本apk(子线程, 进度在主线程回调)并交给系统安装
 */
public class UpdateApkUtil {

    public interface DownListener {
        /** 已下载progress字节, 共lenth字节 */
        void progress(int progress, int lenth);

        void downLoadOver();
    }

    private final Context context;
    private final File apkFile;
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whichever thread
     * constructs this object.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownListener downListener;

    public UpdateApkUtil(Context context) {
        this.context = context;
        // The name is fixed, and FileOutputStream truncates, so each download overwrites the
        // previous file.
        this.apkFile = new File(context.getExternalCacheDir(), "update.apk");
    }

    public void setDownListener(DownListener downListener) {
        this.downListener = downListener;
    }

    public void startDownLoading(final String apkUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // downLoadOver is posted only after download returns normally; an IOException
                    // turns into the failure toast instead.
                    download(apkUrl);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            downListener.downLoadOver();
                        }
                    });
                } catch (IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(context, "下载失败");
                        }
                    });
                }
            }
        }).start();
    }

    private void download(String apkUrl) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
        InputStream in = null;
        OutputStream out = null;
        try {
            // The length is -1 when the server does not send it, and progress is then never
            // reported.
            final int length = conn.getContentLength();
            in = conn.getInputStream();
            out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[8192];
            int n;
            int done = 0;
            int percent = -1;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Reports only when the whole percent changes, so there are at most about 101
                // posts, and the long math keeps done*100 from overflowing. Example: with a length
                // of 50000, the first 8192 bytes give 16 and post progress(8192, 50000).
                if (length > 0 && done * 100L / length != percent) {
                    percent = (int) (done * 100L / length);
                    // A final copy of done taken now, because the posted Runnable runs later and
                    // needs an effectively final value.
                    final int progress = done;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            downListener.progress(progress, length);
                        }
                    });
                }
            }
        } finally {
            // The nested finally makes disconnect run even when closing a stream throws.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
        }
    }

    /** 安装下载好的apk(Android 7.0+ 通过FileProvider授权读取) */
    public void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a file URI handed to another app is rejected, so a content URI from the
            // FileProvider with authority packageName.fileprovider is used, with a read grant.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The context may not be an activity, so the installer starts in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
