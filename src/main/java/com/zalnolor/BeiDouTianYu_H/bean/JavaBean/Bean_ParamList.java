/*
 * Maps a list of options as code and name pairs under response.list, with code and msg at the top.
 * Its entries play the same roles as Bean_KeyValue's Key and Value.
 */
package com.zalnolor.BeiDouTianYu_H.bean.JavaBean;

import java.util.List;

/**
 * 参数列表：银行、车型、车长 (shipperApi/getParameterList)
 */
public class Bean_ParamList {

    private int code;
    private String msg;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            // 提交给服务器的编码
            private String enum_code;
            // 显示的名称
            private String enum_value;

            public String getEnum_code() {
                return enum_code;
            }

            public String getEnum_value() {
                return enum_value;
            }
        }
    }
}
