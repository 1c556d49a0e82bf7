/*
 * Shows trade records, one row each with description, modification time, order number and amount.
 * DateUtil.getDateToString turns each record's modify date into display text. The other fields are
 * shown by string concatenation with a fixed prefix or suffix.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_TradeInfo;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_BillInfo;
import com.zalnolor.baseproject.util.DateUtil;

import java.util.List;

public class Adapter_Activity_BillList extends BaseAdapter {

	/**
	 * May be null; getCount then returns 0.
	 */
	private List<Bean_TradeInfo> mList;
	public Adapter_Activity_BillList(List<Bean_TradeInfo> list) {
		mList = list;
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
		Holder_Item_BillInfo holder = null;
		// Inflates only for a new row and keeps the four text views in the tag for reuse.
		if (convertView == null) {
			holder = new Holder_Item_BillInfo();
			convertView = View.inflate(parent.getContext(),R.layout.item__billinfo, null);
			holder.mItem_BillInfo_TypeName = (TextView) convertView.findViewById(R.id.mItem_BillInfo_TypeName);
			holder.mItem_BillInfo_Time = (TextView) convertView.findViewById(R.id.mItem_BillInfo_Time);
			holder.mItem_BillInfo_Remark = (TextView) convertView.findViewById(R.id.mItem_BillInfo_Remark);
			holder.mItem_BillInfo_Amount = (TextView) convertView.findViewById(R.id.mItem_BillInfo_Amount);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder_Item_BillInfo) convertView.getTag();
		}

		holder.mItem_BillInfo_TypeName.setText(mList.get(position).getTradeDescripe());
		// The date is formatted again on every bind; nothing is cached per row.
		holder.mItem_BillInfo_Time.setText(DateUtil.getDateToString(mList.get(position).getModifyDate()));
		holder.mItem_BillInfo_Remark.setText("订单号:"+mList.get(position).getOrderId());
		// The amount is appended to its unit by plain concatenation, so it shows in the default
		// string form of whatever getTradeAmount returns.
		holder.mItem_BillInfo_Amount.setText(mList.get(position).getTradeAmount()+"元");
		
		return convertView;
	}

}
