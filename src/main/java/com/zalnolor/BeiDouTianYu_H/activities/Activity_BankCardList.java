/*
 * Shows the signed-in user's bank cards in a pull-to-refresh list and lets the user add or edit a
 * card. The list is fetched on a background task using the userID saved in the "user" preferences,
 * and each successful reply replaces mBean_BusUserBankCardList and installs a new adapter. Tapping
 * the title's right icon or a row opens Activity_BankCardInfo for a result. The string array it
 * returns is sent by upDateBankCard_Request, whose reply carries the refreshed list and triggers a
 * "refresh_my_page" broadcast. The mobile number read from the launching intent is passed to every
 * card-info screen.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Acticity_BankCardList;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_BusUserBankCard;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_AddBankCard;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetBankCardByUserId;
import com.zalnolor.BeiDouTianYu_H.configs.IntentCodeConfig;
import com.zalnolor.BeiDouTianYu_H.configs.ResponseConfigs;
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

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 银行卡列表页面
 */
public class Activity_BankCardList extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ListView>,AdapterView.OnItemClickListener{

	private TitleBarView mActivity_BankCardList_TitleBarView;

	private PullToRefreshListView mActivity_bankcarnumber_list;

	/**ArrayList封装的BusUserBankCard实体类Bean*/
	private ArrayList<Bean_BusUserBankCard> mBean_BusUserBankCardList = new ArrayList<Bean_BusUserBankCard>();

	private RotateAnimationProgressDialog mDialog;

	/**
	 * Read from the launching intent's "mobile" extra and forwarded unchanged in both bundles that
	 * open Activity_BankCardInfo.
	 */
	private String mMobile;
	
	@Override
	protected void showDialog() {
		// Created here and shown by init, pull-down refresh and upDateBankCard_Request; init calls
		// show() with no null check, so this must run before init.
		mDialog = new RotateAnimationProgressDialog(this);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_bankcardlist;
	}

	@Override
	protected void findViews() {
		mActivity_BankCardList_TitleBarView = (TitleBarView)findViewById( R.id.activity_bankcardnlist_TitleBarView );
		mActivity_bankcarnumber_list = (PullToRefreshListView)findViewById(R.id.activity_bankcardnumber_list);
	}
	
	@Override
	protected void initGetData() {
		Intent titleIntent = getIntent();
		Bundle titleBundle = titleIntent.getExtras();
		// getExtras() is used without a null check, so the launching intent must carry extras; if
		// the "mobile" key is absent, mMobile is null and is forwarded as null.
		mMobile = titleBundle.getString("mobile");
	}
	
	@Override
	protected void init() {
		// Shown before the first load; both callbacks of bankList_Request dismiss it.
		mDialog.show();
		
		mActivity_BankCardList_TitleBarView.setTvTitle("银行卡");
		mActivity_BankCardList_TitleBarView.setBackButtonEnable(true);
		// Pressing this icon reaches onTitleRightButtonPressed below, which opens the add-card
		// screen.
		mActivity_BankCardList_TitleBarView.setIvRight(R.mipmap.icon_add_more);

		bankList_Request();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 添加银行卡页面返回值信息
		if (requestCode == IntentCodeConfig.REQUEST_SAVE_BANKCARD && resultCode == IntentCodeConfig.RESULT_SAVE_BANKCARD  && data != null){
			Serializable serializableExtra = data.getSerializableExtra("bank_pargrams");
			// upDateBankCard_Request reads indices 0 to 6, so the returned array must hold at
			// least seven entries or the background task throws ArrayIndexOutOfBoundsException.
			String[] pargrams = (String[]) serializableExtra;
			upDateBankCard_Request(pargrams);
		}
	}

	@Override
	protected void widgetListener() {

		mActivity_bankcarnumber_list.setOnRefreshListener(this);
		mActivity_bankcarnumber_list.setOnItemClickListener(this);

		mActivity_BankCardList_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {

			@Override public void onTitlePressed() {}

			@Override
			public void onTitleRightButtonPressed() {
				Bundle bundle = new Bundle();
				bundle.putString("mobile", mMobile);
				// Adding sends only "mobile", while onItemClick also sends "action" and
				// "BankCardId"; both use the same request code, so both results reach the same
				// onActivityResult branch.
				IntentUtil.startActivityForResult(Activity_BankCardList.this, Activity_BankCardInfo.class, IntentCodeConfig.REQUEST_SAVE_BANKCARD, bundle);
			}

			@Override
			public void onTitleBackPressed() {Activity_BankCardList.this.finish();}

			@Override public void onTitleRight() {}
		});
	}

	// 刷新加载：下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		mDialog.show();
		bankList_Request();
	}

	// 刷新加载：上拉刷新
	@Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putString("mobile", mMobile);
		bundle.putString("action", "updateBankCard");
		// getItemAtPosition asks the list's own adapter for the row, so the card comes from
		// whatever list the current adapter holds.
		bundle.putString("BankCardId", ((Bean_BusUserBankCard) parent.getItemAtPosition(position)).getId());
		IntentUtil.startActivityForResult(this, Activity_BankCardInfo.class, IntentCodeConfig.REQUEST_SAVE_BANKCARD, bundle);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		default:break;
		}
	}

	/**
	 * 通过userId获取银行卡列表
	 */
	private void bankList_Request() {
		RequestExecutor.addTask( new BaseTask() {

			@Override
			public ResponseBean sendRequest() {
				ResponseBean mResponseBean;
				// 获取用户的userID
				String userID = SpUtil.getSpUtil(Activity_BankCardList.this, "user", Context.MODE_PRIVATE).getSPValue("userID", "");
				// 访问BankCardList网络请求方法,获取用户的银行卡列表
				mResponseBean = Biz_GetBankCardByUserId.GetBankCardByUserId(userID);
				return mResponseBean;
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(ResponseBean responseBean) {
				// 关闭进度圈
				if (mDialog != null && mDialog.isShowing()) {mDialog.dismiss();}

				ListBean mListBean = (ListBean)responseBean.getData();
				// The field is replaced with the reply's list rather than refilled, so a new
				// adapter is built for each load instead of notifying the old one.
				mBean_BusUserBankCardList = (ArrayList<Bean_BusUserBankCard>)mListBean.getModelList();
				Adapter_Acticity_BankCardList mAdapter = new Adapter_Acticity_BankCardList(mBean_BusUserBankCardList,mDialog);
				mActivity_bankcarnumber_list.setAdapter(mAdapter);
				// 结束下拉刷新
				mActivity_bankcarnumber_list.onRefreshComplete();
			}

			@Override
			public void onFail(ResponseBean responseBean) {
				// 关闭进度圈
				if (mDialog != null && mDialog.isShowing()) {mDialog.dismiss();}
				ToastUtil.showToast(Activity_BankCardList.this, ResponseConfigs.BANKLIST_RESPONSE_FIAL);
				// 结束下拉刷新
				mActivity_bankcarnumber_list.onRefreshComplete();
			}
		});
	}
	/**
	 * 添加或修改银行卡
	 */
	@SuppressWarnings("unchecked")
	private void upDateBankCard_Request(final String[] pargrams) {
		
		mDialog.show();
		
		RequestExecutor.addTask( new BaseTask() {

			@Override
			public ResponseBean sendRequest() {
				ResponseBean mAddBankCardResponseBean;
				// 访问修改或添加银行卡网络请求方法
				mAddBankCardResponseBean = Biz_AddBankCard.AddBankCard(pargrams[0], pargrams[1], pargrams[2], pargrams[3], pargrams[4], pargrams[5], pargrams[6]);
				return mAddBankCardResponseBean;
			}
			@Override public void onSuccess(ResponseBean responseBean) {
				String code = responseBean.getCode();
				// Only code "100" replaces the list and broadcasts; with any other code this
				// callback makes no change to the UI.
				if (code.equals("100")) {

					if (mDialog != null && mDialog.isShowing()) {mDialog.dismiss();}

					ListBean mListBean = (ListBean)responseBean.getData();
					mBean_BusUserBankCardList = (ArrayList<Bean_BusUserBankCard>)mListBean.getModelList();
					Adapter_Acticity_BankCardList mAdapter = new Adapter_Acticity_BankCardList(mBean_BusUserBankCardList,mDialog);
					mActivity_bankcarnumber_list.setAdapter(mAdapter);
					
					// Lets any screen registered for this action reload after a card is added or
					// changed.
					IntentUtil.sendBroadcast(Activity_BankCardList.this, "com.zalnolor.bdty.action.refresh_my_page");
				}
			}

			@Override
			public void onFail(ResponseBean responseBean) {
				
				if (mDialog != null && mDialog.isShowing()) {mDialog.dismiss();}
				ToastUtil.showToast(Activity_BankCardList.this, ResponseConfigs.UPDATEBANKLIST_RESPONSE_FIAL);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reapplied on every onStart, so the colour is restored each time the screen returns to
		// the foreground.
		StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
	}

}
