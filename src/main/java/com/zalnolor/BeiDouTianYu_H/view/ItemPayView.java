/*
 * Shows one payment method option as a checkable row with an icon, a title, an explanation line
 * and a status image. Implementing Checkable lets a ListView in choice mode drive setChecked, and
 * each change swaps the status image between selected and unselected. The icon comes either from a
 * URL, through Universal Image Loader with a first-time fade-in, or from a drawable resource.
 * Tapping the explanation line calls onBind on the listener set with setOnBindListener.
 */
package com.zalnolor.BeiDouTianYu_H.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**   
 * 支付方式选项
 */
public class ItemPayView extends RelativeLayout implements Checkable {

	private ImageView ivIcon;
	private ImageView ivStatus;
	private TextView tvTitle;
	private TextView tvExplain;

	private LinearLayout llPayView;
	/**
	 * This field is the only source for isChecked, and it changes only through setChecked or
	 * toggle.
	 */
	private boolean isChecked;
	
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public ItemPayView(Context context) {
		super(context);
		initView(context);
	}

	public ItemPayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ItemPayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_pay_view, this);
		llPayView = (LinearLayout) view.findViewById(R.id.ll_item_pay_view);
		ivIcon = (ImageView) view.findViewById(R.id.ivicon_item_pay_view);
		ivStatus = (ImageView) view.findViewById(R.id.ivstatus_item_pay_view);
		tvTitle = (TextView) view.findViewById(R.id.tvtitle_item_pay_view);
		tvExplain = (TextView) view.findViewById(R.id.tvexplain_item_pay_view);
	}
	
	public void setTvTitle(String t) {
		tvTitle.setText(t);
	}
	
	/**
	 * Read at click time and null-checked. A tap on the explanation before a listener is set
	 * therefore does nothing, and the listener may be set before or after setTvExplain.
	 */
	private onBindListener onBindListener;

	/**
	 * id is a color resource id. Each call installs a new click handler on the explanation view,
	 * replacing any earlier one.
	 */
	public void setTvExplain(String t,int id) {
		tvExplain.setText(t);
		tvExplain.setTextColor(getResources().getColor(id));
		tvExplain.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (onBindListener!= null) {
					onBindListener.onBind();
				}
			}
		});
	}

	public void setIvIcon(String iconUrl) {
		// Uses TApplication.options, not the circular options used for the car icon in the goods
		// list row.
		ImageLoader.getInstance().displayImage(iconUrl, ivIcon,
				TApplication.options, animateFirstListener);
	}
	
	public void setIvIcon(int rid) {
		ivIcon.setImageResource(rid);
	}

	@Override
	public void setChecked(boolean checked) {
		isChecked = checked;
		if (checked) {
			ivStatus.setImageResource(R.mipmap.btn_radio_selected_1_nomal);
		}else{
			ivStatus.setImageResource(R.mipmap.btn_radio_1_nomal);
		}
	}

	@Override
	public boolean isChecked() {
		return isChecked;
	}

	@Override
	public void toggle() {
		// Goes through setChecked so the status image stays in step with the flag.
		setChecked(!isChecked);
	}
	
	
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Shared by every ItemPayView, so each icon URI fades in only on its first successful
		 * load.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 2000);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	public void setOnBindListener(
			onBindListener onBindListener) {
		this.onBindListener = onBindListener;
	}

	public interface onBindListener {
		public void onBind();
	}

}
