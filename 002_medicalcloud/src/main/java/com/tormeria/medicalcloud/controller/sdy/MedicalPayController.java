/*
 * Handles payments under /api/sdy/MedicalPay: building medicare payment parameters, creating
 * ordinary drug trades, receiving pay and refund callbacks, querying payment results and
 * requesting medicare refunds. Each handler delegates to MedicalSdyService and returns its
 * BaseResponse unchanged. Some handlers take a BindingResult. When it holds errors, they return
 * the first field error's default message as an error response and never call the service.
 * Handlers that use @Validated without a BindingResult let Spring raise a validation exception
 * before the method body runs.
 */
package com.tormeria.medicalcloud.controller.sdy;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.pay.ConfirmPayDtoReq;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentRefundDTO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentResultsDTO;
import com.tormeria.medicalcloud.pojo.vo.GetHealthInsuranceInformation;
import com.tormeria.medicalcloud.pojo.vo.MedicalNotifyReq;
import com.tormeria.medicalcloud.pojo.vo.pay.HytDrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RequestRefundVo;
import com.tormeria.medicalcloud.service.sdy.MedicalSdyService;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/sdy/MedicalPay")
public class MedicalPayController {

    @Autowired
    MedicalSdyService medicalSdyService;

    @ApiOperation("苏大一获取医保支付参数")
    @RequestMapping(value = "/medicalPay", method = RequestMethod.POST)
    public BaseResponse<GetHealthInsuranceInformation> medicalPay(@RequestBody HytDrugPayReqVO vo){
        // The body is not validated here, so any field checks must happen in the service.
        BaseResponse<GetHealthInsuranceInformation> baseResponse =medicalSdyService.medicalPay(vo);
        return baseResponse;

    }
    /**
     * 处方支付
     */
    @ApiOperation(value = "药品普通支付参数",notes = "自费患者支付药品费,医保患者支付自费药药品费")
    @PostMapping("/v1/createTrade/drug")
    public BaseResponse<?> createTradeDrug(@RequestBody @Validated HytDrugPayReqVO vo, BindingResult bindingResult) {
        // The BindingResult must directly follow the validated parameter, or Spring throws instead
        // of filling it. Only the first field error message is reported, even when several fields
        // fail.
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return medicalSdyService.createSdyDrugTrade(vo);
    }


    @ApiOperation(value = "苏大一处方支付回调",notes = "苏大一处方支付回调")
    @PostMapping("/v1/notifyurl")
    public BaseResponse<String> notifyurl(@RequestBody PaymentResultsDTO param,BindingResult bindingResult) {
        // The same error short-circuit applies here, so the service runs only when binding
        // produced no errors.
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return medicalSdyService.payStationPaybacks(param);
    }


    /**
     * This overloads the Java name notifyurl with a different parameter type. It is routed
     * separately by its own path and does no binding check before delegating.
     */
    @ApiOperation(value = "苏大一处方退款回调",notes = "苏大一处方支付回调")
    @PostMapping("/v1/sdyPrescriptionback")
    public BaseResponse<String> notifyurl(@RequestBody PaymentRefundDTO param) {
        return medicalSdyService.sdyRefundCallbacks(param);
    }

    @ApiOperation(value = "苏大一查询支付结果",notes = "苏大一查询支付结果")
    @PostMapping("/v1/checkPaymentResults")
    public BaseResponse<String> checkPaymentResults(@RequestBody ConfirmPayDtoReq confirmPayDtoReq) {
        // Asks the service for the payment result using the confirmation request as sent.
        return medicalSdyService.checkPaymentResults(confirmPayDtoReq);
    }



    @ApiOperation(value = "苏大一【医保】支付回调",notes = "苏大一【医保】支付回调")
    @RequestMapping(value = "/medicalCallbackSdy", method = RequestMethod.POST)
    public BaseResponse medicalCallback(@RequestBody MedicalNotifyReq medicalNotifyReq){
        // Medicare payment callbacks take a MedicalNotifyReq and go to the service's callback
        // handler. They share the body type with the refund callback below.
        BaseResponse baseResponse=medicalSdyService.doWhilePayCallBack(medicalNotifyReq);
        return baseResponse;
    }



    @ApiOperation(value = "苏大一退费6266【医保】",notes = "退费6266")
    @RequestMapping(value = "/sdyRefund", method = RequestMethod.POST)
    public BaseResponse sdyRefund(@RequestBody @Validated RequestRefundVo param){
        return medicalSdyService.medicalRefynd(param);
    }


    @ApiOperation(value = "苏大一【医保】支付退款回调",notes = "苏大一【医保】支付回调")
    @RequestMapping(value = "/prescriptionbackSdy", method = RequestMethod.POST)
    public BaseResponse prescriptionbackSdy(@RequestBody MedicalNotifyReq medicalNotifyReq){
        // Uses the same body type as the medicare pay callback but routes to the refund-callback
        // service method.
        BaseResponse baseResponse=medicalSdyService.prescriptionbackSdy(medicalNotifyReq);
        return baseResponse;
    }

    @ApiOperation(value = "苏大一自助开单挂号支付回调",notes = "苏大一自助开单挂号支付回调")
    @PostMapping("/v1/invoicRegister/notifyurl")
    public BaseResponse<String> invoicRegisterNotifyurl(@RequestBody PaymentResultsDTO param,BindingResult bindingResult) {
        // Registration payment callbacks use the same PaymentResultsDTO and error short-circuit as
        // the prescription callback, but go to a separate service method.
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return medicalSdyService.invoicRegisterNotifyurl(param);
    }

}
