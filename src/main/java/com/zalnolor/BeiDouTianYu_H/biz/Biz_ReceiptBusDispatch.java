/*
 * Accepts a dispatch for a user: the receipt method's POST map carries the user ID and dispatch
 * ID. A successful response is handed to BaseBean.setResponseObject with
 * Bean_AppDispatchModel.class before being returned.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppDispatchModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 * 接单接口
 * */
public class Biz_ReceiptBusDispatch {
	/**
	 * 接单接口
	 * */
	public static ResponseBean ReceiptBusDispatch(String UserId,
			String DispatchId) {
		HashMap<String, String> map = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_RECEIPTBUSDISPATCH);
		map.put(MethodConfigs.ATTRIBUTE_RECEIPTBUSDISPATCH_USERID, UserId);
		// The DispatchId argument is stored under the attribute key named for a bus order ID, so
		// the request carries it under that key.
		map.put(MethodConfigs.ATTRIBUTE_RECEIPTBUSDISPATCH_BUSORDERID,
				DispatchId);
		ResponseBean responseBean = SystemBiz.sendPost(
				TApplication.context, 20000, map);
		if (NetUtil.checkSuccess(responseBean)) {
			BaseBean.setResponseObject(
					TApplication.context, responseBean,Bean_AppDispatchModel.class);
		}
		return responseBean;
	}
}
