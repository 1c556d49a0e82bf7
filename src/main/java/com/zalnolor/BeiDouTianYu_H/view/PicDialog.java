/*
 * Shows one image from a URL in a full-screen black dialog; tapping the image closes it.
 */
package com.zalnolor.BeiDouTianYu_H.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 全屏查看一张网络图片, 点击关闭
 */
public class PicDialog extends Dialog {

    private final String imageUrl;

    public PicDialog(Context context, String imageUrl) {
        super(context);
        this.imageUrl = imageUrl;
        // The title feature must be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image fills the window, so a tap anywhere on the dialog closes it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(imageView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // Full-screen size is applied after setContentView, so the black background covers the
        // whole window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // ImageLoader must be initialised before this runs. The image is loaded into the view
        // asynchronously.
        ImageLoader.getInstance().displayImage(imageUrl, imageView);
    }
}
