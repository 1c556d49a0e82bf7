/*
 * Queries a user's balance by posting the user id under the user-balance method.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 * 获取用户余额
 */
public class Biz_GetUserBalance {
	public static ResponseBean GetUserBalance(String UserId) {

		HashMap<String, String> params = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GETUSERBALANCE);
		params.put(
				MethodConfigs.ATTRIBUTE_GETUSERBALANCE_USERID,
				UserId);

		ResponseBean resp = SystemBiz.sendPost(TApplication.context, 20000,
				params);
		// No success check or bean binding follows, so the caller must read the balance from the
		// raw response.
		return resp;
	}
}
