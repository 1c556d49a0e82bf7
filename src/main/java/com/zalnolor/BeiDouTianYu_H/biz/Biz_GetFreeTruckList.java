/*
 * Searches for free trucks for a user, optionally tied to an order. Nine caller strings become
 * attributes on the free-truck head map, and the map is posted. A successful response is bound to
 * a list of Bean_AppFreeTruckModel.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppFreeTruckModel;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.HashMap;

public class Biz_GetFreeTruckList {

	public static ResponseBean GetFreeTruckList(String UserId,
			String OrderId, String StartPlace, String EndPlace,
			String Length, String TypeName, String StartDate, String EndDate,
			String PageIndex) {

		HashMap<String, String> params = SystemBiz
				.getPostHeadMap(MethodConfigs.METHID_GETFREETRUCKLIST);
		params.put(MethodConfigs.ATTRIBUTE_GETFREETRUCKLIST_USERID, UserId);
		// The parameter names differ from the keys. OrderId goes under the bus-order-id key,
		// StartPlace and EndPlace under the send and receive place keys, and Length and TypeName
		// under the truck length and type keys.
		params.put(MethodConfigs.ATTRIBUTE_GETFREETRUCKLIST_BUSORDERID,
				OrderId);
		params.put(MethodConfigs.ATTRIBUTE_GETFREETRUCKLIST_SENDPLACEMAIN,
				StartPlace);
		params.put(MethodConfigs.ATTRIBUTE_GETFREETRUCKLIST_RECEIVEPLACEMAIN,
				EndPlace);
		params.put(MethodConfigs.ATTRIBUTE_GETFREETRUCKLIST_TRUCKLENGTH,
				Length);
		params.put(MethodConfigs.ATTRIBUTE_GETFREETRUCKLIST_TRUCKTYPE, TypeName);
		// StartDate and EndDate are strings passed through as given. No date parsing or range
		// check happens here, so the caller must supply them in the form the request needs.
		params.put(MethodConfigs.ATTRIBUTE_GETFREETRUCKLIST_SENDDATE, StartDate);
		params.put(MethodConfigs.ATTRIBUTE_GETFREETRUCKLIST_ENDDATE, EndDate);
		// Empty or null filters are still put into the map, because HashMap keeps null values;
		// every key is present whichever filters the caller fills in.
		params.put(MethodConfigs.ATTRIBUTE_GETFREETRUCKLIST_PAGEINDEX,
				PageIndex);

		ResponseBean resp = SystemBiz.sendPost(TApplication.context, 20000,
				params);
		if (NetUtil.checkSuccess(resp)) {
			BaseBean.setResponseObjectList(TApplication.context, resp,
					Bean_AppFreeTruckModel.class);
		}
		return resp;
	}

}
