/*
 * Lists the user's saved common addresses, each with a delete button. Rows are bound from
 * Bean_AppCommonAddrModel through a cached view holder; a delete tap asks for confirmation, then
 * delete_Request shows the progress dialog, queues a delete-address request on RequestExecutor
 * with TApplication.userId, and on success replaces the list's contents with the list the server
 * returns. The constructor keeps the caller's list itself, not a copy, so both see the refill.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppCommonAddrModel;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_DeleteCommonAddr;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_CommondAddress;
import com.zalnolor.BeiDouTianYu_H.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.ToastUtil;
import com.zalnolor.baseproject.view.SweetAlertDialogView;

import java.util.ArrayList;

public class Adapter_Activity_CommondAddressList extends BaseAdapter {
	private ArrayList<Bean_AppCommonAddrModel> mList;	
	private RotateAnimationProgressDialog mDialog;
	public Adapter_Activity_CommondAddressList(
			ArrayList<Bean_AppCommonAddrModel> list,
			RotateAnimationProgressDialog dialog) {
		super();
		this.mList = list;
		mDialog=dialog;
	}

	@Override
	public int getCount() {
		// Returns 0 for a null list so the view draws nothing.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift after a delete.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		Holder_Item_CommondAddress holder;
		// The layout is inflated only for a new row; a recycled row brings back its holder through
		// the tag, and every field below is set again so no text from an earlier address stays.
		if (convertView==null) {
			holder=new Holder_Item_CommondAddress();
			convertView=View.inflate(parent.getContext(), R.layout.item_commonaddressinfo, null);
			holder.mItem_CommondAddress_Contracter=(TextView)convertView.findViewById(R.id.mItem_CommondAddress_Contracter);
			holder.mItem_CommondAddress_ContracterTel=(TextView)convertView.findViewById(R.id.mItem_CommondAddress_ContracterTel);
			holder.mItem_CommondAddress_Address=(TextView)convertView.findViewById(R.id.mItem_CommondAddress_Address);
			holder.mItem_CommondAddress_Delete=(ImageView)convertView.findViewById(R.id.mItem_CommondAddress_Delete);
			convertView.setTag(holder);
		}else{
			holder=(Holder_Item_CommondAddress)convertView.getTag();
		}
		holder.mItem_CommondAddress_Contracter.setText(mList.get(position).getContracter());
		holder.mItem_CommondAddress_ContracterTel.setText(mList.get(position).getContracterTel());
		// Area and address are joined with no separator, so an area "A" and address "B" show as
		// "AB".
		holder.mItem_CommondAddress_Address.setText(mList.get(position).getArea()+mList.get(position).getAddress());
		holder.mItem_CommondAddress_Delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Casting the parent's context to Activity needs the list hosted in an Activity.
				CustomDialogUtil.creatHintSweetDialog((Activity)parent.getContext(), "是否删除", new SweetAlertDialogView.OnSweetClickListener() {
					
					@Override
					public void onClick(SweetAlertDialogView sweetAlertDialogView) {
						sweetAlertDialogView.dismiss();
						// The id is looked up at confirm time from the row's position in the
						// current list.
						String AddrId = mList.get(position).getId();
						delete_Request(AddrId);
					}
				});
			}
		});
		return convertView;
	}
	private void delete_Request(final String AddrId) {
		mDialog.show();
		RequestExecutor.addTask(new BaseTask() {
			
			@Override
			public ResponseBean sendRequest() {
				ResponseBean responseBean = Biz_DeleteCommonAddr.DeleteCommonAddr(TApplication.userId, AddrId);
				return responseBean;
			}
			
			@Override
			public void onSuccess(ResponseBean responseBean) {
				if (mDialog!=null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				// 修改之后的集合
				ListBean listBean = (ListBean)responseBean.getData();
				// The reply is the complete remaining address list, so clearing and refilling
				// keeps the adapter in step with the server before every visible row is rebound.
				mList.clear();
				mList.addAll(listBean.getModelList());
				notifyDataSetChanged();
			}
			
			@Override
			public void onFail(ResponseBean responseBean) {
				if (mDialog!=null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				// A failed request leaves the list unchanged and only shows a toast.
				ToastUtil.showToast(TApplication.context, "数据请求失败");
			}
		});
		
	}
}
