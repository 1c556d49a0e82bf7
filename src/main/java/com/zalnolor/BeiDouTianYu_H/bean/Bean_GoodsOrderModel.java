/*
 * Holds one grab of a goods order by a driver: the order, grab and publication ids, the truck
 * plate and its color, grab time, quantity, price, driver name, mobile, coordinates and an image.
 * init copies each key of the same name from a JSON object, and the getters and setters give plain
 * field access. Absent string keys become empty strings, and DriverId becomes 0. Quantity, price
 * and both coordinates become NaN when absent.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_GoodsOrderModel extends BaseBean {

    /**
     * The order, grab and publication ids are strings, so numeric ids in the JSON arrive in string
     * form, e.g. 1024 becomes "1024".
     */
    private String BusOrderId;
    private String GrabId;
    private String TruckLicNo;
    private int DriverId;
    private String PlateColor;
    private String GrabTime;
    /**
     * GrabQuantity and Price come from optDouble without a fallback, so a missing key yields NaN.
     * Any product such as GrabQuantity * Price is then NaN too.
     */
    private double GrabQuantity;
    private double Price;
    private String BusOrderPublishId;
    private String DriverName;
    private String Mobile;
    /**
     * A missing coordinate is NaN rather than 0.0, and Double.isNaN tells it apart from a real
     * position at 0.
     */
    private double Lng;
    private double Lat;
    private String Image;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getBusOrderId() {
        return BusOrderId;
    }

    public void setBusOrderId(String BusOrderId) {
        this.BusOrderId = BusOrderId;
    }

    public String getGrabId() {
        return GrabId;
    }

    public void setGrabId(String GrabId) {
        this.GrabId = GrabId;
    }

    public String getTruckLicNo() {
        return TruckLicNo;
    }

    public void setTruckLicNo(String TruckLicNo) {
        this.TruckLicNo = TruckLicNo;
    }

    public int getDriverId() {
        return DriverId;
    }

    public void setDriverId(int DriverId) {
        this.DriverId = DriverId;
    }

    public String getPlateColor() {
        return PlateColor;
    }

    public void setPlateColor(String PlateColor) {
        this.PlateColor = PlateColor;
    }

    public String getGrabTime() {
        return GrabTime;
    }

    public void setGrabTime(String GrabTime) {
        this.GrabTime = GrabTime;
    }

    public double getGrabQuantity() {
        return GrabQuantity;
    }

    public void setGrabQuantity(double GrabQuantity) {
        this.GrabQuantity = GrabQuantity;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public String getBusOrderPublishId() {
        return BusOrderPublishId;
    }

    public void setBusOrderPublishId(String BusOrderPublishId) {
        this.BusOrderPublishId = BusOrderPublishId;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String DriverName) {
        this.DriverName = DriverName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double Lng) {
        this.Lng = Lng;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double Lat) {
        this.Lat = Lat;
    }

    /**
     * Keys are case-sensitive and match the field names exactly. The assignments are independent,
     * so their order does not matter.
     */
    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        this.BusOrderId = jsonObject.optString("BusOrderId");
        this.GrabId = jsonObject.optString("GrabId");
        this.TruckLicNo = jsonObject.optString("TruckLicNo");
        this.DriverId = jsonObject.optInt("DriverId");
        this.PlateColor = jsonObject.optString("PlateColor");
        this.GrabTime = jsonObject.optString("GrabTime");
        this.GrabQuantity = jsonObject.optDouble("GrabQuantity");
        this.Price = jsonObject.optDouble("Price");
        this.BusOrderPublishId = jsonObject.optString("BusOrderPublishId");
        this.DriverName = jsonObject.optString("DriverName");
        this.Mobile = jsonObject.optString("Mobile");
        this.Lng = jsonObject.optDouble("Lng");
        this.Lat = jsonObject.optDouble("Lat");
        this.Image = jsonObject.optString("Image");
    }
}
