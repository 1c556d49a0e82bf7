/*
 * Holds one goods-shipment record as plain mutable fields: shipper contact and address (split into
 * province, city and area), receiver (vendee) contact and address in the same split, loading and
 * landing dates, truck needs, prices, statuses, hauler data, check and payment times, receipt
 * pictures and a list of cargo lines. Every accessor only stores or returns its field, so no
 * method checks, converts or links values, and no total is derived from the cargo list. Both the
 * class and its nested CargoListBean implement Serializable, so neither blocks Java serialization
 * of a record with its cargo list. toString prints a fixed subset of the fields as readable text.
 */
package com.zalnolor.BeiDouTianYu_H.bean.ParamBean;

import java.io.Serializable;
import java.util.List;

/**
 * Because of Serializable, every non-transient field must hold serializable values for writeObject
 * to succeed; the String and primitive fields do, CargoListBean does, and the two hauler bean
 * types must as well.
 */
public class Bean_PublishGoods implements Serializable{

    /**
     * Set and read only through its accessors; unlike haulier_carinfo it is included in toString,
     * which calls its own toString.
     */
    private Bean_HaulierInfo haulier_info;
    private String status;
    private String ship_contact;
    private String ship_contact_phone;
    private String ship_address;
    private String ship_address_area;
    private String ship_address_city;
    private String ship_address_province;
    private String cargo_desc;
    private String loading_date;
    /**
     * Kept as a String while total_price is a double, so any arithmetic between the two needs the
     * caller to parse this value; nothing here parses or checks its format.
     */
    private String unit_price;
    private String vendee_contact;
    private String vendee_contact_phone;
    private String vendee_address;
    private String vendee_address_city;
    private String vendee_address_area;
    private String vendee_address_province;
    /**
     * A primitive double reads 0.0 when never set, so an unset total cannot be told apart from a
     * real zero; toString wraps it in quotes, for example total_price='1250.5' for 1250.5.
     */
    private double total_price;
    private String publish_date;
    /**
     * Primitive int, so it reads 0 until set, and setCod stores any integer as given with no range
     * check.
     */
    private int cod;
    private String landing_date;
    /**
     * truck_length and truck_type are Strings but toString prints them without quotes, so a length
     * of 9.6 appears as truck_length=9.6 and a null as truck_length=null.
     */
    private String truck_length;
    private String truck_type;
    private String _id;
    /**
     * setCargo_list stores the caller's list reference and getCargo_list returns that same
     * reference, so changes made through either side show up in this record; the list is null
     * until set.
     */
    private List<CargoListBean> cargo_list;
    /**
     * shipper_status and trucker_status are kept apart from status and from each other; none of
     * the three changes when another is set, and only status appears in toString.
     */
    private String shipper_status;
    private String trucker_status;
    private String haulier_id;

    /**
     * These accessors use fields declared further down; Java resolves instance fields regardless
     * of declaration order, so moving the declarations changes nothing.
     */
    public int getIs_need_receipt() {
        return is_need_receipt;
    }

    public void setIs_need_receipt(int is_need_receipt) {
        this.is_need_receipt = is_need_receipt;
    }

    public int getIs_need_invoice() {
        return is_need_invoice;
    }

    public void setIs_need_invoice(int is_need_invoice) {
        this.is_need_invoice = is_need_invoice;
    }

    public String getLoading_check_time() {
        return loading_check_time;
    }

    public void setLoading_check_time(String loading_check_time) {
        this.loading_check_time = loading_check_time;
    }

    public String getUnload_check_time() {
        return unload_check_time;
    }

    public void setUnload_check_time(String unload_check_time) {
        this.unload_check_time = unload_check_time;
    }

    public String getFreight_payment_time() {
        return freight_payment_time;
    }

    public void setFreight_payment_time(String freight_payment_time) {
        this.freight_payment_time = freight_payment_time;
    }

    /**
     * Both are ints, not booleans, so their setters accept any integer and an unset value reads 0.
     */
    private int is_need_receipt;
    private int is_need_invoice;
    /**
     * The check and payment times are plain Strings with no format enforced; whatever text a
     * caller stores comes back unchanged.
     */
    private String loading_check_time; //装货验货时间
    private String unload_check_time;   //卸货验货时间
    private String freight_payment_time; //运费支付时间

    public String getUnload_receipt_pic() {
        return unload_receipt_pic;
    }

    public void setUnload_receipt_pic(String unload_receipt_pic) {
        this.unload_receipt_pic = unload_receipt_pic;
    }

    private String unload_receipt_pic; //卸货回单

    /**
     * Like the receipt pictures, check times and both int values above, this field is outside the
     * subset printed by toString.
     */
    private Bean_HaulierCarInfo haulier_carinfo;

    public Bean_HaulierCarInfo getHaulier_carinfo() {
        return haulier_carinfo;
    }

    public void setHaulier_carinfo(Bean_HaulierCarInfo haulier_carinfo) {
        this.haulier_carinfo = haulier_carinfo;
    }

    public String getLoading_receipt_pic() {
        return loading_receipt_pic;
    }

    public void setLoading_receipt_pic(String loading_receipt_pic) {
        this.loading_receipt_pic = loading_receipt_pic;
    }

    /**
     * The receipt picture fields hold Strings only; this class neither loads nor checks what they
     * refer to.
     */
    private String loading_receipt_pic; //装货回单
    public String getShipper_status() {
        return shipper_status;
    }

    public void setShipper_status(String shipper_status) {
        this.shipper_status = shipper_status;
    }

    public String getTrucker_status() {
        return trucker_status;
    }

    public void setTrucker_status(String trucker_status) {
        this.trucker_status = trucker_status;
    }

    public String getHaulier_id() {
        return haulier_id;
    }

    public void setHaulier_id(String haulier_id) {
        this.haulier_id = haulier_id;
    }

    public Bean_HaulierInfo getHaulier_info() {
        return haulier_info;
    }

    public void setHaulier_info(Bean_HaulierInfo haulier_info) {
        this.haulier_info = haulier_info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShip_address() {
        return ship_address;
    }

    public void setShip_address(String ship_address) {
        this.ship_address = ship_address;
    }

    public String getShip_address_area() {
        return ship_address_area;
    }

    public void setShip_address_area(String ship_address_area) {
        this.ship_address_area = ship_address_area;
    }

    public String getShip_address_city() {
        return ship_address_city;
    }

    public void setShip_address_city(String ship_address_city) {
        this.ship_address_city = ship_address_city;
    }

    public String getShip_address_province() {
        return ship_address_province;
    }

    public void setShip_address_province(String ship_address_province) {
        this.ship_address_province = ship_address_province;
    }

    public String getShip_contact_phone() {
        return ship_contact_phone;
    }

    public void setShip_contact_phone(String ship_contact_phone) {
        this.ship_contact_phone = ship_contact_phone;
    }

    public String getCargo_desc() {
        return cargo_desc;
    }

    public void setCargo_desc(String cargo_desc) {
        this.cargo_desc = cargo_desc;
    }

    public String getLoading_date() {
        return loading_date;
    }

    public void setLoading_date(String loading_date) {
        this.loading_date = loading_date;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getShip_contact() {
        return ship_contact;
    }

    public void setShip_contact(String ship_contact) {
        this.ship_contact = ship_contact;
    }

    public String getVendee_contact() {
        return vendee_contact;
    }

    public void setVendee_contact(String vendee_contact) {
        this.vendee_contact = vendee_contact;
    }

    public String getVendee_contact_phone() {
        return vendee_contact_phone;
    }

    public void setVendee_contact_phone(String vendee_contact_phone) {
        this.vendee_contact_phone = vendee_contact_phone;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }

    public int getCod() {
        return cod;
    }

    public void setCod(int cod) {
        this.cod = cod;
    }

    public String getVendee_address() {
        return vendee_address;
    }

    public void setVendee_address(String vendee_address) {
        this.vendee_address = vendee_address;
    }

    public String getVendee_address_city() {
        return vendee_address_city;
    }

    public void setVendee_address_city(String vendee_address_city) {
        this.vendee_address_city = vendee_address_city;
    }

    public String getVendee_address_area() {
        return vendee_address_area;
    }

    public void setVendee_address_area(String vendee_address_area) {
        this.vendee_address_area = vendee_address_area;
    }

    public String getVendee_address_province() {
        return vendee_address_province;
    }

    public void setVendee_address_province(String vendee_address_province) {
        this.vendee_address_province = vendee_address_province;
    }

    public String getLanding_date() {
        return landing_date;
    }

    public void setLanding_date(String landing_date) {
        this.landing_date = landing_date;
    }

    public String getTruck_length() {
        return truck_length;
    }

    public void setTruck_length(String truck_length) {
        this.truck_length = truck_length;
    }

    public String getTruck_type() {
        return truck_type;
    }

    public void setTruck_type(String truck_type) {
        this.truck_type = truck_type;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public List<CargoListBean> getCargo_list() {
        return cargo_list;
    }

    public void setCargo_list(List<CargoListBean> cargo_list) {
        this.cargo_list = cargo_list;
    }

    /**
     * Built by string concatenation, which turns null fields into the word null and calls toString
     * on haulier_info and on cargo_list; because CargoListBean does not override toString, each
     * cargo line prints as its class name and hash code. haulier_id, shipper_status,
     * trucker_status, haulier_carinfo, the check and payment times and the receipt pictures are
     * not printed.
     */
    @Override
    public String toString() {
        return "Bean_PublishGoods{" +
                "status='" + status + '\'' +
                ", ship_contact='" + ship_contact + '\'' +
                ", ship_contact_phone='" + ship_contact_phone + '\'' +
                ", ship_address='" + ship_address + '\'' +
                ", ship_address_area='" + ship_address_area + '\'' +
                ", ship_address_city='" + ship_address_city + '\'' +
                ", ship_address_province='" + ship_address_province + '\'' +
                ", cargo_desc='" + cargo_desc + '\'' +
                ", loading_date='" + loading_date + '\'' +
                ", unit_price='" + unit_price + '\'' +
                ", vendee_contact='" + vendee_contact + '\'' +
                ", vendee_contact_phone='" + vendee_contact_phone + '\'' +
                ", vendee_address='" + vendee_address + '\'' +
                ", vendee_address_city='" + vendee_address_city + '\'' +
                ", vendee_address_area='" + vendee_address_area + '\'' +
                ", vendee_address_province='" + vendee_address_province + '\'' +
                ", total_price='" + total_price + '\'' +
                ", publish_date='" + publish_date + '\'' +
                ", cod=" + cod +
                ", landing_date='" + landing_date + '\'' +
                ", truck_length=" + truck_length +
                ", truck_type=" + truck_type +
                ", _id='" + _id + '\'' +
                ", haulier_info=" + haulier_info +
                ", cargo_list=" + cargo_list +
                '}';
    }

    /**
     * Static nested, so instances need no enclosing Bean_PublishGoods and can be created and
     * filled on their own before setCargo_list attaches the list.
     */
    public static class CargoListBean implements Serializable {

        /**
         * Both are doubles reading 0.0 until set, while the other cargo fields are Strings; no
         * method relates them to cargo_price or to the outer total_price.
         */
        private double cargo_forehead;
        private double cargo_premium;

        public double getCargo_forehead() {
            return cargo_forehead;
        }

        public void setCargo_forehead(double cargo_forehead) {
            this.cargo_forehead = cargo_forehead;
        }

        public double getCargo_premium() {
            return cargo_premium;
        }

        public void setCargo_premium(double cargo_premium) {
            this.cargo_premium = cargo_premium;
        }

        public String getCargo_volume() {
            return cargo_volume;
        }

        public void setCargo_volume(String cargo_volume) {
            this.cargo_volume = cargo_volume;
        }

        public String getCargo_price() {
            return cargo_price;
        }

        public void setCargo_price(String cargo_price) {
            this.cargo_price = cargo_price;
        }

        /**
         * cargo_type, cargo_quantity, cargo_volume and cargo_price are stored and returned
         * unchanged; quantity and price are never parsed, so a non-numeric value is accepted.
         */
        private String cargo_type;
        private String cargo_quantity;

        private String cargo_volume; //体积
        private String cargo_price;


        public String getCargo_type() {
            return cargo_type;
        }

        public void setCargo_type(String cargo_type) {
            this.cargo_type = cargo_type;
        }

        public String getCargo_quantity() {
            return cargo_quantity;
        }

        public void setCargo_quantity(String cargo_quantity) {
            this.cargo_quantity = cargo_quantity;
        }
    }
}
