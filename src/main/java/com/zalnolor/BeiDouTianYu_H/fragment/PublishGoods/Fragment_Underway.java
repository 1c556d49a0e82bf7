/*
 * Lists the current user's orders requested with status "20", and checks an order's live status
 * before opening its details. getUnderWayList posts the user id and status to the shared
 * order-list endpoint. On code 200 it refills the mBean_AppOrderModelList behind the adapter. A
 * tap shows the spinner and calls queryOrder. If the order reports status "20", queryOrder opens
 * Activity_UnderWay_Details. If it reports status "10", queryOrder warns the user and broadcasts
 * refresh_underway_page. That broadcast, like trucker_cancleorder, comes back through onReceive
 * and reloads the list.
 */
package com.zalnolor.BeiDouTianYu_H.fragment.PublishGoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_UnderWay_Details;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Fragment_UnderWayListNew;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderList;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Underway extends BaseFragment implements
		OnItemClickListener, OnRefreshListener2<ListView> {
	private PullToRefreshListView mFragment_UnderWay_Listview;
	/**
	 * Backing list given to the adapter in init, cleared and refilled in place. A tap looks up the
	 * selected order in it by index.
	 */
	private ArrayList<Bean_OrderInfo> mBean_AppOrderModelList=new ArrayList<Bean_OrderInfo>();
	private Adapter_Fragment_UnderWayListNew mAdapter_Fragment_UnderWay_List;
	/**
	 * One spinner, created lazily and shared by list loads and the status check in queryOrder.
	 */
	private RotateAnimationProgressDialog mDialog;
	private LinearLayout mActivity_underway_background;
	@Override
	protected void showDialog() {
		// Creates the spinner only once; later calls keep the existing instance.
		if (mDialog==null) {
			mDialog = new RotateAnimationProgressDialog(getActivity());
		}
	}
	
	@Override
	protected int getViews() {
		// Same layout as the published page, so both pages use the same view ids.
		return R.layout.fragment_underway;
	}

	@Override
	protected void findViews() {
		mFragment_UnderWay_Listview =(PullToRefreshListView) view_Parent.findViewById(R.id.mFragment_UnderWay_Listview);
		mActivity_underway_background=(LinearLayout) view_Parent.findViewById(R.id.activity_underway_background);
		
	}

	@Override
	public void initGetData() {
		
	}

	@Override
	protected void init() {
		// Only pull-down is enabled, so onPullUpToRefresh is not reached while this mode is set.
		mFragment_UnderWay_Listview.setMode(Mode.PULL_FROM_START);
		mAdapter_Fragment_UnderWay_List=new Adapter_Fragment_UnderWayListNew(mBean_AppOrderModelList,getActivity());
		mFragment_UnderWay_Listview.setAdapter(mAdapter_Fragment_UnderWay_List);
		
		setUserVisibleHint(getUserVisibleHint()); // the first page is made visible before it is attached
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Checks the stored hint and needs an attached activity. A hint delivered before attach is
		// skipped until init repeats it.
		if (getUserVisibleHint() && getActivity() != null) {
			Log.e("mylog", "进行中界面可见");
			// Records index 1 in the shared TApplication.sLastIndex; the published and complete
			// pages write 0 and 2.
			TApplication.sLastIndex=1;
			if (mDialog==null) {
				mDialog = new RotateAnimationProgressDialog(getActivity());
			}
			mDialog.show();
			getUnderWayList();
			
			
		}
	}
	@Override
	protected void setFilterActions() {
		super.setFilterActions();
		filter.addAction("com.zalnolor.bdty.action.refresh_underway_page");
		// Both actions are handled the same way in onReceive: show the spinner and reload.
		filter.addAction("com.zalnolor.bdty.action.trucker_cancleorder");
	}
	
	@Override
	protected void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		String action = intent.getAction();
		switch (action) {
			case "com.zalnolor.bdty.action.refresh_underway_page":
				// Relies on mDialog already existing from showDialog or an earlier visible hint.
				mDialog.show();
				getUnderWayList();
			break;
			case "com.zalnolor.bdty.action.trucker_cancleorder":
				mDialog.show();
				getUnderWayList();
				break;
			default:
			break;
		}
	}
	
	@Override
	protected void widgetListener() {
		mFragment_UnderWay_Listview.setOnItemClickListener(this);
		mFragment_UnderWay_Listview.setOnRefreshListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The spinner stays up until queryOrder's callback dismisses it. The click id is used as
		// the index into the backing list.
		mDialog.show();
		// Passes the selected order's cargo UUID together with the order object.
		queryOrder(mBean_AppOrderModelList.get((int)id).getCargoUuid(),mBean_AppOrderModelList.get((int)id));
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Reloads without the dialog; the pull header shows progress until onRefreshComplete.
		getUnderWayList();
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		getUnderWayList();
	}
	
	/**
	 * 获取进行中列表
	 */
	private void getUnderWayList() {
		HashMap<String, Object> param = new HashMap<>();
		param.put("userId",
				SpUtil.getSpUtil(getActivity(), "user", Context.MODE_PRIVATE)
						.getSPValue("userID", ""));
		// Status "20" selects this page's orders; the published page sends "10" to the same
		// endpoint.
		param.put("status", "20");
		HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Order_List,
				new HttpCallbackModelListener<Bean_OrderList>() {

					@Override
					public void onFinish(Bean_OrderList response) {
						
						// Only code 200 replaces the list. Other codes keep the previous rows and
						// show a failure toast.
						if (response.getCode()==200) {
							// Cleared before the size check so an empty reply also removes stale
							// rows. For example, after a cancellation leaves 0 orders, the list
							// empties and the background shows.
							mBean_AppOrderModelList.clear();
							
							if (response.getResponse().getList().size() == 0) {
								mActivity_underway_background.setVisibility(View.VISIBLE);
								
							}else {
								mActivity_underway_background.setVisibility(View.GONE);
								mBean_AppOrderModelList.addAll(response.getResponse().getList());
							}
							
							
							if (mDialog != null && mDialog.isShowing()) {
								mDialog.dismiss();
							}
							// The adapter redraws from the refilled list. onRefreshComplete resets
							// the pull header whether the load came from a pull, a visible hint or
							// a broadcast.
							mAdapter_Fragment_UnderWay_List.notifyDataSetChanged();
							mFragment_UnderWay_Listview.onRefreshComplete();
							
						} else {
							if (mDialog != null && mDialog.isShowing()) {
								mDialog.dismiss();
							}
							mFragment_UnderWay_Listview.onRefreshComplete();
							ToastUtil.showToast(getActivity(), "进行中列表请求失败!");
						}
						
					}
					@Override
					public void onError(Exception e) {
						if (mDialog != null && mDialog.isShowing()) {
							mDialog.dismiss();
						}
						// Errors leave the list untouched. Resetting the header lets the user pull
						// again to retry.
						mFragment_UnderWay_Listview.onRefreshComplete();
						ToastUtil.showToast(getActivity(), "进行中列表请求失败!");
					}
				}, param, Bean_OrderList.class);
	}
	/**
	 *  以下方法查询订单状态
	 */
	public void queryOrder(final String orderId,final Bean_OrderInfo publishGoods) {
		HashMap<String,Object> param=new HashMap<String, Object>();
		// Sends only the cargo UUID. The reply is read as raw JSON rather than as a model class.
		param.put("cargoUuid",orderId);

		HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Order_Status, new HttpCallbackStringListener() {
			
			@Override
			public void onFinish(String response) {
				// Dismissed before parsing, so the spinner closes even when the reply is not valid
				// JSON.
				if (mDialog != null) {
					mDialog.dismiss();
				}
				try {
					JSONObject jsonObject=new JSONObject(response);
					if (jsonObject.optInt("code")==200) {
						// The order status is read from the response.cont object.
						JSONObject contJson = jsonObject.optJSONObject("response").optJSONObject("cont");
						//跳转界面之前判断司机是否已取消该订单
						if (contJson.optString("status").equals("10")) {
							// Status "10" matches the published list's filter. The broadcast
							// returns to this fragment's onReceive, which reloads the list.
							ToastUtil.showToast(getActivity(), "司机已取消该订单");
							IntentUtil.sendBroadcast(getActivity(),"com.zalnolor.bdty.action.refresh_underway_page");
						}else if (contJson.optString("status").equals("20")) {
							// Status "20" opens the details screen with only the order id. Any
							// other status or code leaves the screen as it is.
							Bundle bundle=new Bundle();
							bundle.putString("orderId", orderId);
							IntentUtil.startActivity(getActivity(),Activity_UnderWay_Details.class,bundle);
						}
					}
				} catch (JSONException e) {
					// Malformed JSON is only logged; the user sees no message.
					e.printStackTrace();
				}

			}
			
			@Override
			public void onError(Exception e) {
				if (mDialog != null) {
					mDialog.dismiss();
				}
				// Shows the exception's message directly as the toast text.
				ToastUtil.showToast(getActivity(),e.getMessage());
			}
		}, param);
	}
}
