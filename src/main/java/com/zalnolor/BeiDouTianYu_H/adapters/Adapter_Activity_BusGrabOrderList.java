/*
 * Lists grab-order entries, each with a remotely loaded image, truck licence number, driver name,
 * grab time, quantity and a checkbox. Three maps keyed by position (selection, count, unit price)
 * are filled with false and 0.0 for every row when the adapter is built. They are exposed through
 * getters so the owning screen can read and write them; getView reads only the selection map, to
 * set each checkbox. Images load through Universal Image Loader with TApplication.options, and a
 * shared listener fades an image in only the first time its URI is shown.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppGrabOrderModel;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_BusGrabOrderInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class Adapter_Activity_BusGrabOrderList extends BaseAdapter {

	private ArrayList<Bean_AppGrabOrderModel> mList;
	/**
	 * These maps are keyed by row position, not by item, and are filled only at construction, so
	 * positions from a later, longer list have no entry.
	 */
	private HashMap<Integer, Boolean> mIsSelectedMap = new HashMap<Integer, Boolean>();
	private HashMap<Integer, Double> mCountMap = new HashMap<Integer, Double>();
	private HashMap<Integer, Double> mUnitPriceMap = new HashMap<Integer, Double>();
	/**
	 * One listener instance serves all rows, and its record of shown URIs is static.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public Adapter_Activity_BusGrabOrderList(ArrayList<Bean_AppGrabOrderModel> list) {
		mList = list;
		initDate();
	}

	private void initDate() {
		// mList must not be null here, since size() is called on it.
		for (int i = 0; i < mList.size(); i++) {
			// The getters return these same map fields, so this writes straight into them.
			getmIsSelectedMap().put(i, false);
			getmCountMap().put(i, 0.0);
			getmUnitPriceMap().put(i, 0.0);
		}
	}

	public HashMap<Integer, Boolean> getmIsSelectedMap() {
		return mIsSelectedMap;
	}

	public HashMap<Integer, Double> getmCountMap() {
		return mCountMap;
	}

	public HashMap<Integer, Double> getmUnitPriceMap() {
		return mUnitPriceMap;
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
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder_Item_BusGrabOrderInfo holder = null;
		if (convertView == null) {
			holder = new Holder_Item_BusGrabOrderInfo();
			convertView = View.inflate(parent.getContext(),R.layout.item_busgraborderinfo, null);
			holder.mItem_BusGrabOrderInfo_Image = (ImageView) convertView.findViewById(R.id.mItem_BusGrabOrderInfo_Image);
			holder.mItem_BusGrabOrderInfo_TruckLicNo = (TextView) convertView.findViewById(R.id.mItem_BusGrabOrderInfo_TruckLicNo);
			holder.mItem_BusGrabOrderInfo_DriverName = (TextView) convertView.findViewById(R.id.mItem_BusGrabOrderInfo_DriverName);
			holder.mItem_BusGrabOrderInfo_CurrentAddress = (TextView) convertView.findViewById(R.id.mItem_BusGrabOrderInfo_CurrentAddress);
			holder.mItem_BusGrabOrderInfo_GrabTime = (TextView) convertView.findViewById(R.id.mItem_BusGrabOrderInfo_GrabTime);
			holder.mItem_BusGrabOrderInfo_DispatchCount = (TextView) convertView.findViewById(R.id.mItem_BusGrabOrderInfo_DispatchCount);
			holder.mItem_BusGrabOrderInfo_CheckBox = (CheckBox) convertView.findViewById(R.id.mItem_BusGrabOrderInfo_CheckBox);
			convertView.setTag(holder);
		} else {
			holder = (Holder_Item_BusGrabOrderInfo) convertView.getTag();
		}
		
		// Called on every bind so a recycled ImageView is given the current row's URI; the loader
		// fetches and sets the image asynchronously.
		ImageLoader.getInstance().displayImage(mList.get(position).getImage(), holder.mItem_BusGrabOrderInfo_Image,TApplication.options, animateFirstListener);
		holder.mItem_BusGrabOrderInfo_TruckLicNo.setText(mList.get(position).getTruckLicNo());
		holder.mItem_BusGrabOrderInfo_DriverName.setText(mList.get(position).getDriverName());
		// Fixed text, not taken from the item.
		holder.mItem_BusGrabOrderInfo_CurrentAddress.setText("当前地址信息");
		holder.mItem_BusGrabOrderInfo_GrabTime.setText("抢单时间:"+mList.get(position).getGrabTime());
		holder.mItem_BusGrabOrderInfo_DispatchCount.setText("抢单数量:"+mList.get(position).getGrabQuantity());
		// The checkbox only mirrors the map; no listener writes back, so the owner must update the
		// map and refresh the adapter to change it.
		holder.mItem_BusGrabOrderInfo_CheckBox.setChecked(getmIsSelectedMap().get(position));

		return convertView;
	}
	
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and wrapped by Collections.synchronizedList, so each add and contains runs under
		 * the list's lock; it is shared by every instance and never cleared.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap gets no animation and is not recorded.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// First display is decided by URI alone, so the same image shown later in another
				// row does not fade again.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Fades the image in over 2000 ms, then records the URI so later loads skip
					// the fade.
					FadeInBitmapDisplayer.animate(imageView, 2000);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
