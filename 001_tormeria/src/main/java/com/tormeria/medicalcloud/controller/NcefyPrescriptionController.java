/*
 * Exposes prescription, order and patient endpoints under /api/ncefyPrescription, each handing its
 * input to NcefyPrescriptionService. Two styles are mixed. The order, delete and patient-registry
 * endpoints skip validation and answer BaseResponse.success() once the service call returns,
 * without reading any result. The query, payment and price endpoints validate their body and
 * return the service's own BaseResponse, or the first field error's message when validation fails.
 * The Excel export writes the file into the servlet response instead of returning a body.
 */
package com.tormeria.medicalcloud.controller;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.pay.ConfirmPayDtoReq;
import com.tormeria.medicalcloud.pojo.vo.AddOrdersReqVo;
import com.tormeria.medicalcloud.pojo.vo.PatientRegistryReqVo;
import com.tormeria.medicalcloud.pojo.vo.PatientSearchReqVo;
import com.tormeria.medicalcloud.pojo.vo.UpdateOrdersStateReqVo;
import com.tormeria.medicalcloud.pojo.vo.UpdatePresPriceReqVo;
import com.tormeria.medicalcloud.pojo.vo.card.UcCardListReqVO;
import com.tormeria.medicalcloud.service.NcefyPrescriptionService;
import com.tormeria.medicalcloud.utils.ExcelUtils;
import com.tormeria.medicalcloud.utils.excel.DrugDetailExcel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "南大二节点处方API")
@RestController
@RequestMapping("/api/ncefyPrescription")
public class NcefyPrescriptionController {

    private final static Logger log = LoggerFactory.getLogger(NcefyPrescriptionController.class);

    @Autowired
    private NcefyPrescriptionService ncefyPrescriptionService;

    /**
     *推送处方信息
     */
    @ApiOperation(value = "医嘱推送接口", notes = "医嘱推送接口")
    @PostMapping("/v1/addOrders")
    public BaseResponse<Object> addOrders(@RequestBody AddOrdersReqVo addOrdersReqVo){
        // The push is handled by patientOrderRegistry. A failure reaches the caller only if that
        // call throws; otherwise success is reported.
        ncefyPrescriptionService.patientOrderRegistry(addOrdersReqVo);
        return BaseResponse.success();
    }

    /**
     *修改医嘱接口
     */
    @ApiOperation(value = "修改医嘱接口", notes = "修改医嘱接口")
    @PostMapping("/v1/updateOrdersState")
    public BaseResponse<Object> updateOrdersState(@RequestBody UpdateOrdersStateReqVo updateOrdersStateReqVo){
        // Success is reported as soon as the update call returns; the outcome of the update is not
        // checked here.
        ncefyPrescriptionService.updateOrdersState(updateOrdersStateReqVo);
        return BaseResponse.success();
    }

    /**
     *逻辑删除医嘱接口
     */
    @ApiOperation(value = "逻辑删除医嘱接口", notes = "逻辑删除医嘱接口")
    @PostMapping("/v1/deleteOrder")
    public BaseResponse<Object> deleteOrder(@RequestParam(value = "mainId", defaultValue = "") String mainId){
        // mainId defaults to an empty string, so a request without it still reaches the service
        // instead of failing at parameter binding.
        ncefyPrescriptionService.deleteOrder(mainId);
        return BaseResponse.success();
    }

    /**
     *推送患者信息接口
     */
    @ApiOperation(value = "推送患者信息接口", notes = "推送患者信息接口")
    @PostMapping("/v1/patientRegistry")
    public BaseResponse<Object> patientRegistry(@RequestBody PatientRegistryReqVo patientRegistryReqVo){
        // As with addOrders, the outcome of the registration is not inspected before success is
        // returned.
        ncefyPrescriptionService.patientRegistry(patientRegistryReqVo);
        return BaseResponse.success();
    }

    /**
     *未支付患者信息接口
     */
    @ApiOperation(value = "未支付患者信息接口", notes = "未支付患者信息接口")
    @PostMapping("/v1/getUnpaidPatientInfo")
    public BaseResponse<Object> getUnpaidPatientInfo(@RequestBody @Validated UcCardListReqVO ucCardListReqVO, BindingResult bindingResult){
        // Validation errors return here with the first field error's message. Otherwise the
        // service's response passes through, including any error it reports itself.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return ncefyPrescriptionService.getUnpaidPatientInfo(ucCardListReqVO);
    }

    /**
     *患者检索绑卡接口
     */
    @ApiOperation(value = "患者检索绑卡接口", notes = "患者检索绑卡接口")
    @PostMapping("/v1/getPatientTobind")
    public BaseResponse<Object> getPatientTobind(@RequestBody @Validated PatientSearchReqVo patientSearchReqVo, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Same guard as above; the patient search for card binding runs only with a valid body.
        return ncefyPrescriptionService.getPatientTobind(patientSearchReqVo);
    }

    /**
     *药房确认支付接口
     */
    @ApiOperation(value = "药房确认支付接口", notes = "药房确认支付接口")
    @PostMapping("/v1/confirmPay")
    public BaseResponse<Object> confirmPay(@RequestBody @Validated ConfirmPayDtoReq confirmPayDtoReq, BindingResult bindingResult){
        // Payment confirmation runs only after the body passes validation, and the service decides
        // the returned status.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return ncefyPrescriptionService.confirmPay(confirmPayDtoReq);
    }


    @ApiOperation("处方订单批量导出为Excel")
    @PostMapping("/v1/exportDrugDetailExcel")
    public void exportDrugDetailExcel(@RequestParam(value = "mainIds", defaultValue = "") List<String> mainIds,
                                      HttpServletResponse response) throws IOException {
        // mainIds is a request parameter even on this POST. Spring binds comma-separated or
        // repeated values, so mainIds=a,b yields [a, b]. ExcelUtils then writes the rows straight
        // into the response.
        List<DrugDetailExcel> list = ncefyPrescriptionService.exportDrugDetailExcel(mainIds);
        ExcelUtils.exportExcel(list, null, "处方订单信息", DrugDetailExcel.class, "处方订单信息", response);
    }

    @PostMapping("/v1/updatePresPriceInfo")
    @ApiOperation(value = "更新处方价格", notes = "更新处方价格")
    public BaseResponse updatePresPrice(@RequestBody @Validated UpdatePresPriceReqVo updatePresPriceReqVo, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Returns the service's raw BaseResponse after the same validation guard, so the price
        // update's result type is set entirely by the service.
        return ncefyPrescriptionService.updatePresPrice(updatePresPriceReqVo);
    }


}
