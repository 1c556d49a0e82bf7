/*
 * Fetches one car's detail for its owner: the user id and car id are added to the car-info method
 * map, the map is posted, and a successful reply is converted to a single Bean_AppCarInfoModel.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppCarInfoModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 *	查询详情
 */
public class Biz_GetCarInfo
{

	/**
	 *	查询详情
	 *
	 * @param userId	个人用户车主Id
	 * @param CarId		车Id
	 * @return
	 */
	public static ResponseBean GetCarInfo(String userId,String CarId)
	{
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETCARINFO);

		//个人用户车主Id
		postDatas.put(MethodConfigs.ATTRIBUTE_GETCARINFO_USERID, userId);
		//车Id
		postDatas.put(MethodConfigs.ATTRIBUTE_GETCARINFO_CARID, CarId);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		// Biz_GetCarInfoByShelfCode converts into the same Bean_AppCarInfoModel, so both lookups
		// yield results of the same type.
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObject(TApplication.context, responseDatas, Bean_AppCarInfoModel.class);
		}

		return responseDatas;
	}

}
