package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the Baidu map SDK's BitmapDescriptor (a marker or texture image), not the real SDK.
 * The bitmap is decoded with the context SDKInitializer knows, as soon as one is known.
 */
public final class BitmapDescriptor {
    private final int mResId;
    private final String mAsset;
    private Bitmap mBitmap;

    BitmapDescriptor(int resId, String asset) {
        mResId = resId;
        mAsset = asset;
    }

    /** 解码失败（资源不存在或还没有 Context）时为 null */
    public Bitmap getBitmap() {
        Context context = SDKInitializer.getContext();
        if (mBitmap == null && context != null) {
            if (mAsset == null) {
                mBitmap = BitmapFactory.decodeResource(context.getResources(), mResId);
            } else {
                try (InputStream in = context.getAssets().open(mAsset)) {
                    mBitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    mBitmap = null;
                }
            }
        }
        return mBitmap;
    }
}
