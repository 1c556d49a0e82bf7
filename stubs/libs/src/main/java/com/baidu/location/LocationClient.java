package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (the device's position), not the real SDK.
 * The position is the setting: system property "location" = "lat,lng" (default "30.5728,104.0668");
 * its address is system property "location.address" = "province,city,district" (default
 * "四川省,成都市,武侯区"). Fixes are reported to the registered listeners on the main thread.
 */
public class LocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mRepeat = new Runnable() {
        @Override
        public void run() {
            if (mStarted) {
                report();
                if (mOption.getScanSpan() >= 1000) {
                    mHandler.postDelayed(this, mOption.getScanSpan());
                }
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    /** 开始定位：立即上报一次，设置了 scanSpan（≥1000ms）时按间隔持续上报 */
    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mRepeat);
        }
    }

    private void report() {
        String[] latLng = System.getProperty("location", "30.5728,104.0668").split(",");
        String address = System.getProperty("location.address", "四川省,成都市,武侯区");
        String[] parts = Arrays.copyOf(address.split(","), 3);
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(latLng[0].trim()));
        location.setLongitude(Double.parseDouble(latLng[1].trim()));
        location.setProvince(parts[0]);
        location.setCity(parts[1]);
        location.setDistrict(parts[2]);
        location.setAddrStr("中国" + address.replace(",", ""));
        for (BDLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
