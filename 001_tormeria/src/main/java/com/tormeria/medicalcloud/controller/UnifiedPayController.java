/*
 * Exposes the unified payment API as thin POST endpoints over UnifiedPayService. They cover
 * getting the H5 cashier URL, the settlement callback, querying payment and refund status,
 * requesting a refund and fetching bills by date. Each method passes its body straight to the
 * matching service method and returns that result unchanged. The only local logic is in the bill
 * query, which turns validation failures into an error response.
 */
package com.tormeria.medicalcloud.controller;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.bill.GetPayBillReqVo;
import com.tormeria.medicalcloud.pojo.vo.OrderInfoBillVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.RefundStatusReqVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.SettleConfirmReqVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.SettleConfirmResVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.UnifiedPayStatusReqVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.UnifiedPayStatusResVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.UnifiedRefundReqVo;
import com.tormeria.medicalcloud.service.UnifiedPayService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 统一支付
 */
@RestController
@RequestMapping("/api/unifiedPay")
@Api(tags = "统一支付API")
public class UnifiedPayController {

    private static final Logger log = LoggerFactory.getLogger(UnifiedPayController.class);


    @Resource
    private UnifiedPayService unifiedPayService;

    /**
     * H5支付收银台地址获取
     */
    @ApiOperation("H5支付收银台地址获取")
    @PostMapping(value = "/settleConfirmPay")
    public BaseResponse<SettleConfirmResVo> settleConfirmPay(@RequestBody @Validated SettleConfirmReqVo settleConfirmVo) {
        // Without a BindingResult parameter, a failed @Validated check throws before this line and
        // never reaches the service. The same holds for getPayStatus, refund and getRefundStatus.
        return unifiedPayService.settleConfirmPay(settleConfirmVo);
    }


    /**
     * 结算成功通知
     */
    @ApiOperation("结算成功通知")
    @PostMapping("/payCallback")
    public String payCallback(@RequestBody String param) {
        // The raw request body is passed on as an unparsed string. The returned string becomes the
        // literal HTTP response body sent back to the notifier.
        return unifiedPayService.payCallback(param);
    }



    /**
     *查询支付订单状态
     */
    @ApiOperation("查询支付订单状态")
    @PostMapping("/getPayStatus")
    public BaseResponse<UnifiedPayStatusResVo> getPayStatus(@RequestBody @Validated UnifiedPayStatusReqVo unifiedPayStatusReqVo){
        // The status check is done entirely by the service, and its response is returned as is.
        return unifiedPayService.getPayStatus(unifiedPayStatusReqVo);
    }

    /**
     * 退费
     */
    @ApiOperation("退费")
    @PostMapping("/refund")
    public BaseResponse<String> refund(@RequestBody @Validated UnifiedRefundReqVo unifiedRefundReqVo) {
        // The refund request goes through unchanged, and the service decides the message in the
        // BaseResponse<String>.
        return unifiedPayService.refund(unifiedRefundReqVo);
    }

    /**
     *查询退费订单状态
     */
    @ApiOperation("查询退费订单状态")
    @PostMapping("/getRefundStatus")
    public BaseResponse<UnifiedPayStatusResVo> getRefundStatus(@RequestBody @Validated RefundStatusReqVo refundStatusReqVo) {
        // The response type is the same UnifiedPayStatusResVo used for payment status.
        return unifiedPayService.getRefundStatus(refundStatusReqVo);
    }

    /**
     * 获取统一支付账单
     */
    @ApiOperation(value = "获取统一支付账单", notes = "获取统一支付账单")
    @PostMapping(value = "getUnifyBillByDate")
    public BaseResponse<List<OrderInfoBillVo>> getUnifyBillByDate(@Validated @RequestBody GetPayBillReqVo getPayBillReqVO, BindingResult bindingResult) {
        // This is the only endpoint here that declares BindingResult, so its constraint failures
        // become an error response carrying the first field error's message.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return unifiedPayService.getUnifyBillByDate(getPayBillReqVO);
    }
}
