/*
 * Shows bank choices, one name per row with a tick image, and keeps selection in a map from row
 * position to flag. The constructor marks position 0 selected and every other position unselected.
 * Callers change selection through getmIsSelectedMap and must then refresh the adapter for the
 * tick to move, because getView only reads the map.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_ParamList;

import java.util.HashMap;
import java.util.List;

public class Adapter_Acticity_BankList extends BaseAdapter {

	private List<Bean_ParamList.ResponseBean.ListBean> mList;
	/**
	 * Keyed by row position and filled once, in the constructor, for each index of the list then
	 * passed; rows added later get no entry.
	 */
	private HashMap<Integer,Boolean> mIsSelectedMap = new HashMap<Integer, Boolean>();
	
	public Adapter_Acticity_BankList(List<Bean_ParamList.ResponseBean.ListBean> list){
		mList = list;
		// list must not be null here, since size() is called on it.
		for(int i = 0, n = list.size(); i < n; i ++){
			if(i == 0){
				mIsSelectedMap.put(i, true);
			}else{
				mIsSelectedMap.put(i, false);
			}
			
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
		Holder_Item_Bank holder = null;
		if (convertView == null) {
			holder = new Holder_Item_Bank();
			convertView = View.inflate(parent.getContext(),R.layout.item_bank_list, null);
			holder.bankName = (TextView) convertView.findViewById(R.id.item_bank_list_name);
			holder.bankSelected = (ImageView) convertView.findViewById(R.id.item_bank_list_selected);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder_Item_Bank) convertView.getTag();
		}

		holder.bankName.setText(mList.get(position).getEnum_value());
		// Unboxing the stored Boolean needs an entry for every position that is displayed.
		if(mIsSelectedMap.get(position)){
			holder.bankSelected.setVisibility(View.VISIBLE);
		}else{
			holder.bankSelected.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	class Holder_Item_Bank{
		TextView bankName;
		ImageView bankSelected;
	}
}
