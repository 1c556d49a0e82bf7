/*
 * Requests one page of a user's orders: the order-list method key seeds the map, the user id and
 * page index are added, the map is posted, and a successful reply is converted to a list of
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
 *	根据用户id 查询订单列表
 */
public class Biz_GetBusOrderListByUserId
{

	/**
	 *  根据用户id 查询订单列表
	 *
	 * @param UserId		用户id
	 * @param PageIndex		页数
	 *
	 * @return
	 */
	public static ResponseBean  GetBusOrderListByUserId(String UserId,String PageIndex)
	{
		// Null arguments are stored as null values, since HashMap accepts them; nothing in this
		// method checks for them.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETBUSORDERLISTBYUSERID);

		//用户id
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSORDERLISTBYUSERID_USERID, UserId);
		//页数
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSORDERLISTBYUSERID_PAGEINDEX, PageIndex);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObjectList(TApplication.context, responseDatas, Bean_AppOrderModel.class);
		}

		return responseDatas;
	}

}
