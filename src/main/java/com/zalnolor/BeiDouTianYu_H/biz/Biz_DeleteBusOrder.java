/*
 * Deletes one of a user's orders. When checkSuccess passes, it hands the response to
 * BaseBean.setResponseObject with Bean_AppOrderModel for the single deleted order.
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
 *	删除订单，返回被删除的订单
 */
public class Biz_DeleteBusOrder
{
	/**
	 *	删除订单，返回被删除的订单
	 *
	 * @param UserId	用户Id
	 * @param BusOrderId	订单Id
	 * @return
	 */
	public static ResponseBean DeleteBusOrder(String UserId, String BusOrderId)
	{
		// The user id and order id join this header map; both are put as given, with no check for
		// null or empty.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_DELETEBUSORDER);

		//用户Id
		postDatas.put(MethodConfigs.ATTRIBUTE_DELETEBUSORDER_USERID, UserId);
		//订单Id
		postDatas.put(MethodConfigs.ATTRIBUTE_DELETEBUSORDER_BUSORDERID, BusOrderId);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		// Only a successful reply is converted; any other reply is returned without conversion.
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObject(TApplication.context, responseDatas, Bean_AppOrderModel.class);
		}

		return responseDatas;
	}
}
