/*
 * Decodes a drawable resource at a power-of-two reduced size chosen so the image still covers the
 * screen, in 16-bit colour.
 */
package com.zalnolor.BeiDouTianYu_H.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.zalnolor.BeiDouTianYu_H.configs.TApplication;

/**
 * 图片处理
 */
public class ImageUtil {

    /**
     * 按屏幕尺寸采样压缩 drawable 资源图片（耗时，须在子线程调用）
     */
    public static Bitmap comp(int drawableRes) {
        Resources res = TApplication.context.getResources();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode reads only the width and height; it does not allocate pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, drawableRes, opts);
        DisplayMetrics dm = res.getDisplayMetrics();
        int sample = 1;
        // The sample doubles only while both halved dimensions still cover the screen. For a
        // 2160×3840 image on a 1080×1920 screen, the sample becomes 2, then stops because 540 <
        // 1080.
        while (opts.outWidth / (sample * 2) >= dm.widthPixels && opts.outHeight / (sample * 2) >= dm.heightPixels) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        // RGB_565 uses two bytes per pixel and has no alpha channel.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(res, drawableRes, opts);
    }
}
