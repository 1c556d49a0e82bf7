/*
 * Fetches an owner's user info. It posts the user id under the owner-user-info method and binds a
 * successful response to one Bean_AppOwnerUserInfoModel.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppOwnerUserInfoModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

public class Biz_GetOwnerUserInfo {

	public static ResponseBean GetOwnerUserInfo(String UserId) {

		HashMap<String, String> params = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GETOWNERUSERINFO);
		params.put(MethodConfigs.ATTRIBUTE_GETOWNERUSERINFO_USERID,
				UserId);
		// 发送网络请求
		ResponseBean resp = SystemBiz.sendPost(TApplication.context, 20000,
				params);
		// setResponseObject is used rather than the list form because a single model is bound.
		// When the check fails, the response comes back unbound.
		if (NetUtil.checkSuccess(resp)) {
			BaseBean.setResponseObject(TApplication.context, resp,
					Bean_AppOwnerUserInfoModel.class);
		}
		return resp;
	}
}
