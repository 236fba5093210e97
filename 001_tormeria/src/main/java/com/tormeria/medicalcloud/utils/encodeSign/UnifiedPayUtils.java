/*
 * Builds and opens signed, encrypted JSON envelopes of the form {businessId, data, sign}. To send,
 * the payload is turned into JSON, triple-DES encrypted into data, and the ciphertext is signed.
 * To receive, the signature over data is checked first, and only then is data decrypted.
 * removeEmpty strips empty fields before encryption, so the receiver never sees them.
 */
package com.tormeria.medicalcloud.utils.encodeSign;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class UnifiedPayUtils {

    private static final Logger log = LoggerFactory.getLogger(UnifiedPayUtils.class);


    /**
     * 回调响应
     *
     * @param response  响应内容对象
     * @param businessId 业务id
     * @param desKey
     * @param privateKey
     * @return
     */
    public static  String responseStr(String response, String businessId, String desKey, String privateKey) {
        HashMap<Object, Object> reqMap = new HashMap<>();
        // The signature covers the ciphertext, not the plaintext, which lets a receiver verify
        // before it decrypts anything.
        String data =  Des3Utils.encode3Des(desKey, response);
        String sign = EncodeSignUtils.sign256(data,privateKey);
        reqMap.put("businessId", businessId);
        reqMap.put("data", data);
        reqMap.put("sign", sign);
        return JSONObject.toJSONString(reqMap);
    }

    /**
     * 解签名、解密
     *
     * @param param  响应内容对象
     * @param rsaKey rsa 秘钥
     * @param desKey des 秘钥
     * @return
     */
    public static String decodeAndSignData(String param, String rsaKey, String desKey) {

        String data = JSONObject.parseObject(param).get("data").toString();
        String sign = JSONObject.parseObject(param).get("sign").toString();

        // Decryption is tried only after verification passes. A bad signature and a failed decrypt
        // both return null, so only the logs tell the two apart.
        boolean b = EncodeSignUtils.verify256(data, sign, rsaKey);
        if(b) {
            try {
                return Des3Utils.decode3Des(desKey, data);
            } catch (Exception e) {
                log.error("解密失败",e);
                return null;
            }
        }
        log.info("验证签名失败");
        return null;
    }


    /**
     * 加密签名
     * @param obj
     * @param desKey des 秘钥
     * @param privateKey 私钥
     * @param businessId 业务id
     */
    public static String encodeAndSignData(Object obj, String desKey, String privateKey,String businessId){
        // Serializing and re-parsing gives a mutable JSONObject tree that removeEmpty can prune in
        // place before the cleaned JSON is encrypted.
        JSONObject reqParam = JSONObject.parseObject(JSONObject.toJSONString(obj));
        removeEmpty(reqParam);
        String data =  Des3Utils.encode3Des(desKey,reqParam.toJSONString());
        String  sign  = EncodeSignUtils.sign256(data,privateKey);
        HashMap<Object, Object> reqMap = new HashMap<>();
        reqMap.put("businessId",businessId);
        reqMap.put("data",data);
        reqMap.put("sign",sign);
        return JSONObject.toJSONString(reqMap);
    }

    /**
     * 递归删除json中的null和""对象
     * @param jsonObject
     */
    public static void removeEmpty(JSONObject jsonObject) {
        // An explicit iterator is used so that it.remove() can delete entries during the loop
        // without a ConcurrentModificationException.
        final Iterator<Map.Entry<String,Object>>  it = jsonObject.entrySet().iterator();
        while (it.hasNext()) {
            final Map.Entry<String,Object>  obj = it.next();
            Object value =  obj.getValue();
            if(value  instanceof  JSONArray ) {
                JSONArray  jsonArray = ((JSONArray) value);
                // Empty arrays are dropped. For non-empty arrays, only object elements are
                // cleaned, so null or "" elements stay, and so does an array whose objects end up
                // empty.
                if (jsonArray.size() == 0) {
                    it.remove();
                }else{
                    for (Object  jsonObject1 :  jsonArray) {
                        // 数组中只有对象元素需要递归处理
                        if (jsonObject1 instanceof JSONObject) {
                            JSONObject  jsonObject2 = (JSONObject) jsonObject1;
                            removeEmpty(jsonObject2);
                        }
                    }
                }
            }
            // Nested objects are cleaned but never removed, e.g. {"a":{"b":null}} becomes
            // {"a":{}}.
            if(value  instanceof  JSONObject ) {
                JSONObject  jsonObject1 = ((JSONObject) value);
                removeEmpty(jsonObject1);
            }
            if (value == null) {
                it.remove();
            }
            if (value instanceof String) {
                // Spring's StringUtils.isEmpty is true only for null or "", so whitespace such as
                // " " is kept. For example, {"x":"","y":[],"z":null,"w":" "} reduces to {"w":" "}.
                if (StringUtils.isEmpty(value)) {
                    it.remove();
                }
            }
        }
    }
}
