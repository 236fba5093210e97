/*
 * Encrypts and decrypts text with 3DES, UTF-8 on the plain side and base64 on the cipher side;
 * both directions build a fresh Cipher through the same key derivation, so they agree whenever the
 * same key string is used.
 */
package com.tormeria.medicalcloud.utils.encodeSign;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES(DESede/ECB/PKCS5Padding) 加解密, 密文为 base64
 */
public class Des3Utils {

    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        byte[] keyBytes = new byte[24];
        byte[] given = key.getBytes(StandardCharsets.UTF_8);
        // The key's UTF-8 bytes are cut or zero-padded to 24 bytes: a 30-byte key keeps its first
        // 24, a 16-byte key gets 8 zero bytes appended.
        System.arraycopy(given, 0, keyBytes, 0, Math.min(given.length, keyBytes.length));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(keyBytes, ALGORITHM));
        return cipher;
    }

    /**
     * 加密
     */
    public static String encode3Des(String key, String data) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("3DES加密失败", e);
        }
    }

    /**
     * 解密
     */
    public static String decode3Des(String key, String data) {
        try {
            // Malformed base64 throws IllegalArgumentException unwrapped, while cipher failures
            // such as bad padding are wrapped in IllegalStateException.
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("3DES解密失败", e);
        }
    }
}
