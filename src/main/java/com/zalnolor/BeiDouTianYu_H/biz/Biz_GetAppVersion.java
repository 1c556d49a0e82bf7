/*
 * Fetches the latest app version. On success, it hands the response to BaseBean.setResponseObject
 * with Bean_Version before returning it.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_Version;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 *	获取最新版本信息
 */
public class Biz_GetAppVersion
{
	/**
	 *	获取最新版本信息
	 *
	 * @return
	 */
	public static ResponseBean GetAppVersion()
	{
		// The request carries only the method header; no extra fields are added.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETAPPVERSION);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		// A failed reply is returned without conversion, so the caller must check it first.
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObject(TApplication.context, responseDatas, Bean_Version.class);
		}

		return responseDatas;
	}
}
