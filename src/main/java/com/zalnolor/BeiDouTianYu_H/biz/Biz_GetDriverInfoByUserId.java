/*
 * Fetches one driver's details. It builds a POST parameter map for the driver-info method, adds
 * the user id and driver id, and sends it through SystemBiz. When the success check passes, it has
 * BaseBean attach the result as a Bean_AppDriverModel, then returns the same response.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppDriverModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 * 获取司机详细信息
 */
public class Biz_GetDriverInfoByUserId {

	public static ResponseBean GetDriverInfoByUserId(String UserId,
			String DriverId) {

		HashMap<String, String> params = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GETDRIVERINFOBYUSERID);
		// HashMap accepts null values, so a null UserId or DriverId is put as is; this method
		// never checks its arguments.
		params.put(MethodConfigs.ATTRIBUTE_GETDRIVERINFOBYUSERID_USERID,
				UserId);
		params.put(MethodConfigs.ATTRIBUTE_GETDRIVERINFOBYUSERID_DRIVERID,
				DriverId);

		ResponseBean resp = SystemBiz.sendPost(TApplication.context, 20000,
				params);
		// If the check fails, nothing is parsed, so callers get the raw response and must test it
		// themselves.
		if (NetUtil.checkSuccess(resp)) {
			BaseBean.setResponseObject(TApplication.context, resp,
					Bean_AppDriverModel.class);
		}
		return resp;
	}

}
