/*
 * Posts a recharge-success request for a user and an amount, and returns the ResponseBean from
 * SystemBiz.sendPost unchanged.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

public class Biz_AliReChargeSuccessByUserId {

	public static ResponseBean AliReChargeSuccessByUserId(String UserId, String Amount) {
	    
		HashMap<String, String> pairs = SystemBiz.getPostHeadMap(MethodConfigs.METHID_ALIRECHARGESUCCESSBYUSERID);
		pairs.put(MethodConfigs.ATTRIBUTE_ALIRECHARGESUCCESSBYUSERID_USERID, UserId);
		pairs.put(MethodConfigs.ATTRIBUTE_ALIRECHARGESUCCESSBYUSERID_AMOUNT, Amount);
		// The method takes no trade-number parameter, so this key is filled with a constant and
		// never with caller input.
		pairs.put(MethodConfigs.ATTRIBUTE_ALIRECHARGESUCCESSBYUSERID_TRADENO, "");
		ResponseBean resBean = SystemBiz.sendPost(TApplication.context, 20000, pairs);
		if(NetUtil.checkSuccess(resBean)){
		}

		return resBean;
	}
}
