/*
 * Loading indicator: one image spinning on a transparent window. Outside taps do not close it. The
 * animation starts each time the dialog is shown and is cleared each time it stops.
 */
package com.zalnolor.BeiDouTianYu_H.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.zalnolor.BeiDouTianYu_H.R;

/**
 * 加载中对话框: 透明背景上一张旋转的图片, 点击外部不关闭
 */
public class RotateAnimationProgressDialog extends Dialog {

    private ImageView imageView;

    public RotateAnimationProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches do not dismiss; the back key still can, since cancelable is left at its
        // default.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.views_loading);
        setContentView(imageView);
        // A transparent window background leaves only the spinning image visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onStart() {
        // A new animation starts on every show. It turns about its own centre once per second,
        // repeats without end, and runs at constant speed.
        super.onStart();
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotate);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the animation stops it while the dialog is hidden; onStart starts it again on
        // the next show.
        imageView.clearAnimation();
    }
}
