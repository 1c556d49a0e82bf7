/*
 * Saves a driver's profile for a user. The name, ID number, two ID images, address, licence image
 * and personal photo are each added to the save-driver method's POST map. SystemBiz sends the map
 * with the application context and the response is returned with no success check.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 * 保存司机信息
 * **/
public class Biz_SaveDriverInfoByUserId {

	/**
	 * Every field, images included, is taken as a string, so image arguments must already be in
	 * the string form the request carries; nothing is converted here.
	 */
	public static ResponseBean SaveDriverInfoByUserId(String UserId,
			String DriverName, String IDNumber, String IDImage1,
			String IDImage2, String Address, String LicenseImage,
			String PersonnalPhoto) {
		HashMap<String, String> map = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_SAVEDRIVERINFOBYUSERID);
		map.put(MethodConfigs.ATTRIBUTE_SAVEDRIVERINFOBYUSERID_USERID, UserId);
		map.put(MethodConfigs.ATTRIBUTE_SAVEDRIVERINFOBYUSERID_DRIVERNAME,
				DriverName);
		map.put(MethodConfigs.ATTRIBUTE_SAVEDRIVERINFOBYUSERID_IDNUMBER,
				IDNumber);
		map.put(MethodConfigs.ATTRIBUTE_SAVEDRIVERINFOBYUSERID_IDIMAGE1,
				IDImage1);
		map.put(MethodConfigs.ATTRIBUTE_SAVEDRIVERINFOBYUSERID_IDIMAGE2,
				IDImage2);
		map.put(MethodConfigs.ATTRIBUTE_SAVEDRIVERINFOBYUSERID_ADDRESS,
				Address);
		map.put(MethodConfigs.ATTRIBUTE_SAVEDRIVERINFOBYUSERID_LICENSEIMAGE,
				LicenseImage);
		map.put(MethodConfigs.ATTRIBUTE_SAVEDRIVERINFOBYUSERID_PERSONNALPHOTO,
				PersonnalPhoto);

		ResponseBean responseBean = SystemBiz.sendPost(
				TApplication.context, 20000, map);
		return responseBean;
	}

}
