/*
 * Lists the dispatches a user has received. It posts just the user id under the received-list
 * method and binds a successful response as a list of Bean_AppBaseDispatchListModel.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppBaseDispatchListModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 * 已接单列表
 */
public class Biz_GetRecvedList {
	public static ResponseBean GetRecvedList(String UserId) {

		HashMap<String, String> params = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GETRECVEDLIST);
		// Unlike the to-receive and finished lists, no page index is sent, so this request carries
		// no paging attribute.
		params.put(MethodConfigs.ATTRIBUTE_GETRECVEDLIST_USERID, UserId);

		ResponseBean resp = SystemBiz.sendPost(TApplication.context, 20000,
				params);
		// Binding runs only on a passing check; a failed call returns the untouched response.
		if (NetUtil.checkSuccess(resp)) {
			BaseBean.setResponseObjectList(TApplication.context, resp,
					Bean_AppBaseDispatchListModel.class);
		}
		return resp;
	}

}
