/*
 * Gives a list's size while treating null as an empty list, so the result is 0.
 */
package com.obtavan.uziborrow.utils;

import java.util.List;

public class ListUtils {

    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
