/*
 * Lists goods orders and lets the user pick one at a time by tapping its check area. getView binds
 * each Bean_AppOrderModel to a cached row holder and sets its CheckBox from mIsSelectedMap, which
 * maps list positions to selected flags; a tap clears every flag, sets the tapped one, stores that
 * order in appOrderModel and redraws. Callers read the choice through getAppOrderModel or
 * getmIsSelectedMap.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppOrderModel;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_GoodsOrderInfo;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class Adapter_Activity_GoodsOrderList extends BaseAdapter {
	private ArrayList<Bean_AppOrderModel> mList;
	private int selectedPostion=0; 
	/**
	 * The order the user last tapped; null until the first tap and not cleared by redraws.
	 */
	private Bean_AppOrderModel appOrderModel;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Keys are list positions, not order ids, so after the list changes a flag stays on the same
	 * index; entries appear as rows are bound.
	 */
	private HashMap<Integer, Boolean> mIsSelectedMap = new HashMap<Integer, Boolean>();
	
	/**
	 * Hands out the live map, so a caller's edits change which box is drawn as checked.
	 */
	public HashMap<Integer, Boolean> getmIsSelectedMap() {
		return mIsSelectedMap;
	}
	public Bean_AppOrderModel getAppOrderModel() {
		return appOrderModel;
	}
	public Adapter_Activity_GoodsOrderList(ArrayList<Bean_AppOrderModel> list) {
		super();
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList==null?0:mList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder_Item_GoodsOrderInfo holder;
		// Inflated only for new rows; recycled rows reuse the holder from the tag, and every field
		// is rebound below.
		if (convertView==null) {
			holder=new Holder_Item_GoodsOrderInfo();
			convertView=View.inflate(parent.getContext(), R.layout.item_goodsorderinfo, null);
			holder.mItem_GoodsOrderInfo_SendSpace=(TextView)convertView.findViewById(R.id.mItem_GoodsOrderInfo_SendPlaceMain);
			holder.mItem_GoodsOrderInfo_ReceivePlace=(TextView)convertView.findViewById(R.id.mItem_GoodsOrderInfo_ReceivePlaceMainn);
			holder.mItem_GoodsOrderInfo_TypeInfo=(TextView)convertView.findViewById(R.id.mItem_GoodsOrderInfo_TypeInfo);
			holder.mItem_GoodsOrderInfo_PriceInfo=(TextView)convertView.findViewById(R.id.mItem_GoodsOrderInfo_PriceInfo);
			holder.mItem_GoodsOrderInfo_TimeInfo=(TextView)convertView.findViewById(R.id.mItem_GoodsOrderInfo_TimeInfo);
			holder.mItem_GoodsOrderInfo_DetailsInfo=(TextView)convertView.findViewById(R.id.mItem_GoodsOrderInfo_DetailsInfo);
			holder.mItem_GoodsOrderInfo_CheckBox=(CheckBox)convertView.findViewById(R.id.mItem_GoodsOrderInfo_CheckBox);
			holder.mItem_GoodsOrderInfo_CheckInfo=(LinearLayout)convertView.findViewById(R.id.mItem_GoodsOrderInfo_CheckInfo);
			convertView.setTag(holder);			
			}else{
			holder=(Holder_Item_GoodsOrderInfo)convertView.getTag();
		}
		holder.mItem_GoodsOrderInfo_SendSpace.setText(mList.get(position).getSendPlaceMain());
		holder.mItem_GoodsOrderInfo_ReceivePlace.setText(mList.get(position).getReceivePlaceMain());
		// Builds name, a slash, then quantity and unit with no space, e.g. "Steel/10tons" for name
		// Steel, quantity 10, unit tons.
		holder.mItem_GoodsOrderInfo_TypeInfo.setText(mList.get(position).getGoodsName()+"/"+mList.get(position).getQuantity()+mList.get(position).getMeasureUnitName());
		holder.mItem_GoodsOrderInfo_PriceInfo.setText("单价:"+mList.get(position).getPrice());
		holder.mItem_GoodsOrderInfo_TimeInfo.setText("发货时间:"+mList.get(position).getSendTime());
		holder.mItem_GoodsOrderInfo_DetailsInfo.setText("货物描述:"+mList.get(position).getGoodsDesc());
		holder.mItem_GoodsOrderInfo_CheckInfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only keys already in the map are cleared; rows never bound have no entry and
				// already read as unselected.
				for (int key : getmIsSelectedMap().keySet()) {
					getmIsSelectedMap().put(key, false);
				}
				appOrderModel=mList.get(position);
				// With rows 0 to 2 bound and row 2 tapped, the map becomes {0:false, 1:false,
				// 2:true} and appOrderModel is row 2's order.
				getmIsSelectedMap().put(position, true);
				// Redrawing makes getView re-read the map, so the old row's box clears and the new
				// one checks.
				notifyDataSetChanged();				
			}
		});
		boolean res = false;
		// A missing entry is read as unselected and stored as false, so the next tap's clearing
		// loop covers this row too.
		if (getmIsSelectedMap().get(position) == null|| getmIsSelectedMap().get(position) == false) {
			res = false;
			getmIsSelectedMap().put(position, false);
		} else
			res = true;
		holder.mItem_GoodsOrderInfo_CheckBox.setChecked(res);
		return convertView;
	}
	/**
	 * Fades a loaded image in on the first display of its URI only; its static list belongs to
	 * this nested class alone and never shrinks.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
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

}
