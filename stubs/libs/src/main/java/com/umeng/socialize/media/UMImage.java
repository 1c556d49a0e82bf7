package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for the Umeng share SDK's UMImage (an image by URL), not the real SDK: nothing is shared here, so it keeps nothing. */
public class UMImage {
    public UMImage(Context context, String url) {
    }
}
