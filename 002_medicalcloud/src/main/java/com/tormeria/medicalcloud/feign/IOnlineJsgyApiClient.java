/*
 * Makes the same call as IOnlineApiClient, with the same path and JSON body, but routed to the
 * byh-online-outpatient-jsgy service. AsynManage picks it only when the prescription source equals
 * 2.
 */
package com.tormeria.medicalcloud.feign;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient("byh-online-outpatient-jsgy")
public interface IOnlineJsgyApiClient {


    @PostMapping("/fastBuyDrug/v2/updatePreStatus")
    BaseResponse<String> updatePreStatus(@RequestBody JSONObject param);

}
