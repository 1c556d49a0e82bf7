/*
 * Decides whether a server response counts as success by its code; a null response counts as
 * failure.
 */
package com.zalnolor.baseproject.util;

import com.zalnolor.baseproject.bean.ResponseBean;

public class NetUtil {

    /** 响应码为"100"时请求成功 */
    public static boolean checkSuccess(ResponseBean responseBean) {
        return responseBean != null && "100".equals(responseBean.getCode());
    }
}
