/*
 * Multiplies through decimal string forms, so 0.1 × 3 gives 0.3 instead of 0.30000000000000004.
 */
package com.zalnolor.baseproject.util;

import java.math.BigDecimal;

public class CalculateUtil {

    /** 精确乘法 */
    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
