/*
 * Looks up a car's binding information by its identifier, plate number and plate colour: the four
 * arguments are put under the shelf-code method's attribute keys, the map is posted, and a
 * successful reply is converted to a single Bean_AppCarInfoModel.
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
 *	根据车辆VIN后6位，车牌和车牌底色查看该车的绑定信息
 */
public class Biz_GetCarInfoByShelfCode {
	/**
	 *	根据车辆VIN后6位，车牌和车牌底色查看该车的绑定信息
	 *
	 * @param userId		个人用户车主Id
	 * @param CarId			车Id
	 * @param CarMask		车牌号
	 * @param CarMaskColor	车牌底色
	 * @return
	 */
	public static ResponseBean  Biz_GetCarInfoByShelfCode(String userId,String CarId,String CarMask,String CarMaskColor)
	{
		// The CarId argument is sent under the SHELFCODE attribute key, so whatever string the
		// caller passes as CarId is what the request carries as the shelf code.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETCARINFOBYSHELFCODE);

		//个人用户车主Id
		postDatas.put(MethodConfigs.ATTRIBUTE_GETCARINFOBYSHELFCODE_USERID, userId);
		//车Id
		postDatas.put(MethodConfigs.ATTRIBUTE_GETCARINFOBYSHELFCODE_SHELFCODE, CarId);
		//车牌号
		postDatas.put(MethodConfigs.ATTRIBUTE_GETCARINFOBYSHELFCODE_CARMASK, CarMask);
		//车牌底色
		postDatas.put(MethodConfigs.ATTRIBUTE_GETCARINFOBYSHELFCODE_CARMASKCOLOR, CarMaskColor);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObject(TApplication.context, responseDatas, Bean_AppCarInfoModel.class);
		}

		// The method shares the class name, so callers write
		// Biz_GetCarInfoByShelfCode.Biz_GetCarInfoByShelfCode(...).
		return responseDatas;
	}

}
