/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.api;

import com.tormeria.hkdhisfront.base.FrontRequest;
import com.tormeria.hkdhisfront.base.FrontResponse;
import com.tormeria.hkdhisfront.payment.CreateOrderRequest;
import com.tormeria.hkdhisfront.payment.CreateOrderResponse;
import com.tormeria.hkdhisfront.payment.CreateRefundOrderRequest;
import com.tormeria.hkdhisfront.payment.CreateRefundOrderResponse;
import com.tormeria.hkdhisfront.payment.DeliverApplyRequest;
import com.tormeria.hkdhisfront.payment.DeliverApplyResponse;
import com.tormeria.hkdhisfront.payment.DeliverNotifyRequest;
import com.tormeria.hkdhisfront.payment.PrepayRequest;
import com.tormeria.hkdhisfront.payment.PrepayResponse;
import com.tormeria.hkdhisfront.payment.RefundNotifyRequest;
import com.tormeria.hkdhisfront.payment.RefundRequest;
import com.tormeria.hkdhisfront.payment.ResponseResult;
import com.tormeria.hkdhisfront.payment.TradeCancelRequest;
import com.tormeria.hkdhisfront.payment.TradeCancelResponse;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The payment platform: trade orders, prepayment, delivery and refunds.
 */
public interface PaymentApi {

    @PostMapping("/payment/createOrder")
    FrontResponse<CreateOrderResponse> createOrder(@RequestBody FrontRequest<CreateOrderRequest> request);

    @PostMapping("/payment/prepay")
    FrontResponse<PrepayResponse> prepay(@RequestBody FrontRequest<PrepayRequest> request);

    @PostMapping("/payment/deliverApply")
    FrontResponse<DeliverApplyResponse> deliverApply(@RequestBody FrontRequest<DeliverApplyRequest> request);

    @PostMapping("/payment/deliverNotify")
    FrontResponse<String> deliverNotify(@RequestBody FrontRequest<DeliverNotifyRequest> request);

    @PostMapping("/payment/tradeCancel")
    FrontResponse<TradeCancelResponse> tradeCancel(@RequestBody FrontRequest<TradeCancelRequest> request);

    @PostMapping("/payment/createRefundOrder")
    FrontResponse<CreateRefundOrderResponse> createRefundOrder(@RequestBody FrontRequest<CreateRefundOrderRequest> request);

    @PostMapping("/payment/refundNotify")
    FrontResponse<ResponseResult> refundNotify(@RequestBody FrontRequest<RefundNotifyRequest> request);

    @PostMapping("/payment/refund")
    FrontResponse<String> refund(@RequestBody FrontRequest<RefundRequest> request);
}
