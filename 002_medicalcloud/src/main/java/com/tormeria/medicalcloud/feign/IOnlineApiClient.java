/*
 * Feign client that posts a free-form JSON object to /fastBuyDrug/v2/updatePreStatus on the
 * byh-online-outpatient service. AsynManage uses it for every prescription source except 2.
 */
package com.tormeria.medicalcloud.feign;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient("byh-online-outpatient")
public interface IOnlineApiClient {


    @PostMapping("/fastBuyDrug/v2/updatePreStatus")
    BaseResponse<String> updatePreStatus(@RequestBody JSONObject param);

}
