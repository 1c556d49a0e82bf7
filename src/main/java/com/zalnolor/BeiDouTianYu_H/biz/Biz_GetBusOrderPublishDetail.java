/*
 * Fetches the detail of one published bus order: the user id and record id are added to the
 * publish-detail method map, the map is posted, and a successful reply is converted to a single
 * Bean_AppBusOrderPublishModel.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppBusOrderPublishModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 *	根据主键查询行车订单发布详情
 */
public class Biz_GetBusOrderPublishDetail
{

	/**
	 *	根据主键查询行车订单发布详情
	 *
	 * @param Id		主键Id
	 * @param UserId	用户Id
	 * @return
	 */
	public static ResponseBean  GetBusOrderPublishDetail(String UserId,String Id)
	{
		// The parameters are declared user id first and record id second, and callers must pass
		// them in that order even though the javadoc lists Id first.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETBUSORDERPUBLISHDETAIL);

		//用户Id
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHDETAIL_USERID, UserId);
		//主键Id
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHDETAIL_ID, Id);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObject(TApplication.context, responseDatas, Bean_AppBusOrderPublishModel.class);
		}

		return responseDatas;
	}

}
