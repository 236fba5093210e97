/*
 * Renames JSON keys between snake_case and camelCase with fastjson. convert parses a string,
 * camel-cases its keys and serialises it again. transform turns an object into a JSON tree and
 * snake-cases its keys. Both go through rename, which walks objects and arrays recursively and
 * returns other values untouched.
 */
package com.tormeria.medicalcloud.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * JSON 字段名风格转换: 驼峰(camelCase) 与 下划线(snake_case)
 */
public class JsonFormatUtils {

    /**
     * 下划线字段名的 JSON 串转为驼峰字段名的 JSON 串
     */
    public static String convert(String json) {
        return JSON.toJSONString(rename(JSON.parse(json), false));
    }

    /**
     * 对象转为下划线字段名的 JSON 对象
     */
    public static Object transform(Object bean) {
        return rename(JSON.toJSON(bean), true);
    }

    private static Object rename(Object value, boolean toSnake) {
        if (value instanceof JSONObject) {
            // JSONObject(true) keeps insertion order, so keys stay in source order; if two keys
            // map to the same new name, the later one overwrites the earlier.
            JSONObject result = new JSONObject(true);
            ((JSONObject) value).forEach((k, v) -> result.put(toSnake ? snake(k) : camel(k), rename(v, toSnake)));
            return result;
        }
        if (value instanceof JSONArray) {
            JSONArray result = new JSONArray();
            for (Object item : (JSONArray) value) {
                result.add(rename(item, toSnake));
            }
            return result;
        }
        return value;
    }

    private static String snake(String name) {
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            if (Character.isUpperCase(c)) {
                // Each uppercase letter becomes '_' plus its lowercase form, so "userName" gives
                // "user_name" and "URL" gives "_u_r_l".
                sb.append('_').append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String camel(String name) {
        StringBuilder sb = new StringBuilder();
        boolean upper = false;
        for (char c : name.toCharArray()) {
            // Underscores are dropped and the next character is uppercased, so "user_name" gives
            // "userName", "a__b" gives "aB", and a trailing '_' disappears.
            if (c == '_') {
                upper = true;
            } else {
                sb.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return sb.toString();
    }
}
