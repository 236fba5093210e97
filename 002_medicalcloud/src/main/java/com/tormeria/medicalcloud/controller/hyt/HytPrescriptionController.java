/*
 * Routes prescription and medical-order HTTP requests to two services. The hospital-system sync
 * and the Excel export go to MosDrugPrescriptionService. Detail queries, role-specific paged
 * lists, insured-drug confirmation, tips, pharmacist audit, prescription slip generation and
 * multi-prescription details go to HytPrescriptionService. Most POST handlers share one shape:
 * Spring binds and validates the JSON body, the handler returns the first field error's default
 * message as an error response if any constraint failed, and otherwise it passes the service's
 * BaseResponse through unchanged. The controller holds no state beyond the two injected services,
 * and no endpoint needs another to have been called first.
 */
package com.tormeria.medicalcloud.controller.hyt;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.SyncPresReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.AuditMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.AuditMainListResVO;
import com.tormeria.medicalcloud.pojo.vo.main.AuditMainReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.ConfirmMedicalReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.DoctorMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.DoctorMainListResVO;
import com.tormeria.medicalcloud.pojo.vo.main.DoctorWebMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.DoctorWebMainListResVO;
import com.tormeria.medicalcloud.pojo.vo.main.MainDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.MainDetailResVO;
import com.tormeria.medicalcloud.pojo.vo.main.ManageMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.ManageMainListResVO;
import com.tormeria.medicalcloud.pojo.vo.main.MultirecipeDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.PatientMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.PatientMainListResVO;
import com.tormeria.medicalcloud.pojo.vo.main.PresDetailData;
import com.tormeria.medicalcloud.pojo.vo.main.PresDrugItemReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.PresDrugItemResVO;
import com.tormeria.medicalcloud.pojo.vo.main.QueryMainIdsReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.SendPresDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.SendPresDetailResVO;
import com.tormeria.medicalcloud.pojo.vo.main.TipReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.TipResVO;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.hyt.HytPrescriptionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 处方模块通用控制器
 */
@Api(tags = "处方 API")
@RestController
@RequestMapping("/api/prescription")
public class HytPrescriptionController {
    
    private static final Logger log = LoggerFactory.getLogger(HytPrescriptionController.class);
    
    /**
     * Used only by the hospital-system sync and the Excel export.
     */
    @Autowired
    private MosDrugPrescriptionService drugPrescriptionService;

    /**
     * Serves each remaining endpoint: details, lists, mainId lookup, confirmation, tips, audit,
     * PDF and multi-prescription details.
     */
    @Autowired
    private HytPrescriptionService prescriptionService;
    
    @PostMapping("/v1/hyt/syncpres")
    @ApiOperation(value = "航天his处方同步", notes = "航天his处方同步")
    public BaseResponse<Object> syncHytPres(@RequestBody @Validated SyncPresReqVO vo, BindingResult bindingResult) {
        // BindingResult must directly follow the validated parameter for Spring to collect errors
        // here rather than reject the request itself; a body that breaks several constraints
        // reports only the first field error.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return drugPrescriptionService.syncHytPres(vo);
    }
    
    @PostMapping("/v1/mainDetail")
    @ApiOperation(value = "通用医嘱详情", notes = "通用医嘱详情")
    public BaseResponse<MainDetailResVO> mainDetail(@RequestBody @Validated MainDetailReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return prescriptionService.queryMainDetail(vo);
    }

    @PostMapping("/v1/drugItem")
    @ApiOperation(value = "支付药品清单", notes = "支付药品清单")
    public BaseResponse<PresDrugItemResVO> drugItemDetail(@RequestBody @Validated PresDrugItemReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Lists the drugs to be paid for a prescription; the payment itself is started through the
        // separate order-pay endpoint.
        return prescriptionService.drugItemDetail(vo);
    }

    @PostMapping("/v1/sendPresDetail")
    @ApiOperation(value = "处方发货管理详情", notes = "处方发货管理详情")
    public BaseResponse<SendPresDetailResVO> sendPresDetail(@RequestBody @Validated SendPresDetailReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return prescriptionService.sendPresDetail(vo);
    }
    
    @PostMapping("/v1/main/patientlist")
    @ApiOperation(value = "患者端医嘱列表", notes = "患者端医嘱列表")
    public BaseResponse<PageResult<PatientMainListResVO>> patientMainList(@RequestBody @Validated PatientMainListReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return prescriptionService.patientMainList(vo);
    }
    
    @PostMapping("/v1/main/doctorlist")
    @ApiOperation(value = "医生端医嘱列表", notes = "医生端医嘱列表")
    public BaseResponse<PageResult<DoctorMainListResVO>> doctorMainList(@RequestBody @Validated DoctorMainListReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return prescriptionService.doctorMainList(vo);
    }

    @PostMapping("/v1/main/doctorweblist")
    @ApiOperation(value = "医生端WEB处方发货管理列表", notes = "医生端WEB处方发货管理列表")
    public BaseResponse<PageResult<DoctorWebMainListResVO>> doctorWebMainList(@RequestBody @Validated DoctorWebMainListReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return prescriptionService.doctorWebMainList(vo);
    }


    @PostMapping("/v1/main/doctormanagelist")
    @ApiOperation(value = "管理端处方订单管理", notes = "管理端处方订单管理")
    public BaseResponse<PageResult<ManageMainListResVO>> manageMainList(@RequestBody @Validated ManageMainListReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return prescriptionService.manageMainList(vo);
    }


    @ApiOperation("处方订单导出")
    @GetMapping("/v1/pagingList/inspManageExportExcel")
    public void manageExportExcel(@RequestParam(value = "appCode", required = true) String appCode
            , @RequestParam("startTime") String startTime
            , @RequestParam("endTime") String endTime
            , @RequestParam("keyword") String keyword
            , @RequestParam("itemStatus") String itemStatus
            , @RequestParam("preType") String preType
            , HttpServletResponse response) {
        // Reuses the request object of /v1/main/doctormanagelist and fills it from query
        // parameters; the service writes the file straight into the servlet response, which is why
        // the method returns nothing.
        ManageMainListReqVO param = new ManageMainListReqVO();
        param.setAppCode(appCode);
        param.setStartTime(startTime);
        param.setEndTime(endTime);
        param.setKeyword(keyword);
        // Blank or absent text becomes null, leaving the filter unset, so preType "2" gives 2 and
        // preType "" gives null; text that is not an integer makes Integer.valueOf throw
        // NumberFormatException before any export starts.
        param.setPresType(StringUtils.hasText(preType) ? Integer.valueOf(preType) : null);
        // Same rule as the type filter: itemStatus "3" gives 3, and a value of only spaces gives
        // null because hasText needs at least one non-whitespace character.
        param.setItemStatus(StringUtils.hasText(itemStatus) ? Integer.valueOf(itemStatus) : null);
        drugPrescriptionService.inspManageExportExcel(param, response);
    }
    
    @PostMapping("/v1/queryMainIds")
    @ApiOperation(value = "查询mainIds", notes = "查询mainIds")
    public BaseResponse<List<String>> queryMainIds(@RequestBody @Validated QueryMainIdsReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return prescriptionService.queryMainIds(vo);
    }

    @PostMapping("/v1/confirm/medical")
    @ApiOperation(value = "医保药确认", notes = "医保药确认")
    public BaseResponse<Object> confirmMedical(@RequestBody @Validated ConfirmMedicalReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return prescriptionService.confirmMedical(vo);
    }


    @PostMapping("/v1/tips")
    @ApiOperation(value = "提示语查询", notes = "提示语查询")
    public BaseResponse<TipResVO> queryTips(@RequestBody @Validated TipReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return prescriptionService.queryTips(vo);
    }


    @ApiOperation(value = "药师端医嘱列表", notes = "药师端医嘱列表(WEB端和APP端)")
    @PostMapping("/v1/main/auditlist")
    public BaseResponse<PageResult<AuditMainListResVO>> auditMainList(@RequestBody AuditMainListReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return prescriptionService.auditMainList(vo);
    }


    @ApiOperation(value ="审核处方",notes = "药师审核处方")
    @PostMapping("/v1/audit")
    public BaseResponse<Object> auditMain(@RequestBody @Validated AuditMainReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
       return prescriptionService.auditMain(vo);
    }


    @ApiOperation(value ="生成处方笺",notes = "生成处方笺")
    @GetMapping("/v1/pdf")
    public BaseResponse<Object> pdf() {
        return prescriptionService.pdf();
    }


    @PostMapping("/v1/multirecipe/detail")
    @ApiOperation(value = "在线复诊获取处方详情", notes = "多处方版本")
    public BaseResponse<List<PresDetailData>> getMainByAdmIdDetail(@RequestBody @Validated MultirecipeDetailReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return prescriptionService.getMainByAdmIdDetail(vo);
    }

}
