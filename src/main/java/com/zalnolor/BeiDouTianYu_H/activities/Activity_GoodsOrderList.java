/*
 * Shows a paged list of the signed-in user's orders and lets them assign the order selected in the
 * adapter to the driver whose id came in the launching Intent. init binds the adapter over
 * mBean_AppOrderModelList and requests page 0; pull-down resets pageIndex to 0 and pull-up
 * advances it, and each request is a BaseTask posted to RequestExecutor whose onSuccess clears the
 * shared list for page 0 and appends otherwise. Assigning posts a second task that, on success,
 * opens the payment screen with the total price computed as quantity × price.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Activity_GoodsOrderList;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppOrderModel;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_DispatchOderToDrivert;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetBusOrderListByUserId;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class Activity_GoodsOrderList extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	private TitleBarView mActivity_GoodsOrderList_TitleBarView;// titlebar
	private PullToRefreshListView mActivity_GoodsOrderList_ListView;// 列表请求
	private TextView mActivity_GoodsOrderList_AssignOrder;// 指派订单

	/**
	 * Created by showDialog, recreated by the pull handlers if null, and dismissed by either list
	 * callback.
	 */
	private RotateAnimationProgressDialog mDialog;

	/**
	 * Handed to the adapter in init; the list callbacks clear or append to it and then call
	 * notifyDataSetChanged.
	 */
	private ArrayList<Bean_AppOrderModel> mBean_AppOrderModelList = new ArrayList<Bean_AppOrderModel>();

	// 适配器
	private Adapter_Activity_GoodsOrderList adapter_activity_goodsOrderList;

	// 分页
	private int pageIndex = 0;

	/** 司机ID */
	private int driverId = 0;

	@Override
	protected void showDialog() {
		// Only builds the dialog; init shows it, so init depends on this hook having run first.
		mDialog = new RotateAnimationProgressDialog(this);

	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_goodsorderlist;
	}

	@Override
	protected void findViews() {
		mActivity_GoodsOrderList_TitleBarView = (TitleBarView) findViewById(R.id.mActivity_GoodsOrderList_TitleBarView);
		mActivity_GoodsOrderList_ListView = (PullToRefreshListView) findViewById(R.id.mActivity_GoodsOrderList_ListView);
		mActivity_GoodsOrderList_AssignOrder = (TextView) findViewById(R.id.mActivity_GoodsOrderList_AssignOrder);
	}

	@Override
	protected void initGetData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Bundle.getInt returns 0 for a missing key, so without the extra the driver id sent
			// is "0".
			driverId = bundle.getInt("driverId");
		}
	}

	@Override
	protected void init() {
		mActivity_GoodsOrderList_TitleBarView.setTvTitle("订单列表");// 设置标题
		mActivity_GoodsOrderList_TitleBarView.setBackButtonEnable(true);// 使能返回键
		// 设置下拉刷新
		mActivity_GoodsOrderList_ListView.setMode(PullToRefreshBase.Mode.BOTH);

		// 适配
		adapter_activity_goodsOrderList = new Adapter_Activity_GoodsOrderList(mBean_AppOrderModelList);
		mActivity_GoodsOrderList_ListView.setAdapter(adapter_activity_goodsOrderList);
		// No null check here, unlike the pull handlers, because showDialog is relied on to have
		// created the dialog.
		mDialog.show();
		// 请求订单
		refreshGoodsOrderList(pageIndex);
	}

	@Override
	protected void widgetListener() {
		// 按钮指派订单点击事件
		mActivity_GoodsOrderList_AssignOrder.setOnClickListener(this);
		// 设置刷新回调接口
		mActivity_GoodsOrderList_ListView.setOnRefreshListener(this);
		// 设置列表点击事件
		mActivity_GoodsOrderList_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});
		// titlebar事件
		mActivity_GoodsOrderList_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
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
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 下拉刷新
		pageIndex = 0;
		if (mDialog == null) {
			mDialog = new RotateAnimationProgressDialog(this);
		}
		mDialog.show();
		// Example: after pages 0–2 are loaded, a pull-down requests page 0 again and onSuccess
		// clears the list before adding, so the list shows only fresh rows.
		refreshGoodsOrderList(pageIndex);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 上拉加载
		pageIndex += 1;
		if (mDialog == null) {
			mDialog = new RotateAnimationProgressDialog(this);
		}
		mDialog.show();
		// Example: pageIndex 2 becomes 3 and "3" is requested; if that request fails, onFail sets
		// it back to 2.
		refreshGoodsOrderList(pageIndex);
	}

	// 按钮点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mActivity_GoodsOrderList_AssignOrder:// 指派订单
			// A null selection stops the request with a toast, so the lines below can call
			// getAppOrderModel without a null check.
			if (adapter_activity_goodsOrderList.getAppOrderModel() == null) {
				ToastUtil.showToast(this, "请选择派送订单！");
				return;
			}

			// Owner id comes from TApplication here, while the list request reads "userID" from
			// preferences.
			String UserId = TApplication.userId;// 货主id
			String DriverId = driverId + "";// 驾驶员ID
			String BusOrderId = adapter_activity_goodsOrderList.getAppOrderModel().getId();// 订单ID
			String GrabQuantity = adapter_activity_goodsOrderList.getAppOrderModel().getQuantity() + "";// 抢单数量

			dispatchOderToDriver(UserId, DriverId, BusOrderId, GrabQuantity);// 指派订单

			break;

		default:
			break;
		}
	}

	/**
	 * 指派订单请求
	 */
	private void dispatchOderToDriver(final String UserId, final String DriverId, final String BusOrderId,
			final String GrabQuantity) {
		RequestExecutor.addTask(new BaseTask() {
			@Override
			public ResponseBean sendRequest() {
				ResponseBean responseBean = Biz_DispatchOderToDrivert.DispatchOderToDrivert(UserId, DriverId, BusOrderId,
						GrabQuantity);
				return responseBean;
			}

			@Override
			public void onSuccess(ResponseBean result) {
				// The selection is read again when the response arrives; e.g. quantity 3 and price
				// "12.5" give 37.5, and a price that is not a number makes Double.parseDouble
				// throw.
				double totalPrice = adapter_activity_goodsOrderList.getAppOrderModel().getQuantity()
						* Double.parseDouble(adapter_activity_goodsOrderList.getAppOrderModel().getPrice());
				// 跳转订单支付界面
				Bundle bundle = new Bundle();
				bundle.putString("GoodsTypeId", adapter_activity_goodsOrderList.getAppOrderModel().getGoodsType());// 货物类型
				// The value under "BusOrderId" is the driver id string, the same value sent as
				// DriverId in the request.
				bundle.putString("BusOrderId", driverId + "");// 驾驶员ID
				bundle.putString("DispatchFlag", "0");// 0指派订单1自由订单
				bundle.putDouble("TotalPrice", totalPrice);// 总价格
				// The order id itself travels under "OrderTpyeIds" and again inside goodInfo.
				bundle.putString("OrderTpyeIds", adapter_activity_goodsOrderList.getAppOrderModel().getId());
				// 支付页读取 goodInfo: 订单号与应付总价
				Bean_OrderInfo goodInfo = new Bean_OrderInfo();
				goodInfo.setCargoUuid(adapter_activity_goodsOrderList.getAppOrderModel().getId());
				goodInfo.setTotalPrice(totalPrice);
				bundle.putSerializable("goodInfo", goodInfo);

				IntentUtil.startActivity(Activity_GoodsOrderList.this, Activity_PayOrInsurance.class, bundle);
			}

			@Override
			public void onFail(ResponseBean result) {
				// The server's message is shown as is.
				ToastUtil.showToast(Activity_GoodsOrderList.this, result.getMessage());
			}
		});

	}

	/**
	 * 刷新订单请求
	 */
	private void refreshGoodsOrderList(final int pageIndex) {
		// The parameter shadows the field, so each callback knows which page it asked for even if
		// the field changes before the reply.
		RequestExecutor.addTask(new BaseTask() {
			@Override
			public ResponseBean sendRequest() {
				// Falls back to "" when no user id is stored in the "user" preferences.
				String userID = SpUtil.getSpUtil(Activity_GoodsOrderList.this, "user", MODE_PRIVATE).getSPValue("userID",
						"");// 用户ID

				ResponseBean responseBean = Biz_GetBusOrderListByUserId.GetBusOrderListByUserId(userID,
						pageIndex + "");
				return responseBean;
			}

			@Override
			public void onSuccess(ResponseBean responseBean) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}

				ListBean listBean = (ListBean) responseBean.getData();
				// Assumes getModelList returns a non-null list; size() below would throw
				// otherwise.
				ArrayList<Bean_AppOrderModel> tempList = (ArrayList<Bean_AppOrderModel>) listBean.getModelList();
				// An empty page only shows a toast; pageIndex keeps its advanced value.
				if (tempList.size() == 0) {
					ToastUtil.showToast(Activity_GoodsOrderList.this, "没有更多的数据");
				}

				// Page 0 replaces the rows, any later page appends to them.
				if (pageIndex == 0) {
					mBean_AppOrderModelList.clear();
				}
				mBean_AppOrderModelList.addAll(tempList);
				adapter_activity_goodsOrderList.notifyDataSetChanged();
				// 加载完后隐藏load
				mActivity_GoodsOrderList_ListView.onRefreshComplete();

				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}

			}

			@Override
			public void onFail(ResponseBean responseBean) {

				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}

				ToastUtil.showToast(Activity_GoodsOrderList.this, "订单列表请求失败");
				// Rolls back only if no newer pull has changed the field; e.g. page 3 fails while
				// the field is still 3, so it becomes 2, but if a pull-down set it to 0 meanwhile,
				// 0 is kept. Page 0 is never decremented.
				if (pageIndex > 0 && Activity_GoodsOrderList.this.pageIndex == pageIndex) {
					Activity_GoodsOrderList.this.pageIndex = pageIndex - 1;
				}
				// Ends the pull indicator on failure as well, otherwise the list stays in its
				// refreshing state.
				mActivity_GoodsOrderList_ListView.onRefreshComplete();

			}

		});
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so the color is reapplied when returning from the payment screen.
		StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
	}
}
