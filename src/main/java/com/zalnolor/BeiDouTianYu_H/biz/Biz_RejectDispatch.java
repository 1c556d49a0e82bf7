/*
 * Rejects a dispatch: the user ID, dispatch ID and a cancel reason go into the reject method's
 * POST map, and the raw response from SystemBiz.sendPost is returned with no success check or
 * model step.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 * 拒单接口
 * */
public class Biz_RejectDispatch {
	/**
	 * 拒单接口
	 * */
	public static ResponseBean RejectDispatch(String UserId,
			String DispatchId, String CancelReason) {
		HashMap<String, String> map = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_REJECTDISPATCH);
		map.put(MethodConfigs.ATTRIBUTE_REJECTDISPATCH_USERID, UserId);
		map.put(MethodConfigs.ATTRIBUTE_REJECTDISPATCH_DISPATCHID, DispatchId);
		// CancelReason is passed on as given, with no length or empty-string handling here.
		map.put(MethodConfigs.ATTRIBUTE_REJECTDISPATCH_CANCELREASON,
				CancelReason);
		ResponseBean responseBean = SystemBiz.sendPost(
				TApplication.context, 20000, map);
		return responseBean;
	}
}
