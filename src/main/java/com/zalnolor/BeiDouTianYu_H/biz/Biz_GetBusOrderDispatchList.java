/*
 * Queries the dispatch records of one bus order: the user id and bus order id are added to the
 * dispatch-list method map, the map is posted, and a successful response becomes a list of
 * Bean_AppDispatchModel.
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
 *	根据主键Id查询订单调度明细
 */
public class Biz_GetBusOrderDispatchList {
	/**
	 *	根据主键Id查询订单调度明细
	 *
	 * @param UserId		用户Id
	 * @param BusOrderId	订单主键
	 * @return
	 */
	public static ResponseBean GetBusOrderDispatchList(String UserId,String BusOrderId)
	{
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETBUSORDERDISPATCHLIST);

		//用户Id
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSORDERDISPATCHLIST_USERID, UserId);
		//订单主键
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSORDERDISPATCHLIST_BUSORDERID, BusOrderId);

		// Every call in this package passes the same 20000 value to sendPost.
		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		// On failure the list conversion is skipped and the response goes back exactly as sendPost
		// produced it.
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObjectList(TApplication.context, responseDatas, Bean_AppDispatchModel.class);
		}

		return responseDatas;
	}

}
