/*
 * Posts an accept-dispatch request: SystemBiz.getPostHeadMap supplies the base parameter map for
 * METHID_ACCEPTDISPATCH, the user, dispatch and driver ids are added to it, and the ResponseBean
 * from SystemBiz.sendPost is returned without inspection.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

public class Biz_AcceptDispatch {

	public static ResponseBean AcceptDispatch(String UserId,String DispatchId,String DriverId) {
	    
		// The map must come from getPostHeadMap first, because the id entries are added to it.
		HashMap<String, String> pairs = SystemBiz.getPostHeadMap(MethodConfigs.METHID_ACCEPTDISPATCH);
		pairs.put(MethodConfigs.ATTRIBUTE_ACCEPTDISPATCH_USERID, UserId);
		pairs.put(MethodConfigs.ATTRIBUTE_ACCEPTDISPATCH_DISPATCHID, DispatchId);
		pairs.put(MethodConfigs.ATTRIBUTE_ACCEPTDISPATCH_DRIVERID, DriverId);
		
		ResponseBean resBean = SystemBiz.sendPost(TApplication.context, 20000, pairs);
	
		return resBean;
	}
}
