package com.umeng.socialize.bean;

/** Stand-in for the Umeng share SDK's SHARE_MEDIA (share platforms), not the real SDK. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
