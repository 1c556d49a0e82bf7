/*
 * Posts a shipper's password reset (mobile, new password, SMS code) and returns the ResponseBean
 * without converting its body.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 *	货主忘记密码，重设密码
 */
public class Biz_BusUserChangePwd
{
	/**
	 *	货主忘记密码，重设密码
	 *
	 * @param Mobile	手机号
	 * @param Password	新密码
	 * @param VerifyCode	短信验证码
	 * @return
	 */
	public static ResponseBean BusUserChangePwd(String Mobile, String Password, String VerifyCode)
	{
		// The method header comes first, and the three fields below join the same map before it is
		// sent.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_BUSUSERFORGETPWD);

		//手机号
		postDatas.put(MethodConfigs.ATTRIBUTE_BUSUSERFORGETPWD_MOBILE, Mobile);
		//新密码
		postDatas.put(MethodConfigs.ATTRIBUTE_BUSUSERFORGETPWD_PASSWORD, Password);
		//短信验证码
		postDatas.put(MethodConfigs.ATTRIBUTE_BUSUSERFORGETPWD_VERIFYCODE, VerifyCode);

		// No success check follows, so the caller must test the response itself.
		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);

		return responseDatas;
	}
}
