/*
 * Serves the payment HTTP endpoints for drug and logistics orders: it creates trades, takes pay
 * and refund callbacks, applies for refunds, answers reconciliation queries and runs a
 * pre-settlement step. Handlers that take a BindingResult check it first and return the first
 * field error's default message. The rest of the work goes to OrderPayManage, OrderPayService or
 * MedicalSdyService. A few handlers first check the drug order and main records themselves. The
 * front-end pay callback moves to-pay orders to paying. The pay callback needs the order and its
 * main record to exist and both result codes to be success. The v2 refund checks the prescribing
 * organ and a paid order.
 */
package com.tormeria.medicalcloud.controller;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.PayStatusEnum;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.manage.OrderPayManage;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.dto.pay.FlatAccountReq;
import com.tormeria.medicalcloud.pojo.dto.pay.PayOrderDtoReq;
import com.tormeria.medicalcloud.pojo.dto.pay.ReconciliationReq;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.vo.ReconciliationVO;
import com.tormeria.medicalcloud.pojo.vo.pay.DrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.LogisticsPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.LogisticsRefundReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundCallBackReqVo;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugOrderService;
import com.tormeria.medicalcloud.service.OrderPayService;
import com.tormeria.medicalcloud.service.sdy.MedicalSdyService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "支付 API")
@RequestMapping("/api/order/pay")
@RestController
public class OrderPayController {

    /**
     * Records which drug payment path was chosen, the main record before logistics payment, and
     * the full payload of each pay callback.
     */
    private static final Logger log = LoggerFactory.getLogger(OrderPayController.class);

    /**
     * Handles general trades, drug pay and refund notifications, v1 refunds and the reconciliation
     * endpoints.
     */
    @Autowired
    private OrderPayManage orderPayManage;
    /**
     * Handles drug and logistics trades, logistics callbacks and refunds, and the v2 refund.
     */
    @Autowired
    private OrderPayService orderPayService;
    /**
     * Used to read drug orders by main id or order sequence and to save status changes from the
     * front-end callback.
     */
    @Autowired
    private MosDrugOrderService drugOrderService;
    @Autowired
    private MosDrugMainService drugMainService;
    /**
     * Read directly, bypassing the service, for the logistics log line and the v2 refund existence
     * check.
     */
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosDrugOrderMapper drugOrderMapper;
    /**
     * Supplies the hyt organ value that decides whether the v2 refund needs a paid order.
     */
    @Autowired
    private SpecialNodeConfig specialNodeConfig;
    @Autowired
    private MedicalSdyService medicalSdyService;


    /**
     * Creates a general trade; if validation passes, the manage layer's response is returned
     * unchanged.
     */
    @ApiOperation(value = "创建支付交易", notes = "创建交易")
    @PostMapping("/v1/createTrade")
    public BaseResponse<?> createTrade(@RequestBody @Validated PayOrderDtoReq payOrderDtoReq, BindingResult bindingResult){
        if(bindingResult.hasErrors()){
            // getFieldError() gives the first field error, so only one message reaches the caller
            // even when several fields fail; the same pattern repeats in the handlers below.
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return orderPayManage.createTrade(payOrderDtoReq);
    }



    @ApiOperation(value = "药品支付", notes = "创建药品支付交易")
    @PostMapping("/v1/createTrade/drug")
    public BaseResponse<?> createTradeDrug( @RequestBody  @Validated DrugPayReqVO vo, BindingResult bindingResult){
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // A null or empty mainIds list takes the single-prescription path; any non-empty list goes
        // to the multi-prescription item path.
        if (CollectionUtils.isEmpty(vo.getMainIds())) {
            return orderPayService.createTradeDrug(vo);

        }
        log.info("=======药品多处方支付");
        return orderPayService.createTradeDrugItem(vo);
    }

    @ApiOperation(value = "药品支付成功前端回调", notes = "药品支付成功前端回调")
    @PostMapping("/v1/createTradeCallBack/drug")
    public BaseResponse createTradeCallBack(DrugPayReqVO vo){
        // Turns both request shapes into one list: when mainIds is empty, the single mainId is
        // used, and it may be null; otherwise the given list is used.
        List<String> mainIds = new ArrayList<>();
        if (CollectionUtils.isEmpty(vo.getMainIds())) {
            mainIds.add(vo.getMainId());
        }else {
            mainIds = vo.getMainIds();
        }

        if(CollectionUtils.isNotEmpty(mainIds)){
            for (String mainId : mainIds) {
                // Null ids are skipped. For each other id, only an order still in TOPAY becomes
                // PAYING, so a paid order is never moved back. Example: ids [a, b] with a TOPAY
                // and b PAID, then only a is updated.
                if(Objects.nonNull(mainId)){
                    DrugOrderEntity drugOrderEntity = drugOrderService.queryByMainId(mainId);
                    if(Objects.nonNull(drugOrderEntity) && OrderStatusEnum.TOPAY.getValue().equals(drugOrderEntity.getStatus())){
                        //说明还是未支付状态，但是已经回到前端支付的回调了 ,更新
                        drugOrderEntity.setStatus(OrderStatusEnum.PAYING.getValue());
                        drugOrderService.update(drugOrderEntity);
                    }
                }
            }
        }
        // Success is returned however many orders changed, including none.
        return BaseResponse.success();
    }


    @ApiOperation(value = "物流支付", notes = "创建物流支付交易")
    @PostMapping("/v1/createTrade/logistics")
    public BaseResponse<?> createTradeLogistics( @RequestBody  @Validated LogisticsPayReqVO vo, BindingResult bindingResult){
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Loads the record for the first main id only so it can be logged before the service
        // creates the logistics trade.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainIds().get(0));
        log.info("===========医嘱信息"+ JSONObject.toJSONString(drugMainEntity));
        return orderPayService.createTradeLogistics(vo);
    }

    @ApiOperation(value = "物流支付回调", notes = "物流支付回调")
    @PostMapping("/v1/logistics/payCall")
    public BaseResponse<?>  logisticsPayCall( @RequestBody PayNotifyReqVO payNotifyReqVO, BindingResult bindingResult){
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return orderPayService.logisticsPayCall(payNotifyReqVO);
    }



    @ApiOperation(value = "支付回调", notes = "支付回调")
    @PostMapping("/v1/notifyurl")
    public BaseResponse<String> notifyurl(@RequestBody PayNotifyReqVO payNotifyReqVO, BindingResult bindingResult){
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        log.info("======>>进入了支付回调,回调的信息是:{}", JSONObject.toJSONString(payNotifyReqVO));
        // A drug pay notification is matched to its order by using outTradeNo as the order
        // sequence.
        DrugOrderEntity drugOrderEntity = drugOrderService.queryByOrderSeq(payNotifyReqVO.getOutTradeNo());

        if(drugOrderEntity == null){
            log.error("支付回调查询订单时发生异常！");
            // When the order or its main record is missing, the FAIL code value is sent back as
            // the error message.
            return BaseResponse.error(PayStatusEnum.FAIL.getValue());
        }
        DrugMainEntity drugMainEntity = drugMainService.queryById(drugOrderEntity.getMainId());
        if(drugMainEntity == null){
            log.error("支付回调查询医嘱时发生异常！");
            return BaseResponse.error(PayStatusEnum.FAIL.getValue());
        }
        // Both returnCode and resultCode must equal SUCCESS. For example, returnCode SUCCESS with
        // resultCode FAIL falls through to the FAIL error.
        if(PayStatusEnum.SUCCESS.getValue().equals(payNotifyReqVO.getReturnCode()) && PayStatusEnum.SUCCESS.getValue().equals(payNotifyReqVO.getResultCode())){
            log.info("====订单支付成功，支付信息是:{}", JSONObject.toJSONString(payNotifyReqVO));
            // The order and main record already loaded here are handed to orderNotify together
            // with the notification.
            return orderPayManage.orderNotify(payNotifyReqVO,drugOrderEntity,drugMainEntity);
        }
        return BaseResponse.error(PayStatusEnum.FAIL.getValue());
    }

    @ApiOperation(value = "发起退款", notes = "发起退款")
    @PostMapping("/v1/applyRefund")
    public BaseResponse<String> applyRefund(@RequestBody BaseOperationDto baseOperationDto, BindingResult bindingResult){
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The v1 refund is passed whole to the manage layer with no checks of its own.
        return orderPayManage.applyRefund(baseOperationDto);
    }

    @ApiOperation(value = "申请退款", notes = "药品费物流费申请退款")
    @PostMapping("/v2/applyRefund")
    public BaseResponse<String> applyRefundSecond(@RequestBody BaseOperationDto dto, BindingResult bindingResult){
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The v2 refund covers drug and logistics fees and first needs the electronic prescription
        // main record to exist.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(dto.getMainId());
        if (drugMainEntity == null) {
            return BaseResponse.error("电子处方信息不存在");
        }
        // For any organ other than the configured hyt one, a PAID order must exist for the main
        // id; the hyt organ skips this check and goes straight to the service.
        if(!specialNodeConfig.getHyt().equals(drugMainEntity.getPresOrgan())){
            DrugOrderEntity drugOrderEntity = drugOrderMapper.queryByMainIdAndOrderStatus(dto.getMainId(),OrderStatusEnum.PAID.getValue());
            if (drugOrderEntity == null) {
                return  BaseResponse.error("系统异常");
            }
        }
        return  orderPayService.applyRefundSecond(dto);
    }


    @ApiOperation(value = "退款回调", notes = "退款回调")
    @PostMapping("/v1/refund")
    public BaseResponse<String> refund(@RequestBody RefundCallBackReqVo refundNotifyReqVO, BindingResult bindingResult){
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The refund notification's outTradeNo must match an existing order, but refundNotify
        // receives only the notification itself.
        DrugOrderEntity drugOrderEntity = drugOrderService.queryByOrderSeq(refundNotifyReqVO.getOutTradeNo());
        if(drugOrderEntity == null){
            return BaseResponse.error(PayStatusEnum.FAIL.getValue());
        }
        return orderPayManage.refundNotify(refundNotifyReqVO);
    }

    @ApiOperation(value = "物流退款回调", notes = "物流退款回调")
    @PostMapping("/v1/refund/logistics")
    public BaseResponse<?> refundLogistics(@RequestBody RefundCallBackReqVo vo, BindingResult bindingResult){
        // Passes the logistics refund callback straight to the service and never reads
        // bindingResult.
        return  orderPayService.refundLogistics(vo);
    }

    @ApiOperation(value = "对账平台查询订单的数据", notes = "对账平台查询订单的数据")
    @PostMapping("/v1/queryOrderData")
    public BaseResponse<List<ReconciliationVO>> queryOrderData(@RequestBody @Validated ReconciliationReq reconciliationReq, BindingResult bindingResult){
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Reconciliation data is looked up by the date and organ code from the validated request.
        return orderPayManage.queryReconciliationData(reconciliationReq.getDate(),reconciliationReq.getOrganCode());
    }


    @ApiOperation(value = "对账平台平账", notes = "对账平台平账")
    @PostMapping("/v1/flatAccount")
    public BaseResponse<String> flatAccount(@RequestBody FlatAccountReq flatAccountReq,BindingResult bindingResult){
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return orderPayManage.flatAccount(flatAccountReq);
    }


    @ApiOperation(value = "申请物流退款", notes = "申请物流退款")
    @PostMapping("/v1/apply/refund/logistics")
    public BaseResponse<?> applyRefundLogistics(@RequestBody LogisticsRefundReqVO vo, BindingResult bindingResult){
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Logistics refunds and cash-on-delivery withdrawals both take LogisticsRefundReqVO and go
        // to separate service methods.
        return  orderPayService.applyRefundLogistics(vo);
    }

    @ApiOperation(value = "申请物流撤销【到付】", notes = "申请物流撤销【到付】")
    @PostMapping("/v1/apply/withdrawal/logistics")
    public BaseResponse<?> applyWithdrawalLogistics(@RequestBody LogisticsRefundReqVO vo, BindingResult bindingResult){
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return  orderPayService.applyWithdrawalLogistics(vo);
    }

    @ApiOperation(value = "药品支付下单预结算", notes = "药品支付下单预结算")
    @PostMapping("/v1/createTrade/drug/settlement")
    public BaseResponse<?> settlement( @RequestBody  @Validated DrugPayReqVO vo, BindingResult bindingResult) {
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Pre-settlement uses the same validated DrugPayReqVO as drug payment but goes to
        // MedicalSdyService, not the order pay service.
        return  medicalSdyService.settlement(vo);
    }
}
