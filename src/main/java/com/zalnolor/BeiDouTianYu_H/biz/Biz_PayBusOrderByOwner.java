/*
 * Pays an order from one party to another: the user ID, order ID and total price go into the
 * pay-by-owner method's POST map, and the response from SystemBiz.sendPost is returned.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 * 付款(物流商 付款给货主)
 * */
public class Biz_PayBusOrderByOwner {

	/**
	 * 付款
	 * **/
	public static ResponseBean PayBusOrderByOwner(String UserId,
			String BusOrderId, String TotalPrice) {
		HashMap<String, String> map = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_PAYORDERBYOWNER);
		map.put(MethodConfigs.ATTRIBUTE_PAYORDERBYOWNER_USERID, UserId);
		map.put(MethodConfigs.ATTRIBUTE_PAYORDERBYOWNER_BUSORDERID, BusOrderId);
		map.put(MethodConfigs.ATTRIBUTE_PAYORDERBYOWNER_TOTALPRICE, TotalPrice);

		ResponseBean responseBean = SystemBiz.sendPost(
				TApplication.context, 20000, map);
		// Nothing runs on success here, so the caller receives the response whatever
		// NetUtil.checkSuccess finds.
		if (NetUtil.checkSuccess(responseBean)) {

		}
		return responseBean;

	}

}
