/*
 * Checks an 18-character identity number in stages: its format, a real birth date that is not in
 * the future, and a weighted check character computed over the first 17 digits.
 */
package com.zalnolor.BeiDouTianYu_H.utils;

import java.util.Calendar;

/**
 * 身份证号校验（18位居民身份证）
 */
public class IdCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 是否为合法的身份证号：17位数字加校验位（数字或X），出生日期有效且不晚于今天，校验位正确
     */
    public static boolean isIdCard(String idCard) {
        // The first digit is 1–9, followed by 16 digits, and the last character is a digit or X/x.
        if (idCard == null || !idCard.matches("^[1-9]\\d{16}[\\dXx]$")) {
            return false;
        }
        // Characters 7–14 hold the birth date as year, month and day.
        int year = Integer.parseInt(idCard.substring(6, 10));
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        if (year < 1800 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar birth = Calendar.getInstance();
        // clear() zeroes the time fields, so a birth date of today is midnight, not after now, and
        // is accepted.
        birth.clear();
        birth.set(year, month - 1, 1);
        // The real month length rejects dates such as the 30th of month 2, and it accounts for
        // leap years.
        if (day > birth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        birth.set(Calendar.DAY_OF_MONTH, day);
        if (birth.after(Calendar.getInstance())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // If sum % 11 is 2, CHECK_CODES gives 'X'; toUpperCase also accepts 'x'.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
