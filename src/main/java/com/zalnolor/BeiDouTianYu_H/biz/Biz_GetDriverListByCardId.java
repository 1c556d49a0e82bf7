/*
 * Requests the driver list for a card id. The method-specific head map from SystemBiz gets the
 * user id and card id added, and is posted with the application context. The response is returned
 * whether or not the request succeeded.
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

public class Biz_GetDriverListByCardId {
	public static ResponseBean GetDriverListByCardId(String UserId,
			String CarID) {
		HashMap<String, String> params = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GETDRIVERLISTBYCARDID);
		params.put(MethodConfigs.ATTRIBUTE_GETDRIVERLISTBYCARDID_USERID, UserId);
		params.put(MethodConfigs.ATTRIBUTE_GETDRIVERLISTBYCARDID_CARID, CarID);

		ResponseBean resp = SystemBiz.sendPost(TApplication.context, 20000, params);
		if (NetUtil.checkSuccess(resp)) {
			// Unlike the single-object variants, a successful response goes to
			// setResponseObjectList with Bean_KeyValue, so the payload is bound as a list of
			// key-value beans.
			BaseBean.setResponseObjectList(TApplication.context, resp, Bean_KeyValue.class);
		}
		return resp;
	}


}
