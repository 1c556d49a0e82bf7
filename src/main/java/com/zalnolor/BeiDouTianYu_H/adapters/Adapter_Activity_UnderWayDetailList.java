/*
 * Lists the dispatch records of an order. Each row shows plate and state text, and shows actual
 * quantity and amount for states 3, 5 and 6 or planned ones otherwise. Each row also offers three
 * actions: cancel, receipt and locate. Cancel and receipt first ask for confirmation in a dialog,
 * then queue a request on RequestExecutor; on success the returned record replaces the one at the
 * same position and the list redraws. Locate starts a thread that fetches the vehicle's GPS JSON,
 * scales the coordinates with div, and opens Activity_ShowCar through the main thread.
 * Position-keyed selection and amount maps are also kept for callers.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_ShowCar;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppDispatchModel;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_CarModel;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_CancelBusDispatch;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_ReceiptBusDispatch;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_UnderwayDetai;
import com.zalnolor.BeiDouTianYu_H.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu_H.utils.PositionUtils;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.zalnolor.baseproject.view.SweetAlertDialogView;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class Adapter_Activity_UnderWayDetailList extends BaseAdapter {

	private ArrayList<Bean_AppDispatchModel> mList;

	private HashMap<Integer, Boolean> mIsSelectedMap = new HashMap<Integer, Boolean>();

	/**
	 * Filled with 0.00 per position by initData. getView does not read it.
	 */
	private HashMap<Integer, Double> mAcountMap = new HashMap<Integer, Double>();

	/**
	 * Used from the location thread, through the main-thread handler, for toasts and for starting
	 * Activity_ShowCar.
	 */
	private Context context;

	public Adapter_Activity_UnderWayDetailList(ArrayList<Bean_AppDispatchModel> list, Context context) {
		mList = list;
		this.context = context;
		initData();
	}

	/**
	 * Uses getCount, so a null list yields empty maps. Calling it again resets every current
	 * position to false and 0.00, and adds entries for positions the list has gained.
	 */
	public void initData() {
		for (int i = 0; i < this.getCount(); i++) {
			mIsSelectedMap.put(i, false);
			mAcountMap.put(i, 0.00);
		}
	}

	public HashMap<Integer, Boolean> getmIsSelectedMap() {
		return mIsSelectedMap;
	}

	public HashMap<Integer, Double> getmAcountMap() {
		return mAcountMap;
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
	public View getView(final int position, View convertView, final ViewGroup parent) {

		// Final so the receipt dialog callback can read the state text the row shows when the user
		// confirms.
		final Holder_Item_UnderwayDetai holder;
		if (convertView == null) {
			holder = new Holder_Item_UnderwayDetai();
			convertView = View.inflate(parent.getContext(), R.layout.item_underwaydetail, null);

			holder.mItem_UnderwayDetai_TruckLicNo = (TextView) convertView
					.findViewById(R.id.mItem_UnderwayDetai_TruckLicNo);
			holder.mItem_UnderwayDetail_Quantity = (TextView) convertView
					.findViewById(R.id.mItem_UnderwayDetail_Quantity);
			holder.mItem_UnderwayDetail_Amount = (TextView) convertView.findViewById(R.id.mItem_UnderwayDetail_Amount);
			holder.mItem_UnderwayDetail_DriverTel = (ImageView) convertView
					.findViewById(R.id.mItem_UnderwayDetail_DriverTel);
			holder.mItem_UnderwayDetail_State = (TextView) convertView.findViewById(R.id.mItem_UnderwayDetail_State);
			holder.mItem_UnderwayDetail_Locus = (RelativeLayout) convertView
					.findViewById(R.id.mItem_UnderwayDetail_Locus);
			holder.mItem_UnderwayDetail_Cancel = (RelativeLayout) convertView
					.findViewById(R.id.mItem_UnderwayDetail_Cancel);
			holder.mItem_UnderwayDetail_Receipt = (RelativeLayout) convertView
					.findViewById(R.id.mItem_UnderwayDetail_Receipt);
			holder.mItem_UnderwayDetail_CheckBox = (CheckBox) convertView
					.findViewById(R.id.mItem_UnderwayDetail_CheckBox);

			convertView.setTag(holder);
		} else {
			holder = (Holder_Item_UnderwayDetai) convertView.getTag();
		}

		holder.mItem_UnderwayDetai_TruckLicNo.setText(mList.get(position).getTruckLicNo());
		holder.mItem_UnderwayDetail_State.setText(mList.get(position).getStateName());
		// 所有状态对应的应有的字段不同
		if (mList.get(position).getState() == 3 || mList.get(position).getState() == 5
				|| mList.get(position).getState() == 6) {
			holder.mItem_UnderwayDetail_Quantity.setText("实际数量:" + mList.get(position).getActualQuantity());
			holder.mItem_UnderwayDetail_Amount.setText("实际金额:" + mList.get(position).getActualAmount());
		} else {
			holder.mItem_UnderwayDetail_Quantity.setText("计划数量:" + mList.get(position).getPlanedQuantity());
			holder.mItem_UnderwayDetail_Amount.setText("计划金额:" + mList.get(position).getPlanedAmount());
		}
		// 取消
		holder.mItem_UnderwayDetail_Cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Casts the list's context to Activity, so this adapter must be used in a list
				// inflated from an Activity.
				CustomDialogUtil.creatHintSweetDialog((Activity) parent.getContext(), "确认取消?",
						new SweetAlertDialogView.OnSweetClickListener() {

							@Override
							public void onClick(SweetAlertDialogView sweetAlertDialogView) {
								// 取消
								sweetAlertDialogView.dismiss();
								cancelBusDispatch_Request(position);

							}
						});

			}
		});

		// 回执
		holder.mItem_UnderwayDetail_Receipt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomDialogUtil.creatHintSweetDialog((Activity) parent.getContext(), "确认回执?",
						new SweetAlertDialogView.OnSweetClickListener() {

							@Override
							public void onClick(SweetAlertDialogView sweetAlertDialogView) {
								sweetAlertDialogView.dismiss();

								// Checks the displayed state text, not the numeric state. For
								// these two state names it shows a toast naming the state and
								// sends no request.
								if (holder.mItem_UnderwayDetail_State.getText().toString().equals("待运输")
										|| holder.mItem_UnderwayDetail_State.getText().toString().equals("运输中")) {
									ToastUtil.showToast(TApplication.context,
											mList.get(position).getStateName() + "状态不能回执");
								} else {
									// 回执
									receiptBusDispatch_Request(position);
								}
							}
						});
			}
		});

		// 位置
		holder.mItem_UnderwayDetail_Locus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Locates by plate number, not by record id.
				carLocation_Request(mList.get(position).getTruckLicNo());

			}
		});

		// Set after the listeners, since setOnClickListener makes a view clickable again.
		// 状态1、2、4可取消
		if (mList.get(position).getState() == 1 || mList.get(position).getState() == 2
				|| mList.get(position).getState() == 4) {
			// Cancel is enabled only for states 1, 2 and 4. For example, state 3 makes the view
			// non-clickable, so touches do not reach its listener.
			holder.mItem_UnderwayDetail_Cancel.setClickable(true);
		} else {
			holder.mItem_UnderwayDetail_Cancel.setClickable(false);
		}

		// 状态5可回执
		if (mList.get(position).getState() == 5) {
			// Receipt is enabled only in state 5. This matches state 5 showing actual quantity and
			// amount.
			holder.mItem_UnderwayDetail_Receipt.setClickable(true);
		} else {
			holder.mItem_UnderwayDetail_Receipt.setClickable(false);
		}

		return convertView;
	}

	// 取消运单
	private void cancelBusDispatch_Request(final int position) {
		// sendRequest reads mList.get(position) when the task runs, not when it is queued. The id
		// therefore comes from whichever record sits at that index at that moment.
		RequestExecutor.addTask(new BaseTask() {

			@Override
			public ResponseBean sendRequest() {

				ResponseBean responseBean = Biz_CancelBusDispatch.CancelBusDispatch(TApplication.userId,
						mList.get(position).getId());

				return responseBean;
			}

			@Override
			public void onSuccess(ResponseBean responseBean) {

				// Removing and then inserting at the same index replaces the record in place and
				// keeps row order. getData() must return a Bean_AppDispatchModel, or the cast
				// throws.
				Adapter_Activity_UnderWayDetailList.this.mList.remove(position);
				Adapter_Activity_UnderWayDetailList.this.mList.add(position, (Bean_AppDispatchModel) responseBean.getData());
				// Redraws rows so the new state decides the quantity and amount labels and which
				// buttons are clickable.
				notifyDataSetChanged();
				ToastUtil.showToast(TApplication.context, "取消成功");
			}

			@Override
			public void onFail(ResponseBean responseBean) {

				ToastUtil.showToast(TApplication.context, "取消失败");

			}
		});

	}

	// 回执运单
	private void receiptBusDispatch_Request(final int position) {
		RequestExecutor.addTask(new BaseTask() {

			@Override
			public ResponseBean sendRequest() {

				ResponseBean responseBean = Biz_ReceiptBusDispatch.ReceiptBusDispatch(TApplication.userId,
						mList.get(position).getId());

				return responseBean;
			}

			@Override
			public void onSuccess(ResponseBean responseBean) {
				// Same in-place replacement as for cancel, using the record the receipt call
				// returns.
				Adapter_Activity_UnderWayDetailList.this.mList.remove(position);
				Adapter_Activity_UnderWayDetailList.this.mList.add(position, (Bean_AppDispatchModel) responseBean.getData());
				notifyDataSetChanged();
				ToastUtil.showToast(TApplication.context, "回执成功");
			}

			@Override
			public void onFail(ResponseBean responseBean) {

				ToastUtil.showToast(TApplication.context, "回执失败");

			}
		});

	}

	/**
	 * Written by the location thread and holding the last fetched coordinates. Each tap overwrites
	 * them.
	 */
	private double lng, lat;

	private void carLocation_Request(final String car) {

		// Each tap starts its own thread with no cancellation. Overlapping taps can each open
		// Activity_ShowCar.
		new Thread() {
			@Override
			public void run() {
				super.run();

				String json = null;
				try {

					// The plate is URL-encoded in UTF-8 so spaces, reserved characters and
					// non-ASCII characters reach the server as one query value.
					json = PositionUtils
							.getJsonByInternet(HttpUtils.getServerUrl() + "GPSWebServer/getCarInfoByCarMark?carMark="
									+ URLEncoder.encode(car, "UTF-8"));

					// TextUtils.isEmpty is also true for null. A missing or empty reply ends the
					// thread with no message to the user.
					if (json == null || TextUtils.isEmpty(json)) {
						return;
					}

					// 解析数据
					Gson gson = new Gson();
					final Bean_CarModel tianYu = gson.fromJson(json, Bean_CarModel.class);
					// The activity is started and the toasts are shown on the main thread, so this
					// worker thread ends once the reply is handled.
					Handler mainHandler = new Handler(Looper.getMainLooper());
					// One runnable covers both failure branches and shows the server's message
					// text.
					Runnable showMessage = new Runnable() {
						@Override
						public void run() {
							ToastUtil.showToast(context, tianYu.getMessage());
						}
					};
					// A code of 200 with data leads to the map screen. A code of 200 with no data,
					// or any other code, shows the server message instead.
					if (tianYu.getCode() == 200) {
						if (tianYu.getData() != null) {
							// Each raw value is divided by 3,600,000 to 7 decimals. For example,
							// lastLon "419040000" becomes 116.4000000.
							lng = div(Double.parseDouble(tianYu.getData().getLastLon()), 3600000, 7);
							lat = div(Double.parseDouble(tianYu.getData().getLastLat()), 3600000, 7);
							Log.i("位置信息", lng + ":" + lat);
							final Bundle bundle = new Bundle();
							bundle.putDouble("lng", lng);
							bundle.putDouble("lat", lat);
							// The Bundle is built on the worker thread, and only the activity
							// start is posted to the main looper.
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									IntentUtil.startActivity(context, Activity_ShowCar.class, bundle);
								}
							});
						} else {
							mainHandler.post(showMessage);
						}
					} else {
						mainHandler.post(showMessage);
					}
				} catch (Exception e) {
					// A reply that is not the expected JSON, or a position that is not a number,
					// ends the thread without any message, as an empty reply does.
					e.printStackTrace();
				}

			}
		}.start();

	}

	/**
	 * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
	 *
	 * @param v1
	 *            被除数
	 * @param v2
	 *            除数
	 * @param scale
	 *            表示表示需要精确到小数点以后几位。
	 * @return 两个参数的商
	 */
	public static double div(double v1, double v2, int scale) {
		// A negative scale logs an error and returns 0.0. A scale of 0 is accepted and rounds to a
		// whole number.
		if (scale < 0) {
			Log.e("Activity_ShowCar", "除法精度必须大于0!");
			return 0d;
		}
		// Double.toString gives the shortest decimal form of the double. 0.1 therefore becomes
		// exactly 0.1, not the long binary expansion new BigDecimal(0.1) would hold.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// Rounds half up at the given scale; for example, div(2, 3, 2) gives 0.67. A zero divisor
		// makes BigDecimal.divide throw ArithmeticException.
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

}
