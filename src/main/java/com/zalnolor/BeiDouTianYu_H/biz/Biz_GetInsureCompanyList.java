/*
 * Fetches the insurance companies for a goods type. It posts the user id and goods type id under
 * the insure-company-list method, and binds a successful response as a list of
 * Bean_AppInsureCompanyModel.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppInsureCompanyModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

public class Biz_GetInsureCompanyList {

	public static ResponseBean GetInsureCompanyList(String UserId,
			String GoodsTypeId) {

		HashMap<String, String> params = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GETINSURECOMPANYLIST);
		params.put(MethodConfigs.ATTRIBUTE_GETINSURECOMPANYLIST_USERID, UserId);
		params.put(MethodConfigs.ATTRIBUTE_GETINSURECOMPANYLIST_GOODSTYPEID,
				GoodsTypeId);

		ResponseBean resp = SystemBiz.sendPost(TApplication.context, 20000,
				params);
		// Binding happens only when the check passes. Otherwise the response is returned exactly
		// as sendPost built it, so callers should check it before reading a list.
		if (NetUtil.checkSuccess(resp)) {
			BaseBean.setResponseObjectList(TApplication.context, resp,
					Bean_AppInsureCompanyModel.class);
		}
		return resp;
	}
}
