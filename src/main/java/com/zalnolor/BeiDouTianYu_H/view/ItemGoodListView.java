/*
 * Builds one row of a goods or freight list. It inflates a fixed layout into itself, keeps
 * references to its children, and hides the optional parts (price, three text actions with two
 * separator images, and the car action block) until the matching setters show them. Clicks on the
 * registered children go through onClick, which maps each view id to one callback of the single
 * OnItemListClickListener stored on the row. The car icon is loaded with Universal Image Loader,
 * and a static URI list shared by every row of this class makes each URI fade in only the first
 * time it loads.
 */
package com.zalnolor.BeiDouTianYu_H.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.utils.NumberUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ItemGoodListView extends RelativeLayout implements View.OnClickListener {
	private TextView item_good_list_send_place;
	private TextView item_good_list_receive_place;
	private TextView item_good_list_good_info;
	private TextView item_good_list_goods_look;
	private TextView item_good_list_ensure;
	private TextView item_good_list_goods_price;
	private TextView item_good_list_driver_name;
	private TextView item_good_list_car_name;
	private TextView item_good_list_car_type;
	private LinearLayout item_good_list_car_location;
	private TextView item_good_list_time;
	private TextView item_good_list_action1;
	private TextView item_good_list_action2;
	private TextView item_good_list_action3;
	private ImageView item_good_list_view1;
	private ImageView item_good_list_view2;
	private ImageView item_good_list_car_icon;
	private LinearLayout item_good_list_car_info;// 车辆详情界面
	private LinearLayout item_good_list_car_phone;// 车辆联系人
	private LinearLayout item_good_list_car_action;

	private OnItemListClickListener onItemListClickListener;// 点击事件
	/**
	 * Each row has its own listener object, but the set of already displayed URIs it checks is
	 * static, so it is shared across all rows.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public ItemGoodListView(Context context) {
		super(context);
		initView(context);
	}

	public ItemGoodListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ItemGoodListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * 初始化布局
	 */
	private void initView(Context context) {
		// Passing this as the root attaches the layout's children directly to this RelativeLayout,
		// so the findViewById calls below search those children.
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_good_list, this);

		item_good_list_send_place = (TextView) view
				.findViewById(R.id.item_good_list_send_place);
		item_good_list_receive_place = (TextView) view
				.findViewById(R.id.item_good_list_receive_place);
		item_good_list_good_info = (TextView) view
				.findViewById(R.id.item_good_list_good_info);
		item_good_list_goods_look = (TextView) view
				.findViewById(R.id.item_good_list_goods_look);
		item_good_list_ensure = (TextView) view
				.findViewById(R.id.item_good_list_ensure);
		item_good_list_goods_price = (TextView) view
				.findViewById(R.id.item_good_list_goods_price);
		// The price stays hidden unless setItem_good_list_goods_price receives non-empty text.
		item_good_list_goods_price.setVisibility(View.GONE);
		item_good_list_driver_name = (TextView) view
				.findViewById(R.id.item_good_list_driver_name);
		item_good_list_car_name = (TextView) view
				.findViewById(R.id.item_good_list_car_name);
		item_good_list_car_type = (TextView) view
				.findViewById(R.id.item_good_list_car_type);
		item_good_list_car_location = (LinearLayout) view
				.findViewById(R.id.item_good_list_car_location);
		// Location, car info and car phone get click handling as soon as the row is built. Ensure,
		// action1 to action3 and car action only get it when their setters run.
		item_good_list_car_location.setOnClickListener(this);
		item_good_list_time = (TextView) view
				.findViewById(R.id.item_good_list_time);
		item_good_list_action1 = (TextView) view
				.findViewById(R.id.item_good_list_action1);
		// The three text actions and the two separator images start hidden, and each
		// setItem_good_list_actionN call shows its own.
		item_good_list_action1.setVisibility(View.GONE);
		item_good_list_action2 = (TextView) view
				.findViewById(R.id.item_good_list_action2);
		item_good_list_action2.setVisibility(View.GONE);
		item_good_list_action3 = (TextView) view
				.findViewById(R.id.item_good_list_action3);
		item_good_list_action3.setVisibility(View.GONE);
		item_good_list_view1 = (ImageView) view
				.findViewById(R.id.item_good_list_view1);
		item_good_list_view1.setVisibility(View.GONE);
		item_good_list_view2 = (ImageView) view
				.findViewById(R.id.item_good_list_view2);
		item_good_list_view2.setVisibility(View.GONE);

		item_good_list_car_icon = (ImageView) view
				.findViewById(R.id.item_good_list_car_icon);
		item_good_list_car_info = (LinearLayout) view
				.findViewById(R.id.item_good_list_car_info);
		item_good_list_car_info.setOnClickListener(this);
		item_good_list_car_phone = (LinearLayout) view
				.findViewById(R.id.item_good_list_car_phone);
		item_good_list_car_phone.setOnClickListener(this);
		item_good_list_car_action = (LinearLayout) view
				.findViewById(R.id.item_good_list_car_action);
		item_good_list_car_action.setVisibility(View.GONE);
	}

	public void setItem_good_list_send_place(String send_place) {
		this.item_good_list_send_place.setText(send_place);
	}

	public void setItem_good_list_receive_place(String receive_place) {
		this.item_good_list_receive_place.setText(receive_place);
	}

	public void setItem_good_list_good_info(String good_info) {
		this.item_good_list_good_info.setText(good_info);
	}

	public void setItem_good_list_goods_look(String look) {
		// The count is shown followed by a fixed suffix, so "12" displays as 12 and then that
		// suffix.
		this.item_good_list_goods_look.setText(look + "人次查看");
	}

	/**
	 * Null or empty text leaves the price view as it was, so once shown it is not hidden again by
	 * a later empty call. Otherwise the text is parsed as a double, formatted by
	 * NumberUtil.formatTwo and prefixed with the yen sign. Text that Double.parseDouble cannot
	 * read throws NumberFormatException.
	 */
	public void setItem_good_list_goods_price(String goods_info) {
		if (!TextUtils.isEmpty(goods_info)) {
			item_good_list_goods_price.setVisibility(View.VISIBLE);
			this.item_good_list_goods_price.setText("¥"
					+ NumberUtil.formatTwo(Double.parseDouble(goods_info)));
		}
	}

	// 车辆信息
	public void setItem_good_list_car_info() {
		item_good_list_car_info.setVisibility(View.GONE);

	}

	public void setItem_good_list_car_icon(String iconUrl) {
		// A null or empty URL leaves the current icon in place. Otherwise the image loads with the
		// circular cached display options from TApplication.
		if (iconUrl != null && !TextUtils.isEmpty(iconUrl)) {
			ImageLoader.getInstance().displayImage(iconUrl,
					item_good_list_car_icon,
					TApplication.optionsCacheCircle, animateFirstListener);
		}

	}

	public void setItem_good_list_driver_name(String car_info) {
		this.item_good_list_driver_name.setText(car_info);
	}

	public void setItem_good_list_car_name(String car_name) {
		this.item_good_list_car_name.setText(car_name);
	}

	public void setItem_good_list_car_type(String car_type) {
		this.item_good_list_car_type.setText(car_type);
	}

	/**
	 * The click listener is attached only on the visible branch. Hiding the block leaves any
	 * earlier listener attached, but a hidden view gets no clicks.
	 */
	public void setItem_good_list_car_action(boolean is) {
		if (is) {
			this.item_good_list_car_action.setVisibility(View.VISIBLE);
			item_good_list_car_action.setOnClickListener(this);
		} else {
			this.item_good_list_car_action.setVisibility(View.GONE);
		}
	}

	public void setItem_good_list_time(String time) {
		this.item_good_list_time.setText(time);
	}

	/**
	 * rid is a color resource id passed to getResources().getColor, not a color value. The call
	 * also shows separator image view1 and makes the action clickable.
	 */
	public void setItem_good_list_action1(String action1, int rid) {

		item_good_list_action1.setVisibility(View.VISIBLE);
		item_good_list_action1.setTextColor(getResources().getColor(rid));
		item_good_list_view1.setVisibility(View.VISIBLE);
		this.item_good_list_action1.setText(action1);
		item_good_list_action1.setOnClickListener(this);
	}

	public void setItem_good_list_action2(String action2, int rid) {
		item_good_list_action2.setVisibility(View.VISIBLE);
		item_good_list_action2.setTextColor(getResources().getColor(rid));
		item_good_list_view2.setVisibility(View.VISIBLE);
		this.item_good_list_action2.setText(action2);
		item_good_list_action2.setOnClickListener(this);
	}

	/**
	 * Unlike actions 1 and 2, action3 has no separator image to show.
	 */
	public void setItem_good_list_action3(String action3, int rid) {
		item_good_list_action3.setVisibility(View.VISIBLE);
		item_good_list_action3.setTextColor(getResources().getColor(rid));
		this.item_good_list_action3.setText(action3);
		item_good_list_action3.setOnClickListener(this);
	}

	public void setItem_good_list_ensure() {
		item_good_list_ensure.setVisibility(View.VISIBLE);
		this.item_good_list_ensure.setOnClickListener(this);
	}

	/**
	 * 传入方法
	 */
	public void setOnItemListClickListener(
			OnItemListClickListener onItemListClickListener) {
		// A row holds one listener, and each call replaces the previous one.
		this.onItemListClickListener = onItemListClickListener;
	}

	/**
	 * 点击操作。
	 */
	public interface OnItemListClickListener {
		public void onGoToCarDetails();// 跳转车辆详情

		public void onPhone();// 进行电话联系

		public void onLoacation();// 位置

		public void onEnSure();// 确认

		/**
		 * Fired by the car action block, which is shown by setItem_good_list_car_action(true).
		 */
		public void onAction();// 操作

		public void onAction1();

		public void onAction2();

		public void onAction3();
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. It expects a listener to have been set first. Ids
		// not listed fall to the default branch and do nothing.
		switch (v.getId()) {
		case R.id.item_good_list_ensure:
			onItemListClickListener.onEnSure();
			break;
		case R.id.item_good_list_car_info:
			onItemListClickListener.onGoToCarDetails();
			break;
		case R.id.item_good_list_car_location:
			onItemListClickListener.onLoacation();
			break;
		case R.id.item_good_list_car_phone:
			onItemListClickListener.onPhone();
			break;
		case R.id.item_good_list_car_action:
			onItemListClickListener.onAction();
			break;
		case R.id.item_good_list_action1:
			onItemListClickListener.onAction1();
			break;
		case R.id.item_good_list_action2:
			onItemListClickListener.onAction2();
			break;
		case R.id.item_good_list_action3:
			onItemListClickListener.onAction3();
			break;
		default:
			break;
		}
	}

	/**
	 * Being a static nested class, its URI list is separate from the similarly named list in
	 * ItemPayView. Entries are only added here, so the list grows by one for each distinct URI
	 * that completes.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A failed or empty load gives a null bitmap, which is skipped without recording the
			// URI, so a later successful load can still fade in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// contains on a LinkedList scans every entry. A URI already present means the
				// image appears without the 2000 ms fade, for example when a recycled row shows
				// the same icon again.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 2000);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
