/*
 * Displays saved common addresses, one row each with contact, abbreviation, phone, and area joined
 * to street address. Each row's child views are found once, when the row is inflated, and kept in
 * the holder. After that, binding only sets text from the item at that position.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppCommonAddrModel;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_CommondAddress;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;

import java.util.ArrayList;

public class Adapter_Activity_AddressInfoList extends BaseAdapter {

	/**
	 * May be null; getCount then returns 0 and no rows are drawn.
	 */
	private ArrayList<Bean_AppCommonAddrModel> mList;
	private RotateAnimationProgressDialog mDialog;

	public Adapter_Activity_AddressInfoList(ArrayList<Bean_AppCommonAddrModel> list,RotateAnimationProgressDialog dialog) {
		mList = list;
		mDialog = dialog;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder_Item_CommondAddress holder = null;
		// Inflates only when no recycled view is offered; the holder keeps five child views,
		// including the delete image.
		if (convertView == null) {
			holder = new Holder_Item_CommondAddress();
			convertView = View.inflate(parent.getContext(),R.layout.item_addressinfo, null);
			holder.mItem_CommondAddress_Contracter = (TextView) convertView.findViewById(R.id.mItem_CommondAddress_Contracter);
			holder.mItem_CommondAddress_Abbr = (TextView) convertView.findViewById(R.id.mItem_CommondAddress_Abbr);
			holder.mItem_CommondAddress_ContracterTel = (TextView) convertView.findViewById(R.id.mItem_CommondAddress_ContracterTel);
			holder.mItem_CommondAddress_Address = (TextView) convertView.findViewById(R.id.mItem_CommondAddress_Address);
			holder.mItem_CommondAddress_Delete = (ImageView) convertView.findViewById(R.id.mItem_CommondAddress_Delete);
			convertView.setTag(holder);
		} else {
			holder = (Holder_Item_CommondAddress) convertView.getTag();
		}

		// All four texts are set on every bind so recycled rows show only the current item.
		holder.mItem_CommondAddress_Contracter.setText(mList.get(position).getContracter());
		holder.mItem_CommondAddress_Abbr.setText(mList.get(position).getAbbr());
		holder.mItem_CommondAddress_ContracterTel.setText(mList.get(position).getContracterTel());
		// Area and address are joined with no separator, so area "X" and address "Y" show as "XY";
		// a null part appears as the text "null" under string concatenation.
		holder.mItem_CommondAddress_Address.setText(mList.get(position).getArea()+mList.get(position).getAddress());
		
		return convertView;
	}

}
