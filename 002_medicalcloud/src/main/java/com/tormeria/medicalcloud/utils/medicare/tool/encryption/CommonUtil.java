/*
 * Builds medical-insurance message pieces: key-sorted maps and JSON strings, hex text, and the
 * string that gets signed. Maps from objectToMap can be fed to getSignStr.
 */
package com.tormeria.medicalcloud.utils.medicare.tool.encryption;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bouncycastle.util.encoders.Hex;

/**
 * 医保报文组装工具: 十六进制转换、对象转 map、按键排序的 json 串和待签名串
 */
public class CommonUtil {

    private CommonUtil() {
    }

    /**
     * 字节数组转十六进制串
     */
    public static String byteArrayToHex(byte[] bytes) {
        return Hex.toHexString(bytes);
    }

    /**
     * 字符串(UTF-8)转十六进制串
     */
    public static String stringToHexString(String str) {
        return Hex.toHexString(str.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 对象转 map, 键按字典序
     */
    public static Map<String, Object> objectToMap(Object obj) {
        // Round-tripping through fastjson turns nested values into JSONObject/JSONArray; only
        // top-level keys are sorted here, and null fields are dropped by the default serializer.
        return new TreeMap<>(JSON.parseObject(JSON.toJSONString(obj)));
    }

    /**
     * org.json 对象转 json 串, 各层对象的键按字典序
     */
    public static String valueToString(Object value) {
        // WriteMapNullValue keeps null entries, so keys whose org.json value was NULL still appear
        // as null.
        return JSON.toJSONString(toSorted(value), SerializerFeature.WriteMapNullValue);
    }

    /**
     * Recursively rebuilds org.json trees as TreeMaps and lists so every nesting level serializes
     * in key order.
     */
    private static Object toSorted(Object value) {
        if (value instanceof org.json.JSONObject) {
            org.json.JSONObject jsonObject = (org.json.JSONObject) value;
            Map<String, Object> map = new TreeMap<>();
            for (String key : jsonObject.keySet()) {
                map.put(key, toSorted(jsonObject.get(key)));
            }
            return map;
        }
        if (value instanceof org.json.JSONArray) {
            org.json.JSONArray jsonArray = (org.json.JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(toSorted(jsonArray.get(i)));
            }
            return list;
        }
        // JSONObject.NULL also equals a plain Java null, so both end up as null.
        if (org.json.JSONObject.NULL.equals(value)) {
            return null;
        }
        return value;
    }

    /**
     * 待签名串: 按键字典序拼接 key=value(空值、signData、encData 不参与), 末尾拼接 key=secret
     */
    public static String getSignStr(String secret, Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts keys whatever the input map's order; a null key would
        // throw.
        for (Map.Entry<String, Object> entry : new TreeMap<>(map).entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null || "signData".equals(key) || "encData".equals(key)) {
                continue;
            }
            // Nested maps and lists are serialized with MapSortField so their inner keys are
            // sorted too.
            String str = value instanceof Map || value instanceof List
                    ? JSON.toJSONString(value, SerializerFeature.MapSortField) : String.valueOf(value);
            if (str.isEmpty()) {
                continue;
            }
            // E.g. {b=2, a=x, c="", signData=s1} with secret k gives "a=x&b=2&key=k".
            sb.append(key).append('=').append(str).append('&');
        }
        // The secret is appended even when no other entry survives, giving just "key=secret".
        sb.append("key=").append(secret);
        return sb.toString();
    }
}
