/*
 * Validates bank card numbers by their digit count and Luhn checksum.
 */
package com.zalnolor.baseproject.util;

public class RegexUtils {

    /** 银行卡号校验: 15-19位数字, Luhn校验位正确 */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        // n counts digits from the right, so every second digit left of the check digit is
        // doubled; doubling 7 gives 14, which is reduced to 5.
        for (int i = cardNo.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = cardNo.charAt(i) - '0';
            if (n % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
