/*
 * Posts a password-change request for a user through SystemBiz.sendPost and returns the
 * ResponseBean without checking it.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

public class Biz_BusChangePwd {

	public static ResponseBean BusChangePwd(String UserId,String Password) {
	    
		HashMap<String, String> pairs = SystemBiz.getPostHeadMap(MethodConfigs.METHID_BUSCHANGEPWD);
		pairs.put(MethodConfigs.ATTRIBUTE_BUSCHANGEPWD_USERID, UserId);
		pairs.put(MethodConfigs.ATTRIBUTE_BUSCHANGEPWD_BUSORDERID, Password);
		
		// This method returns whatever sendPost returns and leaves any success check to the
		// caller.
		ResponseBean resBean = SystemBiz.sendPost(TApplication.context, 20000, pairs);
	
		return resBean;
	}
}
