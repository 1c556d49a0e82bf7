/*
 * Fetches every node of one dispatch: the user id and dispatch id go into the dispatch-nodes
 * method map, the map is posted, and a successful reply is converted to a list of Bean_NodeName.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_NodeName;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

/**
 * 获取某个调度单的所有节点
 */
public class Biz_GetDispatchAllNodes {

	/**
	 * 获取某个调度单的所有节点
	 *
	 * @param userId	用户主键
	 * @param dispatchId	ID
	 * @return
	 */
	public static ResponseBean GetDispatchAllNodes(String userId, String dispatchId) {
		HashMap<String, String> postDatas = SystemBiz.getPostHeadMap(MethodConfigs.METHID_GETDISPATCHALLNODES);

		postDatas.put(MethodConfigs.ATTRIBUTE_GETDISPATCHALLNODES_USERID, userId);
		postDatas.put(MethodConfigs.ATTRIBUTE_GETDISPATCHALLNODES_DISPATCHID, dispatchId);

		ResponseBean responseDatas = SystemBiz.sendPost(TApplication.context, 20000, postDatas);
		if(NetUtil.checkSuccess(responseDatas)){
			// Runs only after NetUtil.checkSuccess passes; on failure the node list conversion is
			// skipped and the raw response is returned.
			BaseBean.setResponseObjectList(TApplication.context, responseDatas, Bean_NodeName.class);
		}

		return responseDatas;
	}


}
