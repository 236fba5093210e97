/*
 * Wraps request and response payloads for an API protected with SM4 and SM2. A request map is
 * normalized to JSON and placed in a sorted envelope with the version, algorithm names, appId and
 * timestamp. The envelope is signed with the SM2 private key, its data is SM4-encrypted into
 * encData, and the plaintext is then removed. Responses go the other way: check code, decrypt
 * encData, rebuild the sign string with the decrypted data and verify it with the SM2 public key.
 * The SM4 key and both hex keys are derived once in the constructor and reused by every call.
 */
package com.tormeria.medicalcloud.utils.medicare.tool.encryption;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Base64;

public class DataHandler {
    private static final Logger log = LoggerFactory.getLogger(DataHandler.class);
    private static volatile  DataHandler INSTANCE= null;
    private final byte[] encryptKeys;
    private final String publicKeys;
    private final String privateKeys;
    private final String appID;
    private final String secret;

    /**
     * 版本号
     */
    private String version = "2.0.1";
    private DataHandler( String appID,String secret,String publicKey,String privateKey) throws IOException {
        this.appID = appID;
        this.secret = secret;
        // The key is the first 16 characters of SM4Util.encryptEcb's result, upper-cased and taken
        // as platform-default bytes. appID needs at least 16 characters, or substring throws
        // StringIndexOutOfBoundsException.
        this.encryptKeys = SM4Util.encryptEcb(CommonUtil.stringToHexString(appID.substring(0, 16)), secret).substring(0, 16).toUpperCase().getBytes();
        // decoder can be used here because field initializers run before the constructor body,
        // wherever they sit in the source. Both keys arrive as Base64, and the MIME decoder
        // tolerates line breaks; they are kept as hex strings for SM2Util.
        this.publicKeys = CommonUtil.byteArrayToHex(decoder.decode(publicKey));
        this.privateKeys = CommonUtil.byteArrayToHex(decoder.decode(privateKey));
    }

    // base64解码器
    Base64.Decoder decoder = Base64.getMimeDecoder();
    SM2Util sm2 = new SM2Util();
    private static final Log LOG = LogFactory.getLog(DataHandler.class);

    /**
     * Builds a new handler on each call and stores it in INSTANCE, replacing the previous one.
     */
    public static DataHandler newInstance(String appID,String secret,String publicKey,String privateKey) throws IOException {
        INSTANCE = new DataHandler(appID,secret,publicKey,privateKey);
        return INSTANCE;
    }
    /**
     *
     * @param version  默认为2.0.1,参照设置
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 发出请求数据
     * @param objData
     * @return
     * @throws Exception
     */
    public String buildReqData(JSONObject objData) throws Exception {
        // Copying into a TreeMap sorts the keys. The call below binds to the Map overload because
        // of the variable's static type, not back to this method.
        Map<String, Object> map = new TreeMap<>();
        Iterator<Map.Entry<String, Object>> iterator = objData.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, Object> entry = iterator.next();
            map.put(entry.getKey(),entry.getValue());
        }
        String reqData = buildReqData(map);
        return reqData;
    }

    /**
     * 发出请求数据
     * @param objData
     * @return
     * @throws Exception
     */
    public String buildReqData(Object objData) throws Exception {
        Map<String,Object> map = CommonUtil.objectToMap(objData);

        LOG.debug("buildReqData参数转换map结果："+map);

        String reqData = buildReqData(map);
        return reqData;
    }
    /**
     * 发出请求数据
     * @param mapData
     * @return
     * @throws Exception
     */
    public String buildReqData(Map<String, Object> mapData) throws Exception {

        // Round-trips through fastjson and org.json so that values pass through
        // CommonUtil.valueToString before being parsed back into a fastjson object.
        String str = JSON.toJSONString(mapData);
        org.json.JSONObject jsonObject = new org.json.JSONObject(str);
        String jsonStr = CommonUtil.valueToString(jsonObject);
        JSONObject object = JSON.parseObject(jsonStr);

        // TreeMap keeps the envelope keys in alphabetical order, which fixes the order seen by
        // getSignStr and by the final JSON.
        Map<String, Object> treeMap = new TreeMap<>();
        treeMap.put("version",version);
        treeMap.put("encType","SM4");
        treeMap.put("signType","SM2");
        treeMap.put("appId",appID);
        treeMap.put("timestamp",new Date().getTime());
        // TreeMap accepts the null value; fastjson's toJSONString leaves null entries out by
        // default, so extra is absent from the returned text.
        treeMap.put("extra",null);
        treeMap.put("data",JSON.toJSON(object));


        // Signing runs before signData and encData are added, so the signature covers version,
        // encType, signType, appId, timestamp, extra and the plaintext data.
        String signStr = CommonUtil.getSignStr(secret,treeMap);
        String signData = sm2.sign(signStr,privateKeys);
        treeMap.put("signData",signData);
        LOG.debug("签名结果："+signData);


        // 加密数据
        byte[] encDataBye = SM4Util.encrypt_Ecb_Padding(encryptKeys,treeMap.get("data").toString().getBytes());
        String encData = ByteUtils.toHexString(encDataBye);

        treeMap.put("encData",encData);
        LOG.debug("加密结果："+encData);

        // data is removed last, leaving encData as the only carrier of the payload; because the
        // timestamp is fresh per call, equal inputs give different output.
        treeMap.keySet().removeIf(key->
                Objects.equals(key,"data")
        );
        return JSON.toJSONString(treeMap);

    }


    /**
     * 发出解密后返回的数据
     * @param rspData
     * @return
     * @throws Exception
     */
    public String processRspDataNew(String rspData) throws Exception {
        Map<String, Object> treeMap = JSON.parseObject(rspData, TreeMap.class);
        // code is read through toString, so numeric and string values both work. A missing code
        // throws NullPointerException, and a non-numeric one throws NumberFormatException.
        Integer codeObj = new Integer(treeMap.get("code").toString());
        // Any nonzero code yields an empty string, unlike processRspData, which returns the raw
        // envelope.
        if(codeObj == null || codeObj != 0) {
            return "";
        }
        String encData = treeMap.get("encData").toString();
        // 解密数据
        String jsonStr = null;
        try {
            byte[] cipherData = ByteUtils.fromHexString(encData);
            byte[] cipherByte = SM4Util.decrypt_Ecb_Padding(encryptKeys, cipherData);
            String dEncData = new String(cipherByte,"UTF-8");
            org.json.JSONObject jsonObject = new org.json.JSONObject(dEncData);
            jsonStr = CommonUtil.valueToString(jsonObject);
        }catch (Exception e){
            // Hex, decryption, charset and JSON failures all become ENCRYPT_ERROR, and the
            // original cause is not attached.
            throw new ServerException(FuncRetCode.ERROR_CODE_ENCRYPT_ERROR);
        }

        // Returns only the decrypted data, not the envelope, and only after the signature check
        // passes.
        verifyRspSign(treeMap, jsonStr);

        return jsonStr;

    }

    /**
     * 校验返回数据的签名
     * @param treeMap
     * @param jsonStr
     * @throws Exception
     */
    private void verifyRspSign(Map<String, Object> treeMap, String jsonStr) throws Exception {
        // Works on a copy, so the caller's map does not gain the data entry.
        Map<String, Object> signMap = new TreeMap<>(treeMap);
        Map<String, Object> dataMap = JSON.parseObject(jsonStr, TreeMap.class);
        signMap.put("data",dataMap);
        String signStr = CommonUtil.getSignStr(secret,signMap);
        if(! sm2.verify(signStr,signMap.get("signData").toString(),publicKeys)){
            throw new ServerException(FuncRetCode.ERROR_CODE_SIGN_ERROR);
        }
    }
    /**
     * 发出解密后返回的数据
     * @param rspData
     * @return
     * @throws Exception
     */
    public String processRspData(String rspData) throws Exception {
        Map<String, Object> treeMap = JSON.parseObject(rspData, TreeMap.class);
        // The cast needs fastjson to have parsed code as an Integer; a string code throws
        // ClassCastException here.
        Integer codeObj = (Integer) treeMap.get("code");
        if(codeObj == null || codeObj != 0) {
            return JSON.toJSONString(treeMap);
        }
        String encData = treeMap.get("encData").toString();
        // 解密数据
        String jsonStr = null;
        try {
            byte[] cipherData = ByteUtils.fromHexString(encData);
            byte[] cipherByte = SM4Util.decrypt_Ecb_Padding(encryptKeys, cipherData);
            String dEncData = new String(cipherByte,"UTF-8");
            org.json.JSONObject jsonObject = new org.json.JSONObject(dEncData);
            jsonStr = CommonUtil.valueToString(jsonObject);
        }catch (Exception e){
            throw new ServerException(FuncRetCode.ERROR_CODE_ENCRYPT_ERROR);
        }

        Map<String, Object> dataMap = JSON.parseObject(jsonStr, TreeMap.class);
        treeMap.put("data",dataMap);

        // Same check as verifyRspSign, but done on treeMap itself, so data stays in the map for
        // the result below.
        String signStr = CommonUtil.getSignStr(secret,treeMap);
        if(! sm2.verify(signStr,treeMap.get("signData").toString(),publicKeys)){
            throw new ServerException(FuncRetCode.ERROR_CODE_SIGN_ERROR);
        }

        // Strips the cipher text and the signature, leaving code, the other response fields and
        // the decrypted data under "data".
        treeMap.keySet().removeIf(key->
                Objects.equals(key,"encData") ||
                        Objects.equals(key,"signData")
        );
        return JSON.toJSONString(treeMap);
    }

    /**
     * 发出解密后返回的数据
     * @param rspData
     * @return
     * @throws Exception
     */
    public String processRspDrugData(String rspData) throws Exception {
        Map<String, Object> treeMap = JSON.parseObject(rspData, TreeMap.class);
        Integer codeObj = (Integer) treeMap.get("code");
        if(codeObj == null || codeObj != 0) {
            return JSON.toJSONString(treeMap);
        }
        String encData = treeMap.get("encData").toString();
        // 解密数据
        String jsonStr = null;
        try {
            byte[] cipherData = ByteUtils.fromHexString(encData);
            byte[] cipherByte = SM4Util.decrypt_Ecb_Padding(encryptKeys, cipherData);
            String dEncData = new String(cipherByte,"UTF-8");
            org.json.JSONObject jsonObject = new org.json.JSONObject(dEncData);
            jsonStr = CommonUtil.valueToString(jsonObject);
        }catch (Exception e){
            throw new ServerException(FuncRetCode.ERROR_CODE_ENCRYPT_ERROR);
        }
        // Verifies against a copy, then adds data to treeMap itself; the returned shape matches
        // processRspData.
        verifyRspSign(treeMap, jsonStr);
        System.out.println("==========" + jsonStr);
        treeMap.put("data",JSON.parseObject(jsonStr, TreeMap.class));
        treeMap.keySet().removeIf(key->
                Objects.equals(key,"encData") ||
                        Objects.equals(key,"signData")
        );
        return JSON.toJSONString(treeMap);
    }

}
