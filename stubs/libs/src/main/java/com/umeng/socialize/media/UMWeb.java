package com.umeng.socialize.media;

/** Stand-in for the Umeng share SDK's UMWeb (a web link to share), not the real SDK. */
public class UMWeb {
    private final String mUrl;
    private String mTitle;
    private String mDescription;
    private UMImage mThumb;

    public UMWeb(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    public UMImage getThumb() {
        return mThumb;
    }
}
