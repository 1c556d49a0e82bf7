/*
 * Asks whether a dispatch node needs a receipt confirmation, by posting the dispatch id and node
 * flag under the node-confirm method.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 * 根据运单Id和节点标识，判断运单的某个节点，是否需要回单确认动作
 */
public class Biz_GetNodeConfirm {
	public static ResponseBean GetNodeConfirm(String DispatchId, String NodeFlag) {

		HashMap<String, String> params = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GETNODECONFIRM);
		params.put(
				MethodConfigs.ATTRIBUTE_GETAGREEMENT_DISPATCHID,
				DispatchId);
		params.put(
				MethodConfigs.ATTRIBUTE_GETAGREEMENT_NODEFLAG,
				NodeFlag);

		// Both values are sent unchecked, so a null dispatch id or flag is placed in the map as a
		// null value.
		ResponseBean resp = SystemBiz.sendPost(TApplication.context, 20000,
				params);
		// No success check or binding is done, so the caller reads the answer straight from the
		// raw response.
		return resp;
	}
}
