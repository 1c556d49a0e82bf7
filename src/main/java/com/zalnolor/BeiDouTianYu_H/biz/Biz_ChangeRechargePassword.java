/*
 * Posts a new withdrawal password for a user together with the SMS verify code, and returns the
 * unchecked ResponseBean.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 *	修改提现密码
 */
public class Biz_ChangeRechargePassword
{
	/**
	 *	修改提现密码
	 *
	 * @param UserId	用户Id
	 * @param Password	新提现密码
	 * @param VerifyCode	短信验证码
	 * @return
	 */
	public static ResponseBean ChangeRechargePassword(String UserId, String Password, String VerifyCode)
	{
		// The user id, new password and code are added to this header map, and none of them is
		// validated before sending.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_CHANGERECHARGEPASSWORD);

		//用户Id
		postDatas.put(MethodConfigs.ATTRIBUTE_CHANGERECHARGEPASSWORD_USERID, UserId);
		//新提现密码
		postDatas.put(MethodConfigs.ATTRIBUTE_CHANGERECHARGEPASSWORD_PASSWORD, Password);
		//短信验证码
		postDatas.put(MethodConfigs.ATTRIBUTE_CHANGERECHARGEPASSWORD_VERIFYCODE, VerifyCode);

		// No success check or body conversion follows here.
		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);

		return responseDatas;
	}
}
