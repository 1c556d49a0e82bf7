/*
 * Receives Baidu location fixes and forwards a qualifying fix once to whichever search screen has
 * flagged itself as created. It also caches the latest fix in shared application state. Forwarding
 * goes through a broadcast that carries the fix as a parcelable.
 */
package com.zalnolor.BeiDouTianYu_H.listener;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.util.IntentUtil;

public class MyBaiduMapLocationListener implements BDLocationListener {
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // 获取当前城市及当前经纬度信息
        if (null != bdLocation.getCity() && null != bdLocation.getAddrStr()
                && null != String.valueOf(bdLocation.getLongitude())
                && null != String.valueOf(bdLocation.getLatitude())) {
            //找货
            if (TApplication.isFragment_Seek_Goods_Created) {
                // Cleared before sending, so later fixes are not rebroadcast until the flag is set
                // true again. If both flags are set, two identical broadcasts go out.
                TApplication.isFragment_Seek_Goods_Created = false;
                Bundle bundle = new Bundle();
                bundle.putParcelable("BDLocation", bdLocation);
                IntentUtil.sendBroadcast(TApplication.context, "com.zalnolor.bdty.action.locationget_success", bundle);
            }
            //找车
            if (TApplication.isFragment_Seek_Cars_Created) {
                TApplication.isFragment_Seek_Cars_Created = false;
                Bundle bundle = new Bundle();
                bundle.putParcelable("BDLocation", bdLocation);
                IntentUtil.sendBroadcast(TApplication.context, "com.zalnolor.bdty.action.locationget_success", bundle);
            }
        }

        if (null != bdLocation.getAddrStr() && null != String.valueOf(bdLocation.getLongitude())
                && null != String.valueOf(bdLocation.getLatitude())) {
            // Cached even when the city is missing, as long as an address is present.
            TApplication.bdLocation = bdLocation;
        }
    }
}
