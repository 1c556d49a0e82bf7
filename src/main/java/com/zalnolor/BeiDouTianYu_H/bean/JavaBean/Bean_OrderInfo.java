/*
 * A serializable order record shared by the list and detail replies. It holds sender and receiver
 * blocks, each with province, city, area and street. It also holds dates, the price, cargo lines
 * packed as JSON text, truck requirements, a status code, timestamps for each step and the
 * assigned driver. Only cargoUuid and totalPrice have setters; every other field is read-only once
 * filled.
 */
package com.zalnolor.BeiDouTianYu_H.bean.JavaBean;

import java.io.Serializable;

/**
 * 货主订单（货源），订单列表与订单详情共用
 */
public class Bean_OrderInfo implements Serializable {

    // 订单号
    private String cargoUuid;
    // 版本号，修改订单时回传
    private int version;
    // 发货人
    private String shipContact;
    private String shipContactPhone;
    private String shipAddressProvince;
    private String shipAddressCity;
    private String shipAddressArea;
    /**
     * Holds only the street part; province, city and area are separate fields above.
     */
    private String shipAddress;
    // 收货人
    private String vendeeContact;
    private String vendeeContactPhone;
    private String vendeeAddressProvince;
    private String vendeeAddressCity;
    private String vendeeAddressArea;
    private String vendeeAddress;
    // 装货、卸货日期 yyyy-MM-dd
    private String loadingDate;
    /**
     * Same yyyy-MM-dd text form as loadingDate; it stays a string, so comparing dates needs
     * parsing.
     */
    private String landingDate;
    // 总运费
    private double totalPrice;
    // 货物列表，List<Bean_CargoInfo> 的 JSON 字符串
    private String cargoList;
    private String cargoDesc;
    // 超限、运输要求、装卸方式
    private String transfiniteLabel;
    private String transportRequire;
    private String loadLandLabel;
    private String truckLength;
    private String truckType;
    // "0" 不需要
    private String isNeedInvoice;
    /**
     * Kept as text like isNeedInvoice, so compare it as a string, not as a number.
     */
    private String isNeedReceipt;
    // 货主状态 10 待签约 20/30 已签约 40 司机已装货 50 已确认装货 60 司机已到达 70 已完成
    private String shipperStatus;
    // 以下时间均为毫秒，0 表示未发生
    private long modifyDt;
    /**
     * A value of 0 means the step has not happened; for example, shipperSignDt 0 means the order
     * is not signed yet, so test for 0 before formatting a time.
     */
    private long shipperSignDt;
    private long shipperLoadingDt;
    private long shipperUnloadDt;
    private long carrierLoadingDt;
    private long carrierUnloadDt;
    // 装货、卸货回单图片
    private String loadingReceiptPic;
    private String unloadReceiptPic;
    // 承运司机
    private String truckerId;
    private String driverName;
    private String mobile;
    private String personalPhoto;
    private String carMask;
    /**
     * carType belongs to the driver block and is separate from the required truckType above.
     */
    private String carType;
    private String truckLengthTypeName;

    public String getCargoUuid() {
        return cargoUuid;
    }

    /**
     * One of only two setters; every other field changes only through filling from a reply.
     */
    public void setCargoUuid(String cargoUuid) {
        this.cargoUuid = cargoUuid;
    }

    /**
     * A primitive int, so an absent value reads as 0 rather than null.
     */
    public int getVersion() {
        return version;
    }

    public String getShipContact() {
        return shipContact;
    }

    public String getShipContactPhone() {
        return shipContactPhone;
    }

    public String getShipAddressProvince() {
        return shipAddressProvince;
    }

    public String getShipAddressCity() {
        return shipAddressCity;
    }

    public String getShipAddressArea() {
        return shipAddressArea;
    }

    public String getShipAddress() {
        return shipAddress;
    }

    public String getVendeeContact() {
        return vendeeContact;
    }

    public String getVendeeContactPhone() {
        return vendeeContactPhone;
    }

    public String getVendeeAddressProvince() {
        return vendeeAddressProvince;
    }

    public String getVendeeAddressCity() {
        return vendeeAddressCity;
    }

    public String getVendeeAddressArea() {
        return vendeeAddressArea;
    }

    public String getVendeeAddress() {
        return vendeeAddress;
    }

    public String getLoadingDate() {
        return loadingDate;
    }

    public String getLandingDate() {
        return landingDate;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    /**
     * The cargo lines keep their own cargoPrice as strings and nothing here sums them, so this
     * total holds whatever was last set or read.
     */
    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Returns the raw JSON text of the cargo lines; the caller must turn it into Bean_CargoInfo
     * objects and allow for an empty or null value.
     */
    public String getCargoList() {
        return cargoList;
    }

    public String getCargoDesc() {
        return cargoDesc;
    }

    public String getTransfiniteLabel() {
        return transfiniteLabel;
    }

    public String getTransportRequire() {
        return transportRequire;
    }

    public String getLoadLandLabel() {
        return loadLandLabel;
    }

    public String getTruckLength() {
        return truckLength;
    }

    public String getTruckType() {
        return truckType;
    }

    public String getIsNeedInvoice() {
        return isNeedInvoice;
    }

    public String getIsNeedReceipt() {
        return isNeedReceipt;
    }

    /**
     * Returned as text. Every listed code has two digits, so string comparison keeps numeric
     * order: "40".compareTo("50") is below 0. Both "20" and "30" mean signed, so a check for
     * signed must accept either.
     */
    public String getShipperStatus() {
        return shipperStatus;
    }

    public long getModifyDt() {
        return modifyDt;
    }

    public long getShipperSignDt() {
        return shipperSignDt;
    }

    public long getShipperLoadingDt() {
        return shipperLoadingDt;
    }

    public long getShipperUnloadDt() {
        return shipperUnloadDt;
    }

    public long getCarrierLoadingDt() {
        return carrierLoadingDt;
    }

    public long getCarrierUnloadDt() {
        return carrierUnloadDt;
    }

    public String getLoadingReceiptPic() {
        return loadingReceiptPic;
    }

    public String getUnloadReceiptPic() {
        return unloadReceiptPic;
    }

    public String getTruckerId() {
        return truckerId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPersonalPhoto() {
        return personalPhoto;
    }

    public String getCarMask() {
        return carMask;
    }

    public String getCarType() {
        return carType;
    }

    public String getTruckLengthTypeName() {
        return truckLengthTypeName;
    }
}
