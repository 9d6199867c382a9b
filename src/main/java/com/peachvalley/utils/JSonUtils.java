package com.peachvalley.utils;

import com.alibaba.fastjson.JSON;
import com.seldafen.util.Logger;

public final class JSonUtils {

    private JSonUtils() {
    }

    /**
     * @return the parsed object, or null when the text is not JSON of that shape
     */
    public static <T> T parseObjectWithoutException(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            Logger.e("JSonUtils", "parse failed: " + e.getMessage());
            return null;
        }
    }
}
