/*
 * Serves the drug usage and frequency lookups under /api/herb. Each GET forwards one required
 * query parameter to HerbPrescriptionService and wraps the returned list in a success
 * BaseResponse. The service comes in through the constructor, so the controller cannot be built
 * without it.
 */
package com.tormeria.medicalcloud.controller;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.entity.DrugFrequencyEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;
import com.tormeria.medicalcloud.service.HerbPrescriptionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping("/api/herb")
@Api(tags = "草药API")
public class HerbPrescriptionController {

    /**
     * The field is final and set once in the constructor, so every request uses the same service.
     */
    private final HerbPrescriptionService herbPrescriptionService;

    public HerbPrescriptionController(HerbPrescriptionService herbPrescriptionService) {
        this.herbPrescriptionService = herbPrescriptionService;
    }

    /**
     * 获取草药使用方法
     */
    @GetMapping("/v1/getDrugUsageList")
    @ApiOperation(value = "获取草药使用方法", notes = "获取草药使用方法")
    public BaseResponse<List<DrugUsageEntity>> getDrugUsage(@RequestParam("useType") String useType) {
        // If useType is missing, Spring throws before this line and the global advice returns the
        // unknown-system error with status 200.
        List<DrugUsageEntity> drugUsageList = herbPrescriptionService.getDrugUsageList(useType);
        return BaseResponse.success(drugUsageList);
    }

    /**
     * 获取频次列表
     */
    @GetMapping("/v1/getFrequencyList")
    @ApiOperation(value = "获取频次列表", notes = "获取频次列表")
    public BaseResponse<List<DrugFrequencyEntity>> getFrequencyList(@RequestParam("drugType") String drugType) {

        // drugType is required in the same way, and an empty list is still returned as success.
        List<DrugFrequencyEntity> list = herbPrescriptionService.getFrequencyList(drugType);

        return BaseResponse.success(list);
    }
}
