/*
 * Exposes the prescription REST endpoints under /api/prescription for doctors, pharmacists,
 * patients, management screens and logistics callbacks. Nearly every handler follows one path:
 * Spring binds the JSON body or query parameters, the first validation message (if any) is
 * returned as an error, and otherwise the call is handed to one of three injected services whose
 * BaseResponse goes back unchanged. Only a few handlers add work of their own: deleting a Redis
 * cache key, masking doctor details in one detail view, and streaming Excel files into the servlet
 * response. The controller keeps no state of its own between requests beyond its injected beans.
 */
package com.tormeria.medicalcloud.controller;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.dto.ComplateOrBackDtoReq;
import com.tormeria.medicalcloud.pojo.dto.DrugMainItemStatusDTO;
import com.tormeria.medicalcloud.pojo.dto.MultiPrescriptionResDTO;
import com.tormeria.medicalcloud.pojo.dto.ObtainPresReq;
import com.tormeria.medicalcloud.pojo.dto.OprationDrugMainDto;
import com.tormeria.medicalcloud.pojo.dto.OutpatientQueryPresDTO;
import com.tormeria.medicalcloud.pojo.dto.PrescriptionDetailDTO;
import com.tormeria.medicalcloud.pojo.dto.QueryDrugMainListReq;
import com.tormeria.medicalcloud.pojo.dto.QueryPharmacistMainDto;
import com.tormeria.medicalcloud.pojo.dto.UserAddressReq;
import com.tormeria.medicalcloud.pojo.dto.pres.ConfirmReceiptResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResVO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDrugStockResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDrugStockResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.QueryPresStatusResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.SaveDrugStoreResDTO;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsRouteEntity;
import com.tormeria.medicalcloud.pojo.entity.UserAddressEntity;
import com.tormeria.medicalcloud.pojo.vo.AdmIdVO;
import com.tormeria.medicalcloud.pojo.vo.ConfireResVO;
import com.tormeria.medicalcloud.pojo.vo.ConfirmMedicineReqVO;
import com.tormeria.medicalcloud.pojo.vo.DrugstoreBuyDrugReqVo;
import com.tormeria.medicalcloud.pojo.vo.GetMainIdsReq;
import com.tormeria.medicalcloud.pojo.vo.MultiPrescriptionRequestVO;
import com.tormeria.medicalcloud.pojo.vo.OutAddressResVO;
import com.tormeria.medicalcloud.pojo.vo.OutpatientQueryPresVO;
import com.tormeria.medicalcloud.pojo.vo.OutsidePrescriptionReqVo;
import com.tormeria.medicalcloud.pojo.vo.PatientCaseDetail;
import com.tormeria.medicalcloud.pojo.vo.PatientNoTypeVO;
import com.tormeria.medicalcloud.pojo.vo.QueryPresCountReq;
import com.tormeria.medicalcloud.pojo.vo.QueryPresRequestVO;
import com.tormeria.medicalcloud.pojo.vo.SelectInquiryDrugsReq;
import com.tormeria.medicalcloud.pojo.vo.SelectInquiryDrugsRes;
import com.tormeria.medicalcloud.pojo.vo.ToTakeVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartReqVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartResVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataReqVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResVO;
import com.tormeria.medicalcloud.pojo.vo.icd.CountDiagnosticVo;
import com.tormeria.medicalcloud.pojo.vo.logistics.WaybillRouteVo;
import com.tormeria.medicalcloud.pojo.vo.pres.AuditPrescriptionCountReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.AuditPrescriptionCountResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.ConfirmDrugstoreReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.ManageDescReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.ManageDescResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.OutExportReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.OutExportResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PatientSignFinished;
import com.tormeria.medicalcloud.pojo.vo.pres.PresCaReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PresCountReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PresCountResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.SubmitAuditingReqVO;
import com.tormeria.medicalcloud.pojo.vo.third.PrescriptionRegulatoryInfoVo;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.UserAddressService;
import com.tormeria.medicalcloud.utils.ExcelUtils;
import com.tormeria.medicalcloud.utils.excel.PrescriptionInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 处方模块
 */
@Api(tags = "处方 API")
@RestController
@RequestMapping("/api/prescription")
public class PrescriptionController {
    /**
     * Used only by delDeptList to record a failed Redis deletion.
     */
    private static final Logger log = LoggerFactory.getLogger(PrescriptionController.class);

    /**
     * Read only by delDeptList; every other handler reaches storage through the services declared
     * below.
     */
    @Autowired
    private StringRedisTemplate redisTemplate;

    /**
     * Deletes one Redis entry by its exact key and reports whether anything was removed. The key
     * is required, so a request without it is rejected by Spring before this body runs.
     */
    @GetMapping("/delList")
    public BaseResponse<String> delDeptList(@RequestParam(value = "key", required = true) String key) {
        // Only keys containing this substring are accepted, which keeps the endpoint from clearing
        // unrelated cache entries. For example, "a_implement_dept_7" passes and "a_dept_7" is
        // refused. The match is anywhere in the key, not only at its start.
        if (!key.contains("_implement_dept_")) {
            return BaseResponse.error("只能删除科室缓存");
        }
        try {
            // StringRedisTemplate.delete returns true when the key existed and was removed, and
            // false when nothing matched. The success body is therefore the text "true" or
            // "false".
            Boolean delete = redisTemplate.delete(key);
            assert delete != null;
            return BaseResponse.success(delete.toString());
        } catch (Exception e) {
            // A Redis failure, such as a lost connection, is logged and turned into an error
            // response carrying the exception text instead of propagating to the caller.
            log.error("delDeptList出现严重错误->{}", e);
            return BaseResponse.error(e.toString());
        }
    }

    /**
     * Serves most prescription flows: checking and issuing, list and detail queries, pharmacy
     * choice, delivery, statistics and exports.
     */
    @Autowired
    private MosDrugPrescriptionService drugPrescriptionService;

    /**
     * Serves shipping addresses: saving one, looking one up by prescription id, and batch lookup
     * by order ids.
     */
    @Autowired
    private UserAddressService userAddressService;

    /**
     * Serves the dispensing side: audits, item status, notes, completing or returning dispensing,
     * sync, logistics routes and sign-off.
     */
    @Autowired
    private MosDrugMainService drugMainService;
    /**
     * @Description: 审方接口
     * @param obtainPresReq
     * @param bindingResult
     * @return BaseResponse<Object>
     */
    @ApiOperation(value = "审方接口",notes = "医生端审方接口")
    @PostMapping(value = "/v1/checkPrescription")
    public BaseResponse<Object> checkPrescription(@RequestBody  @Validated ObtainPresReq obtainPresReq, BindingResult bindingResult) {
        // Because a BindingResult parameter directly follows the validated body, Spring records
        // constraint violations here instead of throwing. Only the first field error's default
        // message is returned, so a request with three invalid fields reports just one of them.
        // The same check recurs in most handlers below.
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // This handler takes the same request type as obtainPres and hands it to
        // checkPrescription, returning that response as is.
        return drugPrescriptionService.checkPrescription(obtainPresReq);
    }

    /**
     * @Description: 开具处方
     * @param obtainPresReq
     * @param bindingResult
     * @return BaseResponse<Object>
     */
    @ApiOperation(value = "开具处方",notes = "医生端开具处方")
    @PostMapping(value = "/v1/obtainPres")
    public BaseResponse<Object> obtainPres(@RequestBody  @Validated ObtainPresReq obtainPresReq, BindingResult bindingResult) {
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // This handler does not call checkPrescription itself. Any ordering between checking and
        // issuing is left to the caller or the service.
        return drugPrescriptionService.obtainPres(obtainPresReq);
    }

    /**
     * @Description: 医生审核处方
     * @param oprationDrugMainDto
     * @param bindingResult
     * @return BaseResponse<String>
     */
    @ApiOperation(value = "医生审核处方",notes = "审核处方")
    @PostMapping(value = "/v1/auditOperation")
    public BaseResponse<String> auditOperation(@RequestBody  @Validated OprationDrugMainDto oprationDrugMainDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()){
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The audit goes through drugMainService, the same service that handles dispensing, notes
        // and item status further down, not the prescription service.
        return  drugMainService.auditOperation(oprationDrugMainDto);
    }

    /**
     * 添加患者收货地址
     *
     * @param userAddressReq
     * @param bindingResult
     * @return
     */
    @ApiOperation(value = "添加患者收货地址", notes = "添加收货地址")
    @PostMapping(value = "/v1/saveUserShipAddress")
    public BaseResponse<UserAddressEntity> saveUserShipAddress(@RequestBody @Validated UserAddressReq userAddressReq, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The service builds the whole response, including the UserAddressEntity it carries.
        // Nothing here changes it.
        return userAddressService.saveUserShipAddress(userAddressReq);
    }

    /**
     * No BindingResult follows the body, and a bare List<String> carries no constraints. The order
     * id array, even an empty one, therefore goes to the service as sent.
     */
    @ApiOperation(value = "在线门诊获取收货地址",notes = "在线门诊获取收货地址")
    @PostMapping(value = "/v1/outpatient/address/get")
    public BaseResponse<List<OutAddressResVO>> getOutpatientAddress(@RequestBody @Validated List<String> orderIds){
        return userAddressService.getOutpatientAddress(orderIds);
    }

    /**
     * Unlike exportExcel, this export returns the rows as a JSON list inside BaseResponse. The
     * caller receives data, not a file.
     */
    @ApiOperation(value = "在线门诊导出处方订单数据",notes = "在线门诊导出处方订单数据")
    @PostMapping(value = "/v1/outpatient/export")
    public BaseResponse<List<OutExportResVo>> exportOutPres(@RequestBody @Validated OutExportReqVo vo, BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return drugPrescriptionService.exportOutPres(vo);
    }

    @ApiOperation(value = "获取处方收货地址",notes = "获取处方收货地址")
    @GetMapping(value = "/getPresAddress")
    public BaseResponse<UserAddressEntity> getPresAddress(@RequestParam(value = "mainId", defaultValue = "") String mainId) {
        // mainId defaults to an empty string, so a request without it still reaches the service,
        // which decides what an empty id yields.
        return userAddressService.getPresAddress(mainId);
    }

    /**
     * @Description: 审核医师列表
     * @param queryDrugMainListReq
     * @param bindingResult
     * @return BaseResponse<PageResult<QueryPharmacistMainDto>>
     */
    @ApiOperation(value = "审核医师列表", notes = "审核医师列表(WEB端和APP端)")
    @PostMapping(value = "/v1/getDrugMainList")
    public BaseResponse<PageResult<QueryPharmacistMainDto>> getDrugMainList(@RequestBody QueryDrugMainListReq queryDrugMainListReq, BindingResult bindingResult) {
        // The body has no @Validated, so constraint annotations on QueryDrugMainListReq, if any,
        // are not applied before this check.
        if (bindingResult.hasErrors()){
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The whole request object is forwarded. Compare getDeliveryList, which unpacks the same
        // request type into separate arguments.
        return  drugMainService.queryPharmacistMainList(queryDrugMainListReq);
    }

    @ApiOperation(value = "web端处方发货管理+全部处方列表", notes = "web端处方发货管理+全部处方列表")
    @PostMapping(value = "/v1/getDeliveryList")
    public BaseResponse<PageResult<QueryPharmacistMainDto>> getDeliveryList(@RequestBody QueryDrugMainListReq queryDrugMainListReq, BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Passes twelve fields positionally, in this order: patientNoType, organCode, typeTime,
        // startTime, endTime, pageIndex, pageSize, status, search, userType, appCode, doctorId.
        // The order must match liveryList's signature. Swapping two arguments of the same type
        // would still compile and silently pass the wrong values.
        return  drugMainService.liveryList(queryDrugMainListReq.getPatientNoType(),  queryDrugMainListReq.getOrganCode(), queryDrugMainListReq.getTypeTime(),
                queryDrugMainListReq.getStartTime(), queryDrugMainListReq.getEndTime(), queryDrugMainListReq.getPageIndex(), queryDrugMainListReq.getPageSize(),
                queryDrugMainListReq.getStatus(), queryDrugMainListReq.getSearch(),queryDrugMainListReq.getUserType(),queryDrugMainListReq.getAppCode(),queryDrugMainListReq.getDoctorId());
    }

    /**
     * @Description: 修改处方状态
     * @param drugMainItemStatusDTO
     * @param bindingResult
     * @return BaseResponse<String>
     */
    @ApiOperation(value = "修改处方状态",notes = "修改处方状态")
    @PostMapping("/v1/updateItemStatusByMainId")
    public BaseResponse<String> updateItemStatusByMainId(@RequestBody @Validated DrugMainItemStatusDTO drugMainItemStatusDTO, BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The service call's result is not used. Success is reported whenever it returns normally,
        // and an exception inside it propagates instead of becoming an error body.
        drugMainService.updateItemStatusByMainId(drugMainItemStatusDTO);
        return BaseResponse.success();
    }

    @ApiOperation(value = "完成或者退回调配", notes = "完成/退回调配")
    @PostMapping(value = "/v1/completeAndBackDeployment")
    public BaseResponse<String> completeAndBackDeployment(@RequestBody @Validated ComplateOrBackDtoReq complateOrBackDtoReq, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // One request type covers both completing and returning dispensing. The single
        // completeDeployment call is left to tell the two cases apart from the request.
        return drugMainService.completeDeployment(complateOrBackDtoReq);
    }

    @ApiOperation(value = "医师添加备注", notes = "添加备注")
    @PostMapping(value = "/v1/addNotes")
    public BaseResponse<String> addNotes( @RequestBody @Validated BaseOperationDto baseOperationDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The note is attached by drugMainService, and its response is returned unchanged.
        return drugMainService.addNotes(baseOperationDto);
    }


    @PostMapping(value = "/v1/pagingList/manage")
    @ApiOperation(value = "管理端院内处方列表", notes = "分页查询院内处方列表、状态筛选、时间筛选、医生患者姓名搜索")
        public BaseResponse<PageResult<ManageListResultDTO>>  pagingManage(@RequestBody @Validated PageResult<ManageListResDTO> param, BindingResult bindingResult) {
        if (bindingResult.hasErrors()){
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return drugPrescriptionService.pagingManage(param);
    }

    @PostMapping(value = "/v1/pagingList/manage/desc")
    @ApiOperation(value = "管理端处方列表描述", notes = "管理端处方列表描述，包括订单总数、应收金额、实收金额")
    public BaseResponse<ManageDescResVo>  getDesc(@RequestBody @Validated ManageDescReqVo vo, BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Returns the aggregate figures (order count and amounts) shown with the management list.
        // The filters come from ManageDescReqVo, separately from pagingManage's request.
        return drugPrescriptionService.getDesc(vo);
    }

    @PostMapping(value = "/v1/pagingList/doctor")
    @ApiOperation(value = "医生端处方列表", notes = "医生端处方列表")
    public BaseResponse<PageResult<DoctorListResultDTO>> pagingDoctor(@RequestBody @Validated PageResult<DoctorListResDTO> param, BindingResult bindingResult) {
        if (bindingResult.hasErrors()){
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Same wrapped-paging shape as pagingManage, but the doctor-side DTO goes to pagingDoctor.
        return drugPrescriptionService.pagingDoctor(param);
    }


    /**
     * The Swagger parameter annotations describe a token header and query parameters for the
     * generated docs only. The handler itself binds everything from the JSON body into
     * PatientListResVO.
     */
    @PostMapping(value = "/v1/pagingPatientList")
    @ApiOperation(value = "患者端历史处方列表", notes = "患者端历史处方列表")
    @ApiImplicitParams({@ApiImplicitParam(name = "token", value = "用户TOKEN", paramType = "header"), @ApiImplicitParam(name = "pageNum", value = "当前页", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "页容量", paramType = "query"), @ApiImplicitParam(name = "organCode", value = "机构code", paramType = "query"),
            @ApiImplicitParam(name = "mainType", value = "0 线上 1 线下", paramType = "query"),@ApiImplicitParam(name = "patientIdList", value = "patientIdList  患者id 集合 ", paramType = "query",dataType = "list")})
    public BaseResponse<PageResult<PatientListResultDTO>> pagingPatientList(@RequestBody @Validated PatientListResVO resVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()){
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return drugPrescriptionService.pagingPatientList(resVO);
    }

    @PostMapping(value = "/v1/pagingPatient")
    @ApiOperation(value = "患者端处方列表", notes = "患者端处方列表")
    public BaseResponse<PageResult<PatientListResultDTO>> pagingPatient(@RequestBody @Validated PageResult<PatientListResDTO> param, BindingResult bindingResult) {
        if (bindingResult.hasErrors()){
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // This sibling of pagingPatientList takes the PageResult-wrapped DTO instead of
        // PatientListResVO and calls a different service method.
        return drugPrescriptionService.pagingPatient(param);
    }

    @PostMapping(value = "/v1/doctorPresDetail")
    @ApiOperation(value = "医生端通用处方详情", notes = "处方详情")
    public BaseResponse<PresDetailResultDTO> doctorPresDetail(@RequestBody @Validated PresDetailResDTO dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()){
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Fetches the same detail as presDetail, then edits the returned object before sending it
        // back.
        BaseResponse<PresDetailResultDTO> resultDTO = drugPrescriptionService.presDetail(dto);
        // Calling equals on Integer.valueOf(0) avoids unboxing the source type. Only the value 0
        // triggers masking; a source type of 1 or null leaves the doctor fields as returned.
        if (Integer.valueOf(0).equals(resultDTO.getData().getMainSourceType())) {
            // Overwrites the prescribing doctor's name, code, id, phone and department with runs
            // of asterisks on the response object. Nothing is written back to storage here.
            resultDTO.getData().setPresDoctorName("****");
            resultDTO.getData().setPresDoctorCode("****");
            resultDTO.getData().setPresDoctorId("****");
            resultDTO.getData().setPresDoctorPhone("***********");
            resultDTO.getData().setPresDeptName("****");
        }
        return  resultDTO;
    }

    @PostMapping(value = "/v1/presDetail")
    @ApiOperation(value = "通用处方详情", notes = "处方详情")
    public BaseResponse<PresDetailResultDTO> presDetail(@RequestBody @Validated PresDetailResDTO dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()){
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The unmasked variant: the service result is returned exactly, doctor fields included.
        return  drugPrescriptionService.presDetail(dto);
    }

    /**
     * 查询处方医嘱状态
     * @param mainId
     * @return
     */
    @GetMapping(value = "/v1/queryPresStatus")
    @ApiOperation(value = "查询处方医嘱状态", notes = "查询处方医嘱状态")
    public BaseResponse<QueryPresStatusResultDTO> queryPresStatus(@RequestParam(value = "mainId", defaultValue = "") String mainId) {
        // An absent mainId arrives at the service as an empty string.
        return drugPrescriptionService.queryPresStatus(mainId);
    }

    /**
     * pdf转换成字节流
     * @param ossUrl
     * @return
     */
    @GetMapping(value = "/v1/toStream")
    @ApiOperation(value = "pdf转换成字节流", notes = "pdf转换成字节流")
    public BaseResponse<byte[]> toStream(@RequestParam(value = "ossUrl", defaultValue = "") String ossUrl) {
        // The bytes are wrapped in the JSON envelope. With Jackson, Spring's default JSON mapper,
        // a byte array is written as a Base64 string, so clients must decode it.
        return drugPrescriptionService.toStream(ossUrl);
    }

    /**
     * 确认收货
     * @param dto
     * @param bindingResult
     * @return
     */
    @PostMapping("/v1/confirmReceipt")
    @ApiOperation(value = "确认收货+确认取药", notes = "患者确认收货")
    public BaseResponse<Object> confirmReceipt(@RequestBody @Validated ConfirmReceiptResDTO dto,BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // One endpoint serves both receipt of a delivery and pickup. The request DTO carries what
        // the service needs to handle either.
        return drugPrescriptionService.confirmReceipt(dto);
    }

    /**
     * @Description: 在线门诊查询处方数据
     * @param queryPresCountReq
     * @param bindingResult
     * @return BaseResponse<Integer>
     */
    @ApiOperation(value = "在线门诊查询处方数据",notes = "在线门诊查询处方数据")
    @PostMapping(value = "/queryPresCount")
    public BaseResponse<Integer> queryPresCount(@RequestBody @Validated QueryPresCountReq queryPresCountReq, BindingResult bindingResult) {
        // Unlike most routes here, this path has no /v1 segment, so the full route is
        // /api/prescription/queryPresCount.
        if (bindingResult.hasErrors()){
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return  drugPrescriptionService.queryPresCount(queryPresCountReq);
    }

    /**
     * @Description: 查询处方药品库存
     * @param dto
     * @param bindingResult
     * @return BaseResponse<List<PresDrugStockResultDTO>>
     */
    @PostMapping(value = "/v1/presDrugStock")
    @ApiOperation(value = "处方药品库存", notes = "查询处方药品库存")
    public BaseResponse<List<PresDrugStockResultDTO>> presDrugStock(@RequestBody @Validated PresDrugStockResDTO dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Stock is looked up for the prescription's drugs and returned as a list of results.
        return  drugPrescriptionService.presDrugStock(dto);
    }

    /**
     * @Description: 患者端选择药房
     * @param dto
     * @param bindingResult
     * @return BaseResponse<Object>
     */
    @PostMapping(value = "/v1/savedrugstore")
    @ApiOperation(value = "患者端选择药房", notes = "患者端选择药房")
    public BaseResponse<Object> saveDrugStore(@RequestBody @Validated SaveDrugStoreResDTO dto, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Saving a pharmacy choice and confirming it are separate endpoints with different request
        // types. Neither handler invokes the other.
        return drugPrescriptionService.saveDrugStore(dto);
    }

    /**
     * @Description: 患者端确认药房
     * @param vo
     * @param bindingResult
     * @return BaseResponse<Object>
     */
    @PostMapping(value = "/v1/confirmdrugstore")
    @ApiOperation(value = "患者端确认药房", notes = "患者端确认药房")
    public BaseResponse<Object> confirmDrugstore(@RequestBody @Validated ConfirmDrugstoreReqVo vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Confirmation goes to confirmDrugstore and carries its own request type,
        // ConfirmDrugstoreReqVo.
        return drugPrescriptionService.confirmDrugstore(vo);
    }

    /**
     * @Description: 在线门诊获取处方详情
     * @param dto
     * @return BaseResponse<Object>
     */
    @PostMapping(value = "/v1/getprescriptiondetail")
    @ApiOperation(value = "在线门诊获取处方详情", notes = "在线门诊获取处方详情")
    public BaseResponse<Object> getPrescriptionDetail(@RequestBody @Validated PrescriptionDetailDTO dto, BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The detail comes back untyped as Object. Its shape is decided entirely by the service.
        return drugPrescriptionService.getPrescriptionDetail(dto);
    }

    /**
     * @Description: 同步处方信息
     * @param mainId
     * @return BaseResponse<String>
     */
    @PostMapping(value = "/v1/synchPres")
    public BaseResponse<String> synchPres( @RequestParam(value = "mainId", defaultValue = "") String mainId) {
        // There is no Swagger operation or validation here. An absent mainId is passed to
        // synchPres as an empty string.
        return drugMainService.synchPres(mainId);
    }

    /**
     * @Description: 处方统计
     * @param vo
     * @param bindingResult
     * @return BaseResponse<PresCountResVo>
     */
    @PostMapping(value = "/v1/count")
    @ApiOperation(value = "处方统计", notes = "所以审核已通过的处方数")
    public BaseResponse<PresCountResVo> count(@RequestBody @Validated PresCountReqVo vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Counts are computed by the service from PresCountReqVo and returned in PresCountResVo.
        return drugPrescriptionService.count(vo);
    }

    /**
     * @Title: queryLogisticsRoute
     * @Description:物流路由查询接口
     * @param logisticsOrderId
     * @return BaseResponse<List<MosDrugLogisticsRouteEntity>>
     */
    @ApiOperation("物流路由查询接口")
    @GetMapping("queryLogisticsRoute")
    public BaseResponse<List<MosDrugLogisticsRouteEntity>> queryLogisticsRoute(@RequestParam("logisticsOrderId")Long logisticsOrderId){
        // logisticsOrderId is required and must parse as a Long, so a missing or non-numeric value
        // is rejected before this body runs. Spring adds the leading slash, so the route is
        // /api/prescription/queryLogisticsRoute.
        return drugMainService.queryLogisticsRoute(logisticsOrderId);
    }

    /**
     * @Description: 物流路由回调
     * @param waybillRouteVo
     * @param bindingResult
     * @return String
     */
    @ApiOperation("物流路由回调")
    @PostMapping("logisticsRouteCall")
    String logisticsRouteCall(@RequestBody WaybillRouteVo waybillRouteVo,BindingResult bindingResult){
        // This method is package-private and returns a plain String, not BaseResponse; Spring
        // still maps it. On a binding error the caller receives only the bare message text.
        if (bindingResult.hasErrors()){
            return bindingResult.getFieldError().getDefaultMessage();
        }
        // The service's string reply becomes the whole response body, with no envelope around it.
        return drugMainService.logisticsRouteCall(waybillRouteVo);
    }

    /**
     * @Description: 患者端确认收货已完成
     * @param patientSignFinished
     * @param bindingResult
     * @return
     */
    @ApiOperation("患者端确认收货已完成")
    @PostMapping("patientSignFinished")
    BaseResponse patientSignFinished(@RequestBody PatientSignFinished patientSignFinished, BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Any result of the service call is discarded, and success is returned once the call
        // completes without throwing.
        drugMainService.patientSignFinished(patientSignFinished);
        return BaseResponse.success();
    }

    /**
     * @Description: 处方超时取消
     * @param patientSignFinished
     * @param bindingResult
     * @return
     */
    @ApiOperation("处方超时取消")
    @PostMapping("patientTimeoutCancel")
    BaseResponse patientTimeoutCancel(@RequestBody PatientSignFinished patientSignFinished, BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // This uses the same request type and the same drugMainService.patientSignFinished call as
        // the patientSignFinished endpoint. Both routes therefore run identical service logic from
        // this controller.
        drugMainService.patientSignFinished(patientSignFinished);
        return BaseResponse.success();
    }

    /**
     * @Description: 通用版本确认发货
     * @param vo
     * @param bindingResult
     * @return BaseResponse<Object>
     */
    @ApiOperation(value = "通用版本确认发货", notes = "通用版本确认发货")
    @PostMapping(value = "/v1/comfire")
    public BaseResponse<Object> comfire(@RequestBody @Validated ConfireResVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The comfire route is served by confirmDelivery in the prescription service.
        return drugPrescriptionService.confirmDelivery(vo);
    }

    /**
     * @Description: 线下取药确认取药
     * @param vo
     * @param bindingResult
     * @return BaseResponse<Object>
     */
    @PostMapping(value = "/v1/comfireMachine")
    @ApiOperation(value = "线下取药确认取药", notes = "线下取药确认取药")
    public BaseResponse<Object> confirmMedicine(@RequestBody @Validated ConfirmMedicineReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The comfireMachine route is served by confirmMedicine.
        return drugPrescriptionService.confirmMedicine(vo);
    }

    @PostMapping(value = "/v1/getPrescriptionRegulatoryInfo")
    public BaseResponse<List<PrescriptionRegulatoryInfoVo>> getPrescriptionRegulatoryInfo(@RequestBody List<String> admIdList) {
        // There is no validation or Swagger operation. The JSON array of admIdList strings goes
        // straight to the service.
        return drugPrescriptionService.getPrescriptionRegulatoryInfo(admIdList);
    }

    /**
     * 多处方列表
     * @param multiPrescriptionRequersVO
     * @return
     */
    @PostMapping(value = "/v1/getMultiPres")
    @ApiOperation(value = "多处方列表", notes = "多处方列表")
    public BaseResponse<List<MultiPrescriptionResDTO>> getMultiPres(@RequestBody @Validated MultiPrescriptionRequestVO multiPrescriptionRequersVO, BindingResult bindingResult) {
        // Returns the service result built from the request's fields without further handling
        // here.
        return drugPrescriptionService.getMultiPres(multiPrescriptionRequersVO);
    }

    /**
     * 同步地址信息
     * @return
     */
    @PostMapping(value = "/v1/synAddressInfo")
    public BaseResponse<Object> synAddressInfo() {
        // Takes no input. Each call triggers synAddressInfo with nothing to limit its scope.
        return drugPrescriptionService.synAddressInfo();
    }

    /**
     * 提交审核
     * @param vo
     * @param bindingResult
     * @return
     */
    @PostMapping(value = "/v1/submitauditing")
    @ApiOperation(value = "提交审核", notes = "中日HIS对接提交审核")
    public BaseResponse<Object> submitAuditing(@RequestBody @Validated SubmitAuditingReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Submission is handled entirely by the service after the validation check.
        return drugPrescriptionService.submitAuditing(vo);
    }

    @GetMapping("/countDiagnostic")
    @ApiOperation("统计诊断")
    public BaseResponse<List<CountDiagnosticVo>> countDiagnostic(){
        // A GET with no parameters that returns the full diagnostic count list from
        // drugMainService.
        return drugMainService.countDiagnostic();
    }

    /**
     * Writes an Excel file straight into the HTTP response instead of returning a BaseResponse,
     * which is why the method is void. An IOException raised while writing propagates to Spring.
     */
    @ApiOperation("电子处方导出")
    @GetMapping("/exportExcel")
    public void exportExcel(@RequestParam(value="appCode", required = true) String appCode,
                            @RequestParam(value = "itemStatus", defaultValue = "") Integer itemStatus,
                            @RequestParam(value = "startTime", defaultValue = "") String startTime,
                            @RequestParam(value = "endTime", defaultValue = "") String endTime,
                            @RequestParam(value = "keyword", defaultValue = "") String keyword,
                            @RequestParam(value = "expressFlag", defaultValue = "") Integer expressFlag,
                            @RequestParam(value = "listId", defaultValue = "") List<String> listId,
                            HttpServletResponse response) throws IOException {
        List<PrescriptionInfo> list =  drugPrescriptionService.exportExcel(appCode, itemStatus,startTime, endTime, keyword, expressFlag, listId);
        // The service builds the rows. ExcelUtils then lays them out using PrescriptionInfo as the
        // column model and writes the workbook to the response.
        ExcelUtils.exportExcel(list, null, "电子处方信息", PrescriptionInfo.class, "电子处方信息", response);
    }

    /**
     * @Description: 外配处方
     * @param outsidePrescriptionReqVo
     * @param bindingResult
     * @return
     */
    @PostMapping(value = "/v1/outsidePrescription")
    @ApiOperation(value = "外配处方", notes = "外配处方")
    public BaseResponse<Object> outsidePrescription(@RequestBody @Validated OutsidePrescriptionReqVo outsidePrescriptionReqVo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The outside prescription is handled entirely by the service once validation passes.
        return drugPrescriptionService.outsidePrescription(outsidePrescriptionReqVo);
    }

    /**
     * @Description: 药房自取
     * @param drugstoreBuyDrugReqVo
     * @param bindingResult
     * @return
     */
    @PostMapping(value = "/v1/drugstoreBuyDrug")
    @ApiOperation(value = "药房自取", notes = "药房自取")
    public BaseResponse<Object> drugstoreBuyDrug(@RequestBody @Validated DrugstoreBuyDrugReqVo drugstoreBuyDrugReqVo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Pharmacy self-pickup is handed to drugstoreBuyDrug, which builds the whole response.
        return drugPrescriptionService.drugstoreBuyDrug(drugstoreBuyDrugReqVo);

    }
    /**
     * 在线复诊获取处方状态
     * @param admIds
     * @return
     */
    @GetMapping("/v1/queryPresType")
    @ApiOperation(value = "在线复诊获取开处方状态", notes = "在线复诊获取开处方状态")
    public BaseResponse<List<QueryPresRequestVO>> queryPresType(@RequestParam String admIds) {
        // admIds is required, so a missing parameter fails in Spring before this body. An empty
        // value such as admIds= still arrives and is refused here.
        if ("".equals(admIds) || admIds.isEmpty()) {
            return BaseResponse.error("admIds为空");
        }
        // The raw string is passed whole; any splitting into separate ids happens in the service.
        return drugPrescriptionService.queryPresType(admIds);
    }
    /**
     * 在线购药修改处方状态
     * @return
     */
    @PostMapping("/v1/updateMainStatus")
    @ApiOperation(value = "在线购药修改处方状态", notes = "在线购药修改处方状态")
    public BaseResponse<String> updateMainStatus(@RequestBody @Validated PatientNoTypeVO patientNoTypeVO) {
        // No BindingResult follows the validated body. A constraint violation is therefore thrown
        // as an exception and handled outside this method, not turned into the error envelope the
        // neighboring handlers return.
        return drugPrescriptionService.updateMainStatus(patientNoTypeVO);
    }
    /**
     * 医院自取
     * @param vo
     * @param bindingResult
     * @return
     */
    @PostMapping("/v1/toTake")
    @ApiOperation(value = "医院自取", notes = "航天0615上线版本")
    public BaseResponse<Object> toTake(@RequestBody @Validated ToTakeVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Hospital self-pickup is delegated to toTake after the usual first-field-error check.
        return drugPrescriptionService.toTake(vo);
    }

    @PostMapping(value = "/v1/getAuditPrescriptionCount")
    @ApiOperation(value = "药师端查询待审处方、已审核处方、总计", notes = "")
    public BaseResponse<AuditPrescriptionCountResVo> getAuditPrescriptionCount(@RequestBody @Validated AuditPrescriptionCountReqVo auditPrescriptionCountReqVo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The pending, audited and total counts are computed by the service and returned together
        // in one response object.
        return  drugPrescriptionService.getAuditPrescriptionCount(auditPrescriptionCountReqVo);
    }

    /**
     * @Description: 中日在线复诊获取处方支付信息
     * @param vo
     * @param bindingResult
     * @return BaseResponse<List<OutpatientQueryPresDTO>>
     */
    @ApiOperation(value = "中日在线复诊获取处方支付信息",notes = "中日在线复诊获取处方支付信息")
    @PostMapping(value = "/v1/getPresInfo")
    public BaseResponse<List<OutpatientQueryPresDTO>> getPresInfo(@RequestBody @Validated OutpatientQueryPresVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Payment details for the requested prescriptions come back as a list built by the
        // service.
        return drugPrescriptionService.getPresInfo(vo);
    }

    /**
     * 查询复诊病历药品
     * @param selectInquiryDrugsReq
     * @return
     */
    @PostMapping(value = "/v1/getDrugsByAdmissionIdAndAppCode")
    @ApiOperation(value = "查询复诊病历药品", notes = "查询复诊病历药品")
    public BaseResponse<List<SelectInquiryDrugsRes>> getDrugsByAdmissionIdAndAppCode(@RequestBody @Validated SelectInquiryDrugsReq selectInquiryDrugsReq, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The drugs are looked up by the admission id and app code carried in the request.
        return drugPrescriptionService.getDrugsByAdmissionIdAndAppCode(selectInquiryDrugsReq);
    }

    /**
     * 复诊记录详情页获取开具的处方记录
     * @param getMainIdsReq
     * @return
     */
    @PostMapping(value = "/v1/getMainIdsByAdmIdAndAppCode")
    @ApiOperation(value = "复诊记录详情页获取开具的处方记录", notes = "复诊记录详情页获取开具的处方记录")
    public BaseResponse<List<String>> getMainIdsByAdmIdAndAppCode(@RequestBody @Validated GetMainIdsReq getMainIdsReq, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Returns only the matching prescription ids as strings; callers fetch details through the
        // detail endpoints.
        return drugPrescriptionService.getMainIdsByAdmIdAndAppCode(getMainIdsReq);
    }

    /**
     * 数据看板-处方订单
     * @param prescriptionDataReqVO
     * @return
     */
    @PostMapping(value = "/v1/getDataBoard")
    @ApiOperation(value = "数据看板-处方订单", notes = "数据看板-处方订单")
    public BaseResponse<PrescriptionDataResVO> getDataBoard(@RequestBody @Validated PrescriptionDataReqVO prescriptionDataReqVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Summary figures for the data board come back in PrescriptionDataResVO.
        return drugPrescriptionService.getDataBoard(prescriptionDataReqVO);
    }

    /**
     * 数据看板-处方订单-图表
     * @param prescriptionDataEChartReqVO
     * @return
     */
    @PostMapping(value = "/v1/getDataBoardEChart")
    @ApiOperation(value = "数据看板-处方订单-图表", notes = "数据看板-处方订单-图表")
    public BaseResponse<PrescriptionDataEChartResVO> getDataBoardEChart(@RequestBody @Validated PrescriptionDataEChartReqVO prescriptionDataEChartReqVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Chart data comes from a request type separate from getDataBoard's,
        // PrescriptionDataEChartReqVO.
        return  drugPrescriptionService.getDataBoardEChart(prescriptionDataEChartReqVO);
    }

    /**
     * 数据看板-处方订单-导出excel
     * @param prescriptionDataEChartReqVO
     * @return
     */
    @PostMapping(value = "/v1/exportExcelDataBoard")
    @ApiOperation(value = "数据看板-处方订单-导出excel", notes = "数据看板-处方订单-导出excel")
    public BaseResponse exportExcelDataBoard(@RequestBody @Validated PrescriptionDataEChartReqVO prescriptionDataEChartReqVO, HttpServletResponse response, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return  BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }

        // The service writes the export into the servlet response. Returning null leaves that
        // written output as the reply instead of a JSON envelope.
        drugPrescriptionService.exportExcelDataBoard(prescriptionDataEChartReqVO, response);
        return null;
    }

    @PostMapping("/v1/getPrescInfoByAdmId")
    @ApiOperation("根据admID查询病例")
    public BaseResponse<PatientCaseDetail> getPrescInfoByAdmId(@RequestBody AdmIdVO vo){
        // Only admId is read from the body. Whatever the service returns, including null, is
        // wrapped as success.
        PatientCaseDetail prescInfoByAdmId = drugPrescriptionService.getPrescInfoByAdmId(vo.getAdmId());
        return BaseResponse.success(prescInfoByAdmId);
    }

    @PostMapping(value = "/v1/excelManage")
    @ApiOperation("订单导出")
    public BaseResponse excelManage(@RequestBody PageResult<ManageListResDTO> param,HttpServletResponse response) {
        // The service writes the order export into the response. success is returned afterwards,
        // once the write finishes without throwing.
        drugPrescriptionService.excelManage(param, response);
        return BaseResponse.success();
    }

    @PostMapping(value = "/v1/saveCaSign")
    @ApiOperation("保存ca签章 医生或者药师")
    public BaseResponse saveCaSign(@RequestBody PresCaReqVo presCaReqVo) {
        // The body has no @Validated, so its fields reach insertPrescriptionCa without constraint
        // checks. Success follows whenever the call returns normally.
        drugPrescriptionService.insertPrescriptionCa(presCaReqVo);
        return BaseResponse.success();
    }
}
