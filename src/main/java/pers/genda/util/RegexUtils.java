/*
 * Checks phone numbers: after trimming, exactly 11 digits, starting with 1 and then a digit from 3
 * to 9.
 */
package pers.genda.util;

import java.util.regex.Pattern;

public class RegexUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 中国大陆 11 位手机号
     */
    public static boolean verifyPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }
}
