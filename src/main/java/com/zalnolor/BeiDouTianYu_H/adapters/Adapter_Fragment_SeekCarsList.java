/*
 * Feeds a ListView of free trucks, one Bean_AppFreeTruckModel per row, showing a publisher picture
 * and five text fields. Rows are recycled through a holder stored as the view's tag, so
 * findViewById runs only when a row is first inflated. Each row has two click targets that open
 * other screens through IntentUtil: one opens Activity_PublishGoods with action "seekCars", and
 * the other opens Activity_GoodsOrderList with the row's car id. A shared listener fades a picture
 * in only the first time its URI finishes loading.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_GoodsOrderList;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_PublishGoods;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppFreeTruckModel;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_Seek_Cars;
import com.zalnolor.baseproject.util.IntentUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

//找车列表适配器
public class Adapter_Fragment_SeekCarsList extends BaseAdapter {

	/**
	 * Held by reference, not copied, so the caller's later changes show after
	 * notifyDataSetChanged; a null list is reported as zero rows by getCount.
	 */
	private ArrayList<Bean_AppFreeTruckModel> mList;

	public Adapter_Fragment_SeekCarsList(ArrayList<Bean_AppFreeTruckModel> list) {
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		final Holder_Item_Seek_Cars holder;
		// A null convertView means there is no row to reuse, so one is inflated and its children
		// are cached in a new holder; otherwise the holder comes back from the tag set below.
		if (convertView == null) {
			holder = new Holder_Item_Seek_Cars();
			convertView = View.inflate(parent.getContext(),
					R.layout.item_seek_cars, null);
			holder.mItem_Seek_Cars_PulishUserPic = (ImageView) convertView
					.findViewById(R.id.mItem_Seek_Cars_PulishUserPic);
			holder.mItem_Seek_Cars_CarMask = (TextView) convertView
					.findViewById(R.id.mItem_Seek_Cars_CarMask);
			holder.mItem_Seek_Cars_DriverName = (TextView) convertView
					.findViewById(R.id.mItem_Seek_Cars_DriverName);
			holder.mItem_Seek_Cars_TruckLength = (TextView) convertView
					.findViewById(R.id.mItem_Seek_Cars_TruckLength);
			holder.mItem_Seek_Cars_TruckType = (TextView) convertView
					.findViewById(R.id.mItem_Seek_Cars_TruckType);
			holder.mItem_Seek_Cars_LocationDesc = (TextView) convertView
					.findViewById(R.id.mItem_Seek_Cars_LocationDesc);
			holder.mItem_Seek_Cars_Click = (TextView) convertView
					.findViewById(R.id.mItem_Seek_Cars_Click);
			holder.mItem_Seek_Cars_Address = (TextView) convertView
					.findViewById(R.id.mItem_Seek_Cars_Address);
			holder.mItem_Seek_Cars_Assign = (LinearLayout) convertView
					.findViewById(R.id.mItem_Seek_Cars_Assign);

			convertView.setTag(holder);
		} else {
			holder = (Holder_Item_Seek_Cars) convertView.getTag();
		}

		// The picture loads asynchronously with the app-wide options, and animateFirstListener
		// decides whether it fades in.
		ImageLoader.getInstance().displayImage(mList.get(position).getImage(),
				holder.mItem_Seek_Cars_PulishUserPic, TApplication.options,
				animateFirstListener);

		holder.mItem_Seek_Cars_CarMask.setText(mList.get(position).getCarMask());
		holder.mItem_Seek_Cars_DriverName.setText(mList.get(position)
				.getDriverName());
		holder.mItem_Seek_Cars_TruckLength.setText(mList.get(position)
				.getTruckLength());
		holder.mItem_Seek_Cars_TruckType.setText(mList.get(position)
				.getTruckType());
		holder.mItem_Seek_Cars_LocationDesc.setText(mList.get(position)
				.getLocationDesc());

		// 点击跳转发布货源页面
		holder.mItem_Seek_Cars_Click.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing from the row goes into this bundle, so every row opens the same publish
				// screen with action "seekCars".
				Bundle bundle = new Bundle();
				bundle.putString("action", "seekCars");
				// The parent's context is cast to Activity, so the list must sit in an Activity
				// context or the click throws ClassCastException.
				IntentUtil.startActivity((Activity) parent.getContext(),
						Activity_PublishGoods.class, bundle);
			}
		});

		// 指派事件
		holder.mItem_Seek_Cars_Assign.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The row's car id is sent under the key "driverId"; position is the final value
				// captured when this row was bound.
				bundle.putInt("driverId",mList.get(position).getCarId());
				IntentUtil.startActivity((Activity) parent.getContext(),
						Activity_GoodsOrderList.class, bundle);
			}
		});

		return convertView;
	}

	/**
	 * displayedImages is static, so the record of faded URIs is shared by every instance of this
	 * adapter and lasts for the process.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap is not recorded, so a later successful load of the same URI still
			// fades in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Fades over 2000 ms, then records the URI, so later displays of that URI
					// appear without the fade.
					FadeInBitmapDisplayer.animate(imageView, 2000);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * Each adapter gets its own listener object, but all of them share the static URI list.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
}
