/*
 * Fetches one order's detail: a map with the order-detail method key, the user id and the order id
 * is posted, and a successful reply is converted to a single Bean_AppOrderModel rather than a
 * list.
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
 *	根据主键获取订单详情
 */
public class Biz_GetBusOrderDetail {
	/**
	 *	根据主键获取订单详情
	 *
	 * @param UserId		用户Id
	 * @param BusOrderId	订单主键Id
	 * @return
	 */
	public static ResponseBean GetBusOrderDetail(String UserId,String BusOrderId)
	{
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETBUSORDERDETAIL);

		//用户Id
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSORDERDETAIL_USERID, UserId);
		//订单主键Id
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSORDERDETAIL_BUSORDERID, BusOrderId);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		// Uses setResponseObject, the single-object form, while Biz_GetBusOrderListByUserId
		// converts the same Bean_AppOrderModel class with the list form.
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObject(TApplication.context, responseDatas, Bean_AppOrderModel.class);
		}

		return responseDatas;
	}

}
