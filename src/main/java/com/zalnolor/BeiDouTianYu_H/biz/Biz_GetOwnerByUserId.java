/*
 * Loads owner data for a user id. The owner-by-user-id method map gets the user id and is posted.
 * On success, the response is bound to a single Bean_AppOwnerModel.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppOwnerModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

public class Biz_GetOwnerByUserId {

	/**
	 * This method shares the name GetOwnerUserInfo with the one in Biz_GetOwnerUserInfo, but posts
	 * a different method constant and binds a different bean, so callers must pick the class with
	 * care.
	 */
	public static ResponseBean GetOwnerUserInfo(String UserId) {

		HashMap<String, String> params = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GETOWNERBYUSERID);
		params.put(MethodConfigs.ATTRIBUTE_GETOWNERBYUSERID_USERID,
				UserId);

		// 发送网络请求
		ResponseBean resp = SystemBiz.sendPost(TApplication.context, 20000,
				params);
		if (NetUtil.checkSuccess(resp)) {
			BaseBean.setResponseObject(TApplication.context, resp,
					Bean_AppOwnerModel.class);
		}
		return resp;
	}

}
