/*
 * Loads the detail of one dispatch waiting to be received. The user id and dispatch id are added
 * to the to-receive-detail head map, and the map is posted. On success, the response is bound to
 * one Bean_AppBaseDispatchDetailModel.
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
 * 待接单详情
 */
public class Biz_GetToRecvDetail {

	/**
	 * 待接单详情
	 * 
	 * @param UserId
	 * @param DispatchId
	 * @return
	 */
	public static ResponseBean GetToRecvDetail(String UserId,
			String DispatchId) {

		HashMap<String, String> params = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GETTORECVDETAIL);
		// Both ids are put without checks, and HashMap stores a null argument as a null value.
		params.put(MethodConfigs.ATTRIBUTE_GETTORECVDETAIL_USERID, UserId);
		params.put(MethodConfigs.ATTRIBUTE_GETTORECVDETAIL_DISPATCHID,
				DispatchId);

		// 发送网络请求
		ResponseBean resp = SystemBiz.sendPost(TApplication.context, 20000,
				params);
		// If the check fails, nothing is bound and the same response is returned, so callers must
		// not assume a detail model is attached.
		if (NetUtil.checkSuccess(resp)) {
			BaseBean.setResponseObject(TApplication.context, resp,
					Bean_AppBaseDispatchDetailModel.class);
		}
		return resp;
	}
}
