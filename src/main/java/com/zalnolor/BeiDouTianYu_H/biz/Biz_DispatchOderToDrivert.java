/*
 * Assigns a quantity of an order to a driver: the user, driver, order id and quantity are posted
 * together, and the raw ResponseBean is returned.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 *	指派订单给司机
 */
public class Biz_DispatchOderToDrivert
{
	/**
	 *	指派订单给司机
	 *
	 * @param UserId	用户Id
	 * @param DriverId	司机Id
	 * @param BusOrderId	订单Id
	 * @param GrabQuantity	派单数量
	 * @return
	 */
	public static ResponseBean DispatchOderToDrivert(String UserId, String DriverId, String BusOrderId, String GrabQuantity)
	{
		// The quantity stays a String and goes under the GRADQUANTITY key; no range check is made
		// on it here.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_DISPATCHORDERTODRIVER);

		//用户Id
		postDatas.put(MethodConfigs.ATTRIBUTE_DISPATCHORDERTODRIVER_USERID, UserId);
		//司机Id
		postDatas.put(MethodConfigs.ATTRIBUTE_DISPATCHORDERTODRIVER_DRIVERID, DriverId);
		//订单Id
		postDatas.put(MethodConfigs.ATTRIBUTE_DISPATCHORDERTODRIVER_BUSORDERID, BusOrderId);
		//派单数量
		postDatas.put(MethodConfigs.ATTRIBUTE_DISPATCHORDERTODRIVER_GRADQUANTITY, GrabQuantity);

		// The caller must check the response, because nothing in this method does.
		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);

		return responseDatas;
	}
}
