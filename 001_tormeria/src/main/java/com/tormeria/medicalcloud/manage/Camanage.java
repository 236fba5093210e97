/*
 * Fetches a doctor's signature stamp from the CA service at the configured node address, through
 * one of two endpoints that share the same request and response handling. Both send doctorId and
 * appCode as query parameters. They return the data field only when the JSON code equals
 * ReturnCodeEnum.SUCCEED; an empty body, any other code or any exception yields null.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class Camanage {
    private static final Logger log = LoggerFactory.getLogger(Camanage.class);
    @Autowired
    private NodeConfig nodeConfig;


    /**
     * Callers must treat null as "no stamp", since every failure path returns null instead of
     * throwing.
     */
    public String getStamp(String doctorId,String appCode) {
        log.info("======>航医通获取签章--doctorId={},appCode={}",doctorId,appCode);
        String url = new StringBuffer(nodeConfig.getAddress()).append("/cloud/ca/api/ht/getStamp").toString();
        Map<String, String> param = new HashMap<>();
        param.put("doctorId", doctorId);
        param.put("appCode", appCode);
        try {
            log.info("=======>航医通获取签章--url:{},参数{}",url,JSON.toJSONString(param));
            String result = HttpUtils.get(url,param);
            log.info("=======>航医通获取签章--结果:{}",result);
            if (StringUtils.isNotEmpty(result)) {
                // The body is parsed twice, once for the code and once for the data. A body that
                // is not JSON throws here, and the catch turns that into null.
                if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))) {
                    return JSONObject.parseObject(result).getString("data");
                }
            }
            return null;
        } catch (Exception e) {
            log.error("=======>航医通获取签章 - 获取异常",e.getMessage());
            return null;
        }
    }

    /**
     * 通过nd2接口获取签章
     * @param doctorId
     * @param appCode
     * @return
     */
    public String getNCEFYStamp(String doctorId,String appCode) {
        // Same flow as getStamp but against the nd2 stamp endpoint, and without the entry log
        // line.
        String url = new StringBuffer(nodeConfig.getAddress()).append("/cloud/ca/nd2/getNd2Stamp").toString();
        Map<String, String> param = new HashMap<>();
        param.put("doctorId", doctorId);
        param.put("appCode", appCode);
        try {
            log.info("=======>航医通获取签章--url:{},参数{}",url, JSON.toJSONString(param));
            String result = HttpUtils.get(url,param);
            log.info("=======>航医通获取签章--结果:{}",result);
            if (StringUtils.isNotEmpty(result)) {
                if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))) {
                    return JSONObject.parseObject(result).getString("data");
                }
            }
            return null;
        } catch (Exception e) {
            log.error("=======>航医通获取签章 - 获取异常",e.getMessage());
            return null;
        }
    }
}
