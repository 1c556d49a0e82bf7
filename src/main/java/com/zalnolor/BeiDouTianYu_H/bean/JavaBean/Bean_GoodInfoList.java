/*
 * Maps the cargo type list reply: code, msg and response.list, whose entries each hold an id and a
 * name. Adapter_Activity_GoodsAdd shows each entry's typeName as a grid cell.
 */
package com.zalnolor.BeiDouTianYu_H.bean.JavaBean;

import java.util.List;

/**
 * 投保货物类型列表 (insur/query/list)
 */
public class Bean_GoodInfoList {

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

        /**
         * Returns the list as set, which stays null if the reply fills nothing;
         * Adapter_Activity_GoodsAdd calls size() on the list in its constructor.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            // 货物类型Id，查询保险公司时作为 typeId
            private String id;
            private String typeName;

            public String getId() {
                return id;
            }

            public String getTypeName() {
                return typeName;
            }
        }
    }
}
