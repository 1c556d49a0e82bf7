/*
 * Fetches one page of dispatches waiting to be received. It posts the user id and page index, and
 * binds a successful response as a list of Bean_AppBaseDispatchListModel, the list bean the
 * received and finished lists also use.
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
 * 待接单列表
 */
public class Biz_GetToRecvList {

	public static ResponseBean GetToRecvList(String UserId, String PageIndex) {

		HashMap<String, String> params = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GETTORECVLIST);
		params.put(MethodConfigs.ATTRIBUTE_GETTORECVLIST_USERID, UserId);
		// Each page needs its own call with a new PageIndex, because nothing here keeps paging
		// state between calls.
		params.put(MethodConfigs.ATTRIBUTE_GETTORECVLIST_PAGEINDEX, PageIndex);

		// 发送网络请求
		ResponseBean resp = SystemBiz.sendPost(TApplication.context, 20000,
				params);
		// On a failed check, no list is bound and the raw response is returned.
		if (NetUtil.checkSuccess(resp)) {
			BaseBean.setResponseObjectList(TApplication.context, resp,
					Bean_AppBaseDispatchListModel.class);
		}
		return resp;
	}

}
