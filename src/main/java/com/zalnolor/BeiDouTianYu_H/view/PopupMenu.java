/*
 * A PopupWindow used as a small menu. It shows a given content view either 120 dp wide with
 * wrap-content height, or at an explicit width and height. It is focusable and closes on outside
 * touches. showLocation drops it below a view that it looks up by id in the owning activity,
 * shifted 8 dp upward.
 */
package com.zalnolor.BeiDouTianYu_H.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalnolor.baseproject.util.DisplayUtil;

public class PopupMenu extends PopupWindow {
	private Activity mActivity;

	public PopupMenu(Activity activity, View view) {
		mActivity = activity;
		setContentView(view);
		setWidth(DisplayUtil.dip2px(activity, 120));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// A background drawable, here color value zero (fully transparent), is set so outside
		// touches can dismiss the window.
		ColorDrawable dw = new ColorDrawable(00000);
		this.setBackgroundDrawable(dw);
	}

	public PopupMenu(Activity activity, View view, int with, int height) {
		mActivity = activity;
		setContentView(view);
		setWidth(with);
		setHeight(height);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(00000);
		this.setBackgroundDrawable(dw);
	}

	/**
	 * resourId must name a view in the activity's current content. The x offset converts 0 dp,
	 * which is always 0 px.
	 */
	public void showLocation(int resourId) {
		showAsDropDown(mActivity.findViewById(resourId),
				DisplayUtil.dip2px(mActivity, 0),
				DisplayUtil.dip2px(mActivity, -8));
	}
}
