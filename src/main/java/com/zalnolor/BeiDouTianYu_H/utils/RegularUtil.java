/*
 * Regex checks for unsigned decimal numbers, with or without a fraction, and for the same numbers
 * excluding zero.
 */
package com.zalnolor.BeiDouTianYu_H.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegularUtil {
    /** 非负数：整数或小数 */
    private static final Pattern NUMBER = Pattern.compile("^\\d+(\\.\\d+)?$");
    /** 非零的非负数 */
    private static final Pattern NO_ZERO_NUMBER = Pattern.compile("^(?!0+(\\.0+)?$)\\d+(\\.\\d+)?$");

    /**
     * Accepts "0" and "12.5". Rejects null, "", "-1", ".5" and "5.".
     */
    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    /**
     * The lookahead rejects all-zero forms such as "0", "000" and "0.00", but "0.01" passes.
     */
    public static boolean isNoZeroNumber(String str) {
        return str != null && NO_ZERO_NUMBER.matcher(str).matches();
    }
}
