/*
 * Requests the driver list for a user ID with the same POST pattern as the single-user lookup. A
 * successful response goes to BaseBean.setResponseObjectList, the list variant, with
 * Bean_AppViceDriverModel.class rather than to the single-object call.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppViceDriverModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 * 所有物流商下的所有司机
 * */
public class Biz_GetViceDriverListByUserId {
	/**
	 * 获取所有物流商下的所有司机
	 */
	public static ResponseBean GetViceDriverListByUserId(String UserId) {
		HashMap<String, String> map = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GETVICEDRIVERLISTBYUSERID);
		map.put(MethodConfigs.ATTRIBUTE_GETVICEDRIVERLISTBYUSERID_USERID,
				UserId);
		ResponseBean responseBean = SystemBiz.sendPost(
				TApplication.context, 20000, map);
		// The list step runs only when NetUtil.checkSuccess passes; either way the caller gets the
		// same ResponseBean back.
		if (NetUtil.checkSuccess(responseBean)) {

			BaseBean.setResponseObjectList(TApplication.context,
					responseBean, Bean_AppViceDriverModel.class);
		}
		return responseBean;
	}
}
