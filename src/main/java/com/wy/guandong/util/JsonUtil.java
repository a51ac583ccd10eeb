package com.wy.guandong.util;

import com.alibaba.fastjson.JSON;

/**
 * JSON text to beans, with fastjson, so that nested objects stay JSON values the callers convert
 * further.
 */
public class JsonUtil {

    public static <T> T getObjectFromString(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
