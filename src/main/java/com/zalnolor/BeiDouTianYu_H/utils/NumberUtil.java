/*
 * Formats a double with exactly two decimals, rounding half up.
 */
package com.zalnolor.BeiDouTianYu_H.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式化
 */
public class NumberUtil {

    /**
     * 保留两位小数（四舍五入），如 12.5 -> "12.50"
     */
    public static String formatTwo(double value) {
        // valueOf goes through the double's shortest decimal text, so 2.675 rounds to "2.68"
        // rather than drifting down.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
