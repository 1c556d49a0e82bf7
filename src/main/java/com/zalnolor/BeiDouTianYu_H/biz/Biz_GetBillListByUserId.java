/*
 * Requests one page of a user's bills: the bill-list method key seeds the map, the user id and
 * page index are added, the map is posted, and a successful reply is converted to a list of
 * Bean_AppBusUserBillModel before it is returned.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppBusUserBillModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 *	根据用户Id，查询我的账单
 */
public class Biz_GetBillListByUserId
{

	/**
	 *	根据用户Id，查询我的账单
	 *
	 * @param UserId		用户主键
	 * @param PageIndex		页数
	 *
	 * @return
	 */
	public static ResponseBean  GetBillListByUserId(String UserId,String PageIndex)
	{
		// Both arguments are stored as given, so the page index is sent as the caller's string,
		// with no parsing or range check here.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETBILLLISTBYUSERID);

		//用户主键Id
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBILLLISTBYUSERID_USERID, UserId);
		//页数
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBILLLISTBYUSERID_PAGEINDEX, PageIndex);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObjectList(TApplication.context, responseDatas, Bean_AppBusUserBillModel.class);
		}

		return responseDatas;
	}

}
