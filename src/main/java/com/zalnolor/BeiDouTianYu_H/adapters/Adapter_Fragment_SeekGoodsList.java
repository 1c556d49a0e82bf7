/*
 * Feeds a ListView of published cargo orders, one Bean_AppBusOrderPublishModel per row. It uses
 * the same holder-as-tag row recycling and first-load fade-in pictures as the truck list. Each
 * bind writes the publisher picture and the order's text fields into the cached views. No click
 * handlers are attached here. Several values get a trailing slash so that neighbouring fields read
 * as one slash-separated line.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppBusOrderPublishModel;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_Seek_Goods;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

//找货列表适配器
public class Adapter_Fragment_SeekGoodsList extends BaseAdapter {

	/**
	 * Held by reference; a null list is reported as zero rows by getCount, although getItem and
	 * getView index it directly.
	 */
	private ArrayList<Bean_AppBusOrderPublishModel> mList;

	public Adapter_Fragment_SeekGoodsList(ArrayList<Bean_AppBusOrderPublishModel> list) {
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
		// The position doubles as the id, so ids change whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final Holder_Item_Seek_Goods holder;
		// A new row is inflated and its views cached in the holder only when the ListView has
		// nothing to recycle; recycled rows reuse the holder from the tag.
		if (convertView == null) {
			holder = new Holder_Item_Seek_Goods();
			convertView = View.inflate(parent.getContext(),R.layout.item_seek_goods, null);
			holder.PulishUserPic = (ImageView) convertView.findViewById(R.id.item_Seek_Goods_PulishUserPic);
			holder.SendPlaceMain = (TextView) convertView.findViewById(R.id.item_Seek_Goods_Txt_SendPlaceMain);
			holder.ReceivePlaceMain = (TextView) convertView.findViewById(R.id.item_Seek_Goods_Txt_ReceivePlaceMain);
			holder.isNow = (TextView) convertView.findViewById(R.id.item_Seek_Goods_Txt_IsNow);
			holder.GoodsName = (TextView) convertView.findViewById(R.id.item_Seek_Goods_Txt_GoodsName);
			holder.MeasureUnitName = (TextView) convertView.findViewById(R.id.item_Seek_Goods_Txt_MeasureUnitName);
			holder.Quantity = (TextView) convertView.findViewById(R.id.item_Seek_Goods_Txt_Quantity);
			holder.TruckLengthName = (TextView) convertView.findViewById(R.id.item_Seek_Goods_Txt_TruckLengthName);
			holder.TruckTypeName = (TextView) convertView.findViewById(R.id.item_Seek_Goods_Txt_TruckTypeName);
			holder.PulishUserName = (TextView) convertView.findViewById(R.id.item_Seek_Goods_Txt_User);
			holder.PulishUserDesc = (TextView) convertView.findViewById(R.id.item_Seek_Goods_Txt_PulishUserDesc);
			holder.PulishUserPulishCount = (TextView) convertView.findViewById(R.id.item_Seek_Goods_Txt_PulishUserPulishCount);
			holder.PulishTime = (TextView) convertView.findViewById(R.id.item_Seek_Goods_Txt_PulishTime);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder_Item_Seek_Goods) convertView.getTag();
		}
		// The picture loads asynchronously with the app-wide options; the listener fades it in
		// only on its first successful load.
		ImageLoader.getInstance().displayImage(mList.get(position).getPulishUserPic(),holder.PulishUserPic, TApplication.options,animateFirstListener);
		holder.SendPlaceMain.setText(mList.get(position).getSendPlaceMain());
		holder.ReceivePlaceMain.setText(mList.get(position).getReceivePlaceMain());
		// Goods name, measure unit and truck length each get a trailing "/" as a separator, e.g. a
		// name "Coal" is shown as "Coal/".
		holder.GoodsName.setText(mList.get(position).getGoodsName()+"/");
		// Concatenating onto "" passes the quantity as text, so setText gets its string form
		// rather than a number.
		holder.Quantity.setText(""+mList.get(position).getQuantity());
		holder.MeasureUnitName.setText(mList.get(position).getMeasureUnitName()+"/");
		holder.TruckLengthName.setText(mList.get(position).getTruckLengthName()+"/");
		// Truck type is the last field of the run, so it gets no trailing slash.
		holder.TruckTypeName.setText(mList.get(position).getTruckTypeName());
		holder.PulishUserName.setText(mList.get(position).getPulishUserName());
		holder.PulishUserDesc.setText(mList.get(position).getPulishUserDesc());
		holder.PulishUserPulishCount.setText(mList.get(position).getPulishUserPulishCount());
		holder.PulishTime.setText(mList.get(position).getPulishTime());
		
		return convertView;
	}

	/**
	 * This nested class is separate from the truck list's copy, so the two adapters keep separate
	 * static URI lists.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// Failed loads give a null bitmap and are not recorded, so a later successful load
			// still fades in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Fades over 2000 ms, and the URI is recorded so that rebinding the same
					// picture shows it without the fade.
					FadeInBitmapDisplayer.animate(imageView, 2000);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * The listener is per instance, but its memory of shown URIs lives in the static list.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
}
