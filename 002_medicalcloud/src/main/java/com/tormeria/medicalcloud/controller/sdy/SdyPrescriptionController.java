/*
 * Exposes the prescription POST endpoints under /api/prescription. Each reads a JSON body, hands
 * it to SdyPrescriptionService and returns that service's BaseResponse unchanged. The three
 * order-detail and status endpoints share MainDetailReqVO and check its bean validation result
 * first. The refund and pharmacy-callback endpoints take a BaseOperationDto and a CirculationReqVo
 * list and pass them straight on. The controller keeps no state of its own beyond its injected
 * services.
 */
package com.tormeria.medicalcloud.controller.sdy;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.vo.CirculationReqVo;
import com.tormeria.medicalcloud.pojo.vo.main.MainDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.MainDetailResVO;
import com.tormeria.medicalcloud.service.sdy.MedicalSdyService;
import com.tormeria.medicalcloud.service.sdy.SdyPrescriptionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 苏大一处方相关
 */
@Api(tags = "苏大一处方 API")
@RestController
@RequestMapping("/api/prescription")
public class SdyPrescriptionController {
    private static final Logger log = LoggerFactory.getLogger(SdyPrescriptionController.class);
    @Autowired
    MedicalSdyService medicalSdyService;
    @Autowired
    private SdyPrescriptionService sdyPrescriptionService;

    @PostMapping(value = "/v1/sdy/mainDetail")
    @ApiOperation(value = "苏大一医嘱详情", notes = "通用医嘱详情")
    public BaseResponse<MainDetailResVO> mainDetail(@RequestBody @Validated MainDetailReqVO vo, BindingResult bindingResult) {
        // On a failed binding, only the first field error's default message goes back in an error
        // response, even when several fields are invalid.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return sdyPrescriptionService.queryMainDetail(vo);
    }

    @PostMapping(value = "/v1/sdy/mainDetailNew")
    @ApiOperation(value = "苏大一医嘱详情", notes = "通用医嘱详情不合并")
    public BaseResponse<MainDetailResVO> mainDetailNew(@RequestBody @Validated MainDetailReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return sdyPrescriptionService.queryMainDetailNew(vo);
    }

    @PostMapping(value = "/v1/sdy/queryMainStatus")
    @ApiOperation(value = "苏大一医嘱详情状态", notes = "苏大一医嘱详情状态")
    public BaseResponse<DrugMainEntity> queryMainStatus(@RequestBody @Validated MainDetailReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return sdyPrescriptionService.queryMainStatus(vo);
    }


    @ApiOperation(value = "苏大一处方申请退款", notes = "药品费物流费申请退款")
    @PostMapping("/v1/applyRefund")
    public BaseResponse<String> applyRefundSecond(@RequestBody BaseOperationDto dto, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return sdyPrescriptionService.applyRefundSecond(dto);
    }


    /**
     * 接收药房回调
     */
    @ApiOperation(value = "苏大一药房回调", notes = "苏大一药房回调")
    @PostMapping(value = "/v1/presCirculation")
    public BaseResponse presCirculation(@RequestBody List<CirculationReqVo> param,BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return sdyPrescriptionService.presCirculation(param);
    }
}
