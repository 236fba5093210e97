/*
 * Declares a Spring Cloud OpenFeign client for a remote medical order service, reached at the
 * address in the medical.url property. Each method posts its request object as a JSON body to a
 * fixed path and receives a BaseResponse, covering statement queries and account balancing.
 */
package com.tormeria.medicalcloud.client;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.client.error.MedicalOrderClientError;
import com.tormeria.medicalcloud.pojo.dto.pay.FlatAccountReq;
import com.tormeria.medicalcloud.pojo.dto.pay.ReconciliationReq;
import com.tormeria.medicalcloud.pojo.vo.ReconciliationVO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * OpenFeign generates the implementation at runtime. The url setting bypasses service-name lookup,
 * and when a call fails, the fallback factory's instance supplies the result.
 */
@Component
@FeignClient(name = "byh-medicalcloud-service",url = "${medical.url}", fallbackFactory = MedicalOrderClientError.class)
public interface MedicalOrderClient {

    /**
     * 查询对账单数据
     */
    @PostMapping("/api/order/pay/v1/queryOrderData")
    BaseResponse<List<ReconciliationVO>>   queryOrderData(@RequestBody ReconciliationReq reconciliationReq);


    /**
     * 平账
     */
    @PostMapping("/api/order/pay/v1/flatAccount")
    BaseResponse<String>   flatAccount(@RequestBody FlatAccountReq flatAccountReq);
}
