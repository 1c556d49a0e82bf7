/*
 * Submits an order payment. Nine caller-supplied strings, from the user and order IDs through the
 * flags, pay method, insurer, total price and a data field, are put into the payment method's POST
 * map. The map is sent through SystemBiz and the response is returned without a success check.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/*
 * 货主 付款接口
 */
public class Biz_PayBusOrder {
	/**
	 * * 货主 付款接口
	 */
	public static ResponseBean PayBusOrder(String UserId, String BusOrderId,
			String DispatchFlag, String InvoiveFlag, String PayMethod,
			String InsureFlag, String InsureCompanyId, String TotalPrice,
     String Data) {
		HashMap<String, String> map = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_PAYBUSORDER);
		// Each value is stored as given; HashMap accepts null, so a missing argument becomes a
		// null value here rather than an error, and its handling is left to sendPost.
		map.put(MethodConfigs.ATTRIBUTE_PAYBUSORDER_USERID, UserId);
		map.put(MethodConfigs.ATTRIBUTE_PAYBUSORDER_BUSORDERID, BusOrderId);
		map.put(MethodConfigs.ATTRIBUTE_PAYBUSORDER_DISPATCHFLAG, DispatchFlag);
		map.put(MethodConfigs.ATTRIBUTE_PAYBUSORDER_INVOIVEFLAG, InvoiveFlag);
		map.put(MethodConfigs.ATTRIBUTE_PAYBUSORDER_PAYMETHOD, PayMethod);
		map.put(MethodConfigs.ATTRIBUTE_PAYBUSORDER_INSUREFLAG, InsureFlag);
		map.put(MethodConfigs.ATTRIBUTE_PAYBUSORDER_INSURECOMPANYID,
				InsureCompanyId);
		map.put(MethodConfigs.ATTRIBUTE_PAYBUSORDER_TOTALPRICE, TotalPrice);
		map.put(MethodConfigs.ATTRIBUTE_PAYBUSORDER_DATA, Data);

		ResponseBean responseBean = SystemBiz.sendPost(
				TApplication.context, 20000, map);

		return responseBean;
	}
}
