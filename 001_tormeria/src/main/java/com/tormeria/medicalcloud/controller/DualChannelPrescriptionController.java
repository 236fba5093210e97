/*
 * Offers two dual-channel prescription endpoints: one validates a drug request and hands it to
 * MosDrugPrescriptionService to issue the prescription, the other loads a prescription main record
 * through MosDrugMainService and reports its drug flag as the string "1" or "0".
 */
package com.tormeria.medicalcloud.controller;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelDrugReqDto;
import com.tormeria.medicalcloud.service.DualChannelPrescriptionService;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 双通道处方单
 *
 */
@RestController
@Api(tags = "双通道开药")
@RequestMapping("/api/dualChannel")
public class DualChannelPrescriptionController {

    private static final Logger log = LoggerFactory.getLogger(DualChannelPrescriptionController.class);

    @Autowired
    private DualChannelPrescriptionService dualChannelService;
    /**
     * Used only by drugObtainPres.
     */
    @Autowired
    private MosDrugPrescriptionService mosDrugPrescriptionService;
    /**
     * Used only by queryPrescInfo to load the main record.
     */
    @Autowired
    private MosDrugMainService mosDrugMainService;


    @ApiOperation(value = "双通道开具处方", notes = "双通道开具处方")
    @PostMapping(value = "/drugObtainPres")
    public BaseResponse<Object> drugObtainPres(@RequestBody @Validated DualChannelDrugReqDto obtainPresReq, BindingResult bindingResult) {

        // Invalid input returns the first field error's message and no prescription is issued.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }

        // 双通道开具处方
        return mosDrugPrescriptionService.dualChannelDrugObtainPres(obtainPresReq);
    }

    @ApiOperation(value = "双通道查询处方信息", notes = "双通道查询处方信息")
    @GetMapping(value = "/queryPrescInfo")
    public BaseResponse<Object> queryPrescInfo(@RequestParam(value = "mainId", defaultValue = "") String mainId) {

        // 查询主单信息
        DrugMainEntity mainEntity = mosDrugMainService.queryById(mainId);
        // No record for the id gives an error response, not a "0".
        if (Objects.isNull(mainEntity)) {
            return BaseResponse.error("未查询到处方信息！");
        }

        // The null check comes first so unboxing cannot fail; drugFlag 1 gives "1", while null, 0
        // or any other value gives "0".
        if (!Objects.isNull(mainEntity.getDrugFlag()) && 1 == mainEntity.getDrugFlag()) {
            return BaseResponse.success("1");
        } else {
            return BaseResponse.success("0");
        }
    }
}
