/*
 * Lists a user's favorite cars, with a call button and a delete button on each row. getView binds
 * each Bean_AppUserFavoriteModel to a recycled row; confirming a delete calls delete_Request,
 * which shows the progress dialog, queues a cancel-favorite request on RequestExecutor, and on
 * success refills the list from the server's reply. The adapter edits the very list passed to its
 * constructor, so the caller sees the same changes.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppUserFavoriteModel;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_CancelFavorite;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_CollectionCar;
import com.zalnolor.BeiDouTianYu_H.utils.CallPhoneUtil;
import com.zalnolor.BeiDouTianYu_H.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.ToastUtil;
import com.zalnolor.baseproject.view.SweetAlertDialogView;

import java.util.ArrayList;

public class Adapter_Activity_CollectionCarsList extends BaseAdapter {
	private ArrayList<Bean_AppUserFavoriteModel> mList;	
	private RotateAnimationProgressDialog mDialog;
	public Adapter_Activity_CollectionCarsList(
			ArrayList<Bean_AppUserFavoriteModel> list,
			RotateAnimationProgressDialog dialog) {
		super();
		this.mList = list;
		mDialog=dialog;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn.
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
	public View getView(final int position, View convertView, final ViewGroup parent) {
		Holder_Item_CollectionCar holder;
		// Each row is inflated once and its child views are cached in a holder kept as the view
		// tag; recycled rows reuse it and only text and listeners are rebound.
		if (convertView==null) {
			holder=new Holder_Item_CollectionCar();
			convertView=View.inflate(parent.getContext(), R.layout.item_collectioncarinfo, null);
			holder.mItem_CollectionCarInfo_CarMask=(TextView)convertView.findViewById(R.id.mItem_CollectionCarInfo_CarMask);
			holder.mItem_CollectionCarInfo_DriverName=(TextView)convertView.findViewById(R.id.mItem_CollectionCarInfo_DriverName);
			holder.mItem_CollectionCarInfo_Mobile=(ImageView)convertView.findViewById(R.id.mItem_CollectionCarInfo_Mobile);
			holder.mItem_CollectionCarInfo_CurrentAddress=(TextView)convertView.findViewById(R.id.mItem_CollectionCarInfo_CurrentAddress);
			holder.mItem_CollectionCarInfo_Delete=(TextView)convertView.findViewById(R.id.mItem_CollectionCarInfo_Delete);
			convertView.setTag(holder);
		}else{
			holder=(Holder_Item_CollectionCar)convertView.getTag();
		}
		holder.mItem_CollectionCarInfo_CarMask.setText(mList.get(position).getCarMask());
		holder.mItem_CollectionCarInfo_DriverName.setText(mList.get(position).getDriverName());
		// A new listener replaces the one from the row's previous position, so the call goes to
		// this row's mobile number.
		holder.mItem_CollectionCarInfo_Mobile.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				CallPhoneUtil.SystemCallPhone(mList.get(position).getMobile());				
			}
		});
		holder.mItem_CollectionCarInfo_CurrentAddress.setText(mList.get(position).getAddress());
		holder.mItem_CollectionCarInfo_Delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The parent's context is cast to Activity, so this list must live in an Activity.
				CustomDialogUtil.creatHintSweetDialog((Activity)parent.getContext(), "是否删除", new SweetAlertDialogView.OnSweetClickListener() {
					
					@Override
					public void onClick(SweetAlertDialogView sweetAlertDialogView) {
						sweetAlertDialogView.dismiss();
						String FavoriteId = mList.get(position).getId();
						delete_Request(FavoriteId);
					}
				});
			}
		});
		return convertView;
	}
	
	private void delete_Request(final String FavoriteId) {
		// The dialog must be non-null here; the callbacks below check for null only before
		// dismissing it.
		mDialog.show();
		RequestExecutor.addTask(new BaseTask() {
			
			@Override
			public ResponseBean sendRequest() {
				ResponseBean responseBean = Biz_CancelFavorite.CancelFavorite(TApplication.userId, FavoriteId);
				return responseBean;
			}
			
			@Override
			public void onSuccess(ResponseBean responseBean) {
				if (mDialog!=null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				// 修改之后的集合
				ListBean listBean = (ListBean)responseBean.getData();
				// The reply holds the whole updated favorites list, so the local list is cleared
				// and refilled rather than one row removed; deleting one of three favorites, for
				// example, returns two and the redraw shows two rows.
				mList.clear();
				mList.addAll(listBean.getModelList());
				notifyDataSetChanged();
			}
			
			@Override
			public void onFail(ResponseBean responseBean) {
				if (mDialog!=null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				// On failure the list stays as it was.
				ToastUtil.showToast(TApplication.context, "数据请求失败");
			}
		});
		
	}
}
