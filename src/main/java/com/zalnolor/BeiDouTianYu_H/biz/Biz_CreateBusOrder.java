/*
 * Publishes a cargo order: the user id and the '|'-separated order data string are posted, and the
 * raw response is returned.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 *	发布货源
 */
public class Biz_CreateBusOrder
{
	/**
	 *	发布货源
	 *
	 * @param UserId	用户Id
	 * @param Data	订单数据，以|分隔
	 * @return
	 */
	public static ResponseBean CreateBusOrder(String UserId, String Data)
	{
		// The order string is added to this map under the ATTRIBUTE_CREATEBUSORDER_FAVORITEID key,
		// and its fields are not checked here.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_CREATEBUSORDER);

		//用户Id
		postDatas.put(MethodConfigs.ATTRIBUTE_CREATEBUSORDER_USERID, UserId);
		//订单数据，以|分隔
		postDatas.put(MethodConfigs.ATTRIBUTE_CREATEBUSORDER_FAVORITEID, Data);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);

		return responseDatas;
	}
}
