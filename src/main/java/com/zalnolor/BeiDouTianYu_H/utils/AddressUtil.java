/*
 * Joins province, city and area into one a-b-c label; both public methods share join and differ
 * only in whether a city equal to its province is dropped.
 */
package com.zalnolor.BeiDouTianYu_H.utils;

import android.text.TextUtils;

/**
 * 省市区拼接显示（省市区数据见 assets/address.json，由 TApplication 载入）
 */
public class AddressUtil {

    /**
     * 列表/详情显示用：省-市-区，空项与"不限"、"null"省略，直辖市等与省同名的市只显示一次
     */
    public static String AddressConfirm(String province, String city, String area) {
        return join(province, city, area, true);
    }

    /**
     * 编辑页显示用：与选择器确认后的文字一致（省-市-区）；三项皆空时返回 ""
     */
    public static String Address_Confirm(String province, String city, String area) {
        return join(province, city, area, false);
    }

    private static String join(String province, String city, String area, boolean dropRepeatedCity) {
        if (TextUtils.isEmpty(province) || "null".equals(province)) {
            return "";
        }
        // An area is never shown without its city: if the city is unset, the area is ignored.
        if ("不限".equals(province) || !isSet(city)) {
            return province;
        }
        StringBuilder sb = new StringBuilder(province);
        // Example: (P, P, A) gives P-A from AddressConfirm and P-P-A from Address_Confirm.
        if (!(dropRepeatedCity && city.equals(province))) {
            sb.append("-").append(city);
        }
        if (isSet(area)) {
            sb.append("-").append(area);
        }
        return sb.toString();
    }

    private static boolean isSet(String part) {
        return !TextUtils.isEmpty(part) && !"null".equals(part) && !"不限".equals(part);
    }
}
