/*
 * Searches published bus orders with filters and paging: eight caller strings are put under their
 * own attribute keys in a map seeded with the publish-list method key, the map is posted, and a
 * successful reply is converted to a list of Bean_AppBusOrderPublishModel.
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
 *	查询行车订单发布列表
 */
public class Biz_GetBusOrderPublishList
{

	/**
	 *	查询行车订单发布列表
	 *
	 * @param userId			用户Id
	 * @param SendPlaceMain		发车地
	 * @param ReceivePlaceMain	收车地
	 * @param TruckLength		车长
	 * @param TruckType			车型
	 * @param StartDate			开始时间
	 * @param EndDate			结束时间
	 * @param PageIndex			起始页
	 * @return
	 */
	public static ResponseBean  GetBusOrderPublishList(String userId,String SendPlaceMain,String ReceivePlaceMain,
													   String TruckLength,String TruckType,String StartDate,
													   String EndDate,String PageIndex)
	{
		// Every filter is put whether or not the caller supplied it, so an unused filter is sent
		// as whatever the caller passed, empty or null; no date, length or type format is checked
		// here.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETBUSORDERPUBLISHLIST);

		//用户Id
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHLIST_USERID, userId);
		//发车地
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHLIST_SENDPLACEMAIN, SendPlaceMain);
		//收车地
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHLIST_RECEIVEPLACEMAIN, ReceivePlaceMain);
		//车长
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHLIST_TRUCKLENGTH, TruckLength);
		//车型
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHLIST_TRUCKTYPE, TruckType);
		//开始时间
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHLIST_STARTDATE, StartDate);
		//结束时间
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHLIST_ENDDATE, EndDate);
		//起始页
		postDatas.put(MethodConfigs.ATTRIBUTE_GETBUSORDERPUBLISHLIST_PAGEINDEX, PageIndex);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		// The detail call converts the same Bean_AppBusOrderPublishModel class with the
		// single-object form; this call uses the list form for its paged results.
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObjectList(TApplication.context, responseDatas, Bean_AppBusOrderPublishModel.class);
		}

		return responseDatas;
	}

}
