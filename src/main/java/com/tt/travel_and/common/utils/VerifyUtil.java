/*
 * Checks text against two fixed regular expressions; null never matches.
 */
package com.tt.travel_and.common.utils;

import java.util.regex.Pattern;

public class VerifyUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * An optional area code of 0 followed by two or three digits, an optional hyphen, then seven
     * or eight digits.
     */
    private static final Pattern PHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$");

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNO(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    /**
     * A fixed-line number, with or without its area code.
     */
    public static boolean isPhone(String number) {
        return number != null && PHONE.matcher(number).matches();
    }
}
