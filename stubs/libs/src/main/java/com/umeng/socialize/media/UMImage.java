package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for the Umeng share SDK's UMImage (an image by URL), not the real SDK. */
public class UMImage {
    private final String mUrl;

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
