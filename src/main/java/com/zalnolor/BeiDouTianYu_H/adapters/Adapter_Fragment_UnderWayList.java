/*
 * Feeds a ListView of in-progress cargo orders, one Bean_AppOrderModel per row, and handles three
 * row actions. Tapping the assigned-driver view opens Activity_BusGrabOrderList with the order id,
 * goods type and quantity. Delete asks for confirmation and then calls delete_Request, which shows
 * the shared progress dialog and queues Biz_DeleteBusOrder on RequestExecutor. On success that
 * request removes the returned order from the list and refreshes the view. Assign asks for
 * confirmation and then fills a 21-slot string array from the order.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_BusGrabOrderList;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppOrderModel;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_DeleteBusOrder;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_UnderWay;
import com.zalnolor.BeiDouTianYu_H.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.zalnolor.baseproject.view.SweetAlertDialogView;

import java.util.ArrayList;

public class Adapter_Fragment_UnderWayList extends BaseAdapter {
	/**
	 * Held by reference, so a successful delete removes the item from the caller's own list.
	 */
	private ArrayList<Bean_AppOrderModel> mList;
	/**
	 * Must be non-null, because delete_Request calls show() on it unguarded; the success and
	 * failure callbacks dismiss it only if it is still showing.
	 */
	private RotateAnimationProgressDialog mDialog;

	public Adapter_Fragment_UnderWayList(ArrayList<Bean_AppOrderModel> list, RotateAnimationProgressDialog dialog) {
		this.mList = list;
		this.mDialog = dialog;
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
		// The position doubles as the id, so ids shift after a delete.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final Holder_Item_UnderWay holder;
		// A new row is inflated and its views cached in a holder only when nothing can be
		// recycled; otherwise the holder is read back from the tag.
		if (convertView == null) {
			holder = new Holder_Item_UnderWay();
			convertView = View.inflate(parent.getContext(), R.layout.item_underway, null);
			holder.mItem_UnderWay_SendPlaceMain = (TextView) convertView.findViewById(R.id.mItem_UnderWay_SendPlaceMain);
			holder.mItem_UnderWay_ReceivePlaceMainn = (TextView) convertView.findViewById(R.id.mItem_UnderWay_ReceivePlaceMainn);
			holder.mItem_UnderWay_SendTime = (TextView) convertView.findViewById(R.id.mItem_UnderWay_SendTime);
			holder.mItem_UnderWay_GoodsTypeInfo = (TextView) convertView.findViewById(R.id.mItem_UnderWay_GoodsTypeInfo);
			holder.mItem_UnderWay_GrabOrderInfo = (TextView) convertView.findViewById(R.id.mItem_UnderWay_GrabOrderInfo);
			holder.mItem_Underway_AssignedDriver = (TextView) convertView.findViewById(R.id.mItem_Underway_AssignedDriver);
			holder.mItem_Underway_Delete = (TextView) convertView.findViewById(R.id.mItem_Underway_Delete);
			holder.mItem_Underway_Assign = (TextView) convertView.findViewById(R.id.mItem_Underway_Assign);
			convertView.setTag(holder);
		} else {
			holder = (Holder_Item_UnderWay) convertView.getTag();
		}

		holder.mItem_UnderWay_SendPlaceMain.setText(mList.get(position).getSendPlaceMain());
		holder.mItem_UnderWay_ReceivePlaceMainn.setText(mList.get(position).getReceivePlaceMain());
		holder.mItem_UnderWay_SendTime.setText(mList.get(position).getSendTime());
		// Shows the name, a slash, then the quantity and unit run together with no space between
		// them.
		holder.mItem_UnderWay_GoodsTypeInfo.setText(mList.get(position).getGoodsName() + "/" + mList.get(position).getQuantity()
				+ mList.get(position).getMeasureUnitName());
		// Shows the grab and dispatch counts, e.g. 3 grabs and 1 dispatch render as 抢单(3)/派单(1).
		holder.mItem_UnderWay_GrabOrderInfo.setText("抢单(" + mList.get(position).getGrabCount() + ")/派单("
				+ mList.get(position).getDispatchCount() + ")");
		holder.mItem_Underway_AssignedDriver.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The next screen reads the values under these exact keys: BusOrderId, GoodsTypeId
				// and GoodsQuantity, with the quantity as a double.
				bundle.putString("BusOrderId", mList.get(position).getId());
				bundle.putString("GoodsTypeId", mList.get(position).getGoodsType());
				bundle.putDouble("GoodsQuantity", mList.get(position).getQuantity());
				IntentUtil.startActivity(parent.getContext(), Activity_BusGrabOrderList.class, bundle);
			}
		});
		holder.mItem_Underway_Delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The parent's context must be an Activity for this cast; the dialog only runs the
				// callback below once the user confirms.
				CustomDialogUtil.creatHintSweetDialog((Activity) parent.getContext(), "确定删除?", new SweetAlertDialogView.OnSweetClickListener() {

					@Override
					public void onClick(SweetAlertDialogView sweetAlertDialogView) {
						// The dialog is dismissed before the request starts, so only the progress
						// dialog stays on screen.
						sweetAlertDialogView.dismiss();
						String BusOrderId = mList.get(position).getId();
						delete_Request(BusOrderId);
					}
				});
			}
		});
		holder.mItem_Underway_Assign.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomDialogUtil.creatHintSweetDialog((Activity) parent.getContext(), "确定指派?", new SweetAlertDialogView.OnSweetClickListener() {

					@Override
					public void onClick(SweetAlertDialogView sweetAlertDialogView) {
						sweetAlertDialogView.dismiss();
						// Slot layout: 0 and 4 hold the send and receive places, 8 to 11 hold the
						// send time, goods name, description and unit, and every other slot is set
						// to an empty string.
						String[] pargrams = new String[21];
						// A null or empty place leaves its slot null, while "不限" becomes an empty
						// string, e.g. "不限" gives "" and any other value is copied as it is.
						if (!TextUtils.isEmpty(mList.get(position).getSendPlaceMain())) {
							pargrams[0] =  mList.get(position).getSendPlaceMain().equals("不限") ? "" : mList.get(position).getSendPlaceMain();
						}
						pargrams[1] = "";
						pargrams[2] = "";
						pargrams[3] = "";

						if (!TextUtils.isEmpty(mList.get(position).getReceivePlaceMain())) {
							pargrams[4] = mList.get(position).getReceivePlaceMain().equals("不限") ? ""
									: mList.get(position).getReceivePlaceMain();
						}
						pargrams[5] = "";
						pargrams[6] = "";
						pargrams[7] = "";

						pargrams[8] = mList.get(position).getSendTime();
						pargrams[9] = mList.get(position).getGoodsName();
						pargrams[10] = mList.get(position).getGoodsDesc();
						pargrams[11] = mList.get(position).getMeasureUnitName();
						pargrams[12] = "";

						pargrams[13] = "";
						pargrams[14] = "";
						pargrams[15] = "";

						pargrams[16] = "";
						pargrams[17] = "";
						pargrams[18] = "";
						pargrams[19] = "";
						pargrams[20] = "";
					}
				});
			}
		});

		return convertView;
	}

	// 删除货单请求
	private void delete_Request(final String  BusOrderId) {
		// Shown before the task is queued, so the dialog covers the request until one of the
		// callbacks dismisses it.
		mDialog.show();
		RequestExecutor.addTask(new BaseTask() {

			@Override
			public ResponseBean sendRequest() {
				// Sends the current TApplication.userId together with the order id, and the
				// returned bean feeds onSuccess or onFail.
				ResponseBean responseBean = Biz_DeleteBusOrder.DeleteBusOrder(TApplication.userId,BusOrderId);
				return responseBean;
			}

			@Override
			public void onSuccess(ResponseBean responseBean) {
				if (mDialog != null && mDialog.isShowing())
					mDialog.dismiss();
				// ArrayList.remove(Object) drops the first element equal to the bean in the
				// response and does nothing if none matches. So the row disappears only when the
				// response data equals an order in the list.
				Bean_AppOrderModel bean = (Bean_AppOrderModel) responseBean.getData();
				mList.remove(bean);
				// Redraws the list so that it matches the shortened data.
				notifyDataSetChanged();
			}

			@Override
			public void onFail(ResponseBean responseBean) {
				if (mDialog != null && mDialog.isShowing())
					mDialog.dismiss();
				// On failure the list stays unchanged and only a toast reports the error.
				ToastUtil.showToast(TApplication.context, "数据请求失败");
			}
		});
	}
}
