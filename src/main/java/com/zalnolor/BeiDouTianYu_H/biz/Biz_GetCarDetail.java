/*
 * Posts a user id and a driver id and returns the response as sendPost gives it, with no success
 * check or bean conversion.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 *	根据id，查询司机车辆
 */
public class Biz_GetCarDetail
{

	/**
	 *	根据id，查询司机车辆
	 *
	 * @param UserId	个人用户Id
	 * @param DriverId	司机Id
	 * @return
	 */
	public static ResponseBean GetCarDetail(String UserId,String DriverId)
	{
		// The method key and both attribute keys come from the GETDRIVERANDCARLISTBYID group;
		// changing one without the others would send mismatched keys.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETDRIVERANDCARLISTBYID);

		//个人用户Id
		postDatas.put(MethodConfigs.ATTRIBUTE_GETDRIVERANDCARLISTBYID_USERID, UserId);
		//司机Id
		postDatas.put(MethodConfigs.ATTRIBUTE_GETDRIVERANDCARLISTBYID_DRIVERID, DriverId);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);

		return responseDatas;
	}

}
