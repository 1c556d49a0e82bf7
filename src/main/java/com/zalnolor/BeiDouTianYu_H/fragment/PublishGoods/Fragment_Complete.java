/*
 * Shows the current user's finished orders in a pull-to-refresh list. Every load goes through
 * getCompleteList. It posts the stored user id and, on a code 200 reply, refills the shared
 * mBean_AppOrderModelList that the adapter reads, then shows or hides the empty-state layout. A
 * load starts when the page becomes visible to the user, on a pull down, or on the
 * refresh_complete_page broadcast. Every load touches the list and background views bound in
 * findViews, so those views must be bound before any load runs.
 */
package com.zalnolor.BeiDouTianYu_H.fragment.PublishGoods;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Fragment_CompleteListNew;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderList;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class Fragment_Complete extends BaseFragment implements
		OnItemClickListener, OnRefreshListener2<ListView> {
	private PullToRefreshListView mFragment_Complete_Listview;
	/**
	 * Backing list given to the adapter in init. It is cleared and refilled in place rather than
	 * replaced, so the adapter keeps reading the same instance.
	 */
	private ArrayList<Bean_OrderInfo> mBean_AppOrderModelList=new ArrayList<Bean_OrderInfo>();
	private Adapter_Fragment_CompleteListNew mAdapter_Fragment_Complete_List;
	/**
	 * Spinner shown during loads. Here a new one is built on every visible hint, and the broadcast
	 * path uses the latest one only if it exists.
	 */
	private RotateAnimationProgressDialog mDialog;
	/**
	 * Empty-state layout. It is made visible when the server returns zero orders and hidden
	 * otherwise.
	 */
	private LinearLayout mActivity_complete_background;
	/**
	 * Left empty here, so unlike the other two pages no dialog exists until this page has first
	 * become visible.
	 */
	@Override
	protected void showDialog() {
		
	}

	@Override
	protected int getViews() {
		return R.layout.fragment_complete;
	}

	@Override
	protected void findViews() {
		mFragment_Complete_Listview =(PullToRefreshListView) view_Parent.findViewById(R.id.mFragment_Complete_Listview);
		mActivity_complete_background=(LinearLayout) view_Parent.findViewById(R.id.activity_complete_background);
		
	}

	@Override
	public void initGetData() {
		
	}

	@Override
	protected void init() {
		// Only pull-down is enabled, so onPullUpToRefresh is not reached while this mode is set.
		mFragment_Complete_Listview.setMode(Mode.PULL_FROM_START);
		// The adapter is bound to the same list instance that the load callbacks clear and fill.
		mAdapter_Fragment_Complete_List=new Adapter_Fragment_CompleteListNew(mBean_AppOrderModelList,getActivity());
		mFragment_Complete_Listview.setAdapter(mAdapter_Fragment_Complete_List);
		
		setUserVisibleHint(getUserVisibleHint()); // the first page is made visible before it is attached
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Checks the stored hint rather than the argument and needs an attached activity. A hint
		// that arrives before attach does nothing here.
		if (getUserVisibleHint() && getActivity() != null) {
			Log.e("mylog", "已接单界面可见");
			
			// Records index 2 in the shared TApplication.sLastIndex; the published and underway
			// pages write 0 and 1.
			TApplication.sLastIndex=2;
			mDialog = new RotateAnimationProgressDialog(getActivity());
			mDialog.show();
			getCompleteList();
		}
	}
	@Override
	protected void setFilterActions() {
		super.setFilterActions();
		// Added after the base actions, so onReceive below also gets this page's refresh request.
		filter.addAction("com.zalnolor.bdty.action.refresh_complete_page");
	}
	
	@Override
	protected void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		switch (intent.getAction()) {
			case "com.zalnolor.bdty.action.refresh_complete_page":
				// The dialog exists only after the page has been visible once. Before that, the
				// reload runs without a spinner.
				if (mDialog != null) {
					mDialog.show();
				}
				getCompleteList();
			break;

			default:
			break;
		}
	}
	
	@Override
	protected void widgetListener() {
		mFragment_Complete_Listview.setOnItemClickListener(this);
		mFragment_Complete_Listview.setOnRefreshListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Reloads without showing the dialog; the pull header shows progress until
		// onRefreshComplete.
		getCompleteList();
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		getCompleteList();
	}
	
	/**
	 * 获取已完成列表
	 */
	private void getCompleteList() {
		// Sends only the user id, read from the "user" preferences with "" as the default.
		HashMap<String, Object> param = new HashMap<>();
		param.put("userId",
				SpUtil.getSpUtil(getActivity(), "user", Context.MODE_PRIVATE)
						.getSPValue("userID", ""));
		HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Order_List_Finish,
				new HttpCallbackModelListener<Bean_OrderList>() {

					@Override
					public void onFinish(Bean_OrderList response) {
						
						// Only code 200 replaces the list. Any other code keeps the rows from the
						// previous load and just reports failure.
						if (response.getCode()==200) {
							// Cleared before the size check so an empty reply also removes old
							// rows. For example, 3 earlier orders and 0 returned leaves an empty
							// list with the background showing.
							mBean_AppOrderModelList.clear();
							
							if (response.getResponse().getList().size() == 0) {
								mActivity_complete_background.setVisibility(View.VISIBLE);
								
							}else {
								mActivity_complete_background.setVisibility(View.GONE);
								mBean_AppOrderModelList.addAll(response.getResponse().getList());
							}
							
							
							if (mDialog != null && mDialog.isShowing()) {
								mDialog.dismiss();
							}
							// The adapter redraws from the refilled list. onRefreshComplete resets
							// the pull header whether or not a pull started this load.
							mAdapter_Fragment_Complete_List.notifyDataSetChanged();
							mFragment_Complete_Listview.onRefreshComplete();
							
						}else {
							if (mDialog != null && mDialog.isShowing()) {
								mDialog.dismiss();
							}
							mFragment_Complete_Listview.onRefreshComplete();
							ToastUtil.showToast(getActivity(), "已完成列表请求失败!");
						}
						
					}

					@Override
					public void onError(Exception e) {
						if (mDialog != null && mDialog.isShowing()) {
							mDialog.dismiss();
						}
						// Errors leave the list untouched. Resetting the header keeps
						// pull-to-refresh usable for a retry.
						mFragment_Complete_Listview.onRefreshComplete();
						ToastUtil.showToast(getActivity(), "已完成列表请求失败!");
					}
				}, param, Bean_OrderList.class);
	}
}
