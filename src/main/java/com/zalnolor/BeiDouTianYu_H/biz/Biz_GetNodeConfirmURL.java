/*
 * Requests the URL of the receipt-confirmation page by posting the bare head map for the
 * node-confirm-URL method, with no extra attributes.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 * 获得回单确认页面的URL地址
 */
public class Biz_GetNodeConfirmURL {
	public static ResponseBean GetNodeConfirmURL() {

		HashMap<String, String> params = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GETNODECONFIRMURL);

		ResponseBean resp = SystemBiz.sendPost(TApplication.context, 20000,
				params);
		// The response is returned unparsed, and the caller extracts the URL itself.
		return resp;
	}
}
