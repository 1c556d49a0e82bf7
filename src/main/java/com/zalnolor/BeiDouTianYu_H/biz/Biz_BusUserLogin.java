/*
 * Posts a shipper's password login (mobile, password, verify code) and hands back the raw
 * ResponseBean; nothing here stores the returned user id.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 *	货主用户密码登录，返回用户Id
 */
public class Biz_BusUserLogin
{
	/**
	 *	货主用户密码登录，返回用户Id
	 *
	 * @param Mobile	手机号
	 * @param Password	密码
	 * @param VerifyCode	验证码
	 * @return
	 */
	public static ResponseBean BusUserLogin(String Mobile, String Password, String VerifyCode)
	{
		// The fields below are added to this header map, so all three must be put before sendPost.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_BUSOWNERUSERLOGIN);

		//手机号
		postDatas.put(MethodConfigs.ATTRIBUTE_BUSOWNERUSERLOGIN_MOBILE, Mobile);
		//密码
		postDatas.put(MethodConfigs.ATTRIBUTE_BUSOWNERUSERLOGIN_PASSWORD, Password);
		//验证码
		postDatas.put(MethodConfigs.ATTRIBUTE_BUSOWNERUSERLOGIN_VERIFYCODE, VerifyCode);

		// Success is not checked here; the caller reads the result.
		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);

		return responseDatas;
	}
}
