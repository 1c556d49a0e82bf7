/*
 * Checks a string against the pattern of an 11-digit mobile number starting with 1, whose second
 * digit is 3 to 9.
 */
package com.zalnolor.baseproject.util;

import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 是否为手机号(11位, 1开头) */
    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }
}
