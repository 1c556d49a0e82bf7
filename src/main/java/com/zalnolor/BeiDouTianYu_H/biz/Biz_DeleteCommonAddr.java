/*
 * Deletes one saved address of a user. On success, it hands the response to
 * BaseBean.setResponseObjectList with Bean_AppCommonAddrModel for the remaining addresses.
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
 *	删除常用地址，返回剩余的地址列表
 */
public class Biz_DeleteCommonAddr
{
	/**
	 *	删除常用地址，返回剩余的地址列表
	 *
	 * @param UserId	用户Id
	 * @param AddrId	地址Id
	 * @return
	 */
	public static ResponseBean DeleteCommonAddr(String UserId, String AddrId)
	{
		// The user id and address id are added to this header map before the post.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_DELETECOMMONADDR);

		//用户Id
		postDatas.put(MethodConfigs.ATTRIBUTE_DELETECOMMONADDR_USERID, UserId);
		//地址Id
		postDatas.put(MethodConfigs.ATTRIBUTE_DELETECOMMONADDR_ADDRID, AddrId);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		// Without this success check, the list conversion would also run on error replies.
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObjectList(TApplication.context, responseDatas, Bean_AppCommonAddrModel.class);
		}

		return responseDatas;
	}
}
