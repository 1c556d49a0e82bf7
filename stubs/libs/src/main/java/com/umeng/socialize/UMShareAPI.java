package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the Umeng share SDK's UMShareAPI, not the real SDK: no share client ever returns a result here. */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
