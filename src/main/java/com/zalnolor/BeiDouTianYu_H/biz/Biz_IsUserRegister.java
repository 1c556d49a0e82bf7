/*
 * Asks the server whether a mobile number is registered. The number is the only parameter added to
 * the method's POST map, and the raw response is returned with no success check for the caller to
 * interpret.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 * 查看手机号是否已注册
 * 
 */
public class Biz_IsUserRegister {
	/**
	 * 查看手机号是否已注册
	 * 
	 * @param Mobile
	 *            手机号
	 */
	public static ResponseBean IsUserRegister(String Mobile) {
		HashMap<String, String> map = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_ISUSERREGISTER);
		map.put(MethodConfigs.ATTRIBUTE_ISUSERREGISTER_MOBILE, Mobile);
		ResponseBean responseBean = SystemBiz.sendPost(
				TApplication.context, 20000, map);
		return responseBean;
	}
}
