package com.umeng.socialize.media;

/** Stand-in for the Umeng share SDK's UMWeb (a web link to share), not the real SDK: nothing is shared here, so it keeps nothing. */
public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
