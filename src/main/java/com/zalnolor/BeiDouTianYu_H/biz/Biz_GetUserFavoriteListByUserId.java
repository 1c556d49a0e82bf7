/*
 * Fetches a user's saved contacts. It posts the user id under the favorite-list method and, on
 * success, binds the response as a list of Bean_AppUserFavoriteModel.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppUserFavoriteModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

public class Biz_GetUserFavoriteListByUserId {

	/**
	 * 获取联系人列表
	 * 
	 * @param UserId
	 * @return
	 */
	public static ResponseBean GetUserFavoriteListByUserId(String UserId) {

		HashMap<String, String> params = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GETUSERFAVORITELISTBYUSERID);
		// The user id is put without a check, so a null value goes into the map as is.
		params.put(
				MethodConfigs.ATTRIBUTE_GETUSERFAVORITELISTBYUSERID_USERID,
				UserId);

		// 发送网络请求
		ResponseBean resp = SystemBiz.sendPost(TApplication.context, 20000,
				params);
		// Only a passing check triggers the list binding; a failed call returns the untouched
		// response for the caller to inspect.
		if (NetUtil.checkSuccess(resp)) {
			BaseBean.setResponseObjectList(TApplication.context, resp,
					Bean_AppUserFavoriteModel.class);
		}
		return resp;
	}

}
