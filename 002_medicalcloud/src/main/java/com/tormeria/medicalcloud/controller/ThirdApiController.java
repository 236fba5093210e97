/*
 * Receives calls from an external hospital system: a network test that answers with a fixed field,
 * a prescription push, and a callback that reports whether an externally dispensed prescription
 * passed audit. Both data endpoints follow the same path. Each logs the whole envelope as JSON,
 * takes the inner request out of the outer object, hands it to MosDrugMainService, and answers
 * with a success envelope that holds an empty string. The controller keeps no state of its own.
 * The reply does not reflect what the service did, so only an exception thrown by the service
 * changes what the caller receives.
 */
package com.tormeria.medicalcloud.controller;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.medicalcloud.pojo.vo.third.PrescriptionInfo;
import com.tormeria.medicalcloud.pojo.vo.third.YunTaiNetworkTestResVo;
import com.tormeria.medicalcloud.pojo.vo.third.ZryhYunTaiRequest;
import com.tormeria.medicalcloud.pojo.vo.third.ZryhYunTaiRequestVo;
import com.tormeria.medicalcloud.pojo.vo.third.ZryhYunTaiResponseVo;
import com.tormeria.medicalcloud.pojo.vo.webservice.AuditPrescriptionVo;
import com.tormeria.medicalcloud.service.MosDrugMainService;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ThirdApiController  {

    private static final Logger log = LoggerFactory.getLogger(ThirdApiController.class);

    @Autowired
    private MosDrugMainService drugMainService;

    @ApiOperation(value = "网络测试接口", notes = "网络测试接口")
    @PostMapping("/senddata/network/test")
    public ZryhYunTaiResponseVo<YunTaiNetworkTestResVo> networkTest() {
        // The reply is built from a constant and ignores any request body, so it only shows that
        // the endpoint is reachable.
        YunTaiNetworkTestResVo yunTaiNetworkTestResVo = new YunTaiNetworkTestResVo();
        yunTaiNetworkTestResVo.setField("Example Corp");
        return ZryhYunTaiResponseVo.success(yunTaiNetworkTestResVo);
    }

    /**
     * 处方推送(医院推送处方到我方)
     */
    @ApiOperation(value = "处方推送", notes = "处方推送")
    @PostMapping("/senddata/push")
    public  ZryhYunTaiResponseVo prescriptionPush(@RequestBody ZryhYunTaiRequestVo<ZryhYunTaiRequest<List<PrescriptionInfo>>> zryhYunTaiRequestVo) {
        // The full envelope is serialized before it is unwrapped, so the log holds the raw input
        // even when the inner request turns out empty or unusable.
        log.info("his处方推送入参:{}", JSONObject.toJSONString(zryhYunTaiRequestVo));
        ZryhYunTaiRequest<List<PrescriptionInfo>> zryhYunTaiRequest = zryhYunTaiRequestVo.getRequest();
        // Only the inner request reaches the service; fields that sit on the outer envelope alone
        // are dropped after logging.
        drugMainService.prescriptionPush(zryhYunTaiRequest);
        return ZryhYunTaiResponseVo.success("");
    }


    /**
     * 外配处方是否审核通过接口
     */
    @ApiOperation(value = "外配处方是否审核通过接口", notes = "外配处方是否审核通过接口")
    @PostMapping("/sendCheckedExpressRecipes")
    public  ZryhYunTaiResponseVo sendCheckedExpressRecipes(@RequestBody ZryhYunTaiRequestVo<ZryhYunTaiRequest<AuditPrescriptionVo>> requestZryhYunTaiRequestVo) {
        log.info("外配处方是否审核通过接口入参:{}", JSONObject.toJSONString(requestZryhYunTaiRequestVo));
        ZryhYunTaiRequest<AuditPrescriptionVo> zryhYunTaiRequest = requestZryhYunTaiRequestVo.getRequest();
        // The success reply is built only after the service call returns, so an exception thrown
        // here skips it.
        drugMainService.auditPrescription(zryhYunTaiRequest);
        return ZryhYunTaiResponseVo.success("");
    }



}
