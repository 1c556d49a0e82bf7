/*
 * Loads one bank card by id for a user. On success, it hands the response to
 * BaseBean.setResponseObject with Bean_BusUserBankCard, the same type Biz_DeleteBankCardById uses
 * for its list.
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
 *	根据主键获取银行卡
 */
public class Biz_GetBankCardById
{
	/**
	 *	根据主键获取银行卡
	 *
	 * @param UserId	用户Id
	 * @param BankCardId	银行卡Id
	 * @return
	 */
	public static ResponseBean GetBankCardById(String UserId, String BankCardId)
	{
		// The user id and card id are added to this header map before the post.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETBANKCARDBYID);

		//用户Id
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBANKCARDBYID_USERID, UserId);
		//银行卡Id
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBANKCARDBYID_BANKCARDID, BankCardId);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		// The conversion runs only after checkSuccess passes.
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObject(TApplication.context, responseDatas, Bean_BusUserBankCard.class);
		}

		return responseDatas;
	}
}
