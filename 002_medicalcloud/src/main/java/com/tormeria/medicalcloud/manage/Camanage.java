/*
 * Fetches a doctor's signature stamp from the node service over HTTP GET, with two methods that
 * differ only in the endpoint constant appended to the configured node address. Each sends
 * doctorId and appCode as query parameters. Each returns the response's data field when its code
 * field matches ReturnCodeEnum.SUCCEED, and any other outcome yields null.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.medicalcloud.common.constants.URLConstant;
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

    public String getStamp(String doctorId, String appCode) {
        log.info("======>航医通获取签章--doctorId={},appCode={}", doctorId, appCode);
        String url = new StringBuffer(nodeConfig.getAddress()).append(URLConstant.HYT_CA_STAMP_URL).toString();
        Map<String, String> param = new HashMap<>();
        param.put("doctorId", doctorId);
        param.put("appCode", appCode);

        // Any exception, including a non-JSON body that makes parseObject throw, is only logged,
        // so a null return covers both a failed request and an unsuccessful code.
        try {
            log.info("=======>航医通获取签章--url:{},参数{}", url, JSON.toJSONString(param));
            String result = HttpUtils.get(url, param);
            log.info("=======>航医通获取签章--结果:{}", result);
            // Example: a body whose code equals SUCCEED's value and whose data is "abc" returns
            // "abc". An empty body skips parsing and returns null, and a different code also
            // returns null.
            if (StringUtils.isNotEmpty(result)
                    && ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))) {
                return JSONObject.parseObject(result).getString("data");
            }
        } catch (Exception e) {
            log.error("=======>航医通获取签章 - 获取异常", e.getMessage());
        }
        return null;
    }


    /** 获取医生签章图片
     * @param doctorId
     * @param appCode
     * @return
     */
    public String getNCEFYStamp(String doctorId, String appCode) {
        // Follows the same flow as getStamp, only with the NCEFY stamp path.
        String url = new StringBuffer(nodeConfig.getAddress())
                .append(URLConstant.NCEFY_CA_STAMP_URL).toString();
        Map<String, String> param = new HashMap<>();
        param.put("doctorId", doctorId);
        param.put("appCode", appCode);

        try {
            log.info("=======>航医通获取签章--url:{},参数{}", url, JSON.toJSONString(param));
            String result = HttpUtils.get(url, param);
            log.info("=======>航医通获取签章--结果:{}", result);
            if (StringUtils.isNotEmpty(result)
                    && ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))) {
                return JSONObject.parseObject(result).getString("data");
            }
        } catch (Exception e) {
            log.error("=======>航医通获取签章 - 获取异常", e.getMessage());
        }
        return null;
    }
}
