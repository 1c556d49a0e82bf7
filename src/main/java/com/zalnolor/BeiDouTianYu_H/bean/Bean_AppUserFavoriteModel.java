/*
 * Holds one vehicle the shipper has favourited: plate, driver, phone and location. The values are
 * read from JSON in init and exposed only through getters.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货主收藏的车辆
 */
public class Bean_AppUserFavoriteModel extends BaseBean {

    // 收藏Id
    private String Id;
    // 车牌号
    private String CarMask;
    private String DriverName;
    private String Mobile;
    // 所在位置
    private String Address;

    @Override
    protected void init(JSONObject jo) throws JSONException {
        Id = jo.optString("Id");
        CarMask = jo.optString("CarMask");
        DriverName = jo.optString("DriverName");
        Mobile = jo.optString("Mobile");
        Address = jo.optString("Address");
    }

    public String getId() {
        return Id;
    }

    public String getCarMask() {
        return CarMask;
    }

    public String getDriverName() {
        return DriverName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getAddress() {
        return Address;
    }
}
