/*
 * Forwards unified payment requests under /api/unifiedPay to UnifiedPayService. The endpoints
 * obtain an H5 cashier address, take the settlement notification, query payment and refund status,
 * issue refunds and list bills by date. Most endpoints use @Validated without a BindingResult, so
 * Spring raises a validation exception instead of building a BaseResponse. getUnifyBillByDate does
 * declare a BindingResult and returns its first field error itself.
 */
package com.tormeria.medicalcloud.controller.sdy;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.GetPayBillReqVO;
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

@RestController
@RequestMapping("/api/unifiedPay")
@Api(tags = "统一支付API")
public class UnifiedPayController {
    private static final Logger log = LoggerFactory.getLogger(UnifiedPayController.class);
    
    @Resource
    private UnifiedPayService unifiedPayService;
    
    @ApiOperation("H5支付收银台地址获取")
    @PostMapping("/settleConfirmPay")
    public BaseResponse<SettleConfirmResVo> settleConfirmPay(@RequestBody @Validated SettleConfirmReqVo settleConfirmVo){
        return unifiedPayService.settleConfirmPay(settleConfirmVo);
    }

    @ApiOperation("结算成功通知")
    @PostMapping("/payCallback")
   public String payCallback(@RequestBody String param){
       return unifiedPayService.payCallback(param);
    }

    @ApiOperation("查询支付订单状态")
    @PostMapping("/getPayStatus")
    public BaseResponse<UnifiedPayStatusResVo> getPayStatus(@RequestBody @Validated UnifiedPayStatusReqVo unifiedPayStatusReqVo){
        return unifiedPayService.getPayStatus(unifiedPayStatusReqVo);
    }

    @ApiOperation("退费")
    @PostMapping("/refund")
    public BaseResponse<String> refund(@RequestBody @Validated UnifiedRefundReqVo unifiedRefundReqVo){
        return unifiedPayService.refund(unifiedRefundReqVo);
    }
    @ApiOperation("查询退费订单状态")
    @PostMapping("/getRefundStatus")
    public  BaseResponse<UnifiedPayStatusResVo> getRefundStatus(@RequestBody @Validated RefundStatusReqVo refundStatusReqVo){
        return unifiedPayService.getRefundStatus(refundStatusReqVo);
    }

    @ApiOperation(value = "获取统一支付账单", notes = "获取统一支付账单")
    @PostMapping("getUnifyBillByDate")
    public BaseResponse<List<OrderInfoBillVo>> getUnifyBillByDate(@RequestBody @Validated GetPayBillReqVO getPayBillReqVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return unifiedPayService.getUnifyBillByDate(getPayBillReqVO);
    }

}
