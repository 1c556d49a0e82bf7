/*
 * Retrieves a page of finished orders for a user. It builds the head map for the finished-order
 * method, adds the user id and page index, and posts the map. Only on success does it ask BaseBean
 * to bind the result as a list of Bean_AppOrderModel.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppOrderModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 *获取运单列表
 */
public class Biz_GetFinishedBusOrderListByUserId {

	public static ResponseBean GetFinishedBusOrderListByUserId(String UserId,
			String PageIndex) {

		// The map is created from the method constant first, and both attributes are then added to
		// that same map, so the puts must follow this call.
		HashMap<String, String> params = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GETFINISHEDBUSORDERLISTBYUSERID);
		params.put(
				MethodConfigs.ATTRIBUTE_GETFINISHEDBUSORDERLISTBYUSERID_USERID,
				UserId);
		params.put(
				MethodConfigs.ATTRIBUTE_GETFINISHEDBUSORDERLISTBYUSERID_PAGEINDEX,
				PageIndex);

		ResponseBean resp = SystemBiz.sendPost(TApplication.context, 20000,
				params);
		if (NetUtil.checkSuccess(resp)) {
			BaseBean.setResponseObjectList(TApplication.context, resp,
					Bean_AppOrderModel.class);
		}
		// The same ResponseBean that sendPost produced is returned, whether bound or not, so
		// failure details stay with the caller.
		return resp;
	}

}
