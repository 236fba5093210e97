/*
 * Signs UTF-8 text with an RSA private key and checks such signatures with the public key, using
 * SHA256withRSA; keys and signatures travel as base64, and every security failure comes back as
 * IllegalStateException.
 */
package com.tormeria.medicalcloud.utils.encodeSign;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * SHA256withRSA 签名与验签, 密钥和签名均为 base64
 */
public class EncodeSignUtils {

    private static final String ALGORITHM = "SHA256withRSA";

    /**
     * 用私钥(PKCS#8)签名
     */
    public static String sign256(String data, String privateKey) {
        try {
            Signature signature = Signature.getInstance(ALGORITHM);
            // Keys are decoded with the MIME decoder, which skips line breaks, so a key pasted
            // over several lines still decodes.
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(privateKey))));
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("签名失败", e);
        }
    }

    /**
     * 用公钥(X.509)验签
     */
    public static boolean verify256(String data, String sign, String publicKey) {
        try {
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey))));
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            // The signature goes through the basic decoder, which rejects line breaks with
            // IllegalArgumentException; a well-formed but wrong signature gives false rather than
            // an exception.
            return signature.verify(Base64.getDecoder().decode(sign));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("验签失败", e);
        }
    }
}
