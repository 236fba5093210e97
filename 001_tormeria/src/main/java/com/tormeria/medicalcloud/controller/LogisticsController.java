/*
 * Exposes logistics HTTP endpoints under /api/logistics and hands nearly all work to injected
 * services, returning their BaseResponse unchanged. Most JSON endpoints run bean validation.
 * Because a BindingResult parameter follows the body, Spring collects the errors instead of
 * throwing, and the method returns an error with the first field error's message before any
 * service is touched. logisticsSend is the only endpoint that calls several services: it loads the
 * drug main record, finds its logistics order, builds a recipe request, posts it to an external
 * HIS path and stores a request/response log. The two Excel exports write the file straight into
 * the servlet response instead of returning a body.
 */
package com.tormeria.medicalcloud.controller;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.pojo.dto.LogisticsDetailResDTO;
import com.tormeria.medicalcloud.pojo.dto.LogisticsResDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.vo.LogisticsDetailResVO;
import com.tormeria.medicalcloud.pojo.vo.LogisticsResVO;
import com.tormeria.medicalcloud.pojo.vo.PresLogisticsReqVo;
import com.tormeria.medicalcloud.pojo.vo.PresLogisticsResVo;
import com.tormeria.medicalcloud.pojo.vo.his.HuaHongResultVo;
import com.tormeria.medicalcloud.pojo.vo.his.LogisticsRecipeReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.AddressQueryReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.CheckDeliveryRangeReqVo;
import com.tormeria.medicalcloud.pojo.vo.logistics.ComfireSendReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.ExtraQueryReqVO;
import com.tormeria.medicalcloud.pojo.vo.pres.LogisticExportReqVo;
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

    private final static Logger log = LoggerFactory.getLogger(LogisticsController.class);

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

    @ApiOperation(value = "物流列表", notes = "物流列表")
    @PostMapping("/getLogisticsList")
    public BaseResponse<List<LogisticsResDTO>> getLogisticsList(@RequestBody @Validated LogisticsResVO logisticsResVO, BindingResult bindingResult){
        // The BindingResult parameter stops Spring from raising an exception on failed @Validated
        // checks. Only the first field error's default message is returned, and the service is
        // skipped. The same guard recurs in every validated endpoint below.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugLogisticsOrderService.getLogisticsList(logisticsResVO);
    }

    /**
     * 物流详情接口
     *
     */
    @ApiOperation(value = "物流详情", notes = "物流详情")
    @PostMapping("/detail")
    public BaseResponse<LogisticsDetailResDTO> logisticsDetail(@RequestBody @Validated LogisticsDetailResVO detailResVO, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugLogisticsOrderService.logisticsDetail(detailResVO);
    }

    /**
     * 判断是否超出配送距离
     *
     */
    @ApiOperation(value = "判断是否超出配送距离", notes = "判断是否超出配送距离")
    @PostMapping("/checkDeliveryRange")
    public BaseResponse checkDeliveryRange(@RequestBody @Validated CheckDeliveryRangeReqVo checkDeliveryRangeReqVo, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugLogisticsOrderService.checkDeliveryRange(checkDeliveryRangeReqVo);
    }

    /**
     * 中日物流发货接口
     *
     */
    @ApiOperation(value = "中日物流发货", notes = "中日物流发货")
    @PostMapping("/logisticsSend")
    public BaseResponse<HuaHongResultVo> logisticsSend(@RequestParam("mainId") String mainId){
        // mainId is only the key for queryById. The logistics order and the recipe request are
        // both looked up by the loaded entity's xId, so the main record must exist before any
        // later step can run.
        DrugMainEntity mainEntity = mosDrugMainService.queryById(mainId);

        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderService.selectByMainId(mainEntity.getxId());

        // The recipe request combines the main record's xId and fetch-medical code with the
        // destination address stored on the logistics order.
        LogisticsRecipeReqVO logisticsRecipeReqVO = hisManage.getLogisticsRecipeReqVO(mainEntity.getxId(),
                mosDrugLogisticsOrderEntity.getDestAddress(),
                mainEntity.getFetchMedicalCode());
        FrontRequest frontRequest = new FrontRequest();
        frontRequest.setBody(logisticsRecipeReqVO);
        // Sends the request to the HIS path and gets a typed BaseResponse back. The log row is
        // created only after this call returns, so a call that throws leaves no log entry.
        BaseResponse<HuaHongResultVo>   huaHongResultResponse = hisManage.sendHis("/zryh-his/api/v1/logistics/synLogisticsRecipe",frontRequest,HuaHongResultVo.class);
        // The log entry is first saved from the request, path and organId, then updated with the
        // response serialized by fastjson. The path string must stay identical to the one sent
        // above so the log matches the real call.
        HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest, "/zryh-his/api/v1/logistics/synLogisticsRecipe", mainEntity.getOrganId());
        hisLogEntity.setResponse(JSONObject.toJSONString(huaHongResultResponse));
        hisLogService.update(hisLogEntity);

        // The external response goes back to the caller as received, whether it reports success or
        // failure.
        return huaHongResultResponse;
    }

    /**
     * The service's String-typed response is passed back untouched once validation succeeds.
     */
    @PostMapping("/v1/extra/query")
    @ApiModelProperty(value = "获取时效运费", notes = "获取时效运费")
    public BaseResponse<String> extraQuery(@RequestBody @Validated ExtraQueryReqVO vo, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return logisticService.extraQuery(vo);
    }

    /**
     * Same pattern as extraQuery: validate the body, then return the service's response as is.
     */
    @PostMapping("/v1/address/query")
    @ApiModelProperty(value = "获取医院地址", notes = "获取医院地址")
    public BaseResponse<String> addressQuery(@RequestBody @Validated AddressQueryReqVO vo, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return logisticService.addressQuery(vo);
    }

    @GetMapping("/v1/exportExcel")
    @ApiOperation(value = "导出物流信息excel", notes = "导出excel")
    public void exportExcel(@RequestParam(value = "appCode", required = true) String appCode,
                                       @RequestParam(value = "status", defaultValue = "0") Integer status,
                                       @RequestParam(value = "timeType", defaultValue = "0") Integer timeType,
                                       @RequestParam(value = "startTime", defaultValue = "") String startTime,
                                       @RequestParam(value = "endTime", defaultValue = "") String endTime,
                                       @RequestParam(value = "search", defaultValue = "") String search,
                                       @RequestParam(value = "listId", defaultValue = "") List<Long> listId,
                                       HttpServletResponse response) throws IOException {
        // The service takes timeType before startTime and status after endTime, which differs from
        // the order of the request parameters, so arguments must be kept in the service's
        // positions. Omitted parameters arrive as their defaults: 0 for status and timeType, empty
        // strings for the times and search. listId binds comma-separated values, so listId=3,7
        // gives [3, 7].
        List<LogisticInfo> list = logisticService.exportExcel(appCode, timeType, startTime,endTime,status,search,listId);
        // ExcelUtils writes the rows into the response, so the method returns nothing. It uses the
        // same arguments as the v2 export, so both produce the same file for equal filters.
        ExcelUtils.exportExcel(list, null, "物流信息", LogisticInfo.class, "物流信息", response);
    }


    @PostMapping("/v2/exportExcel")
    @ApiOperation(value = "导出物流信息excel", notes = "导出excel")
    public void exportExcelV2(@RequestBody LogisticExportReqVo logisticExportReqVo,
                            HttpServletResponse response) throws IOException {
        // Same export as v1, but the filters come from a JSON body. The body is not validated, and
        // a field left out is passed to the service as null rather than replaced by a default.
        List<LogisticInfo> list = logisticService.exportExcel(logisticExportReqVo.getAppCode(),
                logisticExportReqVo.getTimeType(),
                logisticExportReqVo.getStartTime(),
                logisticExportReqVo.getEndTime(),
                logisticExportReqVo.getStatus(),
                logisticExportReqVo.getSearch(),
                logisticExportReqVo.getListId());
        ExcelUtils.exportExcel(list, null, "物流信息", LogisticInfo.class, "物流信息", response);
    }

    @PostMapping("/v1/comfire")
    @ApiOperation(value = "确认发货", notes = "确认发货")
    public BaseResponse<Object> confirmSend(@RequestBody @Validated ComfireSendReqVO vo, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Shipment is confirmed only after the body passes validation; the service's response is
        // returned directly.
        return logisticService.confirmSend(vo);
    }


    /*
     * 由医院系统调用，确认自取或者配送备药完成
     * */
    @PostMapping("/v1/cdfy/precLogistics")
    @ApiOperation(value = "由医院调用确认自取或者配送的备药完成", notes = "由医院调用确认自取或者配送的备药完成")
    public PresLogisticsResVo precLogistics(@RequestBody PresLogisticsReqVo presLogisticsReqVo) {
        // Called by the hospital system. It returns the service's PresLogisticsResVo directly,
        // without a BaseResponse wrapper or validation, so its response shape differs from the
        // other endpoints.
        return logisticService.precLogistics(presLogisticsReqVo);

    }


}
