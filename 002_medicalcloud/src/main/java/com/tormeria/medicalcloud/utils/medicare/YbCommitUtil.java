/*
 * Sends prescription requests to a medical insurance platform over HTTP and turns the replies into
 * BasePrescriptionResponse objects. Both methods parse the JSON params into a key-sorted map,
 * build a DataHandler from the config entity's keys, let it build the request body, post that body
 * to the configured insurance URL with headers naming the transaction, and let the same
 * DataHandler process the reply. commitPrescInfo also signs access key, transaction name,
 * timestamp and version with HMAC-SHA1 and sends the result as headers. Selected transaction codes
 * take a separate reply path where the processed data is the payload itself, not a full response
 * envelope.
 */
package com.tormeria.medicalcloud.utils.medicare;

import cn.hutool.http.HttpRequest;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.tormeria.medicalcloud.pojo.medicare.prescription.BasePrescriptionResponse;
import com.tormeria.medicalcloud.pojo.medicare.prescription.entity.YbPrescriptionConfigEntity;
import com.tormeria.medicalcloud.utils.medicare.tool.SigNayureUtil;
import com.tormeria.medicalcloud.utils.medicare.tool.encryption.DataHandler;

import java.lang.reflect.Type;
import java.util.Base64;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class YbCommitUtil<T> {

    public static final Logger logger = LoggerFactory.getLogger(YbCommitUtil.class);

    /**
     * 电子处方通用调用方法
     */
    public BasePrescriptionResponse<T> commitPrescriptionInfo(YbPrescriptionConfigEntity
                                                                      ybConfigEntity,
                                                              String infno,
                                                              String params,
                                                              Class<T> clazz,
                                                              String url) {
        // Created before the try so the catch block has something to return; on any exception the
        // caller gets this object in whatever state it had reached.
        BasePrescriptionResponse<T> basePrescriptionResponse = new BasePrescriptionResponse();
        try {
            // Parsing into a TreeMap orders the parameters by their string keys, so buildReqData
            // always receives them in the same order whatever order the caller's JSON used.
            TreeMap map = JSONObject.parseObject(params, TreeMap.class);
            DataHandler dataHandler = DataHandler.newInstance(
                    ybConfigEntity.getOrgAppId(),
                    ybConfigEntity.getDigitalKey(),
                    ybConfigEntity.getPlatformPublicKey(),
                    ybConfigEntity.getPrivateKey());
            // Only this method sets the version; commitPrescInfo leaves the DataHandler at its
            // default.
            dataHandler.setVersion("1.0.0");
            //获取正式请求报文体
            String requestData = dataHandler.buildReqData(map);
            logger.info("电子处方解析完成后入参：infno【" + infno + "】" + requestData);
            // The post always goes to the config's insurance URL; the url argument travels only as
            // a header, alongside transType carrying infno.
            HttpRequest req = HttpRequest.post(ybConfigEntity.getInsuranceUrl()).body(requestData);
            //设置头部
            String result = req.header("Content-Type", "application/json;charset=utf-8")
                    .header("url", url)
                    .header("orgId", ybConfigEntity.getOrgAppId())
                    .header("transType", infno)
                    .header("Accept-Language", "zh-CN,zh;q=0.9,en;q=0.8,und;q=0.7")
                    .execute().body();
            logger.info("医保电子处方原始出参：infno【" + infno + "】" + result);
            String rspData = "";
            // For this stock query the processed reply is the business object itself, so it is
            // parsed straight into clazz and wrapped by hand: an empty result becomes code "1",
            // anything else code "0" with the parsed data.
            if ("rx.rxSetlStockQuery".equals(infno)) {
                rspData = dataHandler.processRspDataNew(result);

                if (StringUtils.isEmpty(rspData)) {
                    basePrescriptionResponse.setCode("1");
                    return basePrescriptionResponse;
                }
                basePrescriptionResponse.setCode("0");
                basePrescriptionResponse.setData(JSONObject.parseObject(rspData, clazz));
                return basePrescriptionResponse;
            }
            rspData = dataHandler.processRspData(result);

            //解析响应报文
            logger.info("医保电子处方解析完成后出参：infno【" + infno + "】：" + rspData);
            // Passing clazz to the TypeReference constructor lets fastjson substitute it for T, so
            // the data field is deserialized as clazz rather than as a generic JSON object.
            TypeReference<BasePrescriptionResponse<T>> typeReference = new TypeReference<BasePrescriptionResponse<T>>(clazz) {
            };
            basePrescriptionResponse = JSONObject.parseObject(
                    rspData,
                    typeReference.getType());
            if ("0".equals(basePrescriptionResponse.getCode())) {
            } else {
            }

            return basePrescriptionResponse;

        } catch (Exception e) {
            e.printStackTrace();
            return basePrescriptionResponse;
        }
    }


    /**
     * 国标电子处方通用调用方法
     */
    public BasePrescriptionResponse<T> commitPrescInfo(YbPrescriptionConfigEntity ybConfigEntity,
                                                       String infno,
                                                       String params,
                                                       Class<T> clazz,
                                                       String url) {
        BasePrescriptionResponse<T> basePrescriptionResponse = new BasePrescriptionResponse();
        try {
            TreeMap map = JSONObject.parseObject(params, TreeMap.class);
            // organCode is dropped from the parameters before the request body is built, so it is
            // not sent in this variant.
            map.remove("organCode");
            DataHandler dataHandler = DataHandler.newInstance(
                    ybConfigEntity.getOrgAppId(),
                    ybConfigEntity.getDigitalKey(),
                    ybConfigEntity.getPlatformPublicKey(),
                    ybConfigEntity.getPrivateKey());
            //获取正式请求报文体
            String requestData = dataHandler.buildReqData(map);

            // The same millisecond timestamp string goes into both the signed text and the
            // apiTimestamp header; the two must match, so it is computed once.
            String _api_timestamp = String.valueOf(System.currentTimeMillis());


            logger.info("国标版医保解析完成后入参：infno【" + infno + "】操作员【" + "HLWYY" + "】：" + requestData);

            //按字典序拼接待签名参数
            String _api_name = infno;
            // The four pairs are joined in alphabetical order of their names (access_key, name,
            // timestamp, version), for example
            // "_api_access_key=ak&_api_name=q&_api_timestamp=123&_api_version=v1".
            String param = "_api_access_key=" + ybConfigEntity.getAccessKey() +
                    "&_api_name=" + _api_name +
                    "&_api_timestamp=" + _api_timestamp +
                    "&_api_version=" + ybConfigEntity.getApiVersion();
            //签名
            String signHeader = Base64.getEncoder().encodeToString(SigNayureUtil.getHmacSHA1(
                    param,
                    ybConfigEntity.getSecretKey()));
            logger.info("signature:" + signHeader);

            String result = "";
            HttpRequest req = HttpRequest.post(ybConfigEntity.getInsuranceUrl()).body(requestData);
            //设置头部
            result = req.header("url", url)
                    .header("Content-Type", "application/json;charset=utf-8")
                    .header("apiTimestamp", _api_timestamp)
                    .header("Accept-Language", "zh-CN,zh;q=0.9,en;q=0.8,und;q=0.7")
                    .header("apiName", _api_name)
                    .header("apiVersion", ybConfigEntity.getApiVersion())
                    .header("apiAccessKey", ybConfigEntity.getAccessKey())
                    .header("apiSignature", signHeader)
                    .execute().body();

            logger.info("国标版医保解析完成后出参：infno【" + infno + "】操作员【" + "HLWYY" + "】：" + result);

            String rspData = "";
            // Two transaction codes here take the direct-payload path: rx.rxSetlStockQuery and
            // fix_queryCircDrug.
            if ("rx.rxSetlStockQuery".equals(infno) || "fix_queryCircDrug".equals(infno)) {
                rspData = dataHandler.processRspDataNew(result);

                if (StringUtils.isEmpty(rspData)) {
                    basePrescriptionResponse.setCode("1");
                    return basePrescriptionResponse;
                }
                basePrescriptionResponse.setCode("0");
                basePrescriptionResponse.setData(JSONObject.parseObject(rspData, clazz));
                logger.info("医保电子处方解析rxSetlStockQuery完成后出参：infno【" + infno + "】：" + JSONObject.toJSONString(basePrescriptionResponse));
                return basePrescriptionResponse;
            }
            // Every other transaction is processed by processRspData, and its output is expected
            // to be a complete response envelope with code and data.
            rspData = dataHandler.processRspData(result);

            //解析完成
            logger.info("医保电子处方解析完成后出参：infno【" + infno + "】：" + rspData);
            TypeReference<BasePrescriptionResponse<T>> typeReference = new TypeReference<BasePrescriptionResponse<T>>(clazz) {
            };
            basePrescriptionResponse = JSONObject.parseObject(
                    rspData,
                    typeReference.getType());

            if ("0".equals(basePrescriptionResponse.getCode())) {
            } else {
            }

            return basePrescriptionResponse;

        } catch (Exception e) {
            // The exception is printed rather than rethrown, so callers must inspect the returned
            // code to tell failure from success.
            e.printStackTrace();
            return basePrescriptionResponse;
        }
    }

}
