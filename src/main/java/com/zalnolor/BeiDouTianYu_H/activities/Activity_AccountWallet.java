/*
 * Shows the signed-in user's wallet balance, fetched by a POST with the user ID from the "user"
 * preferences. The reply is parsed by hand as JSON. The balance text is kept in a field and passed
 * under "accountBalance" to the recharge and withdraw screens. The title's right-hand text opens
 * the trade details screen. The balance is requested in init behind a dialog, and again without
 * one in onRestart, so it is refreshed after returning from those screens.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView.ITitleBarListener;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的账户界面
 * 
 */

public class Activity_AccountWallet extends BaseActivity implements OnClickListener {

	/** 标题控件 */
	private TitleBarView mActivity_AccountWallet_TitleBarView;
	/** 充值 */
	private TextView mActivity_AccountWallet_Recharge, mActivity_AccountWallet_Withdraw, mActivity_AccountWallet_Balance, mActivity_AccountWallet_BindAlipay;
	/**
	 * Created in showDialog and shown only in init. The request from onRestart does not show it,
	 * which is why each callback checks isShowing before dismissing.
	 */
	private RotateAnimationProgressDialog mDialog;
	/**
	 * balance holds the "cont" text of the last reply with code 200. Until such a reply arrives it
	 * is null, and null is what the bundles carry.
	 */
	private String userName, moblie, acountNo, balance;
	private int mPageIndex;

	@Override
	protected void showDialog() {
		// Must run before init, which calls mDialog.show().
		this.mDialog = new RotateAnimationProgressDialog(this);
	}
	@Override
	protected int getContentViewId() {
		return R.layout.activity_accountwallet;
	}

	@Override
	protected void findViews() {

		mActivity_AccountWallet_TitleBarView = (TitleBarView) findViewById(R.id.mActivity_AccountDetails_TitleBarView);

		mActivity_AccountWallet_Balance = (TextView) findViewById(R.id.mActivity_AccountWallet_Balance);
		mActivity_AccountWallet_Recharge = (TextView) findViewById(R.id.mActivity_AccountWallet_Recharge);
		mActivity_AccountWallet_Withdraw = (TextView) findViewById(R.id.mActivity_AccountWallet_Withdraw);
		mActivity_AccountWallet_BindAlipay = (TextView) findViewById(R.id.mActivity_AccountWallet_BindAlipay);

	}

	@Override
	protected void init() {

		// 设置标题栏
		mActivity_AccountWallet_TitleBarView.setTvTitle("钱包");
		mActivity_AccountWallet_TitleBarView.setBackButtonEnable(true);
		// Tapping this text triggers onTitleRight, which opens the details screen.
		mActivity_AccountWallet_TitleBarView.setTvRight("明细");

		// 显示对话框
		mDialog.show();
		//请求用户余额请求
		getUserBalance_Request();
	}

	@Override
	protected void initGetData() {

	}

	@Override
	protected void widgetListener() {

		mActivity_AccountWallet_Recharge.setOnClickListener(this);
		mActivity_AccountWallet_Withdraw.setOnClickListener(this);
		mActivity_AccountWallet_BindAlipay.setOnClickListener(this);

		mActivity_AccountWallet_TitleBarView.setTitleBarListener(new ITitleBarListener() {

			@Override
			public void onTitleRight() {

				IntentUtil.startActivity(Activity_AccountWallet.this, Activity_AccountDetails.class);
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
	 * 控件点击函数
	 */
	@Override
	public void onClick(View v) {

		// Each case starts a screen. Recharge and withdraw receive the current balance string
		// under the key "accountBalance".
		switch (v.getId()) {
			// 充值按钮
			case R.id.mActivity_AccountWallet_Recharge :
				// The receiving screen reads this value by the key "accountBalance". A null
				// balance is passed unchanged.
				Bundle RechargeBundel = new Bundle();
				RechargeBundel.putString("accountBalance",balance);
				IntentUtil.startActivity(Activity_AccountWallet.this, Activity_Recharge_New.class,
						RechargeBundel);
				break;
			// 提现按钮
			case R.id.mActivity_AccountWallet_Withdraw :

				Bundle withdrawBundle = new Bundle();
				withdrawBundle.putString("accountBalance",balance);
				IntentUtil.startActivity(this, Activity_Deposit_New.class, withdrawBundle);
				break;
			//绑定支付宝账号的点击事件
			case R.id.mActivity_AccountWallet_BindAlipay:
				// Binding needs no extras, so no bundle is passed.
				IntentUtil.startActivity(Activity_AccountWallet.this,Activity_BindAlipay.class);
				break;
		}
	}

	/**
	 * 获取用户余额请求
	 */
	private void getUserBalance_Request(){

		// Reads the same "user" preferences as the details screen. A missing ID becomes "".
		SpUtil user=SpUtil.getSpUtil(this,
				"user", Context.MODE_PRIVATE);
		String userID=user.getSPValue("userID","");

		Map<String, Object> map = new HashMap<>();
		map.put("userId",userID);
		// The string listener hands over the raw body, which is parsed below rather than mapped to
		// a bean.
		HttpUtils.doPostJava(this, MethodConfigs.Method_get_User_Balance, new HttpCallbackStringListener() {
			@Override
			public void onFinish(String response) {
				// The dialog is dismissed before parsing, so it closes whether parsing succeeds or
				// fails.
				if (mDialog !=null&&mDialog.isShowing()){
					mDialog.dismiss();
				}
				// getInt and getJSONObject throw JSONException when a key is missing or has the
				// wrong type. That lands in the catch, which shows the same failure toast.
				try {
					JSONObject jsonObject=new JSONObject(response);
					// Only code 200 updates the balance. Other codes show a toast.
					if (jsonObject.getInt("code")==200){
						JSONObject jsonobject=jsonObject.getJSONObject("response");
						balance=jsonobject.getString("cont");
						// The text is shown with a "¥" prefix. For example, "cont" of "12.50"
						// displays as "¥12.50".
						mActivity_AccountWallet_Balance.setText("¥"+balance);
					} else {
						ToastUtil.showToast(Activity_AccountWallet.this,"余额请求失败");
					}
				} catch (JSONException e) {
					// A parse failure is logged and shows a toast.
					e.printStackTrace();
					ToastUtil.showToast(Activity_AccountWallet.this,"余额请求失败");
				}
			}

			@Override
			public void onError(Exception e) {
				// A network error leaves both balance and the displayed text unchanged.
				if (mDialog !=null&&mDialog.isShowing()){
					mDialog.dismiss();
				}
				ToastUtil.showToast(Activity_AccountWallet.this,"余额请求失败");
			}
		},map);
	}

	@Override
	protected void onRestart() {

		// Fetches the balance again when the screen returns to view, for example after recharge or
		// withdraw, without showing the dialog.
		super.onRestart();
		//获取余额
		getUserBalance_Request();
	}
	

	@Override
	protected void onStart() {

		super.onStart();
		// The status bar colour is applied on every start, including after onRestart.
		StatusBarUtils.setWindowStatusBarColor(Activity_AccountWallet.this, R.color.bdty_main_color);
	}
}
