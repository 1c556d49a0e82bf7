package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's BitmapDescriptorFactory, not the real SDK. */
public final class BitmapDescriptorFactory {
    /** 有 Context 时立即解码该 drawable/mipmap，否则在第一次用到时解码 */
    public static BitmapDescriptor fromResource(int resId) {
        BitmapDescriptor descriptor = new BitmapDescriptor(resId, null);
        descriptor.getBitmap();
        return descriptor;
    }

    /** assets 里的图片，第一次用到时才解码（可在 Activity 的字段初始化中调用） */
    public static BitmapDescriptor fromAsset(String name) {
        return new BitmapDescriptor(0, name);
    }
}
