/*
 * Maps the carrier vehicle reply in the usual code, msg and response.cont nesting. cont carries
 * the plate, the plate colour, the truck length name and three photo strings.
 */
package com.zalnolor.BeiDouTianYu_H.bean.JavaBean;

/**
 * 承运车辆信息 (shipperApi/getCarInfo)
 */
public class Bean_CarInfo {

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
        private ContBean cont;

        public ContBean getCont() {
            return cont;
        }

        /**
         * Each getter returns the raw string as read, and a field stays null when nothing sets it,
         * so a caller loading a photo must allow for null.
         */
        public static class ContBean {
            private String carMask;
            private String carMaskColor;
            private String truckLengthTypeName;
            // 车辆照片：正面、背面、45度
            private String vehicleFrontPic;
            private String vehicleBackPic;
            private String vehicle45Pic;

            public String getCarMask() {
                return carMask;
            }

            public String getCarMaskColor() {
                return carMaskColor;
            }

            public String getTruckLengthTypeName() {
                return truckLengthTypeName;
            }

            /**
             * The three photo getters return plain strings; nothing here checks that a string is a
             * usable address.
             */
            public String getVehicleFrontPic() {
                return vehicleFrontPic;
            }

            public String getVehicleBackPic() {
                return vehicleBackPic;
            }

            public String getVehicle45Pic() {
                return vehicle45Pic;
            }
        }
    }
}
