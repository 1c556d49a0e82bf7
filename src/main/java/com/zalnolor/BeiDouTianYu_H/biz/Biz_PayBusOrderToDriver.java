/*
 * Pays a driver for an order: the user, order and driver IDs plus the total price and a percent
 * are put into the pay-to-driver method's POST map. The map is sent through SystemBiz with the
 * application context and the response is returned.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 * 物流商付款给司机
 * 
 */
public class Biz_PayBusOrderToDriver {
	/**
	 * 物流商付款给司机
	 */
	public static ResponseBean PayBusOrderToDriver(String UserId,
			String BusOrderId, String DriverId, String TotalPrice, String Percent) {
		HashMap<String, String> map = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_PAYBUSORDERTODRIVER);
		map.put(MethodConfigs.ATTRIBUTE_PAYBUSORDERTODRIVER_USERID, UserId);
		map.put(MethodConfigs.ATTRIBUTE_PAYBUSORDERTODRIVER_BUSORDERID,
				BusOrderId);
		map.put(MethodConfigs.ATTRIBUTE_PAYBUSORDERTODRIVER_DRIVERID, DriverId);
		map.put(MethodConfigs.ATTRIBUTE_PAYBUSORDERTODRIVER_TOTALPRICE,
				TotalPrice);
		// Percent and TotalPrice travel as separate strings, and no share is computed from them
		// here.
		map.put(MethodConfigs.ATTRIBUTE_PAYBUSORDERTODRIVER_PERCENT,
				Percent);

		ResponseBean responseBean = SystemBiz.sendPost(
				TApplication.context, 20000, map);
		if (NetUtil.checkSuccess(responseBean)) {
		}
		return responseBean;

	}

}
