/*
 * Republishes an existing order with new terms. The user and order IDs plus quantity, price, truck
 * length and truck type are put into the republish method's POST map, sent through SystemBiz, and
 * the unchecked response is returned.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 * 重新发布订单
 * */
public class Biz_RepulishBusOrder {
	/**
	 * 重新发布订单
	 * */
	public static ResponseBean RepulishBusOrder(String UserId,
			String BusOrderId, String Quantity, String Price,
			String TruckLength, String TruckType) {
		HashMap<String, String> map = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_REPULISHBUSORDER);
		map.put(MethodConfigs.ATTRIBUTE_REPULISHBUSORDER_USERID, UserId);
		map.put(MethodConfigs.ATTRIBUTE_REPULISHBUSORDER_BUSORDERID, BusOrderId);
		// Quantity and price are not parsed or validated here, so the caller's text reaches the
		// request as is.
		map.put(MethodConfigs.ATTRIBUTE_REPULISHBUSORDER_QUANTITY, Quantity);
		map.put(MethodConfigs.ATTRIBUTE_REPULISHBUSORDER_PRICE, Price);
		map.put(MethodConfigs.ATTRIBUTE_REPULISHBUSORDER_TRUCKLENGTH,
				TruckLength);
		map.put(MethodConfigs.ATTRIBUTE_REPULISHBUSORDER_TRUCKTYPE, TruckType);

		ResponseBean responseBean = SystemBiz.sendPost(
				TApplication.context, 20000, map);
		return responseBean;
	}
}
