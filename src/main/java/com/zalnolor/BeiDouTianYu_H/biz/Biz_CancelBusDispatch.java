/*
 * Cancels one dispatch for a user. When checkSuccess passes, it hands the response to
 * BaseBean.setResponseObject with Bean_AppDispatchModel before returning it.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppDispatchModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 *	取消派单，返回更新后的派单
 */
public class Biz_CancelBusDispatch
{
	/**
	 *	取消派单，返回更新后的派单
	 *
	 * @param UserId	用户Id
	 * @param DispatchId	派单Id
	 * @return
	 */
	public static ResponseBean CancelBusDispatch(String UserId, String DispatchId)
	{
		// This is the header for the cancel method; the dispatch id is added below under the
		// BUSORDERID key.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_CANCELBUSDISPATCH);

		//用户Id
		postDatas.put(MethodConfigs.ATTRIBUTE_CANCELBUSDISPATCH_USERID, UserId);
		//派单Id
		postDatas.put(MethodConfigs.ATTRIBUTE_CANCELBUSDISPATCH_BUSORDERID, DispatchId);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		// A failed reply skips the conversion, so callers must check success before reading a
		// model from it.
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObject(TApplication.context, responseDatas, Bean_AppDispatchModel.class);
		}

		return responseDatas;
	}
}
