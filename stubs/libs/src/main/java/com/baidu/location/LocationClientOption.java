package com.baidu.location;

/** Stand-in for the Baidu location SDK's LocationClientOption, not the real SDK: only the scan span matters here. */
public class LocationClientOption {
    private int mScanSpan;

    /** 坐标系（如 "bd09ll"）；替身按设置给出的坐标原样上报 */
    public void setCoorType(String coorType) {
    }

    /** 连续定位的间隔（毫秒）；小于 1000 时 start() 只定位一次 */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public int getScanSpan() {
        return mScanSpan;
    }

    /** 替身总是带地址 */
    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }
}
