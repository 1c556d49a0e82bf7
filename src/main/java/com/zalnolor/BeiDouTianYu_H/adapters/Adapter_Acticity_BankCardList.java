/*
 * Lists the user's bank cards, one row each with bank name, card number and a default marker, and
 * lets each row's delete control remove that card on the server. Tapping delete opens a
 * confirmation dialog. Confirming shows the progress dialog and queues a BaseTask on
 * RequestExecutor that calls Biz_DeleteBankCardById with TApplication.userId. On success the
 * displayed list is replaced by the one the response carries and the view is refreshed. The
 * progress dialog is created by the caller and passed in; this adapter only shows and dismisses
 * it.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_BusUserBankCard;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_DeleteBankCardById;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_BankCard;
import com.zalnolor.BeiDouTianYu_H.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.ToastUtil;
import com.zalnolor.baseproject.view.SweetAlertDialogView;

import java.util.ArrayList;

public class Adapter_Acticity_BankCardList extends BaseAdapter {

	/**
	 * Backing list, which may be null, in which case getCount reports zero rows. After a delete it
	 * is replaced by the server's list, so a caller still holding the list it passed in no longer
	 * sees what is displayed.
	 */
	private ArrayList<Bean_BusUserBankCard> mList;
	private RotateAnimationProgressDialog mDialog;

	public Adapter_Acticity_BankCardList(ArrayList<Bean_BusUserBankCard> list,RotateAnimationProgressDialog dialog) {
		mList = list;
		mDialog = dialog;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Reads straight from mList, so position must be below getCount.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		Holder_Item_BankCard holder = null;
		// Inflates only when no recycled view is offered; the holder keeps the four child views in
		// the tag so later binds skip findViewById.
		if (convertView == null) {
			holder = new Holder_Item_BankCard();
			convertView = View.inflate(parent.getContext(),R.layout.item_bankcardinfo, null);
			holder.BankName = (TextView) convertView.findViewById(R.id.item_Bankcardnumber_Txt_BankName);
			holder.BankCardNo = (TextView) convertView.findViewById(R.id.item_bankcardnumber_txt_bankcardnumber);
			holder.DefaultFlag = (ImageView) convertView.findViewById(R.id.item_Bankcardnumber_Txt_DefaultFlag);
			holder.IsDelete = convertView.findViewById(R.id.item_Bankcardnumber_Txt_Delete);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder_Item_BankCard) convertView.getTag();
		}

		holder.BankName.setText(mList.get(position).getBankName());
		holder.BankCardNo.setText(mList.get(position).getBankCardNo());
		// Visibility is set in both branches because a recycled row may still show the marker from
		// the card it displayed before.
		if (mList.get(position).isDefaultFlag()) {
			holder.DefaultFlag.setVisibility(View.VISIBLE);	
		} else {
			holder.DefaultFlag.setVisibility(View.GONE);
		}
		// The listener is set again on every bind so a recycled row deletes the card it now shows,
		// not the one it was created for.
		holder.IsDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//删除
				CustomDialogUtil.creatHintSweetDialog((Activity) parent.getContext(), "确定删除?", new SweetAlertDialogView.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialogView sweetAlertDialogView) {
						sweetAlertDialogView.dismiss();
						// The id is looked up when the user confirms, from whatever mList holds at
						// that position at that time.
						final String bankCardId = mList.get(position).getId();
						
						delete_Request(bankCardId);
					}
				});
			}
		});
	
		return convertView;
	}

	/**
	 * 删除银行卡请求
	 * 
	 * @param bankCardId
	 */
	private void delete_Request(final String bankCardId) {
		// Shown before the task is queued, so mDialog must not be null here; both callbacks
		// dismiss it only if it is still showing.
		mDialog.show();
		RequestExecutor.addTask(new BaseTask() {
			@Override
			public ResponseBean sendRequest() {
				ResponseBean responseBean = Biz_DeleteBankCardById.DeleteBankCardById(TApplication.userId,bankCardId);
				return responseBean;
			}

			@Override
			public void onSuccess(ResponseBean responseBean) {
				if(mDialog != null && mDialog.isShowing()){
					mDialog.dismiss();
				}
				
				// The response data is cast to ListBean and its model list becomes mList
				// wholesale, so nothing is removed locally.
				ListBean listBean = (ListBean) responseBean.getData();
				mList = (ArrayList<Bean_BusUserBankCard>) listBean.getModelList();
				
				notifyDataSetChanged();
			}

			@Override
			public void onFail(ResponseBean responseBean) {
				if(mDialog != null && mDialog.isShowing()){
					mDialog.dismiss();
				}
				
				// On failure mList is left unchanged and only a toast is shown.
				ToastUtil.showToast(TApplication.context, "数据请求失败");
			}
		});

	}

}
