/*
 * Starts a phone call from the application context. It calls directly when CALL_PHONE is granted
 * and otherwise opens the dialer with the number filled in.
 */
package com.zalnolor.BeiDouTianYu_H.utils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.zalnolor.BeiDouTianYu_H.configs.TApplication;

/**
 * 拨打电话
 */
public class CallPhoneUtil {

    /**
     * 有拨号权限时直接拨出，否则打开拨号盘
     */
    public static void SystemCallPhone(String phoneNumber) {
        boolean canCall = ContextCompat.checkSelfPermission(TApplication.context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                Uri.parse("tel:" + phoneNumber));
        // Needed because the application context, not an Activity, starts the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TApplication.context.startActivity(intent);
    }
}
