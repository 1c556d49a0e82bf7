/*
 * A mutable, serializable record for one cargo line, built through setters. Bean_OrderInfo carries
 * a list of these records as JSON text in its cargoList field.
 */
package com.zalnolor.BeiDouTianYu_H.bean.JavaBean;

import java.io.Serializable;

/**
 * 订单中的一条货物，字段名即 cargoList JSON 中的键
 */
public class Bean_CargoInfo implements Serializable {

    // 货物类型
    private String cargoType;
    // 重量(吨)
    private String cargoQuantity;
    // 体积(立方)
    private String cargoVolume;
    // 运费
    private String cargoPrice;
    // 投保金额
    private double cargoForehead;
    // 保费
    private double cargoPremium;

    public String getCargoType() {
        return cargoType;
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    public String getCargoQuantity() {
        return cargoQuantity;
    }

    public void setCargoQuantity(String cargoQuantity) {
        this.cargoQuantity = cargoQuantity;
    }

    public String getCargoVolume() {
        return cargoVolume;
    }

    public void setCargoVolume(String cargoVolume) {
        this.cargoVolume = cargoVolume;
    }

    public String getCargoPrice() {
        return cargoPrice;
    }

    public void setCargoPrice(String cargoPrice) {
        this.cargoPrice = cargoPrice;
    }

    /**
     * Kept as a double, unlike the string amounts above, so arithmetic needs no parsing; if it is
     * never set it reads as 0.0.
     */
    public double getCargoForehead() {
        return cargoForehead;
    }

    public void setCargoForehead(double cargoForehead) {
        this.cargoForehead = cargoForehead;
    }

    public double getCargoPremium() {
        return cargoPremium;
    }

    public void setCargoPremium(double cargoPremium) {
        this.cargoPremium = cargoPremium;
    }
}
