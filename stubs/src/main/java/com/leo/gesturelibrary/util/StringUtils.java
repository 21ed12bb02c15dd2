package com.leo.gesturelibrary.util;

/**
 * Replacement for the gesture-lock library's text helper (the library is not served).
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
