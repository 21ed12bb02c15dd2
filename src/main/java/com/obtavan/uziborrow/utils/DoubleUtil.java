package com.obtavan.uziborrow.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts as text with two decimals, a '.' point and no grouping, in any locale.
 */
public class DoubleUtil {

    public static String format2Dec(Number value) {
        return new BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Blank or non-numeric text gives "0.00".
     */
    public static String format2Dec(String value) {
        try {
            return format2Dec(new BigDecimal(value.trim()));
        } catch (Exception e) {
            return "0.00";
        }
    }
}
