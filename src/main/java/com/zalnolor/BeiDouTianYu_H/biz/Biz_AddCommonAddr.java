/*
 * Posts a common-address request with user id, abbreviation, area, address, contact name, contact
 * phone and address id, and returns the ResponseBean from SystemBiz.sendPost. Only when
 * NetUtil.checkSuccess accepts the response is it passed to BaseBean.setResponseObjectList with
 * Bean_AppCommonAddrModel.class before returning.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppCommonAddrModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

public class Biz_AddCommonAddr {

	public static ResponseBean AddCommonAddr(String UserId, String Abbr,String Area,String Address
			,String Contracter,String ContracterTel,String AddrId) {
	    
		HashMap<String, String> pairs = SystemBiz.getPostHeadMap(MethodConfigs.METHID_ADDCOMMONADDR);
		pairs.put(MethodConfigs.ATTRIBUTE_ADDCOMMONADDR_USERID, UserId);
		pairs.put(MethodConfigs.ATTRIBUTE_ADDCOMMONADDR_ABBR, Abbr);
		pairs.put(MethodConfigs.ATTRIBUTE_ADDCOMMONADDR_AREA, Area);
		pairs.put(MethodConfigs.ATTRIBUTE_ADDCOMMONADDR_ADDRESS, Address);
		pairs.put(MethodConfigs.ATTRIBUTE_ADDCOMMONADDR_CONTRACTER, Contracter);
		pairs.put(MethodConfigs.ATTRIBUTE_ADDCOMMONADDR_CONTRACTERTEL, ContracterTel);
		
		// AddrId is sent like every other field; HashMap accepts null values, so a null id still
		// becomes an entry in the map.
		pairs.put(MethodConfigs.ATTRIBUTE_ADDCOMMONADDR_ADDRID, AddrId);
		ResponseBean resBean = SystemBiz.sendPost(TApplication.context, 20000, pairs);
		 if (NetUtil.checkSuccess(resBean)) {
			 
       BaseBean.setResponseObjectList(TApplication.context, resBean,Bean_AppCommonAddrModel.class);
                   
       return resBean;
		}
		return resBean;
	}
}
