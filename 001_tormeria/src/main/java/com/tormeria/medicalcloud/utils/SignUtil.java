/*
 * Turns request parameters into an MD5 signature and checks a received one; each signing and
 * checking method ends in sign, which sorts its own copy of the map so callers may pass any Map
 * type.
 */
package com.tormeria.medicalcloud.utils;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.springframework.util.DigestUtils;

/**
 * 支付平台签名: 参数按名排序拼成 k1=v1&k2=v2&key=密钥, 取 MD5 大写; 空值和 sign 不参与签名
 */
public class SignUtil {

    private static final String SIGN = "sign";

    /**
     * 对象的非空属性转为字符串键值对
     */
    public static Map<String, String> getKeyAndValue(Object bean) {
        // The bean must serialize to a JSON object; a non-String value is kept as its JSON text,
        // e.g. 5 as "5" and a list as "[1,2]".
        JSONObject json = (JSONObject) JSON.toJSON(bean);
        Map<String, String> map = new TreeMap<>();
        json.forEach((k, v) -> {
            if (v != null) {
                map.put(k, v instanceof String ? (String) v : JSON.toJSONString(v));
            }
        });
        return map;
    }

    /**
     * 生成签名
     */
    public static String createSign(Map<String, String> params, String key) {
        return sign(params, key);
    }

    /**
     * 生成签名(参数值为任意对象)
     */
    public static String createSignMl(String key, Map<String, Object> params) {
        return sign(params, key);
    }

    /**
     * 校验参数里的 sign
     */
    public static boolean checkSign(Map<String, String> params, String key) {
        String sign = params.get(SIGN);
        // The comparison is case-sensitive, so a lower-case hex signature fails; a missing sign
        // gives false.
        return sign != null && sign.equals(sign(params, key));
    }

    /**
     * 32 位随机串
     */
    public static String getNonceStr() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String sign(Map<String, ?> params, String key) {
        StringBuilder sb = new StringBuilder();
        new TreeMap<>(params).forEach((k, v) -> {
            if (!SIGN.equals(k) && v != null && !"".equals(v.toString())) {
                sb.append(k).append('=').append(v).append('&');
            }
        });
        // E.g. {b=2, a=1, sign=X, c=""} with key K signs "a=1&b=2&key=K"; the key part is appended
        // even when no parameter is left.
        sb.append("key=").append(key);
        return DigestUtils.md5DigestAsHex(sb.toString().getBytes(StandardCharsets.UTF_8)).toUpperCase();
    }
}
