/*
 * Deletes one bank card of a user. On success, it hands the response to
 * BaseBean.setResponseObjectList with Bean_BusUserBankCard, matching the list of remaining cards.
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

/**
 *	删除银行卡，返回剩余的银行卡列表
 */
public class Biz_DeleteBankCardById
{
	/**
	 *	删除银行卡，返回剩余的银行卡列表
	 *
	 * @param UserId	用户Id
	 * @param BankCardId	银行卡Id
	 * @return
	 */
	public static ResponseBean DeleteBankCardById(String UserId, String BankCardId)
	{
		// The user id and bank card id are added to this header map before sending.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_DELETEBANKCARDBYID);

		//用户Id
		postDatas.put(MethodConfigs.ATTRIBUTE_DELETEBANKCARDBYID_USERID, UserId);
		//银行卡Id
		postDatas.put(MethodConfigs.ATTRIBUTE_DELETEBANKCARDBYID_BANKCARDID, BankCardId);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		// A failed response skips the list conversion and goes back to the caller as received.
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObjectList(TApplication.context, responseDatas, Bean_BusUserBankCard.class);
		}

		return responseDatas;
	}
}
