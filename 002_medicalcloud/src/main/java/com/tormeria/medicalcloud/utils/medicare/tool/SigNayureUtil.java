/*
 * Computes a raw HMAC-SHA1 over UTF-8 text with a UTF-8 key and returns the 20-byte digest.
 */
package com.tormeria.medicalcloud.utils.medicare.tool;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 国标医保接口签名工具
 */
public class SigNayureUtil {

    private static final String HMAC_SHA1 = "HmacSHA1";

    private SigNayureUtil() {
    }

    /**
     * HmacSHA1 签名
     *
     * @param data 待签名串
     * @param key  密钥
     * @return 签名字节
     */
    public static byte[] getHmacSHA1(String data, String key) throws Exception {
        // A new Mac per call, since Mac instances are stateful and must not be shared across
        // threads.
        Mac mac = Mac.getInstance(HMAC_SHA1);
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), HMAC_SHA1));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }
}
