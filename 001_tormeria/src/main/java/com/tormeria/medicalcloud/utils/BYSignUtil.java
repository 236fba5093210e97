/*
 * Computes and checks HMAC-SHA256 signatures over a parameter map. getSignature builds the
 * canonical string and MACs it with the UTF-8 bytes of the secret. checkSign recomputes the
 * signature from the same map and compares it with the map's own sign entry.
 */
package com.tormeria.medicalcloud.utils;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 物流平台签名: 参数按名排序拼成 k1=v1&k2=v2, 用应用密钥取 HmacSHA256 大写十六进制; 空值和 sign 不参与签名
 */
public class BYSignUtil {

    private static final String SIGN = "sign";

    /**
     * 生成签名
     */
    public static String getSignature(Map<String, String> params, String secret) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts keys in natural String order, so the caller's map order has
        // no effect; {b=2, a=1, c="", sign=X} signs "a=1&b=2".
        new TreeMap<>(params).forEach((k, v) -> {
            if (!SIGN.equals(k) && v != null && !v.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(k).append('=').append(v);
            }
        });
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8))) {
            // Each byte becomes two uppercase hex digits, giving a 64-character result.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /**
     * 校验参数里的 sign
     */
    public static boolean checkSign(Map<String, String> params, String secret) throws Exception {
        String sign = params.get(SIGN);
        // A missing sign returns false without computing anything; the comparison is
        // case-sensitive, so a lowercase hex sign never matches.
        return sign != null && sign.equals(getSignature(params, secret));
    }
}
