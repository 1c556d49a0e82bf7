/*
 * Asks the server to send an SMS verify code to a mobile number, and returns the raw response.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 *	获取短信验证码，返回验证码
 */
public class Biz_GenerateVerifyCode
{
	/**
	 *	获取短信验证码，返回验证码
	 *
	 * @param Mobile	手机号
	 * @return
	 */
	public static ResponseBean GenerateVerifyCode(String Mobile)
	{
		// Only the mobile number is added to the header map, and its format is not checked.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GENERATEVERIFYCODE);

		//手机号
		postDatas.put(MethodConfigs.ATTRIBUTE_GENERATEVERIFYCODE_MOBILE, Mobile);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);

		return responseDatas;
	}
}
