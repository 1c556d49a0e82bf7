/*
 * Fetches a user's transaction records: the cash-current method key seeds the map, the user id and
 * an ordering value are added, the map is posted, and a successful reply is converted to a list of
 * Bean_AppBusCashCurrentModel.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppBusCashCurrentModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 *	根据用户ID查询该账户的交易明细
 */
public class Biz_GetCashCurrentListByUserId
{

	/**
	 *	根据用户ID查询该账户的交易明细
	 *
	 * @param userId	用户主键
	 * @return
	 */
	public static ResponseBean GetCashCurrentListByUserId(String userId,String OrderBy)
	{
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETCASHCURRENTLISTBYUSERID);

		//用户主键
		postDatas.put(MethodConfigs.ATTRIBUTE_GETCASHCURRENTLISTBYUSERID_USERID, userId);
		// OrderBy is forwarded unchanged under the ORDERBY attribute key, and no allowed values
		// are checked here; unlike the user id, it is missing from the javadoc.
		postDatas.put(MethodConfigs.ATTRIBUTE_GETCASHCURRENTLISTBYUSERID_ORDERBY, OrderBy);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObjectList(TApplication.context, responseDatas, Bean_AppBusCashCurrentModel.class);
		}

		return responseDatas;
	}

}
