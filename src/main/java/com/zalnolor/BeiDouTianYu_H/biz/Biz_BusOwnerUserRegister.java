/*
 * Posts a user-registration request with mobile number, password, verification code, channel id,
 * user id and invite code, and returns the ResponseBean from SystemBiz.sendPost without inspecting
 * it.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;

import java.util.HashMap;

/**
 * 用户注册逻辑层
 */
public class Biz_BusOwnerUserRegister {

    /**
     * Declaring a ResponseBean return type makes this an ordinary static method that shares the
     * class name, not a constructor, so it is called as
     * Biz_BusOwnerUserRegister.Biz_BusOwnerUserRegister(...).
     */
    public static ResponseBean Biz_BusOwnerUserRegister(String mobile,
            String password, String verifyCode, String channelId, String userId,String inviteCode) {
        // 获取请求参数
        HashMap<String, String> pairs = SystemBiz
                .getPostHeadMap(MethodConfigs.METHID_BUSOWNERUSERREGISTER);
        pairs.put(MethodConfigs.ATTRIBUTE_BUSOWNERUSERREGISTER_MOBILE,
                mobile);
        pairs.put(MethodConfigs.ATTRIBUTE_BUSOWNERUSERREGISTER_PASSWORD,
                password);
        pairs.put(MethodConfigs.ATTRIBUTE_BUSOWNERUSERREGISTER_VERIFYCODE,
                verifyCode);
        pairs.put(MethodConfigs.ATTRIBUTE_BUSOWNERUSERREGISTER_CHANNELID,
                channelId);
        pairs.put(MethodConfigs.ATTRIBUTE_BUSOWNERUSERREGISTER_USERID,userId);
        pairs.put(MethodConfigs.ATTRIBUTE_BUSOWNERUSERREGISTER_INVITECODE,inviteCode);
        ResponseBean resBean = SystemBiz.sendPost(TApplication.context,
                20000, pairs);
        return resBean;
    }
}
