/*
 * Shows the idle trucks that match search criteria passed in the launching intent, lets the user
 * tick trucks and enter a dispatch count for each, and then publishes an order built from that
 * selection. The list request fills mBean_AppFreeTruckModelList and creates a new adapter, and
 * that adapter's selected, count and visible maps hold the per-row state. A row click records
 * mPosition and mHolder, which the count dialog's confirm handler later reads. The confirm button
 * joins the chosen car ids and counts, replaces the placeholders in the passed-in publish data
 * with them, and sends it after a confirmation prompt.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Activity_IdleCarsList;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppFreeTruckModel;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_CreateBusOrder;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetFreeTruckList;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_IdleCarInfo;
import com.zalnolor.BeiDouTianYu_H.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;
import com.zalnolor.baseproject.view.SweetAlertDialogView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class Activity_IdleCarsList extends BaseActivity implements View.OnClickListener {

	private TitleBarView mActivity_IdleCars_TitleBarView;
	private TextView mActivity_IdleCars_Info;
	private TextView mActivity_Idle_Cars_Confirm;
	private PullToRefreshListView mActivity_IdleCars_ListView;

	private ArrayList<Bean_AppFreeTruckModel> mBean_AppFreeTruckModelList = new ArrayList<Bean_AppFreeTruckModel>();
	private Adapter_Activity_IdleCarsList mAdapter_Activity_IdleCarsList;

	/**
	 * Positional arguments for the free-truck request: user id, an empty value, six intent extras
	 * from send place to end date, and "0" in the last slot.
	 */
	private String[] pargrams = new String[9];

	private String userID = "";
	private RotateAnimationProgressDialog mDialog;
	/**
	 * Publish payload template from the intent's "data" extra; it must contain the literal tokens
	 * DispatchId and DispatchTons for the selection to be filled in.
	 */
	private String mPublisshData;

	private View mView_Dispatch_Count;
	private AlertDialog mView_Dispatch_CountDialog;

	private EditText mView_DisPatchCount_Count;
	private TextView mView_DisPatchCount_Cancel;
	private TextView mView_DisPatchCount_Confirm;

	/**
	 * Set by each row click and read by the count dialog's confirm handler, so it names the row
	 * the entered count belongs to.
	 */
	private int mPosition;
	
	private Holder_Item_IdleCarInfo mHolder;

	@Override
	protected void showDialog() {
		mDialog = new RotateAnimationProgressDialog(this);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_idlecarslist;
	}

	@Override
	protected void findViews() {
		mActivity_IdleCars_TitleBarView = (TitleBarView) findViewById(R.id.mActivity_IdleCars_TitleBarView);
		mActivity_IdleCars_Info = (TextView) findViewById(R.id.mActivity_IdleCars_Info);
		mActivity_Idle_Cars_Confirm = (TextView) findViewById(R.id.mActivity_Idle_Cars_Confirm);
		mActivity_IdleCars_ListView = (PullToRefreshListView) findViewById(R.id.mActivity_IdleCars_ListView);

		mView_Dispatch_Count = View.inflate(this, R.layout.view_dipatchcount, null);
		mView_Dispatch_CountDialog = new AlertDialog.Builder(this).create();
		// Not cancelable, so the dialog closes only through its own cancel or confirm button.
		mView_Dispatch_CountDialog.setCancelable(false);

		mView_DisPatchCount_Count = (EditText) mView_Dispatch_Count.findViewById(R.id.mView_DisPatchCount_Count);
		mView_DisPatchCount_Cancel = (TextView) mView_Dispatch_Count.findViewById(R.id.mView_DisPatchCount_Cancel);
		mView_DisPatchCount_Confirm = (TextView) mView_Dispatch_Count.findViewById(R.id.mView_DisPatchCount_Confirm);

	}

	@Override
	protected void initGetData() {
		Intent intent = getIntent();
		userID = SpUtil.getSpUtil(this, "user", Context.MODE_PRIVATE).getSPValue("userID", "");

		pargrams[0] = userID;
		pargrams[1] = "";
		pargrams[2] = intent.getStringExtra("SendPlaceMain");
		pargrams[3] = intent.getStringExtra("ReceivePlaceMain");
		pargrams[4] = intent.getStringExtra("TruckLength");
		pargrams[5] = intent.getStringExtra("TruckType");
		pargrams[6] = intent.getStringExtra("StartDate");
		pargrams[7] = intent.getStringExtra("EndDate");
		pargrams[8] = "0";
		
		mPublisshData = intent.getStringExtra("data");
		
	}

	@Override
	protected void init() {
		mActivity_IdleCars_TitleBarView.setTvTitle("定位空闲车辆");
		// Depends on showDialog having already created mDialog; the request's success and fail
		// callbacks both dismiss it.
		mDialog.show();
		getFreeTruckList_Request();
		Log.i("数据长度", mBean_AppFreeTruckModelList.size() + "");
	}

	@Override
	protected void widgetListener() {
		mActivity_Idle_Cars_Confirm.setOnClickListener(this);
		mView_DisPatchCount_Cancel.setOnClickListener(this);
		mView_DisPatchCount_Confirm.setOnClickListener(this);
		
		mActivity_IdleCars_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row id, not the position, is used as the key into the adapter's maps.
				mPosition = (int) id;
				mHolder=(Holder_Item_IdleCarInfo) view.getTag();
				// An unticked row opens the count dialog and stays unticked until a count is
				// confirmed; a ticked row is unticked right here.
				if (!mHolder.mItem_IdleCarInfo_CheckBox.isChecked()) {
					CustomDialogUtil.createDialog(mView_Dispatch_CountDialog, Activity_IdleCarsList.this, mView_Dispatch_Count);
				} else {
					// The visible map holds View constants, and View.VISIBLE is 0, so this hides
					// the count label only for a row whose label is showing.
					if (mAdapter_Activity_IdleCarsList.getmIsVisibleMap().get(mPosition) == 0) {
						mHolder.mItem_IdleCarInfo_DispatchCount.setVisibility(View.INVISIBLE);
						mAdapter_Activity_IdleCarsList.getmIsVisibleMap().put(mPosition, View.INVISIBLE);
					}
					// Flips the stored selection for this row; for a ticked row this clears it,
					// and the map is then updated to match the checkbox.
					mHolder.mItem_IdleCarInfo_CheckBox.setChecked(!mAdapter_Activity_IdleCarsList.getmIsSelectedMap().get(mPosition));
					mAdapter_Activity_IdleCarsList.getmIsSelectedMap().put(mPosition, mHolder.mItem_IdleCarInfo_CheckBox.isChecked());
					mAdapter_Activity_IdleCarsList.notifyDataSetChanged();
					// Shows the number of selected rows and the sum of their counts, for example
					// two rows with counts 3 and 5 give 2 and 8.
					mActivity_IdleCars_Info.setText("已经选择" + getAllSelectedCount() + "车次,共计" + getAllTons() + "吨");
				}
			}

		});

		mActivity_IdleCars_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {

			@Override
			public void onTitlePressed() {

			}

			@Override
			public void onTitleRightButtonPressed() {

			}

			@Override
			public void onTitleBackPressed() {
				finish();
			}

			@Override
			public void onTitleRight() {
			}

			
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mActivity_Idle_Cars_Confirm:
			// The guard is needed because mActivity_Idle_Cars_Confirm_Biz trims a trailing comma
			// and needs at least one selected row.
			if (!isNoSelected()) {
				mActivity_Idle_Cars_Confirm_Biz();
			} else {
				ToastUtil.showToast(this, "请选择车辆");
			}
			break;
		case R.id.mView_DisPatchCount_Cancel:
			mView_Dispatch_CountDialog.dismiss();
			break;
		case R.id.mView_DisPatchCount_Confirm:
			mView_Dispatch_CountDialog.dismiss();
			mView_DisPatchCount_Confirm_Biz();
			break;
		default:
			break;
		}
	}

	private void getFreeTruckList_Request() {
		RequestExecutor.addTask(new BaseTask() {

			@Override
			public ResponseBean sendRequest() {
				ResponseBean responseBean = Biz_GetFreeTruckList.GetFreeTruckList(pargrams[0], pargrams[1], pargrams[2], pargrams[3], pargrams[4], pargrams[5], pargrams[6], pargrams[7],
						pargrams[8]);
				return responseBean;
			}

			@Override
			public void onSuccess(ResponseBean response) {
				if(mDialog!=null&&mDialog.isShowing()){
					mDialog.dismiss();
				}
				ListBean listBean = (ListBean) response.getData();
				// Clears and refills the list, then installs a new adapter, so selection, count
				// and visibility maps start over with each load.
				mBean_AppFreeTruckModelList.clear();
				mBean_AppFreeTruckModelList.addAll(listBean.getModelList());
				mAdapter_Activity_IdleCarsList = new Adapter_Activity_IdleCarsList(mBean_AppFreeTruckModelList);
				mActivity_IdleCars_ListView.setAdapter(mAdapter_Activity_IdleCarsList);
			}

			@Override
			public void onFail(ResponseBean response) {
				if(mDialog!=null&&mDialog.isShowing()){
					mDialog.dismiss();
				}
				ToastUtil.showToast(Activity_IdleCarsList.this, "空闲车列表请求失败");
			}
		});

	}

	private void mView_DisPatchCount_Confirm_Biz() {
		String count = mView_DisPatchCount_Count.getText().toString();

		// An empty entry leaves the row unselected and only shows a toast.
		if (!TextUtils.isEmpty(count)) {
			// 设置该条目可见
			mHolder.mItem_IdleCarInfo_DispatchCount.setVisibility(View.VISIBLE);
			mHolder.mItem_IdleCarInfo_DispatchCount.setText("派单数量:" + count);
			// 设置该条目选中
			mHolder.mItem_IdleCarInfo_CheckBox.setChecked(!mAdapter_Activity_IdleCarsList.getmIsSelectedMap().get(mPosition));
			mAdapter_Activity_IdleCarsList.getmIsSelectedMap().put(mPosition, mHolder.mItem_IdleCarInfo_CheckBox.isChecked());
			// 把该条目派单数量数存入
			mAdapter_Activity_IdleCarsList.getmCountMap().put(mPosition, Integer.parseInt(count));
			// 记录已经勾选的条目
			mAdapter_Activity_IdleCarsList.getmIsVisibleMap().put(mPosition, View.VISIBLE);
			mAdapter_Activity_IdleCarsList.notifyDataSetChanged();
			mActivity_IdleCars_Info.setText("已经选择" + getAllSelectedCount() + "车次,共计" + getAllTons() + "吨");
		} else {
			ToastUtil.showToast(this, "请输入派单数量");
		}
	}

	/**
	 * Counts selected rows over the range of loaded trucks, using the adapter's selection map
	 * keyed by index.
	 */
	private int getAllSelectedCount() {
		int count = 0;
		for (int i = 0; i < mBean_AppFreeTruckModelList.size(); i++) {
			if (mAdapter_Activity_IdleCarsList.getmIsSelectedMap().get(i)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Adds the entered dispatch counts of every selected row, so it assumes each selected index
	 * has an entry in the count map.
	 */
	private int getAllTons() {
		int tons = 0;
		for (int i = 0; i < mBean_AppFreeTruckModelList.size(); i++) {
			if (mAdapter_Activity_IdleCarsList.getmIsSelectedMap().get(i)) {
				tons += mAdapter_Activity_IdleCarsList.getmCountMap().get(i);
			}
		}
		return tons;
	}

	private void mActivity_Idle_Cars_Confirm_Biz() {

		final StringBuffer dispatchId = new StringBuffer();
		final StringBuffer dispatchTons = new StringBuffer();

		// Walks the selection map and appends each chosen car id and its count with a trailing
		// comma, in matching order so that the two lists pair up by position.
		for (int i = 0; i < mAdapter_Activity_IdleCarsList.getmIsSelectedMap().size(); i++) {
			if (mAdapter_Activity_IdleCarsList.getmIsSelectedMap().get(i)) {
				dispatchId.append(mBean_AppFreeTruckModelList.get(i).getCarId() + ",");
				dispatchTons.append(mAdapter_Activity_IdleCarsList.getmCountMap().get(i) + ",");
			}
		}

		// 去除掉结尾的，号
		String resultdispatchId = dispatchId.toString().substring(0, dispatchId.toString().length() - 1);
		// For ids A and B with counts 3 and 5, the results are "A,B" and "3,5".
		String resultdispatchTons = dispatchTons.toString().substring(0, dispatchTons.toString().length() - 1);

		// Replaces every occurrence of the two placeholder tokens in the template with the joined
		// lists.
		final String data = mPublisshData.replace("DispatchId", resultdispatchId).replace("DispatchTons", resultdispatchTons);
	
		Log.e("mylog", "dispatchTons=" + resultdispatchTons);
		Log.e("mylog", "dispatchId=" + resultdispatchId);
		Log.e("mylog", "mPublisshData=" + data); 
	
		Bundle bundle = new Bundle();
		bundle.putString("data", data);

		// Nothing is sent until the user confirms the prompt; the confirm handler shows the
		// progress dialog before starting the request.
		CustomDialogUtil.creatHintSweetDialog(Activity_IdleCarsList.this, "确定发布?", new SweetAlertDialogView.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialogView sweetAlertDialogView) {
				sweetAlertDialogView.dismiss();
				mDialog.show();
				createBusOrder_Request(data.toString());
			}
		});
	}

	private void createBusOrder_Request(final String Data) {
		RequestExecutor.addTask(new BaseTask() {

			@Override
			public ResponseBean sendRequest() {
				ResponseBean responseBean = Biz_CreateBusOrder.CreateBusOrder(userID, Data);
				return responseBean;
			}

			@Override
			public void onSuccess(ResponseBean response) {
				// The progress dialog is dismissed, the main activity opened and the refresh
				// broadcast sent only when the response code is "100".
				if (response.getCode().equals("100")) {
					
					if(mDialog!=null&&mDialog.isShowing()){
						mDialog.dismiss();
					}
					IntentUtil.startActivity(Activity_IdleCarsList.this, Activity_Main.class);
					// Broadcasts a refresh action so that a listening page can reload after the
					// order is created.
					IntentUtil.sendBroadcast(Activity_IdleCarsList.this, "com.zalnolor.bdty.action.refresh_underway_page");
				}
			}

			@Override
			public void onFail(ResponseBean response) {
				if(mDialog!=null&&mDialog.isShowing()){
					mDialog.dismiss();
				}
				ToastUtil.showToast(Activity_IdleCarsList.this, "发布货源请求失败");
			}

		});
	}

	/**
	 * This returns false as soon as one selected entry is found, and true when the map is empty or
	 * no list has loaded.
	 */
	private boolean isNoSelected() {
		boolean b = true;
		if (mAdapter_Activity_IdleCarsList == null) {
			return b;
		}
		for (int i = 0; i < mAdapter_Activity_IdleCarsList.getmIsSelectedMap().size(); i++) {
			if (mAdapter_Activity_IdleCarsList.getmIsSelectedMap().get(i)) {
				b = false;
				return b;
			}
		}
		return b;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reapplies the status bar color each time the activity becomes visible.
		StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
	}

}
