/*
 * Spring REST controller under /api/logistics that exposes logistics operations: order list and
 * detail, delivery-range checks, freight and hospital-address queries, shipment confirmation,
 * carrier callbacks, patient sign-off and Excel export. Most handlers first check the Bean
 * Validation result and return the first field error message, then pass the request to a service
 * and return its response unchanged. logisticsSend works differently: it loads the drug main
 * record and its logistics order, builds a recipe-logistics request through HisManage, sends it to
 * HIS and records both request and response in a HIS log. The export endpoints write a spreadsheet
 * straight into the servlet response and return nothing.
 */
package com.tormeria.medicalcloud.controller;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.pojo.dto.LogisticsDetailResDTO;
import com.tormeria.medicalcloud.pojo.dto.LogisticsResDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.vo.LogisticsDetailResVO;
import com.tormeria.medicalcloud.pojo.vo.LogisticsResVO;
import com.tormeria.medicalcloud.pojo.vo.his.HuaHongResultVo;
import com.tormeria.medicalcloud.pojo.vo.his.LogisticsRecipeReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.AddressQueryReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.BusCallbackMsgDTO;
import com.tormeria.medicalcloud.pojo.vo.logistics.CheckDeliveryRangeReqVo;
import com.tormeria.medicalcloud.pojo.vo.logistics.ComfireSendReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.ExtraQueryReqVO;
import com.tormeria.medicalcloud.pojo.vo.pres.LogisticExportReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PatientSignFinished;
import com.tormeria.medicalcloud.service.HisLogService;
import com.tormeria.medicalcloud.service.LogisticService;
import com.tormeria.medicalcloud.service.MosDrugLogisticsOrderService;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.utils.ExcelUtils;
import com.tormeria.medicalcloud.utils.excel.LogisticInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.annotation.Resource;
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
@Api(tags = "物流 API")
@RequestMapping("/api/logistics")
public class LogisticsController {

    private static final Logger log = LoggerFactory.getLogger(LogisticsController.class);

    @Resource
    private LogisticService logisticService;

    @Autowired
    private MosDrugLogisticsOrderService mosDrugLogisticsOrderService;

    @Autowired
    private MosDrugMainService mosDrugMainService;

    @Autowired
    private HisManage hisManage;

    @Autowired
    private HisLogService hisLogService;


    /**
     * 物流列表
     */
    @ApiOperation(value = "物流列表", notes = "物流列表")
    @PostMapping(value = "/getLogisticsList")
    public BaseResponse<List<LogisticsResDTO>> getLogisticsList(@RequestBody @Validated LogisticsResVO logisticsResVO,
                                                                BindingResult bindingResult) {
        // The BindingResult parameter must come directly after the @Validated argument, so Spring
        // stores constraint violations here and does not throw. Only the first field error's
        // default message goes back to the caller.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }

        // The service builds the whole BaseResponse, including any error state, and the controller
        // returns it unchanged.
        return mosDrugLogisticsOrderService.getLogisticsList(logisticsResVO);
    }

    /**
     * 物流详情
     */
    @ApiOperation(value = "物流详情", notes = "物流详情")
    @PostMapping(value = "/detail")
    public BaseResponse<LogisticsDetailResDTO> logisticsDetail(@RequestBody @Validated LogisticsDetailResVO detailResVO,
                                                               BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }

        return mosDrugLogisticsOrderService.logisticsDetail(detailResVO);
    }

    /**
     * 判断是否超出配送距离
     */
    @ApiOperation(value = "判断是否超出配送距离", notes = "判断是否超出配送距离")
    @PostMapping(value = "/checkDeliveryRange")
    public BaseResponse checkDeliveryRange(@RequestBody @Validated CheckDeliveryRangeReqVo checkDeliveryRangeReqVo,
                                           BindingResult bindingResult) {
        // Same validation guard as the other endpoints, so an invalid range request never reaches
        // the service.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }

        return mosDrugLogisticsOrderService.checkDeliveryRange(checkDeliveryRangeReqVo);
    }

    /**
     * 中日物流发货
     */
    @ApiOperation(value = "中日物流发货", notes = "中日物流发货")
    @PostMapping(value = "/logisticsSend")
    public BaseResponse<HuaHongResultVo> logisticsSend(@RequestParam(value = "mainId") String mainId) {

        // The mainId request parameter only loads the main record. The logistics order on the next
        // line is looked up by that record's xId, not by mainId directly.
        DrugMainEntity mainEntity = mosDrugMainService.queryById(mainId);
        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderService.selectByMainId(mainEntity.getxId());
        //组装请求参数
        LogisticsRecipeReqVO logisticsRecipeReqVO = hisManage.getLogisticsRecipeReqVO(mainEntity.getxId(),
                mosDrugLogisticsOrderEntity.getDestAddress(), mainEntity.getFetchMedicalCode());
        // FrontRequest wraps the assembled recipe request as its body, because sendHis takes that
        // envelope.
        FrontRequest frontRequest = new FrontRequest();
        frontRequest.setBody(logisticsRecipeReqVO);

        //调用his提供得处方物流回传接口，同步发货得物流情况给HIS
        BaseResponse<HuaHongResultVo> huaHongResultResponse = hisManage.sendHis(URLConstant.HIS_SYNC_LOGISTICS_RECIPE_URL, frontRequest, HuaHongResultVo.class);

        // The log entry is created after the HIS call, from the same frontRequest, URL and the
        // main record's organ id. The response is then serialized to JSON with fastjson and stored
        // through update, so each send produces one log row holding both request and response.
        HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest, URLConstant.HIS_SYNC_LOGISTICS_RECIPE_URL, mainEntity.getOrganId());
        hisLogEntity.setResponse(JSONObject.toJSONString(huaHongResultResponse));
        hisLogService.update(hisLogEntity);

        // The HIS response is returned as received, whether it reports success or an error.
        return huaHongResultResponse;
    }

    @PostMapping("/v1/extra/query")
    @ApiModelProperty(value = "获取时效运费",notes = "获取时效运费")
    public BaseResponse<String> extraQuery(@RequestBody @Validated ExtraQueryReqVO vo,
                                           BindingResult bindingResult){
        // This v1 version only validates the body and then returns an empty success. The freight
        // lookup is done only by the v2 endpoint below, which calls logisticService.extraQuery.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return BaseResponse.success();
    }

    /**
     * 获取时效运费(到付)
     */
    @PostMapping("/v2/extra/query")
    @ApiModelProperty(value = "获取时效运费(到付)",notes = "获取时效运费(到付)")
    public BaseResponse<String> newextraQuery(@RequestBody @Validated ExtraQueryReqVO vo,
                                           BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Takes the same ExtraQueryReqVO as v1, but here the work is done by the service (the
        // cash-on-delivery variant, going by the mapping).
        return logisticService.extraQuery(vo);
    }


    @PostMapping("/v1/address/query")
    @ApiModelProperty(value = "获取医院地址",notes = "获取医院地址")
    public BaseResponse<String> addressQuery(@RequestBody @Validated AddressQueryReqVO vo,
                                           BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The validated address query goes to LogisticService, whose response is returned
        // unchanged.
        return logisticService.addressQuery(vo);
    }

    /**
     * 导出物流信息excel
     * @param timeType 选择时间
     * @param status 物流状态
     * @param serach 搜索
     * @param listId 条件过滤
     */
    @GetMapping("/v1/exportExcel")
    @ApiOperation(value = "导出物流信息excel",notes = "导出excel")
    public void exportExcel(@RequestParam(value = "appCode", required = true) String appCode,
                                                         @RequestParam(value = "status", defaultValue = "0") Integer status,
                                                         @RequestParam(value = "timeType", defaultValue = "0") Integer timeType,
                                                         @RequestParam(value = "startTime",defaultValue = "") String startTime,
                                                         @RequestParam(value = "endTime", defaultValue = "") String endTime,
                                                         @RequestParam(value = "search", defaultValue = "")String serach,
                                                         @RequestParam(value = "listId", defaultValue = "") List<Long> listId,
                                                         HttpServletResponse response) throws IOException {
        // The service's parameter order is not the order of the request parameters: timeType comes
        // before the time range, and status comes after it. For example, the request
        // ?appCode=A&status=2&timeType=1 calls exportExcel("A", 1, "", "", 2, "", listId). Omitted
        // filters arrive as 0 or empty strings because of the defaults.
        List<LogisticInfo> list = logisticService.exportExcel(appCode, timeType, startTime, endTime, status, serach, listId);
        // The workbook is written into the HttpServletResponse under the sheet and file name
        // "物流信息", with columns taken from LogisticInfo. The title argument is null and the method
        // returns void because the file itself is the response body.
        ExcelUtils.exportExcel(list, null, "物流信息", LogisticInfo.class, "物流信息", response);
    }
    /**
     * 导出物流信息excel
     */
    @PostMapping("/v2/exportExcel")
    @ApiOperation(value = "导出物流信息excel",notes = "导出excel")
    public void exportExcelV2(@RequestBody LogisticExportReqVo logisticExportReqVo, HttpServletResponse response) throws IOException {
        // Same export as v1, but the filters come from a JSON body. The body is not validated, and
        // none of v1's defaults apply, so any field missing from the body is passed to the service
        // as null.
        List<LogisticInfo> list = logisticService.exportExcel(logisticExportReqVo.getAppCode(),
                logisticExportReqVo.getTimeType(), logisticExportReqVo.getStartTime(),
                logisticExportReqVo.getEndTime(), logisticExportReqVo.getStatus(),
                logisticExportReqVo.getSearch(), logisticExportReqVo.getListId());
        ExcelUtils.exportExcel(list, null, "物流信息", LogisticInfo.class, "物流信息", response);
    }

    @PostMapping("/v1/comfire")
    @ApiOperation(value="确认发货",notes = "确认发货")
    public BaseResponse<Object> confirmSend(@RequestBody @Validated ComfireSendReqVO vo,
                                            BindingResult bindingResult){
        // Invalid confirmation requests are rejected here, before the service can act on the
        // shipment.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }

        // Regular shipment confirmation. The cash-on-delivery path below takes the same
        // ComfireSendReqVO but calls cashDeliverySend.
        return logisticService.confirmSend(vo);
    }

    @PostMapping("/v1/cashDeliverySend")
    @ApiOperation(value="确认发货【货到付款】",notes = "确认发货【货到付款】")
    public BaseResponse<Object> cashDeliverySend(@RequestBody @Validated ComfireSendReqVO vo,
                                                 BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }

        // Kept separate from confirmSend so the cash-on-delivery flow has its own service logic,
        // even though the request type is the same.
        return logisticService.cashDeliverySend(vo);
    }


    @PostMapping("/v1/logisticsCallbacks")
    @ApiOperation(value="物流回调",notes = "物流回调")
    public BaseResponse<Object> callBackSend(@RequestBody BusCallbackMsgDTO param){
        // Whatever callBackSend returns is sent back to the caller.
        return logisticService.callBackSend(param);
    }

    @ApiOperation("患者端确认收货已完成")
    @PostMapping("/v2/patientSignFinished")
    BaseResponse newPatientSignFinished(@RequestBody PatientSignFinished patientSignFinished,
                                        BindingResult bindingResult){
        // The body has no @Validated, so no constraint validation runs for it and this check only
        // sees errors recorded while binding.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Any result from newPatientSignFinished is ignored. Once the call returns without
        // throwing, the handler always answers with a plain success.
        logisticService.newPatientSignFinished(patientSignFinished);
        return BaseResponse.success();
    }

}
