/*
 * Shows insurance companies as rows with a logo, a short name, a rate shown as a percentage and a
 * checkbox. The checkbox state comes from a position-to-Boolean map that the constructor sets to
 * false for each item. Callers change selections through getmIsSelectedMap. Logos load
 * asynchronously through Universal Image Loader with the shared options in TApplication. A nested
 * listener fades a logo in only the first time its URI finishes loading in the process.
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
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppInsureCompanyModel;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_PayOrInsurance;
import com.zalnolor.baseproject.util.CalculateUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class Adapter_Activity_PayOrInsuranceList extends BaseAdapter {

	private ArrayList<Bean_AppInsureCompanyModel> mList;

	/**
	 * One listener instance serves every row. The record of which images have been shown lives in
	 * its static list, not in this field.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	private HashMap<Integer, Boolean> mIsSelectedMap = new HashMap<Integer, Boolean>();

	public Adapter_Activity_PayOrInsuranceList(ArrayList<Bean_AppInsureCompanyModel> list) {
		mList = list;
		// mList must be non-null here, because initDate calls size() on it directly.
		initDate();
	}

	private void initDate() {
		for (int i = 0; i < mList.size(); i++) {
			getmIsSelectedMap().put(i, false);
		}
	}

	public HashMap<Integer, Boolean> getmIsSelectedMap() {
		return mIsSelectedMap;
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

		Holder_Item_PayOrInsurance holder;
		if (convertView == null) {
			holder = new Holder_Item_PayOrInsurance();
			convertView = View.inflate(parent.getContext(), R.layout.item_payorinsurance, null);

			holder.mItem_PayOrInsurance_Image = (ImageView) convertView.findViewById(R.id.mItem_PayOrInsurance_Image);
			holder.mItem_PayOrInsurance_Abbr = (TextView) convertView.findViewById(R.id.mItem_PayOrInsurance_Abbr);
			holder.mItem_PayOrInsurance_Rate = (TextView) convertView.findViewById(R.id.mItem_PayOrInsurance_Rate);
			holder.mItem_PayOrInsurance_CheckBox = (CheckBox) convertView
					.findViewById(R.id.mItem_PayOrInsurance_CheckBox);

			convertView.setTag(holder);
		} else {
			holder = (Holder_Item_PayOrInsurance) convertView.getTag();
		}

		if (holder != null) {
			// The loader is given the ImageView itself, so when a row is recycled the request for
			// its new position takes over that view.
			ImageLoader.getInstance().displayImage(mList.get(position).getImage(), holder.mItem_PayOrInsurance_Image,
					TApplication.options, animateFirstListener);
			holder.mItem_PayOrInsurance_Abbr.setText("保险公司名:" + mList.get(position).getAbbr());
			// The rate string is parsed with no prior check, so a null or non-numeric rate throws
			// while the row is drawn. The parsed value and 100 go through CalculateUtil.mul, and
			// the result is shown with a percent sign.
			holder.mItem_PayOrInsurance_Rate.setText("费率:"
					+ CalculateUtil.mul(Double.parseDouble(mList.get(position).getRate()), 100) + "%");
			// Unboxes the map value, so every displayed position needs an entry. Only positions
			// present at construction get one.
			holder.mItem_PayOrInsurance_CheckBox.setChecked(mIsSelectedMap.get(position));
		}

		return convertView;
	}

	/**
	 * Listens only for completed loads. Failed or cancelled loads leave the image as the loader
	 * sets it.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so it is shared by all adapter instances and keeps growing for the life of the
		 * process. The synchronized wrapper guards each single call, and contains() scans the
		 * LinkedList linearly.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Fades over 2000 ms. A URI already in the list is shown without animation, so
					// a row that scrolls back into view does not fade again.
					FadeInBitmapDisplayer.animate(imageView, 2000);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
