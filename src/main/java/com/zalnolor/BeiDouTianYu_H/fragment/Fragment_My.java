/*
 * Builds the shipper's account page, which loads the user's profile from the server and turns taps
 * into navigation, sharing or logout. getOwnerInfo_Request posts the userID stored in the "user"
 * preferences, and on a 200 response stores the returned content in userInfo and calls setUi to
 * fill in the balance, score, credit level, name, certification state and avatar. userInfo stays
 * null until a request succeeds, so most click targets check it and show a toast instead of
 * opening a screen. A broadcast of ACTION_REFRESH_MY_PAGE shows the progress dialog and requests
 * the profile again, and both request callbacks dismiss that dialog. findViews must fill the
 * widget fields before init and widgetListener use them.
 */
package com.zalnolor.BeiDouTianYu_H.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_AccountDetails;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_AccountWallet;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_BankCardList;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_CommonAddressList;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_Deposit_New;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_Login_New;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_ShipperDentification;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_UserInfo;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.filter.BroadcastFilters;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.ShareDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.BeiDouTianYu_H.viewGroup.ViewGroup.PercentLinearLayout;
import com.zalnolor.BeiDouTianYu_H.viewGroup.ViewGroup.PercentRelativeLayout;
import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**

 *  功能描述：我的

 */
public class Fragment_My extends BaseFragment implements View.OnClickListener{

	private TitleBarView mFragment_My_TitleBarView;

	/** 货主认证 */
	private TextView mFragment_ShipperDentification;

	/** 银行卡 */
	private PercentRelativeLayout mFragment_My_BankCard;

	//常用地址
	private PercentRelativeLayout mFragment_Common_Address;
	//个人头像
	private ImageView mFragment_My_Txt_PersonnalPhoto;
	//货主姓名
	private TextView mFragment_My_Txt_UserName;
	//余额
	private TextView mFragment_My_Txt_Balance;
	//积分
	private TextView mFragment_My_Txt_Score;
	//信誉等级
	private TextView mFragment_My_Txt_CreditLevel;
	// 账户明细
	private PercentRelativeLayout mFragment_My_AccountDetail;
	//充值
	private LinearLayout mFragment_My_AccountDetail_Recharge;
	//提现
	private LinearLayout mFragment_My_AccountDetail_Withdraw;
	//明细
	private LinearLayout mFragment_My_AccountDetail_Details;
	//银行卡
	private LinearLayout mFragment_My_AccountDetail_Cards;
	//钱包账单
	private PercentRelativeLayout mFragment_My_WallBill;
	//分享
	private PercentLinearLayout mFragment_My_Share;
	//退出
	private TextView mFragment_My_Exit;

	/**
	 * Share payload built once in init and reused by every platform action in the share dialog.
	 */
	private UMWeb web;
	// 自定义对话框
	private ShareDialog shareDialog;
	/**
	 * Created and registered with the WeChat SDK in init.
	 */
	private IWXAPI wxApi;
	/**
	 * Progress dialog created by showDialog or lazily by the refresh broadcast; the request
	 * callbacks dismiss it only when it is showing.
	 */
	private RotateAnimationProgressDialog mDialog;
	/**
	 * Null until a response with code 200 carries content; a later failed refresh keeps the
	 * previous value, so the screen and click checks keep using the old data.
	 */
	private Bean_UserInfo.ResponseBean.ContBean userInfo;

	/**
	 * Builds a new dialog on every call and overwrites the field, so the callbacks can dismiss
	 * only the newest one.
	 */
	@Override
	protected void showDialog() {
		mDialog = new RotateAnimationProgressDialog(getActivity());
		mDialog.show();
	}

	@Override
	protected int getViews() {
		return R.layout.fragment_my;
	}

	/**
	 * Each cast must match the widget type declared in fragment_my, or a ClassCastException is
	 * thrown here.
	 */
	@Override
	protected void findViews() {
		//货主认证
		mFragment_ShipperDentification = (TextView) view_Parent.findViewById(R.id.mFragment_ShipperDentification);
		// 银行卡
		mFragment_My_BankCard = (PercentRelativeLayout) view_Parent.findViewById(R.id.mFragment_My_BankCard);
		// 常用地址
		mFragment_Common_Address = (PercentRelativeLayout) view_Parent.findViewById(R.id.mFragment_Common_Address);
		//个人头像
		mFragment_My_Txt_PersonnalPhoto = (ImageView) view_Parent.findViewById(R.id.mFragment_My_Txt_PersonnalPhoto);
		//货主姓名
		mFragment_My_Txt_UserName = (TextView) view_Parent.findViewById(R.id.mFragment_My_Txt_UserName);
		//余额
		mFragment_My_Txt_Balance = (TextView) view_Parent.findViewById(R.id.mFragment_My_Txt_Balance);
		//积分
		mFragment_My_Txt_Score = (TextView) view_Parent.findViewById(R.id.mFragment_My_Txt_Score);
		//信誉等级
		mFragment_My_Txt_CreditLevel = (TextView) view_Parent.findViewById(R.id.mFragment_My_Txt_CreditLevel);
		//账户明细
		mFragment_My_AccountDetail = (PercentRelativeLayout) view_Parent.findViewById(R.id.mFragment_My_AccountDetail);
		//充值
		mFragment_My_AccountDetail_Recharge = (LinearLayout) view_Parent.findViewById(R.id.mFragment_My_AccountDetail_Recharge);
		//提现
		mFragment_My_AccountDetail_Withdraw = (LinearLayout) view_Parent.findViewById(R.id.mFragment_My_AccountDetail_Withdraw);
		//明细
		mFragment_My_AccountDetail_Details = (LinearLayout) view_Parent.findViewById(R.id.mFragment_My_AccountDetail_Details);
		//银行卡
		mFragment_My_AccountDetail_Cards = (LinearLayout) view_Parent.findViewById(R.id.mFragment_My_AccountDetail_Cards);

		//钱包账单
		mFragment_My_WallBill = (PercentRelativeLayout) view_Parent.findViewById(R.id.mFragment_My_WallBill);
		//分享
		mFragment_My_Share = (PercentLinearLayout) view_Parent.findViewById(R.id.mFragment_My_Share);
		//退出
		mFragment_My_Exit = (TextView) view_Parent.findViewById(R.id.mFragment_My_Exit);


		mFragment_My_TitleBarView = (TitleBarView) view_Parent.findViewById(R.id.mFragment_My_TitleBarView);
	}

	@Override
	public void initGetData() {
		
	}

	@Override
	protected void init() {
		// 微信
		wxApi = WXAPIFactory.createWXAPI(getActivity(), null);
		// The app id is registered with the WeChat SDK before any WeChat share is attempted.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		UMImage image = new UMImage(this.getActivity(), "http://cdn.example" +
				"/UMShare/%E8%B4%A7%E4%B8%BB_512.png");
		// The link, title, thumbnail and description set below are what every platform receives
		// when the user shares.
		web = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.zalnolor.BeiDouTianYu_H&fromcase=40002");
		web.setTitle("发货快全程可跟踪的神器啥样？点开解密!");//标题
		web.setThumb(image);  //缩略图
		web.setDescription("百万司机抢单，货物全程可跟踪！示例物流，中国" +
				"整车智慧物流交易平台，帮助货主增加资金周转、" +
				"降低物流成本、运营成本，基于北斗卫星数据实现安全交易，" +
				"带您进入中国大货滴滴新时代。");//描述
		mFragment_My_TitleBarView.setTvTitle("我的");
		mFragment_My_TitleBarView.setBackButtonEnable(false);
		//获取用户信息
		getOwnerInfo_Request();
	}

	/**
	 * Calling super keeps the base class's actions; the added refresh action is what routes the
	 * broadcast to onReceive below.
	 */
	@Override
	protected void setFilterActions() {
		super.setFilterActions();
		filter.addAction(BroadcastFilters.ACTION_REFRESH_MY_PAGE);
	}
	
	@Override
	protected void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		switch(intent.getAction()){
			case BroadcastFilters.ACTION_REFRESH_MY_PAGE:
				// If showDialog never ran, mDialog is still null, so a dialog is created here
				// before showing it; getOwnerInfo_Request's callbacks then dismiss it.
				if (mDialog==null){
					mDialog = new RotateAnimationProgressDialog(getActivity());
				}
				mDialog.show();
				getOwnerInfo_Request();
				break;
		}
	}
	
	@Override
	protected void widgetListener() {
		mFragment_ShipperDentification.setOnClickListener(this);
		mFragment_My_BankCard.setOnClickListener(this);
		mFragment_Common_Address.setOnClickListener(this);
		mFragment_My_Exit.setOnClickListener(this);
		mFragment_My_AccountDetail.setOnClickListener(this);
		mFragment_My_AccountDetail_Recharge.setOnClickListener(this);
		mFragment_My_AccountDetail_Withdraw.setOnClickListener(this);
		mFragment_My_AccountDetail_Details.setOnClickListener(this);
		mFragment_My_AccountDetail_Cards.setOnClickListener(this);
		mFragment_My_WallBill.setOnClickListener(this);
		mFragment_My_Share.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mFragment_ShipperDentification:
			// Certification needs the loaded profile; memberType is passed as OwnerType, and "2"
			// is sent when memberType is null or empty.
			if (userInfo!=null) {
				Bundle bundle = new Bundle();
				if (!TextUtils.isEmpty(userInfo.getMemberType())){
					bundle.putString("OwnerType",userInfo.getMemberType());
				}else {
					bundle.putString("OwnerType","2");
				}

				IntentUtil.startActivity(getActivity(),Activity_ShipperDentification.class,bundle);
			}else {
				ToastUtil.showToast(getActivity(),"个人信息获取失败");
			}
			break;
			// The account-detail row and the details entry share one handler, and both open the
			// screen only when isValidate is exactly "1".
			case R.id.mFragment_My_AccountDetail:
			case R.id.mFragment_My_AccountDetail_Details:
				if (userInfo!=null) {
					// The null check comes first, so a missing isValidate shows the not-certified
					// toast instead of throwing.
					if (userInfo.getIsValidate()!=null&&userInfo.getIsValidate().equals("1")){
						IntentUtil.startActivity(getActivity(), Activity_AccountDetails.class);
					}else {
						ToastUtil.showToast(getActivity(),"您的信息还未通过认证,请认证您的信息");
					}
				}else {
					ToastUtil.showToast(getActivity(),"个人信息数据请求失败");
				}

				break;
			// Recharge uses the same two checks as the details case and opens the same screen; any
			// isValidate other than "1", such as "0", gives the not-certified toast.
			case R.id.mFragment_My_AccountDetail_Recharge:
				if (userInfo!=null) {
					if (userInfo.getIsValidate()!=null&&userInfo.getIsValidate().equals("1")){
						IntentUtil.startActivity(getActivity(), Activity_AccountDetails.class);
					}else {
						ToastUtil.showToast(getActivity(),"您的信息还未通过认证,请认证您的信息");
					}
				}else {
					ToastUtil.showToast(getActivity(),"个人信息数据请求失败");
				}
				break;
			// Both bank-card entries pass the profile's mobile number to the card list, so they
			// need userInfo to be loaded.
			case R.id.mFragment_My_BankCard:
			case R.id.mFragment_My_AccountDetail_Cards:
				if (userInfo!=null) {
					Bundle cardBundle = new Bundle();
					cardBundle.putString("mobile",userInfo.getMobile());
					IntentUtil.startActivity(getActivity(), Activity_BankCardList.class,cardBundle);
				}else {
					ToastUtil.showToast(getActivity(),"个人信息获取失败");
				}
				break;
			case R.id.mFragment_My_AccountDetail_Withdraw:
				if (userInfo!=null) {
					Bundle withdrawBundle = new Bundle();
					// The balance is passed on as the string the server returned, with no parsing.
					withdrawBundle.putString("accountBalance",userInfo.getBalance());
					IntentUtil.startActivity(getActivity(), Activity_Deposit_New.class,withdrawBundle);
				}else {
					ToastUtil.showToast(getActivity(),"个人信息获取失败");
				}
				break;
			// The wallet and address screens open without checking userInfo.
			case R.id.mFragment_My_WallBill:
				IntentUtil.startActivity(getActivity(), Activity_AccountWallet.class);
				break;
			case R.id.mFragment_Common_Address:
				IntentUtil.startActivity(getActivity(), Activity_CommonAddressList.class);
				break;
			case R.id.mFragment_My_Share:

				//分享
				shareDialog = new ShareDialog(getActivity());
				shareDialog.show();
				shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
					@Override
					public void onWeChat() {
						//微信分享
						new ShareAction(getActivity())
								.setPlatform(SHARE_MEDIA.WEIXIN)
								.withMedia(web)
								.setCallback(shareListener)
								.share();
					}

					@Override
					public void onTimeLine() {
						//朋友圈分享
						new ShareAction(getActivity())
								.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
								.withMedia(web)
								.setCallback(shareListener)
								.share();
					}

					@Override
					public void onQQ() {
						//QQ分享
						new ShareAction(getActivity())
								.setPlatform(SHARE_MEDIA.QQ)
								.withMedia(web)
								.setCallback(shareListener)
								.share();
					}

					@Override
					public void onWeiBo() {
						//微博分享
						new ShareAction(getActivity())
								.setPlatform(SHARE_MEDIA.SINA)
								.withMedia(web)
								.setCallback(shareListener)
								.share();
					}

					@Override
					public void onCancel() {
						// Cancel only closes the dialog; no share is started.
						shareDialog.dismiss();
					}
				});
				break;
			case R.id.mFragment_My_Exit: //退出登录
				// Logout overwrites the stored userID with an empty string, then opens the login
				// screen and finishes the current activity.
				SpUtil.getSpUtil(TApplication.context, "user", Context.MODE_PRIVATE).putSPValue("userID","");
				IntentUtil.startActivityAndFinish(getActivity(),Activity_Login_New.class);
				break;
			default:
				break;
		}
	}


	/**
	 * Fades an avatar in only the first time its URI is shown in the process; later loads of the
	 * same URI appear without animation.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so the list is shared by all instances and lives as long as the process; it
		 * gains one entry per distinct URI and is not cleared in this code. The synchronized
		 * wrapper guards each single call.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// A failed load with a null bitmap is skipped, so its URI is not recorded and the
				// next successful load still fades in.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// The fade lasts 2000 ms.
					FadeInBitmapDisplayer.animate(imageView, 2000);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	//头像加载监听
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 *   获取用户信息
	 */
	private void getOwnerInfo_Request() {
		//获取用户账号
		String userID = SpUtil.getSpUtil(getActivity(), "user",  Context.MODE_PRIVATE).getSPValue("userID","");

		//请求参数
		Map<String,Object> userMap = new HashMap<>();
		// The server reads the user under the key "userId", and the value comes from the stored
		// "userID" preference.
		userMap.put("userId",userID);

		// Posts userMap to the user-info method and parses the reply into Bean_UserInfo, which it
		// hands to onFinish; a failure goes to onError instead.
		HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_User_Info, new HttpCallbackModelListener<Bean_UserInfo>() {

			@Override
			public void onFinish(Bean_UserInfo response) {
				// Any code other than 200 shows the server's message and leaves userInfo
				// unchanged; a 200 with null content changes userInfo back to null and skips
				// setUi.
				if (response.getCode() == 200) {
					userInfo = response.getResponse().getCont();
					if (userInfo!=null){
						setUi();
					}
				}else {
					ToastUtil.showToast(getActivity(),response.getMsg());
				}
				//取消弹框
				if (mDialog!=null&&mDialog.isShowing()){
					// The dialog is dismissed on both success and failure, so neither the first
					// load nor a refresh leaves it spinning.
					mDialog.dismiss();
				}
			}

			@Override
			public void onError(Exception e) {
				//取消弹框
				if (mDialog!=null&&mDialog.isShowing()){
					mDialog.dismiss();
				}
				// A network or parse failure shows a fixed message and leaves userInfo as it was.
				ToastUtil.showToast(getActivity(), ResponseConfigs.USERINFO_RESPONSE_FIAL);
			}
		},userMap, Bean_UserInfo.class);
	}

	/*
		刷新ui
	 */
	private void setUi() {
		//头像
		if (userInfo.getPersonalPhoto()!=null&&!TextUtils.isEmpty(userInfo.getPersonalPhoto())&&!userInfo.getPersonalPhoto().equals("null")){

			// The avatar loads only when the URL is non-null, non-empty and not the literal text
			// "null"; it uses the app's circular cached options and the first-display fade.
			ImageLoader.getInstance().displayImage(userInfo.getPersonalPhoto(),
					mFragment_My_Txt_PersonnalPhoto, TApplication.optionsCacheCircle,
					animateFirstListener);
		}
		//余额
		mFragment_My_Txt_Balance.setText("¥"+userInfo.getBalance());
		//积分
		mFragment_My_Txt_Score.setText("积分 : "+userInfo.getScore());
		//信誉等级
		mFragment_My_Txt_CreditLevel.setText("信誉等级 : "+userInfo.getCreditLevel());
		//姓名+是否认证
		if (userInfo.getName()!=null&&userInfo.getIsValidate()!=null){
			// Name and certification labels change only when both name and isValidate are
			// non-null; for example, isValidate "0" gives "(未认证)" and sets the certification entry
			// to "未认证".
			if (userInfo.getIsValidate().equals("1")){
				mFragment_My_Txt_UserName.setText("货主姓名 : "+userInfo.getName()+" (已认证)");
				mFragment_ShipperDentification.setText("已认证");
			}else {
				mFragment_My_Txt_UserName.setText("货主姓名 : "+userInfo.getName()+" (未认证)");
				mFragment_ShipperDentification.setText("未认证");
			}
		}

	}

	//友盟自定义实现回调接口
	private UMShareListener shareListener = new UMShareListener() {

		//分享开始的回调
		@Override
		public void onStart(SHARE_MEDIA platform) {}
		//分享成功的回调
		@Override
		public void onResult(SHARE_MEDIA platform) {
			// Only a successful share closes the dialog; after an error or a cancel it stays open
			// so another platform can be tried.
			shareDialog.dismiss();
			ToastUtil.showToast(getActivity(), "分享成功");
		}
		//分享失败的回调
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			// The throwable's message is appended to the failure toast.
			ToastUtil.showToast(getActivity(), "分享失败"+t.getMessage());
		}
		//分享取消的回调
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			// A cancelled share only shows a toast and leaves the dialog open.
			ToastUtil.showToast(getActivity(), "取消分享");    }};
}
