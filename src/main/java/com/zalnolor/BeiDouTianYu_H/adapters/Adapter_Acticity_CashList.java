/*
 * Binds cash records to rows, each showing receiving account, amount, remark and time as text with
 * fixed labels. The list passed in is displayed as it is, and a null list counts as empty.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppBusCashCurrentModel;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_Cash;

import java.util.ArrayList;

public class Adapter_Acticity_CashList extends BaseAdapter {

	private ArrayList<Bean_AppBusCashCurrentModel> mList;
	public Adapter_Acticity_CashList(ArrayList<Bean_AppBusCashCurrentModel> list) {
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
		Holder_Item_Cash holder = null;
		// Inflates and caches the four text views once per new row; recycled rows get them back
		// from the tag.
		if (convertView == null) {
			holder = new Holder_Item_Cash();
			convertView = View.inflate(parent.getContext(),R.layout.item_cashinfo, null);
			// Holder names and layout ids differ here: the account-number field is bound to the
			// RecvBankCode view, and the created-time field to the RequestTime view.
			holder.item_Cash_Txt_RecvAcctNo = (TextView) convertView.findViewById(R.id.item_Cash_Txt_RecvBankCode);
			holder.item_Cash_Txt_Amount = (TextView) convertView.findViewById(R.id.item_Cash_Txt_Amount);
			holder.item_Cash_Txt_Remark = (TextView) convertView.findViewById(R.id.item_Cash_Txt_Remark);
			holder.item_Cash_Txt_CreatedTime = (TextView) convertView.findViewById(R.id.item_Cash_Txt_RequestTime);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder_Item_Cash) convertView.getTag();
		}

		// Every text is set on each bind, so a recycled row never keeps the previous record's
		// values.
		holder.item_Cash_Txt_RecvAcctNo.setText("银行卡 : " + mList.get(position).getRecvAcctNo());
		// The amount is concatenated as it is between a label and a unit, with no formatting of
		// its digits.
		holder.item_Cash_Txt_Amount.setText("运费 : "+mList.get(position).getAmount() + "元");
		holder.item_Cash_Txt_Remark.setText(mList.get(position).getRemark());
		holder.item_Cash_Txt_CreatedTime.setText("支付时间 : " + mList.get(position).getCreatedTime());
		
		return convertView;
	}

}
