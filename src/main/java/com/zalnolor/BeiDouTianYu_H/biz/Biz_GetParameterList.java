/*
 * Fetches the parameter entries of a given type for a user. It posts the user id and type
 * description, and binds a successful response as a list of Bean_KeyValue, the same bean the
 * card-id driver list uses.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_KeyValue;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

public class Biz_GetParameterList {

	public static ResponseBean GetParameterList(String UserId, String TypeDesc) {
		HashMap<String, String> params = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GETPARAMETERLIST);
		params.put(MethodConfigs.ATTRIBUTE_GETPARAMETERLIST_USERID,
				UserId);
		// TypeDesc is sent as given with no check, so a null or unrecognised value reaches the
		// request unchanged.
		params.put(MethodConfigs.ATTRIBUTE_GETPARAMETERLIST_TYPEDESC,
				TypeDesc);

		ResponseBean resp = SystemBiz.sendPost(TApplication.context, 20000,
				params);
		// If the check fails, no list is bound and the same response is returned.
		if (NetUtil.checkSuccess(resp)) {
			BaseBean.setResponseObjectList(TApplication.context, resp,
					Bean_KeyValue.class);
		}
		return resp;
	}
}
