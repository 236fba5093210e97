/*
 * Exposes one endpoint that starts a drug payment trade, used by self-paying patients for drug
 * fees and by insured patients for drugs outside coverage. Spring validates the request body
 * first. On a constraint failure the endpoint returns the first field error's message. Otherwise
 * OrderPayService builds the trade, and its BaseResponse is returned unchanged.
 */
package com.tormeria.medicalcloud.controller.hyt;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.pay.HytDrugPayReqVO;
import com.tormeria.medicalcloud.service.OrderPayService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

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
 * @Description 订单支付接口
 */
@Api(tags = "支付 API")
@RequestMapping("/api/order/pay/hyt")
@RestController
public class HytOrderPayController {
    
    private static final Logger log = LoggerFactory.getLogger(HytOrderPayController.class);
    
    @Autowired
    private OrderPayService orderPayService;
    
    @ApiOperation(value = "药品支付", notes = "自费患者支付药品费,医保患者支付自费药药品费")
    @PostMapping("/v1/createTrade/drug")
    public BaseResponse<?> createTradeDrug(@RequestBody @Validated HytDrugPayReqVO vo, BindingResult bindingResult) {
        // BindingResult directly follows the validated body, so constraint failures land here
        // instead of raising an exception; only one message is reported even when several fields
        // fail.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return orderPayService.createDrugTrade(vo);
    }
}
