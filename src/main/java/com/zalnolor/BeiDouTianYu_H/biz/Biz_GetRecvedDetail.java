/*
 * Loads the detail of one received dispatch for a user. The user id and dispatch id go into the
 * received-detail head map, and the map is posted. A successful response is bound to a single
 * Bean_AppBaseDispatchDetailModel.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppBaseDispatchDetailModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 * 已接单详情
 */
public class Biz_GetRecvedDetail {
	/**
	 * 已接单详情
	 * 
	 * @param UserId
	 * @param DispatchId
	 * @return
	 */
	public static ResponseBean GetRecvedDetail(String UserId,
			String DispatchId) {

		HashMap<String, String> params = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GETRECVEDDETAIL);
		params.put(MethodConfigs.ATTRIBUTE_GETRECVEDDETAIL_USERID, UserId);
		params.put(MethodConfigs.ATTRIBUTE_GETRECVEDDETAIL_DISPATCHID,
				DispatchId);

		ResponseBean resp = SystemBiz.sendPost(TApplication.context, 20000,
				params);
		// This binds the same detail bean as Biz_GetToRecvDetail; only the method constant
		// differs, so callers of both read one model type.
		if (NetUtil.checkSuccess(resp)) {
			BaseBean.setResponseObject(TApplication.context, resp,
					Bean_AppBaseDispatchDetailModel.class);
		}
		return resp;
	}
}
