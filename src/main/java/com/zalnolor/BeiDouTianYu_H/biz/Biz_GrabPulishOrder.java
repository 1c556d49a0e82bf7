/*
 * Sends a grab request for a published order: the user ID, publish ID and grab quantity go into
 * the method's POST map, and the raw ResponseBean is returned with no success check or model step.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/*
 * 向货主抢单接口
 */
public class Biz_GrabPulishOrder {
	/**
	 *向货主抢单接口
	 */
	public static ResponseBean GrabPulishOrder(String UserId,
			String BusOrderPublishId, String GrabQuantity) {
		HashMap<String, String> map = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GRABPULISHORDER);
		map.put(MethodConfigs.ATTRIBUTE_GRABPULISHORDER_USERID, UserId);
		map.put(MethodConfigs.ATTRIBUTE_GRABPULISHORDER_BUSORDERPUBLISHID,
				BusOrderPublishId);
		// GrabQuantity is passed as the string it arrives as; it is not parsed or range-checked
		// here.
		map.put(MethodConfigs.ATTRIBUTE_GRABPULISHORDER_GRABQUANTITY,
				GrabQuantity);

		ResponseBean responseBean = SystemBiz.sendPost(
				TApplication.context, 20000, map);
		return responseBean;
	}
}
