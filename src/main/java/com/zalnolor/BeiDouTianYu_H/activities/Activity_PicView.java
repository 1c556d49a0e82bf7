/*
 * Shows one image, loaded from the "imgUrl" extra, in a PhotoView that supports zooming.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Intent;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class Activity_PicView extends BaseActivity{
	private PhotoView activity_picview_iv;
    private PhotoViewAttacher mAttacher;
    private String imgUrl;
	@Override
	protected void showDialog() {
		
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_picview;
	}

	@Override
	protected void findViews() {
		activity_picview_iv=(PhotoView) findViewById(R.id.activity_picview_iv);
		 // The attacher is bound before any image is set; ImageLoader fills the view later in
		 // init.
		 mAttacher = new PhotoViewAttacher(activity_picview_iv);
		 mAttacher.update();
	}

	@Override
	protected void initGetData() {
		Intent intent=getIntent();
		if(intent!=null){
			// A missing extras bundle throws here, and a missing key leaves imgUrl null.
			imgUrl=intent.getExtras().getString("imgUrl");
		}
	}

	@Override
	protected void init() {
		ImageLoader.getInstance().displayImage(imgUrl,  activity_picview_iv);
	}

	@Override
	protected void widgetListener() {

	}

}
