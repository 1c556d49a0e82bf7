/*
 * Saves an owner's profile for a user. Fifteen strings cover the name, distributor, owner type,
 * personal and front and back ID images, logistics flag, contracter, location, BusLicNo,
 * BusLicImage, door image, ID number and legal person. Each is put under its own attribute in the
 * save-owner method's POST map, which is sent through SystemBiz, and the response is returned
 * unchecked.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 * 保存货主信息
 * **/
public class Biz_SaveOwnerByUserId {
	/**
	 * Every argument is put unconditionally, so a caller with nothing for a field still sends its
	 * key, with a null value if null is passed.
	 */
	public static ResponseBean SaveOwnerByUserId(String UserId, String Name,
			String DistributorId, String OwnerType, String PersonImage,
			String IDImageFront, String IDImageBack, String LogisticsFlag,
			String Contracter, String Location, String BusLicNo,
			String BusLicImage, String DoorImage, String IDNumber,
			String LegalPerson) {
		HashMap<String, String> map = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_SAVEOWNERBYUSERID);
		map.put(MethodConfigs.ATTRIBUTE_SAVEOWNERBYUSERID_USERID, UserId);
		map.put(MethodConfigs.ATTRIBUTE_SAVEOWNERBYUSERID_NAME, Name);
		map.put(MethodConfigs.ATTRIBUTE_SAVEOWNERBYUSERID_DISTRIBUTORID,
				DistributorId);
		map.put(MethodConfigs.ATTRIBUTE_SAVEOWNERBYUSERID_OWNERTYPE, OwnerType);
		map.put(MethodConfigs.ATTRIBUTE_SAVEOWNERBYUSERID_PERSONIMAGE,
				PersonImage);
		map.put(MethodConfigs.ATTRIBUTE_SAVEOWNERBYUSERID_IDIMAGEFRONT,
				IDImageFront);
		map.put(MethodConfigs.ATTRIBUTE_SAVEOWNERBYUSERID_IDIMAGEBACK,
				IDImageBack);
		map.put(MethodConfigs.ATTRIBUTE_SAVEOWNERBYUSERID_LOGISTICSFLAG,
				LogisticsFlag);
		map.put(MethodConfigs.ATTRIBUTE_SAVEOWNERBYUSERID_CONTRACTER,
				Contracter);
		map.put(MethodConfigs.ATTRIBUTE_SAVEOWNERBYUSERID_LOCATION, Location);
		map.put(MethodConfigs.ATTRIBUTE_SAVEOWNERBYUSERID_BUSLICNO, BusLicNo);
		map.put(MethodConfigs.ATTRIBUTE_SAVEOWNERBYUSERID_BUSLICIMAGE,
				BusLicImage);
		map.put(MethodConfigs.ATTRIBUTE_SAVEOWNERBYUSERID_DOORIMAGE, DoorImage);
		map.put(MethodConfigs.ATTRIBUTE_SAVEOWNERBYUSERID_IDNUMBER, IDNumber);
		map.put(MethodConfigs.ATTRIBUTE_SAVEOWNERBYUSERID_LEGALPERSON,
				LegalPerson);
		// The map is sent only after all fifteen puts, so adding a field means adding a parameter
		// and a put before this call.
		ResponseBean responseBean = SystemBiz.sendPost(
				TApplication.context, 20000, map);
		return responseBean;
	}

}
