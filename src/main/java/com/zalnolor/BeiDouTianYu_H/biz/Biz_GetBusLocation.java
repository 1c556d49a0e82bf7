/*
 * Posts a car id under the bus-location method key and returns the raw response; unlike most calls
 * in this package, it makes no success check and no bean conversion, so callers read the reply as
 * sendPost returns it.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 *	根据订单车主键实时获取车位置信息
 */
public class Biz_GetBusLocation
{

	/**
	 * 根据订单车主键实时获取车位置信息
	 *
	 * @param CarId		订单车主键
	 * @return
	 */
	public static ResponseBean GetBusLocation(String CarId)
	{
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETBUSLOCATION);

		//订单车主键
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSLOCATION_CARID, CarId);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);

		return responseDatas;
	}

}
