/*
 * Cancels a favourite vehicle. On success, it hands the response to BaseBean.setResponseObjectList
 * with Bean_AppUserFavoriteModel, because the reply is the list of remaining favourites.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppUserFavoriteModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 *	取消收藏车辆，返回剩余的收藏列表
 */
public class Biz_CancelFavorite
{
	/**
	 *	取消收藏车辆，返回剩余的收藏列表
	 *
	 * @param UserId	用户Id
	 * @param FavoriteId	收藏Id
	 * @return
	 */
	public static ResponseBean CancelFavorite(String UserId, String FavoriteId)
	{
		// The user id and favourite id are put into this method header map before the post.
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_CANCELFAVORITE);

		//用户Id
		postDatas.put(MethodConfigs.ATTRIBUTE_CANCELFAVORITE_USERID, UserId);
		//收藏Id
		postDatas.put(MethodConfigs.ATTRIBUTE_CANCELFAVORITE_FAVORITEID, FavoriteId);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		// The list conversion runs only when checkSuccess passes; otherwise the response is
		// returned as received.
		if(NetUtil.checkSuccess(responseDatas)){
			//转换大对象
			BaseBean.setResponseObjectList(TApplication.context, responseDatas, Bean_AppUserFavoriteModel.class);
		}

		return responseDatas;
	}
}
