/*
 * Loads one page of finished dispatch items for a user. It posts the user id, page index and
 * settle flag under the finish-list method. On success it attaches a list of
 * Bean_AppBaseDispatchListModel to the response.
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
 * 已完成的列表
 */
public class Biz_GetFinishList {

	public static ResponseBean GetFinishList(String UserId, String PageIndex,
			String IsSettle) {

		HashMap<String, String> params = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GETFINISHLIST);
		params.put(MethodConfigs.ATTRIBUTE_GETFINISHLIST_USERID, UserId);
		// PageIndex is passed as a string and is not validated here; the caller picks the page.
		params.put(MethodConfigs.ATTRIBUTE_GETFINISHLIST_PAGEINDEX, PageIndex);
		// IsSettle is forwarded unchanged, and this method puts no limit on its value.
		params.put(MethodConfigs.ATTRIBUTE_GETFINISHLIST_ISSETTLE, IsSettle);

		ResponseBean resp = SystemBiz.sendPost(TApplication.context, 20000,
				params);
		if (NetUtil.checkSuccess(resp)) {
			BaseBean.setResponseObjectList(TApplication.context, resp,
					Bean_AppBaseDispatchListModel.class);
		}
		return resp;
	}
}
