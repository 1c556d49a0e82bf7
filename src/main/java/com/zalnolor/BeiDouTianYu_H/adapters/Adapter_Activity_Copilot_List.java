/*
 * Shows co-drivers in a list with photo, verification label, mobile number, invitation label and a
 * call button. getView binds each Bean_AppViceDriverModel to a cached row holder, loads the photo
 * through the shared ImageLoader with TApplication.options, and gives the call button a
 * MobileListener bound to the row's position. AnimateFirstDisplayListener fades a photo in only
 * the first time its URI finishes loading.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppViceDriverModel;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_Copilot;
import com.zalnolor.BeiDouTianYu_H.utils.CallPhoneUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Adapter_Activity_Copilot_List extends BaseAdapter {

	private ArrayList<Bean_AppViceDriverModel> mList = null;
	/**
	 * One listener instance serves every row; the images it has faded are tracked in its
	 * class-wide static list.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public Adapter_Activity_Copilot_List(ArrayList<Bean_AppViceDriverModel> mList) {
		super();
		this.mList = mList;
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
		Holder_Item_Copilot holder = null;
		// New rows inflate item_carinfo and cache their views in the holder tag; recycled rows
		// reuse that holder.
		if (convertView == null) {
			holder = new Holder_Item_Copilot();
			convertView = View.inflate(parent.getContext(),
					R.layout.item_carinfo, null);
			holder.item_Copolotinfo_Img_Icon = (ImageView) convertView
					.findViewById(R.id.item_Copolotinfo_Img_Icon);
			holder.item_Copolotinfo_Txt_IsValidate = (TextView) convertView
					.findViewById(R.id.item_Copolotinfo_Txt_IsValidate);
			holder.item_Copolotinfo_Txt_MobileNumber = (TextView) convertView
					.findViewById(R.id.item_Copolotinfo_Txt_MobileNumber);
			holder.item_Copolotinfo_Txt_InvitationStatus = (TextView) convertView
					.findViewById(R.id.item_Copolotinfo_Txt_InvitationStatus);
			holder.item_Copolotinfo_Img_Mobile = (ImageView) convertView
					.findViewById(R.id.item_Copolotinfo_Img_Mobile);
			convertView.setTag(holder);
		} else {
			holder = (Holder_Item_Copilot) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(
				mList.get(position).getPersonnalPhoto(),
				holder.item_Copolotinfo_Img_Icon, TApplication.options,
				animateFirstListener);
		// An isValidated of 0 shows the unverified label; any other value shows the verified one.
		if (mList.get(position).getIsValidated() == 0) {
			holder.item_Copolotinfo_Txt_IsValidate.setText("未认证用户");
		} else {
			holder.item_Copolotinfo_Txt_IsValidate.setText("已认证用户");
		}
		holder.item_Copolotinfo_Txt_MobileNumber.setText(mList.get(position)
				.getMobile());
		// A status of 0 shows the invited label and any other value the not-invited label.
		if (mList.get(position).getStatus()==0) {
			holder.item_Copolotinfo_Txt_InvitationStatus.setText("已邀请");
		}else{
			holder.item_Copolotinfo_Txt_InvitationStatus.setText("未邀请");
		}
		// Each bind sets a fresh listener holding this position, replacing the one left from the
		// row's earlier use.
		holder.item_Copolotinfo_Img_Mobile.setOnClickListener(new MobileListener(position));
			
		return convertView;
	}
	private class MobileListener implements View.OnClickListener {
		private int position;

		public MobileListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			CallPhoneUtil.SystemCallPhone(mList.get(position).getMobile());
		}

	}
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so shared by all instances; entries are never removed, so each URI fades in at
		 * most once while the process lives.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// With a null bitmap nothing is animated or recorded, so a later non-null load of the
			// same URI can still fade in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// The fade lasts 2000 ms; the URI is recorded right after, so showing it
					// again, e.g. after scrolling back, skips the fade.
					FadeInBitmapDisplayer.animate(imageView, 2000);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
