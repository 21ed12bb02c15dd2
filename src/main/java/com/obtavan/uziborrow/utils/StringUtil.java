package com.obtavan.uziborrow.utils;

import java.util.regex.Pattern;

/**
 * Text checks and display forms.
 */
public class StringUtil {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /**
     * 13812345678 shows as 138****5678.
     */
    public static String phoneToString(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * A profile step counts as passed when it is done ("1") or under review ("4").
     */
    public static boolean checkoutBuy(String status) {
        return "1".equals(status) || "4".equals(status);
    }

    public static String deleteBlank(String s) {
        return s == null ? null : s.replaceAll("\\s", "");
    }

    /**
     * An 18-character resident ID number whose last character matches its check digit.
     */
    public static boolean isCardNumber(String id) {
        if (id == null || !Pattern.matches("\\d{17}[\\dXx]", id)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECKS.charAt(sum % 11);
    }

    public static boolean isPhone(String s) {
        return s != null && Pattern.matches("1\\d{10}", s);
    }

    /**
     * A landline written as area-number, for example 021-12345678.
     */
    public static boolean isFidPhone(String s) {
        return s != null && Pattern.matches("0\\d{2,3}-\\d{7,8}", s);
    }

    public static boolean isEmail(String s) {
        return s != null && Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", s);
    }

    /**
     * True when the password is too plain: digits only or letters only.
     */
    public static boolean isPassword(String s) {
        return s != null && (Pattern.matches("\\d+", s) || Pattern.matches("[A-Za-z]+", s));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" shows as "yyyy-MM-dd HH:mm".
     */
    public static String getDate(String date) {
        if (date == null) {
            return "";
        }
        return date.length() > 16 ? date.substring(0, 16) : date;
    }

    /**
     * The month of a "yyyy-MM-dd" date, for example "03月".
     */
    public static String getDateMonth(String date) {
        return date != null && date.length() >= 7 ? date.substring(5, 7) + "月" : "";
    }

    /**
     * The day of a "yyyy-MM-dd" date, for example "09".
     */
    public static String getDateDay(String date) {
        return date != null && date.length() >= 10 ? date.substring(8, 10) : "";
    }

    /**
     * Only the last four digits of a card number show.
     */
    public static String bankCarIdToString(String card) {
        if (card == null) {
            return "";
        }
        String digits = deleteBlank(card);
        return digits.length() <= 4 ? digits : "**** **** **** " + digits.substring(digits.length() - 4);
    }
}
