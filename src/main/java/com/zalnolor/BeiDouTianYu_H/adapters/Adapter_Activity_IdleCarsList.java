/*
 * Binds a list of idle-truck records to list rows, one row per record showing plate, driver, a
 * fixed address text and creation time. Three maps keyed by row position hold per-row state:
 * whether the row is checked, whether its dispatch-count view is visible, and a count. The
 * constructor fills all three maps once, and callers read and change them through the getters.
 * getView reads the selection and visibility maps each time it draws a row. Inflated row views are
 * reused through a holder kept in the view tag.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppFreeTruckModel;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_IdleCarInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class Adapter_Activity_IdleCarsList extends BaseAdapter {

	private ArrayList<Bean_AppFreeTruckModel> mList;

	/**
	 * Holds View.INVISIBLE or View.VISIBLE for each position. getView acts only on these two
	 * values.
	 */
	private HashMap<Integer, Integer> mIsVisibleMap = new HashMap<Integer, Integer>();
	private HashMap<Integer, Boolean> mIsSelectedMap = new HashMap<Integer, Boolean>();
	/**
	 * Starts at 0 for each position. getView does not read it, so only callers that use
	 * getmCountMap see these values.
	 */
	private HashMap<Integer, Integer> mCountMap = new HashMap<Integer, Integer>();

	public Adapter_Activity_IdleCarsList(ArrayList<Bean_AppFreeTruckModel> list) {
		mList = list;
		// Unlike getCount, initDate reads mList.size() directly, so the list passed in must not be
		// null.
		initDate();
	}

	/**
	 * Covers only positions 0 to size-1 at construction time. If the list grows later, callers
	 * must add entries for the new positions, or unboxing a missing map value in getView throws a
	 * NullPointerException.
	 */
	private void initDate() {
		for (int i = 0; i < mList.size(); i++) {
			getmIsSelectedMap().put(i, false);
			getmIsVisibleMap().put(i, View.INVISIBLE);
			getmCountMap().put(i, 0);
		}
	}

	public HashMap<Integer, Boolean> getmIsSelectedMap() {
		return mIsSelectedMap;
	}

	public HashMap<Integer, Integer> getmCountMap() {
		return mCountMap;
	}

	public HashMap<Integer, Integer> getmIsVisibleMap() {
		return mIsVisibleMap;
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

		Holder_Item_IdleCarInfo holder;
		if (convertView == null) {
			holder = new Holder_Item_IdleCarInfo();
			convertView = View.inflate(parent.getContext(), R.layout.item_idlecarinfo, null);

			holder.mItem_IdleCarInfo_CarMask = (TextView) convertView.findViewById(R.id.mItem_IdleCarInfo_CarMask);
			holder.mItem_IdleCarInfo_DriverName = (TextView) convertView.findViewById(R.id.mItem_IdleCarInfo_DriverName);
			holder.mItem_IdleCarInfo_CurrentAddress = (TextView) convertView
					.findViewById(R.id.mItem_IdleCarInfo_CurrentAddress);
			holder.mItem_IdleCarInfo_CreatedTime = (TextView) convertView.findViewById(R.id.mItem_IdleCarInfo_CreatedTime);
			holder.mItem_IdleCarInfo_DispatchCount = (TextView) convertView
					.findViewById(R.id.mItem_IdleCarInfo_DispatchCount);
			holder.mItem_IdleCarInfo_CheckBox = (CheckBox) convertView.findViewById(R.id.mItem_IdleCarInfo_CheckBox);

			convertView.setTag(holder);
		} else {
			holder = (Holder_Item_IdleCarInfo) convertView.getTag();
		}

		holder.mItem_IdleCarInfo_CarMask.setText(mList.get(position).getCarMask());
		holder.mItem_IdleCarInfo_DriverName.setText(mList.get(position).getDriverName());
		// 地址暂用固定文字
		holder.mItem_IdleCarInfo_CurrentAddress.setText("当前地址信息");
		holder.mItem_IdleCarInfo_CreatedTime.setText(mList.get(position).getCreatedTime());

		// A recycled row keeps the visibility it had before unless this map holds INVISIBLE or
		// VISIBLE. A value such as View.GONE leaves the view unchanged.
		if (getmIsVisibleMap().get(position) == View.INVISIBLE) {
			holder.mItem_IdleCarInfo_DispatchCount.setVisibility(View.INVISIBLE);
		} else if (getmIsVisibleMap().get(position) == View.VISIBLE) {
			holder.mItem_IdleCarInfo_DispatchCount.setVisibility(View.VISIBLE);
		}

		// Each bind resets the checkbox from the map, so a reused row never shows the check state
		// of the position it last displayed.
		holder.mItem_IdleCarInfo_CheckBox.setChecked(getmIsSelectedMap().get(position));

		return convertView;
	}

}
