/*
 * Answers bill queries with a single POST endpoint. The request body is logged as JSON and passed
 * unchanged to ServicePayBillService.getPayBill. Whatever list comes back is wrapped as a success
 * response. No validation or error mapping happens here.
 */
package com.tormeria.medicalcloud.controller;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.entity.ServicePayBillEntity;
import com.tormeria.medicalcloud.pojo.vo.bill.GetPayBillReqVo;
import com.tormeria.medicalcloud.service.ServicePayBillService;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/bill")
public class ServicePayBillController {

    private static final Logger log = LoggerFactory.getLogger(ServicePayBillController.class);

    @Autowired
    private ServicePayBillService servicePayBillService;

    @ApiOperation(value = "查询账单", notes = "查询账单")
    @PostMapping(value = "/v1/getPayBill")
    public BaseResponse<List<ServicePayBillEntity>> getPayBill(@RequestBody GetPayBillReqVo getPayBillReqVo){
        // The full request is serialized into the log before the query runs.
        log.info("========查询账单入参getPayBillReqVo:{}", JSON.toJSONString(getPayBillReqVo));
        List<ServicePayBillEntity> servicePayBillEntityList = servicePayBillService.getPayBill(getPayBillReqVo);
        // Every result, even an empty list, is returned as success. Exceptions from the service
        // are not caught here.
        return BaseResponse.success(servicePayBillEntityList);
    }

}
