/*
 * Posts a withdrawal request with the user id, type, amount, account holder name, account and
 * verification code, and returns the ResponseBean from SystemBiz.sendPost.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

public class Biz_AliWIthdraw {

	public static ResponseBean AliWIthdraw(String UserId, String Type,String Amount,String Name,String Account,String Code) {
	    
		// Each argument is copied under its own attribute key with no checking or trimming;
		// HashMap keeps no insertion order, so the order of these puts does not affect the map.
		HashMap<String, String> pairs = SystemBiz.getPostHeadMap(MethodConfigs.METHID_ALIWITHDRAW);
		pairs.put(MethodConfigs.ATTRIBUTE_ALIWITHDRAW_USERID, UserId);
		pairs.put(MethodConfigs.ATTRIBUTE_ALIWITHDRAW_APPTYPE, Type);
		pairs.put(MethodConfigs.ATTRIBUTE_ALIWITHDRAW_AMOUNT, Amount);
		pairs.put(MethodConfigs.ATTRIBUTE_ALIWITHDRAW_NAME, Name);
		pairs.put(MethodConfigs.ATTRIBUTE_ALIWITHDRAW_ACCOUNT, Account);
		pairs.put(MethodConfigs.ATTRIBUTE_ALIWITHDRAW_VERCODE, Code);
		ResponseBean resBean = SystemBiz.sendPost(TApplication.context, 20000, pairs);
		if(NetUtil.checkSuccess(resBean)){
		}

		return resBean;
	}
}
