/*
 * Shows the signed-in user's trade records in a pull-to-refresh list, fetched by a POST request
 * keyed by the user ID from the "user" preferences. The base activity's hooks build the dialog,
 * find views, set up the title and adapter, and register listeners, and init sends the first
 * request. init shows mDialog, so showDialog must already have run. Pull-down and pull-up both set
 * mPageIndex to 0 and send the request again. The response handler changes tradeDetailsList in
 * place, switches between the empty view and the list, and then notifies the adapter.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Activity_BillList;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_TradeInfo;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_TradeList;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView.ITitleBarListener;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is itself the refresh listener for both pull directions.
 */
public class Activity_AccountDetails extends BaseActivity implements
		OnRefreshListener2<ListView> {

	private TitleBarView mActivity_AccountDetail_TitleBarView;
	/** 空控件 */
	private LinearLayout mActivity_AccountDetail_Null;
	/** 列表控件 */
	private PullToRefreshListView mActivity_AccountDetail_ListView;
	/**
	 * Created in showDialog and shown before each request. Each callback dismisses it only if it
	 * exists and is still showing.
	 */
	private RotateAnimationProgressDialog mDialog;
	private String userName, moblie, acountNo, balance;
	/** 交易明细列表 **/
	private List<Bean_TradeInfo> tradeDetailsList = new ArrayList<Bean_TradeInfo>();
	// 账单适配器
	private Adapter_Activity_BillList mAdapter_Activity_BillList;

	// 页码，0=第一页
	private int mPageIndex = 0;

	/**
	 * Creates the dialog that init and both pull handlers show. If it has not run, those show()
	 * calls dereference null.
	 */
	@Override
	protected void showDialog() {
		this.mDialog = new RotateAnimationProgressDialog(this);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_accountdetails;
	}

	@Override
	protected void findViews() {

		mActivity_AccountDetail_TitleBarView = (TitleBarView) findViewById(R.id.mActivity_AccountDetails_TitleBarView);

		mActivity_AccountDetail_Null = (LinearLayout) findViewById(R.id.mActivity_AccountDetail_Null);

		mActivity_AccountDetail_ListView = (PullToRefreshListView) findViewById(R.id.mActivity_AccountDetail_ListView);
		// 设置列表支持上拉和下拉刷新
		mActivity_AccountDetail_ListView.setMode(Mode.BOTH);
	}

	@Override
	protected void init() {

		// 设置标题栏信息
		mActivity_AccountDetail_TitleBarView.setTvTitle("交易明细");
		mActivity_AccountDetail_TitleBarView.setBackButtonEnable(true);

		// 创建账单适配器
		mAdapter_Activity_BillList = new Adapter_Activity_BillList(
				tradeDetailsList);

		// 绑定数据参数
		mActivity_AccountDetail_ListView.setAdapter(mAdapter_Activity_BillList);

		// 显示对话框
		mDialog.show();
		// 刷新账单列表请求
		refreshBillList_Request(mPageIndex);
	}

	@Override
	protected void initGetData() {

	}

	@Override
	protected void widgetListener() {

		// The list mode is BOTH, so this listener receives both onPullDownToRefresh and
		// onPullUpToRefresh.
		mActivity_AccountDetail_ListView.setOnRefreshListener(this);

		mActivity_AccountDetail_TitleBarView
				.setTitleBarListener(new ITitleBarListener() {

					@Override
					public void onTitleRight() {

					}

					@Override
					public void onTitleRightButtonPressed() {

					}

					@Override
					public void onTitleBackPressed() {
						finish();
					}

					@Override
					public void onTitlePressed() {

					}
				});
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		// 显示对话框
		mDialog.show();

		// Resetting to 0 makes the response handler drop the old rows and choose between the empty
		// view and the list again.
		mPageIndex = 0;
		// 获取数据
		refreshBillList_Request(mPageIndex);
	}

	/**
	 * 上拉刷新
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		// 请求数据
		mPageIndex = 0;
		// The index is set to 0 here as well, so a pull-up reply replaces the rows in the same way
		// as a pull-down.
		mDialog.show();
		refreshBillList_Request(mPageIndex);
	}

	/**
	 * 交易明细列表请求
	 */
	private void refreshBillList_Request(int pageIndex) {

		// The body carries only userId, read from the private "user" preferences. It defaults to
		// "" when no ID is stored.
		HashMap<String, Object> params = new HashMap<String, Object>();
		SpUtil user = SpUtil.getSpUtil(this, "user", Context.MODE_PRIVATE);
		String userID = user.getSPValue("userID", "");
		params.put("userId",userID);

		// The reply reaches onFinish as a Bean_TradeList built from the class passed as the last
		// argument.
		HttpUtils.doPostJava(this, MethodConfigs.Method_Trade_Details,
				new HttpCallbackModelListener<Bean_TradeList>() {

					@Override
					public void onFinish(Bean_TradeList response) {
						// 获取账单列表
						List<Bean_TradeInfo> tempList = response.getResponse()
								.getList();
						// 第一次加载数据
						if (mPageIndex == 0) {
							// On the first page the old rows are removed before the new ones are
							// added. For example, an empty reply shows the empty view and hides
							// the list, while a reply with 3 items hides the empty view and shows
							// the list.
							tradeDetailsList.clear();
							if (tempList.size() == 0) {
								mActivity_AccountDetail_Null
										.setVisibility(View.VISIBLE);
								mActivity_AccountDetail_ListView
										.setVisibility(View.GONE);
							} else {
								mActivity_AccountDetail_Null
										.setVisibility(View.GONE);
								mActivity_AccountDetail_ListView
										.setVisibility(View.VISIBLE);
							}
						} else {
							// On a later page an empty reply only shows a toast, and the rows
							// already shown stay.
							if (tempList.size() == 0) {
								ToastUtil
										.showToast(Activity_AccountDetails.this,
												"没有更多的数据");
							}
						}

						// The reply is appended in both branches. On page 0 with 3 items, the list
						// is cleared and then holds exactly those 3.
						tradeDetailsList.addAll(tempList);
						mAdapter_Activity_BillList.notifyDataSetChanged();
						// Stops the pull indicator. The dialog check is needed because a request
						// may finish when the dialog is not showing.
						mActivity_AccountDetail_ListView.onRefreshComplete();
						if (mDialog != null && mDialog.isShowing())
							mDialog.dismiss();
					}

					@Override
					public void onError(Exception e) {
						// The existing rows are left unchanged. The dialog and the pull indicator
						// are closed and a toast is shown.
						if (mDialog != null && mDialog.isShowing())
							mDialog.dismiss();
						ToastUtil
								.showToast(Activity_AccountDetails.this, "获取交易明细列表失败");
						mActivity_AccountDetail_ListView.onRefreshComplete();
					}
				}, params, Bean_TradeList.class);
	}

	/**
	 * Only calls the superclass. No reload happens on return.
	 */
	@Override
	protected void onRestart() {

		super.onRestart();
	}

	@Override
	protected void onStart() {

		super.onStart();
		// The status bar colour is applied again each time the screen becomes visible.
		StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
	}
}
