package com.baidu.mapapi;

/** Stand-in for the Baidu map SDK's VersionInfo, not the real SDK. */
public class VersionInfo {
    public static String getApiVersion() {
        return "stand-in";
    }
}
