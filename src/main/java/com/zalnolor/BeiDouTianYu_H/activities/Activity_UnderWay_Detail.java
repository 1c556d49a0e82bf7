/*
 * Shows one bus order's header details and its dispatch list, lets the user pick dispatch rows,
 * and opens Activity_PayOrInsurance with the picked rows' ids and summed amount. initGetData reads
 * the order id, and init starts a chain of two background requests: the order-detail request fills
 * the header through setUi, and on success it starts the dispatch-list request. The dispatch-list
 * request rebuilds the list adapter. Row selection lives in the adapter's two maps, keyed by row
 * index: one holds whether the row is selected, the other holds its amount. The select-all toggle
 * writes both maps, and the pay handler reads both. A pull from the top reruns the whole chain.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Activity_UnderWayDetailList;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppDispatchModel;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppOrderModel;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetBusOrderDetail;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetBusOrderDispatchList;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 发货详情界面
 *
 */
public class Activity_UnderWay_Detail extends BaseActivity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {
	
	/**
	 * View references bound in findViews; init, widgetListener and the request callbacks use them,
	 * so they must be bound first.
	 */
	private TitleBarView mActivity_UnderWayDetail_TitleBarView;
	private TextView mActivity_UnderWayDetail_AddressInfo;
	private TextView mActivity_UnderWayDetail_Time;
	private TextView mActivity_UnderWayDetail_OrderId;
	private TextView mActivity_UnderWayDetail_GoodsInfo;
	private PullToRefreshListView mActivity_UnderWayDetail_ListView;
	private TextView mActivity_UnderWayDetail_AllSelected;
	private TextView mActivity_UnderWayDetail_Pay;
	
	private Adapter_Activity_UnderWayDetailList mAdapter_Activity_UnderWayDetailList;
	/**
	 * One list instance for the life of the activity; each dispatch-list load clears it and
	 * refills it, and the row indexes of the adapter's maps point into it.
	 */
	private ArrayList<Bean_AppDispatchModel> mBean_AppDispatchModelList = new ArrayList<Bean_AppDispatchModel>();
	private RotateAnimationProgressDialog mDialog;
	
	/**
	 * Null until the order-detail request succeeds; setUi reads it for the header and the pay
	 * handler reads its goods type.
	 */
	private Bean_AppOrderModel mBean_AppOrderModel;
	private String mBusOrderId;

	/**
	 * Tracks the select-all toggle; a list reload does not reset it, so the button label can
	 * disagree with a fresh adapter.
	 */
	private boolean isAllSelected;
	
	@Override
	protected void showDialog() {
		// init and onPullDownToRefresh call show on this dialog, so it must be created before
		// either runs.
		mDialog = new RotateAnimationProgressDialog(this);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_underway_detial;
	}

	@Override
	protected void findViews() {
		mActivity_UnderWayDetail_TitleBarView = (TitleBarView) findViewById(R.id.mActivity_UnderWayDetail_TitleBarView);
		mActivity_UnderWayDetail_AddressInfo = (TextView) findViewById(R.id.mActivity_UnderWayDetail_AddressInfo);
		mActivity_UnderWayDetail_Time = (TextView) findViewById(R.id.mActivity_UnderWayDetail_Time);
		mActivity_UnderWayDetail_OrderId = (TextView) findViewById(R.id.mActivity_UnderWayDetail_OrderId);
		mActivity_UnderWayDetail_GoodsInfo = (TextView) findViewById(R.id.mActivity_UnderWayDetail_GoodsInfo);
		mActivity_UnderWayDetail_ListView = (PullToRefreshListView) findViewById(R.id.mActivity_UnderWayDetail_ListView);
		mActivity_UnderWayDetail_AllSelected = (TextView) findViewById(R.id.mActivity_UnderWayDetail_AllSelected);
		mActivity_UnderWayDetail_Pay = (TextView) findViewById(R.id.mActivity_UnderWayDetail_Pay);
	}

	@Override
	protected void initGetData() {
		// Under key "BusOrderId"; both requests send it and the pay page receives it again.
		mBusOrderId = getIntent().getStringExtra("BusOrderId");
	}

	@Override
	protected void init() {
		mActivity_UnderWayDetail_TitleBarView.setTvTitle("货源详情");
		// Pull-down only, so onPullUpToRefresh is never needed for loading more.
		mActivity_UnderWayDetail_ListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// The dialog stays up across both chained requests; it is dismissed when the list request
		// finishes or when the detail request fails.
		mDialog.show();
		getBusOrderDetail_Request();
	}

	@Override
	protected void widgetListener() {
		mActivity_UnderWayDetail_ListView.setOnRefreshListener(this);
		mActivity_UnderWayDetail_AllSelected.setOnClickListener(this);
		mActivity_UnderWayDetail_Pay.setOnClickListener(this);
		
		mActivity_UnderWayDetail_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			
			}
			
		});
		
		mActivity_UnderWayDetail_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
			
			@Override
			public void onTitleRightButtonPressed() {
				
			}
			
			@Override
			public void onTitleRight() {
				
			}
			
			@Override
			public void onTitlePressed() {
				
			}
			
			@Override
			public void onTitleBackPressed() {
				// Back is the only title-bar action that does anything; the other callbacks are
				// empty.
				finish();
			}
		});
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A refresh reloads the header as well as the list, because the detail request always
		// starts the list request.
		mDialog.show();
		getBusOrderDetail_Request();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mActivity_UnderWayDetail_AllSelected:
			// The new state is passed before the flag flips: with the flag false, true is passed
			// and rows are selected, and the label becomes "反选". The flag flips even when the list
			// hasn't loaded and nothing is selected.
			mActivity_UnderWayDetail_AllSelected_Biz(!isAllSelected);
			isAllSelected = !isAllSelected;
			if(isAllSelected)
			{
				mActivity_UnderWayDetail_AllSelected.setText("反选");
			}else{
				mActivity_UnderWayDetail_AllSelected.setText("全选");
			}
			
			break;
			
		case R.id.mActivity_UnderWayDetail_Pay:
			// isNoSelected also returns true before the list loads, so pressing pay early only
			// shows a toast.
			if(isNoSelected()){
				ToastUtil.showToast(Activity_UnderWay_Detail.this, "请选择车辆");
				
			}else{
				mActivity_UnderWayDetail_Pay_Biz();
			}
			
			break;

		default:
			break;
		}
	}
	
	private  void getBusOrderDetail_Request(){

		RequestExecutor.addTask(new BaseTask() {
					@Override
					public ResponseBean sendRequest() {
						ResponseBean responseBean = Biz_GetBusOrderDetail.
								GetBusOrderDetail(TApplication.userId , mBusOrderId);
						return responseBean;
					}

					@Override
					public void onSuccess(ResponseBean responseBean) {
						// The dialog is not dismissed here, because the list request started below
						// still has to finish.
						mBean_AppOrderModel = (Bean_AppOrderModel) responseBean.getData();
						setUi();
						getBusOrderDispatchList_Request();
					}

					@Override
					public void onFail(ResponseBean responseBean) {
						if(mDialog != null && mDialog.isShowing())
						{
							mDialog.dismiss();
						}
						// Ends the pull-to-refresh indicator; otherwise a failed pull would keep
						// spinning.
						mActivity_UnderWayDetail_ListView.onRefreshComplete();
						ToastUtil.showToast(
								Activity_UnderWay_Detail.this, "发货详情内容数据请求失败");
					}
				});
	}
	
	/**
	 * Builds the header text from the order model, for example "A⇀B" for the route. Quantity and
	 * unit name are joined with no separator, so 10 and "吨" show as "10吨".
	 */
	private void setUi(){
		mActivity_UnderWayDetail_AddressInfo.setText(mBean_AppOrderModel.getSendPlaceMain()
				 + "⇀" + mBean_AppOrderModel.getReceivePlaceMain());
		mActivity_UnderWayDetail_Time.setText("计划运输时间:" + mBean_AppOrderModel.getSendTime());
		mActivity_UnderWayDetail_OrderId.setText("订单号:" + mBean_AppOrderModel.getId());
		mActivity_UnderWayDetail_GoodsInfo.setText("货物信息:" + mBean_AppOrderModel.getGoodsName()
				+ "/" + "单价 : " + mBean_AppOrderModel.getPrice() + "元" + "/" + "数量 : " 
				+mBean_AppOrderModel.getQuantity() +  mBean_AppOrderModel.getMeasureUnitName());
		
	}
	
	/**
	 * 获得发货详情列表请求
	 */
	private  void getBusOrderDispatchList_Request(){

		RequestExecutor.addTask(new BaseTask() {
					@Override
					public ResponseBean sendRequest() {
						ResponseBean responseBean = Biz_GetBusOrderDispatchList.
								GetBusOrderDispatchList(TApplication.userId , mBusOrderId);
						return responseBean;
					}

					@Override
					public void onSuccess(ResponseBean responseBean) {
						if(mDialog != null && mDialog.isShowing())
						{
							mDialog.dismiss();
						}
						
						ListBean listBean = (ListBean) responseBean.getData();
						mBean_AppDispatchModelList.clear();
						mBean_AppDispatchModelList.addAll(listBean.getModelList());
						// A new adapter replaces the old one on every load, so selections held in
						// the old adapter's maps no longer apply to the list.
						mAdapter_Activity_UnderWayDetailList =

								new Adapter_Activity_UnderWayDetailList(mBean_AppDispatchModelList, Activity_UnderWay_Detail.this);
						mActivity_UnderWayDetail_ListView.setAdapter(mAdapter_Activity_UnderWayDetailList);
						mActivity_UnderWayDetail_ListView.onRefreshComplete();
					}

					@Override
					public void onFail(ResponseBean responseBean) {
						if(mDialog != null && mDialog.isShowing())
						{
							mDialog.dismiss();
						}
						mActivity_UnderWayDetail_ListView.onRefreshComplete();
						ToastUtil.showToast(Activity_UnderWay_Detail.this,
								"发货详情列表数据请求失败");
					}
				});
	}
	
	/**
	 * 全选或者反选刷新处理
	 */
	private void mActivity_UnderWayDetail_AllSelected_Biz(boolean isAllSelected)
	{
		//列表尚未加载成功时没有可选项
		if(mAdapter_Activity_UnderWayDetailList == null)
		{
			return;
		}
		//点击全选或者反选按钮时刷新的处理
		if(isAllSelected)
		{//处理全选
			for(int i = 0 ; i < mBean_AppDispatchModelList.size() ; i++)
			{
				// Only rows whose state is 2 are changed; all other rows keep their map entries.
				// For states [2,1,2], rows 0 and 2 are set to selected with their planned amounts,
				// and row 1 is left as it was.
				if(mBean_AppDispatchModelList.get(i).getState() == 2)
				{
					mAdapter_Activity_UnderWayDetailList.getmIsSelectedMap().put(i, true);
					mAdapter_Activity_UnderWayDetailList.getmAcountMap().put(i, mBean_AppDispatchModelList.get(i).getPlanedAmount());
				}
			}
		}else{
			for(int i = 0 ; i < mBean_AppDispatchModelList.size() ; i++)
			{
				if(mBean_AppDispatchModelList.get(i).getState() == 2)
				{
					mAdapter_Activity_UnderWayDetailList.getmIsSelectedMap().put(i, false);
					// A deselected row's amount is set to 0.0, so a stale amount cannot be added
					// to the total.
					mAdapter_Activity_UnderWayDetailList.getmAcountMap().put(i, 0.0);
				}
			}
		
		}
		
		// Redraws the rows so they show the updated selection maps.
		mAdapter_Activity_UnderWayDetailList.notifyDataSetChanged();
	}
	
	/**
	 * 保险支付界面刷新跳转处理
	 */
	private void mActivity_UnderWayDetail_Pay_Biz()
	{
		double TotalPrice = 0.0;
		StringBuffer Ids = new StringBuffer();
		for(int i = 0 ; i < mBean_AppDispatchModelList.size() ; i++)
		{
			//累计选中项的总钱数和编号
			if(mAdapter_Activity_UnderWayDetailList.getmIsSelectedMap().get(i))
			{
				TotalPrice += mAdapter_Activity_UnderWayDetailList.getmAcountMap().get(i);
				Ids.append(mBean_AppDispatchModelList.get(i).getId() + ",");
			}
		}
		
		// Drops the trailing comma, so "5,7," becomes "5,7". onClick only calls this after
		// isNoSelected returns false, so at least one id has been appended.
		String resultIds = Ids.toString().substring(0, Ids.toString().length() - 1);
		
		// Passes the order id, the goods type, the flag "1", the summed amount and the
		// comma-joined dispatch ids to the pay page.
		Bundle bundle = new Bundle();
		bundle.putString("BusOrderId", mBusOrderId);
		bundle.putString("GoodsTypeId", mBean_AppOrderModel.getGoodsType());
		bundle.putString("DispatchFlag", "1");
		bundle.putDouble("TotalPrice", TotalPrice);
		bundle.putString("OrderTpyeIds", resultIds);
		// 支付页读取 goodInfo: 订单号与应付总价
		Bean_OrderInfo goodInfo = new Bean_OrderInfo();
		goodInfo.setCargoUuid(mBusOrderId);
		goodInfo.setTotalPrice(TotalPrice);
		bundle.putSerializable("goodInfo", goodInfo);
		IntentUtil.startActivity(this, Activity_PayOrInsurance.class ,bundle);
	
		// Logs the total under the "mylog" tag after the pay page has been started.
		Log.e("mylog", "TotalPrice" + TotalPrice);
	}
	
	//判断是不是一个都没选
	private boolean isNoSelected()
	{
		if(mAdapter_Activity_UnderWayDetailList == null)
		{
			return true;
		}
		// Checks map keys 0 through size-1 and returns false at the first selected row; an empty
		// map returns true.
		for(int i = 0 ; i < mAdapter_Activity_UnderWayDetailList.getmIsSelectedMap().size() ; i++)
		{
			if(mAdapter_Activity_UnderWayDetailList.getmIsSelectedMap().get(i))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * 设置状态栏颜色
	 */
	@Override
	protected void onStart() {
		super.onStart();

		// Sets the status bar color every time the activity becomes visible, not just when it is
		// first created.
		StatusBarUtils.setWindowStatusBarColor(Activity_UnderWay_Detail.this, R.color.bdty_main_color);
	}

}
