/*
 * Requests one page of orders released by a user: the release-list method key seeds the map, the
 * user id and page index are added, the map is posted, and a successful reply becomes a list of
 * Bean_AppOrderModel.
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
 *	根据用户Id，查询出车订单列表
 */
public class Biz_GetBusOrderReleaseListByUserId {
	/**
	 *	根据用户Id，查询出车订单列表
	 *
	 * @param userId		用户Id
	 * @param PageIndex		页数
	 * @return
	 */
	public static ResponseBean GetBusOrderReleaseListByUserId(String userId,String PageIndex)
	{
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETBUSORDERRELEASELISTBYUSERID);

		//用户Id
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSORDERRELEASELISTBYUSERID_USERID, userId);
		//页数
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSORDERRELEASELISTBYUSERID_PAGEINDEX, PageIndex);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		// The bean class is the same one Biz_GetBusOrderListByUserId uses; the two calls differ
		// only in the method key and attribute keys they send.
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObjectList(TApplication.context, responseDatas, Bean_AppOrderModel.class);
		}

		return responseDatas;
	}

}
