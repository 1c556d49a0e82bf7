/*
 * Posts a recharge request with a user id, a type value and an amount, and returns the
 * ResponseBean from SystemBiz.sendPost.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

public class Biz_AliReChargeByUserId {

	public static ResponseBean AliReChargeByUserId(String UserId, String Type,String Amount) {
	    
		HashMap<String, String> pairs = SystemBiz.getPostHeadMap(MethodConfigs.METHID_ALIRECHARGEBYUSERID);
		pairs.put(MethodConfigs.ATTRIBUTE_ALIRECHARGEBYUSERID_USERID, UserId);
		// Type goes under the APPType attribute key; its value is not checked here, and the amount
		// is likewise passed on as unparsed text.
		pairs.put(MethodConfigs.ATTRIBUTE_ALIRECHARGEBYUSERID_APPType, Type);
		pairs.put(MethodConfigs.ATTRIBUTE_ALIRECHARGEBYUSERID_AMOUNT, Amount);
		ResponseBean resBean = SystemBiz.sendPost(TApplication.context, 20000, pairs);
		if(NetUtil.checkSuccess(resBean)){
		}

		return resBean;
	}
}
