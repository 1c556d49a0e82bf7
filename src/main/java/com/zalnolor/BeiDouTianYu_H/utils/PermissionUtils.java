/*
 * Runtime permission helper in two steps. requestMultiPermissions asks the system only for the
 * permissions not yet granted. requestPermissionsResult must then be called from the activity's
 * onRequestPermissionsResult. Request code 100 ties the two steps together. The grant callback
 * runs either right away or after every requested permission is granted.
 */
package com.zalnolor.BeiDouTianYu_H.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class PermissionUtils {
    public static final int CODE_MULTI_PERMISSION = 100;

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /**
     * 申请尚未授予的权限；全部已授予时直接回调
     */
    public static void requestMultiPermissions(Activity activity, PermissionGrant grant, String[] permissions) {
        // Collects only the permissions that are not yet granted, so the system dialog never asks
        // again for ones already held.
        List<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // When nothing is missing, the callback runs at once with the shared request code and
            // no dialog is shown.
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
        } else {
            // The outcome arrives later in the activity's onRequestPermissionsResult, not here.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]),
                    CODE_MULTI_PERMISSION);
        }
    }

    /**
     * 在 onRequestPermissionsResult 中调用：本次申请的权限全部授予时回调
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, PermissionGrant grant) {
        // Other request codes are ignored. An empty result array, which happens when the request
        // is interrupted, is also ignored.
        if (requestCode != CODE_MULTI_PERMISSION || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            // A single denial ends the method silently; there is no callback for refusal.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        grant.onPermissionGranted(requestCode);
    }
}
