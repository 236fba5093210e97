/*
 * Drives patient self-service ordering of lab and exam items under /patientInvoic. It covers
 * registration, registration records, checking whether an item was already ordered that day,
 * creating orders and cancelling them. Most handlers forward their body to PatientInvoicService
 * and return its response. The registration-info route builds its record in memory without the
 * service, and cancellation is a GET keyed by mainId.
 */
package com.tormeria.medicalcloud.controller.sdy;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.ObtainPresReq;
import com.tormeria.medicalcloud.pojo.entity.MosInvoicDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInvoicRegister;
import com.tormeria.medicalcloud.pojo.vo.DayInvoicRecordReqVo;
import com.tormeria.medicalcloud.pojo.vo.MosInvoicRegisterRes;
import com.tormeria.medicalcloud.pojo.vo.RegisterPayVo;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.PushMedicalOrderInfoDTOReq;
import com.tormeria.medicalcloud.service.sdy.PatientInvoicService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/patientInvoic")
@RestController
@Api(tags = "患者自主开检验检查API")
public class PatientInvoicController {

    @Autowired
    private PatientInvoicService patientInvoicService;

    @ApiOperation(value = "自助开单挂号",notes = "自助开单挂号")
    @PostMapping("/v1/isRegister")
    public BaseResponse<Object> isRegister(@RequestBody    @Validated RegisterPayVo registerPayVo) {
        return patientInvoicService.isRegister(registerPayVo);
    }

    @ApiOperation(value = "自助开单挂号",notes = "自助开单挂号")
    @PostMapping("/v1/getRegisterinfo")
    public BaseResponse<Object> getRegisterinfo() {
        // Builds a new register record on each call from literal values, with no service or
        // database lookup. Changing the department, doctor or fee therefore requires a code
        // change.
        MosInvoicRegister mosInvoicRegister= new MosInvoicRegister();
        mosInvoicRegister.setDeptCode("1200500");
        mosInvoicRegister.setDeptName("方便门诊");
        mosInvoicRegister.setDoctorCode("81199");
        mosInvoicRegister.setDoctorName("李明");
        // The fee is stored as the text "0", not as a number.
        mosInvoicRegister.setRegFee("0");
        return BaseResponse.success(mosInvoicRegister);
    }



    @ApiOperation(value = "自助开单挂号记录 ",notes = "自助开单挂号记录")
    @PostMapping("/v1/synchronous")
    public BaseResponse<String> synchronous(@RequestBody List<PushMedicalOrderInfoDTOReq> addMedicalOrderInfoReqDTOList) {
        // Takes a JSON array of order-info records, and the whole list is passed to the service in
        // one call.
        return patientInvoicService.synchronous(addMedicalOrderInfoReqDTOList);
    }

    @ApiOperation(value = "医嘱状态回传",notes = "自助开单挂号记录")
    @PostMapping("/v1/registerRecord")
    public BaseResponse<List<MosInvoicRegister>> registerRecord(@RequestBody   @Validated RegisterPayVo registerPayVo) {
        // Returns the registration records the service finds for the validated registration
        // request.
        return patientInvoicService.registerRecord(registerPayVo);
    }

    @ApiOperation(value = "查询当前项目是否已经开具 ",notes = "查询当前项目是否已经开具")
    @PostMapping("/v1/dayInvoicRecord")
    public BaseResponse<List<MosInvoicDetailEntity>> dayInvoicRecord(@RequestBody    @Validated DayInvoicRecordReqVo dayInvoicRecordReqVo) {
        // Returns the matching detail entities so callers can tell whether an item has already
        // been ordered.
        return patientInvoicService.dayInvoicRecord(dayInvoicRecordReqVo);
    }

    @ApiOperation(value = "自助开单挂号记录 ",notes = "自助开单挂号记录")
    @PostMapping("/v1/getRegister")
    public BaseResponse<MosInvoicRegisterRes> getRegister(@RequestBody   @Validated RegisterPayVo registerPayVo) {
        return patientInvoicService.getRegister(registerPayVo);
    }


    @ApiOperation(value = "开检验检查单",notes = "开检验检查单")
    @PostMapping("/v1/Invoicing")
    public BaseResponse<Object> Invoicing(@RequestBody   @Validated ObtainPresReq obtainPresReq,BindingResult bindingResult) {
        // On a binding error, only the first field error's message is returned, and no order is
        // created.
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return patientInvoicService.Invoicing(obtainPresReq);
    }

    @ApiOperation(value = "取消检查检验单",notes = "取消检查检验单")
    @GetMapping("/v1/InvoicingCancel")
    public BaseResponse<Object> InvoicingCancel(@RequestParam(value="mainId",defaultValue = "") String mainId) {
        // Every cancellation through this route passes the fixed second argument 1 to the service.
        return  patientInvoicService.InvoicingCancel(mainId,1);
    }


}
