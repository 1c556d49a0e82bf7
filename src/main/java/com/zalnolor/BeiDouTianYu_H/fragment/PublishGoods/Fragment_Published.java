/*
 * Lists the current user's orders requested with status "10" in a pull-to-refresh list, and opens
 * a tapped order in Activity_PublishGoods_New. getPublishedList posts the user id and status. On
 * code 200 it refills the shared mBean_AppOrderModelList that the adapter reads and shows or hides
 * the empty-state layout. A load starts when the page becomes visible, on a pull down, or on the
 * refresh_published_page broadcast. Each load reuses one spinner, created by showDialog or by the
 * first visible hint.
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
import com.zalnolor.BeiDouTianYu_H.activities.Activity_PublishGoods_New;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Fragment_PublishedList;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderList;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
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

/**
 * 
 * 发布货源界面已发布列表
 *
 */
public class Fragment_Published extends BaseFragment implements
		OnItemClickListener, OnRefreshListener2<ListView> {
	private PullToRefreshListView mFragment_Published_Listview;
	/**
	 * Backing list given to the adapter in init. It is cleared and refilled in place, and a tap
	 * reads its selected entry by index.
	 */
	private ArrayList<Bean_OrderInfo> mBean_AppOrderModelList=new ArrayList<Bean_OrderInfo>();
	private Adapter_Fragment_PublishedList mAdapter_Fragment_Published_List;
	/**
	 * Created lazily, then reused for every later load on this page.
	 */
	private RotateAnimationProgressDialog mDialog;
	private LinearLayout mActivity_published_background;
	@Override
	protected void showDialog() {
		// Creates the spinner only once; later calls keep the existing instance.
		if (mDialog==null) {
			mDialog = new RotateAnimationProgressDialog(getActivity());
		}
	}
	
	@Override
	protected int getViews() {
		// Uses the underway layout, so the view ids in findViews come from that layout.
		return R.layout.fragment_underway;
	}

	@Override
	protected void findViews() {
		mFragment_Published_Listview =(PullToRefreshListView) view_Parent.findViewById(R.id.mFragment_UnderWay_Listview);
		mActivity_published_background=(LinearLayout) view_Parent.findViewById(R.id.activity_underway_background);
		
	}

	@Override
	public void initGetData() {
		
	}

	@Override
	protected void init() {
		// Only pull-down is enabled, so onPullUpToRefresh is not reached while this mode is set.
		mFragment_Published_Listview.setMode(Mode.PULL_FROM_START);
		mAdapter_Fragment_Published_List=new Adapter_Fragment_PublishedList(mBean_AppOrderModelList,getActivity());
		mFragment_Published_Listview.setAdapter(mAdapter_Fragment_Published_List);
		
		
		setUserVisibleHint(getUserVisibleHint()); // the first page is made visible before it is attached
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Checks the stored hint and needs an attached activity. A hint delivered before attach is
		// skipped until init repeats it.
		if (getUserVisibleHint() && getActivity() != null) {
			Log.e("mylog", "已发布界面可见");
			// Records index 0 in the shared TApplication.sLastIndex; the underway and complete
			// pages write 1 and 2.
			TApplication.sLastIndex=0;
			// Keeps one dialog across visibility changes instead of building a new one each time.
			if (mDialog==null) {
				mDialog = new RotateAnimationProgressDialog(getActivity());
			}
			mDialog.show();
			getPublishedList();
			
		}
	}
	
	@Override
	protected void setFilterActions() {
		super.setFilterActions();
		// Added after the base actions so onReceive can reload this list when that broadcast
		// arrives.
		filter.addAction("com.zalnolor.bdty.action.refresh_published_page");
	}
	
	@Override
	protected void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		switch (intent.getAction()) {
			case "com.zalnolor.bdty.action.refresh_published_page":
				// Relies on mDialog already existing from showDialog or an earlier visible hint.
				mDialog.show();
				getPublishedList();
			break;

			default:
			break;
		}
	}
	
	@Override
	protected void widgetListener() {
		mFragment_Published_Listview.setOnItemClickListener(this);
		mFragment_Published_Listview.setOnRefreshListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The click id is used as the index into the backing list, so both extras describe the
		// same order. goodDetails carries the whole Serializable object, and orderId carries its
		// cargo UUID.
		bundle.putSerializable("goodDetails", mBean_AppOrderModelList.get((int)id));
		bundle.putString("orderId", mBean_AppOrderModelList.get((int)id).getCargoUuid());
		IntentUtil.startActivity(getActivity(), Activity_PublishGoods_New.class,bundle);
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Reloads without the dialog; the pull header shows progress until onRefreshComplete.
		getPublishedList();
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		getPublishedList();
	}
	
	/**
	 * 获取已发布列表
	 */
	private void getPublishedList() {
		HashMap<String, Object> param = new HashMap<>();
		param.put("userId",
				SpUtil.getSpUtil(getActivity(), "user", Context.MODE_PRIVATE)
						.getSPValue("userID", ""));
		// Status "10" selects this page's orders; the underway page sends "20" to the same
		// endpoint.
		param.put("status", "10");
		HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Order_List,
				new HttpCallbackModelListener<Bean_OrderList>() {

					@Override
					public void onFinish(Bean_OrderList response) {
						// Only code 200 replaces the list. Other codes keep the previous rows and
						// show a failure toast.
						if (response.getCode()==200) {
							// Cleared before the size check so an empty reply also removes stale
							// rows. For example, 5 earlier orders and 0 returned leaves an empty
							// list and the background visible.
							mBean_AppOrderModelList.clear();
							
							if (response.getResponse().getList().size() == 0) {
								mActivity_published_background.setVisibility(View.VISIBLE);
								
							}else {
								mActivity_published_background.setVisibility(View.GONE);
								mBean_AppOrderModelList.addAll(response.getResponse().getList());
							}
							
							if (mDialog != null && mDialog.isShowing()) {
								mDialog.dismiss();
							}
							// The adapter redraws from the refilled list. onRefreshComplete resets
							// the pull header whether the load came from a pull, a visible hint or
							// a broadcast.
							mAdapter_Fragment_Published_List.notifyDataSetChanged();
							mFragment_Published_Listview.onRefreshComplete();
							
						} else {
							if (mDialog != null && mDialog.isShowing()) {
								mDialog.dismiss();
							}
							mFragment_Published_Listview.onRefreshComplete();
							ToastUtil.showToast(getActivity(), "已发布列表请求失败!");
						}
						
					}
					@Override
					public void onError(Exception e) {
						if (mDialog != null && mDialog.isShowing()) {
							mDialog.dismiss();
						}
						// Errors leave the list untouched. Resetting the header lets the user pull
						// again to retry.
						mFragment_Published_Listview.onRefreshComplete();
						ToastUtil.showToast(getActivity(), "已发布列表请求失败!");
					}
				}, param, Bean_OrderList.class);
	}
}
