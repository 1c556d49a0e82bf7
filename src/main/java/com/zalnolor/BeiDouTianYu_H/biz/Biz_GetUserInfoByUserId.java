/*
 * Requests one user's detailed info: a POST parameter map headed by the get-user-info method gets
 * the user ID, SystemBiz.sendPost sends it with the application context, and
 * BaseBean.setResponseObject is given the response with Bean_AppUserInfoModel.class before the
 * response is returned.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppUserInfoModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 * 根据用户ID 获取用户详细信息
 * 
 */
public class Biz_GetUserInfoByUserId {
	/**
	 * 获取用户详细信息
	 * 
	 * @param userId
	 *            用户ID
	 */
	public static ResponseBean GetUserInfoByUserId(String userId) {
		HashMap<String, String> map = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GETUSERINFOBYUSERID);
		map.put(MethodConfigs.ATTRIBUTE_GETUSERINFOBYUSERID_USERID, userId);

		ResponseBean responseBean = SystemBiz.sendPost(
				TApplication.context, 20000, map);
		// BaseBean is called only when NetUtil.checkSuccess accepts the response; on failure the
		// response is returned as sendPost produced it.
		if (NetUtil.checkSuccess(responseBean)) {

			BaseBean.setResponseObject(
					TApplication.context, responseBean,Bean_AppUserInfoModel.class);
		}
		return responseBean;
	}

}
