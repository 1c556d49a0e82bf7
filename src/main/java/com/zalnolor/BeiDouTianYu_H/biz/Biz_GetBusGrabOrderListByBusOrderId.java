/*
 * Looks up the grab orders tied to one bus order: the user id and bus order id go into a map
 * seeded with the grab-order method key, the map is posted, and a successful reply is turned into
 * a list of Bean_AppGrabOrderModel.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppGrabOrderModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 *	根据货单，查询出车订单
 */
public class Biz_GetBusGrabOrderListByBusOrderId {
	/**
	 *	根据货单，查询出车订单
	 *
	 * @param UserId		用户主键Id
	 * @param BusOrderId	订单主键
	 * @return
	 */
	public static ResponseBean GetBusGrabOrderListByBusOrderId(String UserId,String BusOrderId)
	{
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETBUSGRABORDERLISTBYBUSORDERID);

		//用户主键Id
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSGRABORDERLISTBYBUSORDERID_USERID, UserId);
		//订单主键
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSGRABORDERLISTBYBUSORDERID_BUSORDERID, BusOrderId);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		// When the check fails the list conversion is skipped, so callers must test the returned
		// response before reading converted data.
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObjectList(TApplication.context, responseDatas, Bean_AppGrabOrderModel.class);
		}

		return responseDatas;
	}

}
