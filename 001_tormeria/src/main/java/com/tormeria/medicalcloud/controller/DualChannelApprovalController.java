/*
 * Routes the dual-channel approval flow over HTTP: patients and doctors submit materials, the
 * insurance department and the insurance bureau submit review opinions, and management or
 * doctor/patient callers list records, count them, view one record's detail or download the
 * application as Excel. Every handler delegates to DualChannelApprovalService and the controller
 * holds no state of its own. Only the patient and doctor submissions run bean validation here; the
 * other bodies reach the service unchecked, so any rules on them live in the service.
 */
package com.tormeria.medicalcloud.controller;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelApprovalCountVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelApprovalExcelReq;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelApprovalInfoVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelApprovalListVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelApprovalQueryInfoVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelDoctorApprovalVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelManagerApprovalVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelPatientApprovalVo;
import com.tormeria.medicalcloud.service.DualChannelApprovalService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletResponse;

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

@RestController
@Api(tags = "双通道审核 API")
@RequestMapping("/api/dualChannel/approval")
public class DualChannelApprovalController {

    private static final Logger log = LoggerFactory.getLogger(DualChannelApprovalController.class);

    /**
     * Field-injected; the single collaborator behind all endpoints.
     */
    @Autowired
    private DualChannelApprovalService dualChannelApprovalService;

    /**
     * 患者提交材料
     *
     * @param vo
     * @return
     */
    @PostMapping("/patient/submit")
    @ApiOperation(value = "患者提交材料", notes = "患者提交材料")
    public BaseResponse<String> patientSubmit(@RequestBody @Validated DualChannelPatientApprovalVo vo,
                                              BindingResult bindingResult) {
        // The BindingResult after the @Validated body keeps Spring from throwing on bad input; the
        // first field error's message is returned and the service is skipped. If only object-level
        // errors exist, getFieldError() is null and this line throws NullPointerException.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return dualChannelApprovalService.patientSubmit(vo);
    }

    /**
     * 医生提交材料
     *
     * @param vo
     * @return
     */
    @PostMapping("/doctor/submit")
    @ApiOperation(value = "医生提交材料")
    public BaseResponse<String> doctorSubmit(@RequestBody @Validated DualChannelDoctorApprovalVo vo, BindingResult bindingResult) {
        // Same short-circuit as patientSubmit, applied to the doctor's VO.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return dualChannelApprovalService.doctorSubmit(vo);

    }

    /**
     * 医保科提交审核意见
     *
     * @param vo
     * @return
     */
    @PostMapping("/manager/submit")
    @ApiOperation(value = "医保科提交审核意见")
    public BaseResponse<String> managerSubmit(@RequestBody DualChannelManagerApprovalVo vo) {
        // No @Validated, so the body is passed on without constraint checks.
        return dualChannelApprovalService.managerSubmit(vo);

    }

    /**
     * 医保局提交审核意见
     *
     * @param vo
     * @return
     */
    @PostMapping("/medicalInsurance/submit")
    @ApiOperation(value = "医保局提交审核意见")
    public BaseResponse<String> medicalInsuranceSubmit(@RequestBody DualChannelManagerApprovalVo vo) {
        // Uses the same VO type as managerSubmit; which review stage is recorded depends only on
        // the service method called.
        return dualChannelApprovalService.medicalInsuranceSubmit(vo);

    }

    /**
     * 管理端查询列表
     *
     * @param param
     * @return
     */
    @PostMapping("/manager/list")
    @ApiOperation(value = "管理端查询列表")
    public BaseResponse<PageResult<DualChannelApprovalListVo>> getManagerList(@RequestBody DualChannelApprovalQueryInfoVo param) {
        // The same query VO serves this list, getCount and the doctor/patient list; which records
        // come back is decided by the service.
        return dualChannelApprovalService.getManagerList(param);
    }

    /**
     * 管理端查询数量
     *
     * @param param
     * @return
     */
    @PostMapping("/getCount")
    @ApiOperation(value = "管理端查询数量")
    public BaseResponse<DualChannelApprovalCountVo> getCount(@RequestBody DualChannelApprovalQueryInfoVo param) {
        return dualChannelApprovalService.getCount(param);
    }

    /**
     * 医生/患者查询列表
     *
     * @param param
     * @return
     */
    @PostMapping("/list")
    @ApiOperation(value = "医生/患者查询列表")
    public BaseResponse<PageResult<DualChannelApprovalListVo>> list(@RequestBody DualChannelApprovalQueryInfoVo param) {
        return dualChannelApprovalService.list(param);
    }

    /**
     * 查看提交审核详情
     *
     * @param id
     * @param appCode
     * @return
     */
    @GetMapping("/getDetail")
    @ApiOperation(value = "查看提交审核详情")
    public BaseResponse<DualChannelApprovalInfoVo> getDetail(@RequestParam("id") String id,
                                                             @RequestParam("appCode") String appCode) {
        // Both parameters are required, so a request missing either is rejected by Spring before
        // the service is reached.
        return dualChannelApprovalService.getDetail(id, appCode);
    }

    /**
     * 导出双通道申请表
     *
     * @param req
     */
    @PostMapping("/getDualChannelExcel")
    @ApiOperation(value = "导出双通道申请表")
    public void getDualChannelExcel(@RequestBody DualChannelApprovalExcelReq req, HttpServletResponse response) {
        // Only id and appCode are read from the body; the service receives the servlet response to
        // produce the download in, and the method returns nothing itself.
        dualChannelApprovalService.getDualChannelExcel(req.getId(), req.getAppCode(), response);
    }
}
