/*
 * SM4 encryption and decryption in ECB mode with PKCS5 padding through a Bouncy Castle provider
 * object. The hex-string method wraps the byte-array method and converts checked errors to
 * IllegalStateException.
 */
package com.tormeria.medicalcloud.utils.medicare.tool.encryption;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

/**
 * SM4 对称加解密(ECB, PKCS5 填充)
 */
public class SM4Util {

    private static final String ALGORITHM = "SM4";

    private static final String ECB_PADDING = "SM4/ECB/PKCS5Padding";

    /**
     * Passing the provider object directly means it need not be registered with
     * java.security.Security.
     */
    private static final BouncyCastleProvider PROVIDER = new BouncyCastleProvider();

    private SM4Util() {
    }

    /**
     * 加密
     *
     * @param hexKey 十六进制密钥(16字节)
     * @param data   明文
     * @return 十六进制密文
     */
    public static String encryptEcb(String hexKey, String data) {
        try {
            // The hex key must decode to 16 bytes; PKCS5 padding always adds bytes, so 20
            // plaintext bytes give 32 and exactly 16 also give 32.
            byte[] cipherText = encrypt_Ecb_Padding(Hex.decode(hexKey), data.getBytes(StandardCharsets.UTF_8));
            return Hex.toHexString(cipherText);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 加密
     */
    public static byte[] encrypt_Ecb_Padding(byte[] key, byte[] data) throws GeneralSecurityException {
        // A Cipher is created per call because instances are stateful and not thread-safe.
        Cipher cipher = Cipher.getInstance(ECB_PADDING, PROVIDER);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, ALGORITHM));
        return cipher.doFinal(data);
    }

    /**
     * 解密
     */
    public static byte[] decrypt_Ecb_Padding(byte[] key, byte[] cipherText) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(ECB_PADDING, PROVIDER);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, ALGORITHM));
        // A wrong key or corrupt input usually surfaces here as a padding exception.
        return cipher.doFinal(cipherText);
    }
}
