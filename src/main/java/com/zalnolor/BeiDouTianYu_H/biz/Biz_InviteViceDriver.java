/*
 * Invites a driver by mobile number on behalf of a user: both values go into the invite method's
 * POST map, the map is sent, and the response is returned unchecked, so success handling is left
 * to the caller.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 * 邀请司机
 * 
 */
public class Biz_InviteViceDriver {
	/**
	 * 邀请司机
	 * */
	public static ResponseBean InviteViceDriver(String UserId, String Mobile) {
		HashMap<String, String> map = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_INVITEVICEDRIVER);
		map.put(MethodConfigs.ATTRIBUTE_INVITEVICEDRIVER_USERID, UserId);
		map.put(MethodConfigs.ATTRIBUTE_INVITEVICEDRIVER_MOBILE, Mobile);
		ResponseBean responseBean = SystemBiz.sendPost(
				TApplication.context, 20000, map);
		return responseBean;
	}
}
