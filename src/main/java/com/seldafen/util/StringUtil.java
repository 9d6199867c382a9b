package com.seldafen.util;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * Null and "" are empty; blanks are not.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
