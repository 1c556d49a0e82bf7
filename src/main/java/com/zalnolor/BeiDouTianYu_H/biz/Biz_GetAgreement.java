/*
 * Requests an agreement address for a given type, such as AgreementConfig.REGISTER, and returns
 * the unconverted response.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 *	获取协议网址
 */
public class Biz_GetAgreement
{
	/**
	 *	获取协议网址
	 *
	 * @param Type	协议类型
	 * @return
	 */
	public static ResponseBean GetAgreement(String Type)
	{
		// The type is the only field added to this header map, and it is sent unchanged.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETAGREEMENT);

		//协议类型
		postDatas.put(MethodConfigs.ATTRIBUTE_GETAGREEMENT_TYPE, Type);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);

		return responseDatas;
	}
}
