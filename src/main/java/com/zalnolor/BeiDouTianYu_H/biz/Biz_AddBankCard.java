/*
 * Posts a request to add a bank card, carrying user id, card id, card number, account number, bank
 * name, default flag and verification code, and returns the ResponseBean from SystemBiz.sendPost.
 * When NetUtil.checkSuccess accepts the response, it is first passed to
 * BaseBean.setResponseObjectList with Bean_BusUserBankCard.class.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_BusUserBankCard;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

public class Biz_AddBankCard {

	public static ResponseBean AddBankCard(String UserId,String BankCardId, String BankCardNo
			,String AccountNo,String BankName, String DefaultFlag,String Code) {
	    
		HashMap<String, String> pairs = SystemBiz.getPostHeadMap(MethodConfigs.METHID_ADDBANKCARD);
		pairs.put(MethodConfigs.ATTRIBUTE_ADDBANKCARD_USERID, UserId);
		pairs.put(MethodConfigs.ATTRIBUTE_ADDBANKCARD_BANKCARDID, BankCardId);
		pairs.put(MethodConfigs.ATTRIBUTE_ADDBANKCARD_BANKCARDNO, BankCardNo);
		pairs.put(MethodConfigs.ATTRIBUTE_ADDBANKCARD_ACCOUNTNO, AccountNo);
		pairs.put(MethodConfigs.ATTRIBUTE_ADDBANKCARD_BANKNAME, BankName);
		pairs.put(MethodConfigs.ATTRIBUTE_ADDBANKCARD_DEFAULTFLAG, DefaultFlag);
		pairs.put(MethodConfigs.ATTRIBUTE_ADDBANKCARD_VERIFYCODE, Code);
		
		
		ResponseBean resBean = SystemBiz.sendPost(TApplication.context, 20000, pairs);
		 // The same resBean is returned on both paths; only responses that pass checkSuccess reach
		 // setResponseObjectList, so that step never runs on a failed response.
		 if (NetUtil.checkSuccess(resBean)) {
			 
				BaseBean.setResponseObjectList(TApplication.context, resBean,Bean_BusUserBankCard.class);
	                   
			}
		return resBean;
	}
}
