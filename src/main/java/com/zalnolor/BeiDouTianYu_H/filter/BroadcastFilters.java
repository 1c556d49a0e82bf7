/*
 * Defines the broadcast action strings the app uses to tell its screens about events such as
 * weather or location updates, login, order steps, payment and page refreshes. The class extends
 * BaseBroadcastFilters, so callers reach the inherited constants through the same class name. A
 * sender puts one of these strings as the Intent action, and a receiver gets the Intent only if it
 * added the identical string to its filter. Because matching is by exact string, each value must
 * stay distinct from every other action in the class and its base.
 */
package com.zalnolor.BeiDouTianYu_H.filter;

import com.zalnolor.baseproject.filter.BaseBroadcastFilters;

/**
 * 
 * 功能描述：广播过滤
 *
 */
public class BroadcastFilters extends BaseBroadcastFilters {
	//天气信息获取成功
	public static final String ACTION_WEATHER_GET_SUCCESS = "com.zalnolor.bdty.action.weatherget_success";
	//定位信息获取成功
	public static final String ACTION_BDLOCATION_GET_SUCCESS = "com.zalnolor.bdty.action.locationget_success";
	//登录成功更新界面
	public static final String ACTION_GET_LOGIN_SUCCESS = "com.zalnolor.bdty.action.get_login_success";
	//获取选中的类型
	public static final String ACTION_GET_SELECTEDTYPE = "com.zalnolor.bdty.action.get_seleted_type";
	/**
	 * Goods-type counterpart of the selection action above it; a listener that needs this
	 * broadcast must add this exact action, because registering for the general type action does
	 * not deliver it.
	 */
	public static final String ACTION_GET_SELECTEDGOODTYPE = "com.zalnolor.bdty.action.get_seleted_good_type";
	/**
	 * Third selection action in this group; its value differs from the two above, so each of the
	 * three broadcasts reaches only receivers that added its own string.
	 */
	public static final String ACTION_GET_SELECTEDOTHER = "com.zalnolor.bdty.action.get_seleted_other";
	//车主取消订单
	public static final String ACTION_TRUCKER_CANCLEORDER = "com.zalnolor.bdty.action.trucker_cancleorder";
	//已到达提货地点
	public static final String ACTION_TRUCKER_ARRIVERDSUCCESS = "com.zalnolor.bdty.action.trucker_arrivedsuccess";
	//货主发布成功
	public static final String ACTION_SHIPPER_PUBLISHSUCCESS = "com.zalnolor.bdty.action.shipper_publishsuccess";
	//车主已经装货
	public static final String ACTION_TRUCKER_LODESUCCESS = "com.zalnolor.bdty.action.trucker_loadsuccess";
	//货主确认已经装货
	public static final String ACTION_SHIPPER_LODESUCCESS = "com.zalnolor.bdty.action.shipper_loadsuccess";
	//货主地点已到达
	public static final String ACTION_SHIPPER_ARRIVERDSUCCESS = "com.zalnolor.bdty.action.shipper_arrivedsuccess";
	//货主签收成功
	public static final String ACTION_SHIPPEER_SIGNSUCCESS = "com.zalnolor.bdty.action.shipper_signsuccess";
	//跳转到收货地的刷新
	public static final String ACTION_GET_RECEIVEPLACEMAIN = "com.zalnolor.bdty.action.get_login_receiveplace";
	//跳转到发货地的刷新
	public static final String ACTION_GET_SENDPLACEMAIN = "com.zalnolor.bdty.action.get_login_sendplace";
	//浦发支付成功
	public static final String ACTION_PUFA_PAYSUCCESS= "com.zalnolor.bdty.action.pufa_success";
	//收到消息
	public static final String ACTION_GET_MESSAGE_SUCCESS = "com.zalnolor.bdty.action.get_message_success";
	//收到通知
	public static final String ACTION_GET_NOTIFICATION_SUCCESS = "com.zalnolor.bdty.action.get_notification_success";
	//货主支付成功
	public static final String ACTION_SHIPPER_PAYSUCCESS = "com.zalnolor.bdty.action.shipper_pay_success";

	//============(1)货主页面刷新===============
	//货主我的页面刷新
	public static final String ACTION_REFRESH_MY_PAGE = "com.zalnolor.bdty.action.refresh_my_page";
	//货主寻车页面刷新
	public static final String ACTION_REFRESH_SEEKCARS_PAGE= "com.zalnolor.bdty.action.refresh_seekcars_page";
	//货主我发布的页面刷新
	public static final String ACTION_REFRESH_PUBLISHED_PAGE= "com.zalnolor.bdty.action.refresh_published_page";
	//货主进行中的页面刷新
	public static final String ACTION_REFRESH_UNDERWAY_PAGE= "com.zalnolor.bdty.action.refresh_underway_page";
	//货主完成的页面刷新
	public static final String ACTION_REFRESH_COMPLETE_PAGE = "com.zalnolor.bdty.action.refresh_complete_page";
	//============(2)车主页面刷新===============
	public static final String ACTION_REFRESH_SEEKGOODS_PAGE= "com.zalnolor.bdty.action.refresh_seekgoods_page";
	//============(3)个人静态刷新===============
	//静态刷新待处理订单页面
	public static final String ACTION_STATIC_REFRESH_ORDER_WAIT_PAGE = "com.zalnolor.bdty.action.static_refresh_order_wait_page";
	

	
}
