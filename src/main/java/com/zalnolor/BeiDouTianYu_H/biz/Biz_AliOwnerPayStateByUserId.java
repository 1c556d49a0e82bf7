/*
 * Posts a pay-state request for one order, built from the user id, the business order id and the
 * total price, and returns the ResponseBean from SystemBiz.sendPost to the caller.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

public class Biz_AliOwnerPayStateByUserId {

	public static ResponseBean AliOwnerPayStateByUserId(String UserId, String BusOrderId,String TotalPrice) {
	    
		HashMap<String, String> pairs = SystemBiz.getPostHeadMap(MethodConfigs.METHID_ALIOWNERPAYSTATEBYUSERID);
		pairs.put(MethodConfigs.ATTRIBUTE_ALIOWNERPAYSTATEBYUSERID_USERID, UserId);
		pairs.put(MethodConfigs.ATTRIBUTE_ALIOWNERPAYSTATEBYUSERID_BUSORDERID, BusOrderId);
		// The total price travels as a String, so the caller's formatted text is sent as given,
		// without parsing.
		pairs.put(MethodConfigs.ATTRIBUTE_ALIOWNERPAYSTATEBYUSERID_TOTALPRICE, TotalPrice);
		ResponseBean resBean = SystemBiz.sendPost(TApplication.context, 20000, pairs);
		if(NetUtil.checkSuccess(resBean)){
		}

		return resBean;
	}
}
