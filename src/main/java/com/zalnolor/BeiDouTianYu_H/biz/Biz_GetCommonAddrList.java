/*
 * Fetches a user's saved common addresses: the user id is put into the common-address method map,
 * the map is posted, and a successful reply is converted to a list of Bean_AppCommonAddrModel.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppCommonAddrModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 *	查询常用地址
 */
public class Biz_GetCommonAddrList
{

	/**
	 *	查询常用地址
	 *
	 * @param userId	用户主键
	 * @return
	 */
	public static ResponseBean GetCommonAddrList(String userId)
	{
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETCOMMONADDRLIST);

		//用户主键
		postDatas.put(MethodConfigs.ATTRIBUTE_GETCOMMONADDRLIST_USERID, userId);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObjectList(TApplication.context, responseDatas, Bean_AppCommonAddrModel.class);
		}

		// The same response object is returned whether or not conversion ran, so callers must tell
		// the two cases apart through the response itself.
		return responseDatas;
	}

}
