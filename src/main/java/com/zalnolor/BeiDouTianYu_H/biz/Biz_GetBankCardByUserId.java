/*
 * Fetches a user's bank card records: a request map is built from the bank-card method key, the
 * user id is added, the map is posted through SystemBiz, and a successful response is converted to
 * a list of Bean_BusUserBankCard.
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
 *	查询银行卡
 */
public class Biz_GetBankCardByUserId
{
	/**
	 *	查询银行卡
	 *
	 * @param UserId		作为主键
	 * @return
	 */
	public static ResponseBean GetBankCardByUserId(String UserId)
	{
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETBANKCARDBYUSERID);

		//作为主键
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBANKCARDBYUSERID_USERID, UserId);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);

		// Conversion runs only when NetUtil reports success; a failed response is returned exactly
		// as sendPost produced it.
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObjectList(TApplication.context, responseDatas, Bean_BusUserBankCard.class);
		}

		return responseDatas;
	}
}
