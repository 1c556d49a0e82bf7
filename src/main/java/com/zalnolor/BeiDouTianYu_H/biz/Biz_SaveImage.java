/*
 * Saves images for a user: the user ID and a single Images string go into the save-image method's
 * POST map, and the response from SystemBiz.sendPost is returned without a success check.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 * 保存图片
 * 
 */
public class Biz_SaveImage {
	/**
	 * 保存图片
	 * **/
	public static ResponseBean SaveImage(String UserId, String Images) {
		HashMap<String, String> map = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_SAVEIMAGE);
		map.put(MethodConfigs.ATTRIBUTE_SAVEIMAGE_USERID, UserId);
		map.put(MethodConfigs.ATTRIBUTE_SAVEIMAGE_IMAGES, Images);

		ResponseBean responseBean = SystemBiz.sendPost(
				TApplication.context, 20000, map);
		return responseBean;
	}

}
