/*
 * Wraps starting activities and sending or receiving global broadcasts, each optionally carrying a
 * Bundle of extras. The two-argument startActivity funnels into the three-argument form, which
 * adds the new-task flag when the context is not an activity; startActivityForResult builds its
 * own intent because it needs an Activity. Broadcasts go out through Context.sendBroadcast, so
 * receivers registered through registerReceiver with a matching filter catch them.
 */
package com.zalnolor.baseproject.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

/**
 * 页面跳转与广播(全局Context.sendBroadcast)
 */
public class IntentUtil {

    public static void startActivity(Context context, Class<?> cls) {
        // An empty Bundle adds no extras, so the target sees only what the intent itself holds.
        startActivity(context, cls, new Bundle());
    }

    /** 附带的Bundle可由目标页面getIntent().getExtras()取得 */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        // Starting an activity from a non-activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityAndFinish(Activity activity, Class<?> cls) {
        // finish is requested right after the start request, so the caller's screen closes while
        // the new one opens.
        startActivity(activity, cls);
        activity.finish();
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /** 注册接收sendBroadcast广播的receiver(全局; Android 13+ 不对其他应用导出) */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // The exported-flag argument exists from API 33; older releases register without it.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void sendBroadcast(Context context, String action) {
        // An implicit broadcast carrying only the action; every registered receiver whose filter
        // matches it receives it.
        context.sendBroadcast(new Intent(action));
    }

    public static void sendBroadcast(Context context, String action, Bundle bundle) {
        Intent intent = new Intent(action);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }
}
