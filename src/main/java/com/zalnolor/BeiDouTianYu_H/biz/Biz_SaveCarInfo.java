/*
 * Saves a vehicle's details. Fifteen strings, the user and car IDs plus CarMask and its colour,
 * shelf code, brand, type, tonnage, length type, length, height, width, licence, licence picture
 * and transport type, are each put under their own attribute in the save-car method's POST map.
 * The map is sent through SystemBiz and the response is returned unchecked.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 * 保存车辆信息
 * */
public class Biz_SaveCarInfo {
	/**
	 * 保存车辆信息
	 * */
	public static ResponseBean GetCarInfo(String UserId, String CarId,
			String CarMask, String CarMaskColor, String ShelfCode,
			String CarBrand, String CarType, String CarTonnage,
			String CarLengthType, String CarLength, String CarHeight,
			String CarWidth, String CarLicense, String CarLicensePic,
			String TransportType) {
		HashMap<String, String> map = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_SAVECARINFO);
		// The map is filled in parameter order, one put per argument; a null argument is kept as a
		// null value because HashMap allows it.
		map.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_USERID, UserId);
		map.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARID, CarId);
		map.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARMASK, CarMask);
		map.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARMASKCOLOR, CarMaskColor);
		map.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_SHELFCODE, ShelfCode);
		map.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARBRAND, CarBrand);
		map.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARTYPE, CarType);
		map.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARTONNAGE, CarTonnage);
		map.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARLENGTHTYPE, CarLengthType);
		map.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARLENGTH, CarLength);
		map.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARHEIGHT, CarHeight);
		map.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARWIDTH, CarWidth);
		map.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARLICENSE, CarLicense);
		map.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_CARLICENSEPIC, CarLicensePic);
		map.put(MethodConfigs.ATTRIBUTE_SAVECARINFO_TRANSPORTTYPE, TransportType);
		// The request goes out only after every put, so a new field needs both a parameter and a
		// put above this call.
		ResponseBean responseBean = SystemBiz.sendPost(
				TApplication.context, 20000, map);
		return responseBean;
	}
}
