/*
 * Builds a request signature: content, appId and appSecret are joined with '&', MD5-hashed,
 * written as lowercase hex, and that hex text is then Base64-encoded. main signs a sample JSON
 * order and prints it, then prints the current Unix time in seconds.
 */
package com.tormeria.medicalcloud.utils.sign;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Base64;

public class NewSignUtil {
    public static String sign(String content, String appId, String appSecret) throws UnsupportedEncodingException {
        String toSign = content + "&" + appId + "&" + appSecret;
        // MD5 gives 16 bytes, so 32 hex characters, and Base64 of those 32 ASCII bytes is always
        // 44 characters ending in one '='.
        String md5Result = md5(toSign.getBytes("utf-8"));
        String signResult = base64Encode(md5Result.getBytes("utf-8"));
        return signResult;
    }

    private static String md5(byte[] toSignBytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(toSignBytes);
            return toHex(bytes);
        } catch (Exception e) {
            // Rethrown unchecked, so callers only declare UnsupportedEncodingException.
            throw new RuntimeException(e);
        }
    }

    private static String toHex(byte[] bytes) {

        char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // The shift sign-extends negative bytes, so the mask is needed: 0xA7 gives index 10
            // ('a') here and 7 below, producing "a7".
            ret.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);
            ret.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return ret.toString();
    }

    private static String base64Encode(byte[] md5ResultBytes) {
        Base64.Encoder be = Base64.getEncoder();
        String b64Result = be.encodeToString(md5ResultBytes);
        return b64Result;
    }

    public static void main(String[] args) {
        String content = "{\n" +
                "  \"appId\": \"YOUR_APP_ID\",\n" +
                "  \"city_name\": \"北京\",\n" +
                "  \"declared_value\": 0,\n" +
                "  \"dev_id\": 1571091296,\n" +
                "  \"expect_time\": 0,\n" +
                "  \"gratuity_fee\": 0,\n" +
                "  \"is_appoint\": 0,\n" +
                "  \"is_insured\": 0,\n" +
                "  \"merchantId\": 11,\n" +
                "  \"pay_type\": 1,\n" +
                "  \"product_type\": 2,\n" +
                "  \"push_time\": 1597825349,\n" +
                "  \"receive_user_money\": 0,\n" +
                "  \"rider_pick_method\": 1,\n" +
                "  \"shop_id\": \"3243279847393\",\n" +
                "  \"shop_type\": 1,\n" +
                "  \"timestamp\": 1597821723,\n" +
                "  \"total_price\": 0,\n" +
                "  \"user_address\": \"北京市通州区阳光金融城\",\n" +
                "  \"user_lat\": \"39.956155\",\n" +
                "  \"user_lng\": \"116.655228\",\n" +
                "  \"weight\": 1\n" +
                "}";
        try {
            // Any exception from signing is caught and ignored, so only the timestamp line is
            // certain to print.
            String sign = sign(content, "YOUR_APP_ID", "YOUR_APP_SECRET");
            System.out.println(sign);
        }
        catch (Exception e) {
        }
        // Integer division by 1000 turns milliseconds into whole seconds.
        Long pushTime = System.currentTimeMillis() / 1000;
        System.out.println(pushTime);
    }
}
