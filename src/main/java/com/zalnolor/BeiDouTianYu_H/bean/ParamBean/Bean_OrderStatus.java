/*
 * Wraps one order-status record in data, next to whatever BaseBean carries. The record holds the
 * loading and unloading receipt picture strings, three separate status strings and an _id. Both
 * classes only store and return values.
 */
package com.zalnolor.BeiDouTianYu_H.bean.ParamBean;

import java.io.Serializable;

public class Bean_OrderStatus extends BaseBean {

    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The class is static, so it can be created without an enclosing Bean_OrderStatus instance and
     * serialized without carrying one along. A non-static inner class would add a hidden reference
     * to the outer object.
     */
    public static class DataBean implements Serializable {

        private String loading_receipt_pic;
        private String unload_receipt_pic;
        /**
         * status, trucker_status and shipper_status are independent strings, and nothing here
         * derives one from the others.
         */
        private String status;
        private String trucker_status;
        private String shipper_status;
        private String _id;

        public String getLoading_receipt_pic() {
            return loading_receipt_pic;
        }

        public void setLoading_receipt_pic(String loading_receipt_pic) {
            this.loading_receipt_pic = loading_receipt_pic;
        }

        public String getUnload_receipt_pic() {
            return unload_receipt_pic;
        }

        public void setUnload_receipt_pic(String unload_receipt_pic) {
            this.unload_receipt_pic = unload_receipt_pic;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTrucker_status() {
            return trucker_status;
        }

        public void setTrucker_status(String trucker_status) {
            this.trucker_status = trucker_status;
        }

        public String getShipper_status() {
            return shipper_status;
        }

        public void setShipper_status(String shipper_status) {
            this.shipper_status = shipper_status;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
