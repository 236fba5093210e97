/*
 * Stand-in for the payment platform that the server's Feign PaymentClient calls (PaymentApi,
 * /payment/*, remote.payment): trade orders, prepayment, delivery notices, cancellation and refunds.
 * Answers are FrontResponse with code "1" for success. It keeps every trade and refund order it is
 * sent. No payment or refund completes by itself: a test calls POST /standin/payment/{businessId}/notify
 * (or /refund-notify) and the stand-in calls the notify URL the prepay (or refundNotify) request
 * gave (PaySiteStandIn's gateway rule: "serverAddress" in the body replaces remote.address +
 * /HKDEFY/medicalcloud).
 */
package standin;

import com.tormeria.hkdhisfront.api.PaymentApi;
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
import com.tormeria.hkdhisfront.payment.RefundDetailEntity;
import com.tormeria.hkdhisfront.payment.RefundDetailRes;
import com.tormeria.hkdhisfront.payment.RefundNotifyRequest;
import com.tormeria.hkdhisfront.payment.RefundRequest;
import com.tormeria.hkdhisfront.payment.ResponseResult;
import com.tormeria.hkdhisfront.payment.TradeCancelRequest;
import com.tormeria.hkdhisfront.payment.TradeCancelResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
public class PaymentStandIn implements PaymentApi {

    /** 交易: tradeNo -> 状态与下单/预支付内容 */
    private final Map<String, Map<String, Object>> trades = new ConcurrentHashMap<>();

    /** 退款单: refundOrderId -> 状态与退款内容 */
    private final Map<String, Map<String, Object>> refunds = new ConcurrentHashMap<>();

    private final AtomicLong seq = new AtomicLong(System.currentTimeMillis());

    private final RestTemplate rest = new RestTemplate();

    @Override
    public FrontResponse<CreateOrderResponse> createOrder(@RequestBody FrontRequest<CreateOrderRequest> request) {
        CreateOrderRequest order = request.getBody();
        if (order == null || order.getBusinessId() == null || order.getPayAmount() == null) {
            return answer("0", "业务单号和金额不能为空", null);
        }
        Map<String, Object> trade = byBusinessId(order.getBusinessId());
        if (trade == null) {
            trade = new ConcurrentHashMap<>();
            trade.put("tradeNo", "YQ" + seq.incrementAndGet());
            trade.put("businessId", order.getBusinessId());
            trade.put("status", "NOTPAY");
            trades.put((String) trade.get("tradeNo"), trade);
        }
        trade.put("payAmount", order.getPayAmount());
        CreateOrderResponse res = new CreateOrderResponse();
        res.setTradeNo((String) trade.get("tradeNo"));
        return answer("1", "成功", res);
    }

    @Override
    public FrontResponse<PrepayResponse> prepay(@RequestBody FrontRequest<PrepayRequest> request) {
        PrepayRequest prepay = request.getBody();
        Map<String, Object> trade = prepay == null || prepay.getTradeNo() == null ? null : trades.get(prepay.getTradeNo());
        if (trade == null) {
            return answer("0", "交易不存在", null);
        }
        if (prepay.getNotifyUrl() != null) {
            trade.put("notifyUrl", prepay.getNotifyUrl());
        }
        trade.put("payType", String.valueOf(prepay.getPayType()));
        String prepayId = "wx" + seq.incrementAndGet();
        Map<String, Object> payMsg = new LinkedHashMap<>();
        payMsg.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        payMsg.put("nonceStr", prepayId);
        payMsg.put("package", "prepay_id=" + prepayId);
        payMsg.put("signType", "MD5");
        payMsg.put("bizContent", prepay.getBizContent());
        PrepayResponse res = new PrepayResponse();
        res.setPayMsg(new com.fasterxml.jackson.databind.ObjectMapper().valueToTree(payMsg).toString());
        res.setTranNo("PT" + seq.incrementAndGet());
        trade.put("tranNo", res.getTranNo());
        return answer("1", "成功", res);
    }

    @Override
    public FrontResponse<DeliverApplyResponse> deliverApply(@RequestBody FrontRequest<DeliverApplyRequest> request) {
        Map<String, Object> trade = request.getBody() == null ? null : trades.get(request.getBody().getTradeNo());
        if (trade == null) {
            return answer("0", "交易不存在", null);
        }
        trade.put("deliverApplied", true);
        return answer("1", "成功", null);
    }

    @Override
    public FrontResponse<String> deliverNotify(@RequestBody FrontRequest<DeliverNotifyRequest> request) {
        Map<String, Object> trade = request.getBody() == null ? null : trades.get(request.getBody().getTradeNo());
        if (trade == null) {
            return answer("0", "交易不存在", null);
        }
        trade.put("receiptStatus", String.valueOf(request.getBody().getReceiptStatus()));
        return answer("1", "成功", "成功");
    }

    @Override
    public FrontResponse<TradeCancelResponse> tradeCancel(@RequestBody FrontRequest<TradeCancelRequest> request) {
        Map<String, Object> trade = request.getBody() == null ? null : trades.get(request.getBody().getOrgTranNo());
        if (trade == null) {
            return answer("0", "交易不存在", null);
        }
        trade.put("status", "CLOSED");
        return answer("1", "成功", null);
    }

    @Override
    public FrontResponse<CreateRefundOrderResponse> createRefundOrder(@RequestBody FrontRequest<CreateRefundOrderRequest> request) {
        CreateRefundOrderRequest order = request.getBody();
        if (order == null || order.getRefundDetail() == null || order.getRefundDetail().isEmpty()) {
            return answer("0", "退款明细不能为空", null);
        }
        List<RefundDetailRes> details = new ArrayList<>();
        for (RefundDetailEntity d : order.getRefundDetail()) {
            Map<String, Object> trade = byBusinessId(d.getOrgPayFlowno());
            if (trade == null || !"SUCCESS".equals(trade.get("status"))) {
                return answer("0", "原支付交易不存在或未支付", null);
            }
            RefundDetailRes r = new RefundDetailRes();
            r.setRefundId("RD" + seq.incrementAndGet());
            details.add(r);
        }
        Map<String, Object> refund = new ConcurrentHashMap<>();
        refund.put("refundOrderId", "RO" + seq.incrementAndGet());
        refund.put("businessId", order.getRefundDetail().get(0).getOrgPayFlowno());
        refund.put("totalAmount", order.getTotalAmount());
        refund.put("status", "CREATED");
        refunds.put((String) refund.get("refundOrderId"), refund);
        CreateRefundOrderResponse res = new CreateRefundOrderResponse();
        res.setRefundOrderId((String) refund.get("refundOrderId"));
        res.setRefundDetail(details);
        return answer("1", "成功", res);
    }

    @Override
    public FrontResponse<ResponseResult> refundNotify(@RequestBody FrontRequest<RefundNotifyRequest> request) {
        Map<String, Object> refund = request.getBody() == null ? null : refunds.get(request.getBody().getRefundOrderId());
        if (refund == null) {
            return answer("0", "退款单不存在", null);
        }
        if (request.getBody().getRefundNotifyUrl() != null) {
            refund.put("refundNotifyUrl", request.getBody().getRefundNotifyUrl());
        }
        return answer("1", "成功", null);
    }

    @Override
    public FrontResponse<String> refund(@RequestBody FrontRequest<RefundRequest> request) {
        Map<String, Object> refund = request.getBody() == null ? null : refunds.get(request.getBody().getRefundOrderId());
        if (refund == null) {
            return answer("0", "退款单不存在", null);
        }
        refund.put("status", "REFUNDING");
        byBusinessId((String) refund.get("businessId")).put("status", "REFUNDING");
        return answer("1", "成功", "成功");
    }

    /** 交易状态 (测试查看): 不存在时 code 0 */
    @GetMapping("/standin/payment/{businessId}")
    public FrontResponse<Map<String, Object>> trade(@PathVariable String businessId) {
        Map<String, Object> trade = byBusinessId(businessId);
        return trade == null ? answer("0", "交易不存在", null) : answer("1", "成功", trade);
    }

    /**
     * 测试触发支付完成: body {serverAddress, resultCode (默认 SUCCESS), bankTradeNo}; 返回服务端对通知的应答
     */
    @PostMapping("/standin/payment/{businessId}/notify")
    public Object payNotify(@PathVariable String businessId, @RequestBody Map<String, Object> req) {
        Map<String, Object> trade = byBusinessId(businessId);
        if (trade == null) {
            return answer("0", "交易不存在", null);
        }
        String result = String.valueOf(req.getOrDefault("resultCode", "SUCCESS"));
        trade.put("status", "SUCCESS".equals(result) ? "SUCCESS" : "PAYERROR");
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("returnCode", "SUCCESS");
        n.put("resultCode", result);
        n.put("outTradeNo", businessId);
        n.put("dealTradeNo", trade.get("tradeNo"));
        n.put("tradeNo", req.getOrDefault("bankTradeNo", trade.get("tranNo")));
        n.put("totalAmount", trade.get("payAmount"));
        n.put("payChannel", trade.get("payType"));
        n.put("payTime", System.currentTimeMillis());
        // 未预支付 (没有通知地址) 的交易只改状态
        return trade.get("notifyUrl") == null ? n : rest.postForObject(PaySiteStandIn.target(trade.get("notifyUrl"), req), n, Object.class);
    }

    /**
     * 测试触发退款完成: body {serverAddress, returnCode (默认 SUCCESS), applyId, applyKey (按服务端 SignUtil 签名)}
     */
    @PostMapping("/standin/payment/{businessId}/refund-notify")
    public Object refundNotice(@PathVariable String businessId, @RequestBody Map<String, Object> req) {
        Map<String, Object> refund = refunds.values().stream().filter(r -> businessId.equals(r.get("businessId"))
                && "REFUNDING".equals(r.get("status"))).findFirst().orElse(null);
        if (refund == null || refund.get("refundNotifyUrl") == null) {
            return answer("0", "退款单不存在", null);
        }
        String result = String.valueOf(req.getOrDefault("returnCode", "SUCCESS"));
        refund.put("status", "SUCCESS".equals(result) ? "REFUNDED" : "REFUNDFAIL");
        byBusinessId(businessId).put("status", refund.get("status"));
        Map<String, Object> n = new java.util.TreeMap<>();
        n.put("returnCode", result);
        n.put("outTradeNo", businessId);
        n.put("dealTradeNo", byBusinessId(businessId).get("tradeNo"));
        n.put("refundNo", refund.get("refundOrderId"));
        n.put("refundMoney", refund.get("totalAmount"));
        n.put("refundTime", System.currentTimeMillis());
        n.put("applyId", req.get("applyId"));
        n.values().removeIf(v -> v == null);
        StringBuilder sb = new StringBuilder();
        n.forEach((k, v) -> sb.append(k).append('=').append(v).append('&'));
        sb.append("key=").append(req.get("applyKey"));
        n.put("sign", org.springframework.util.DigestUtils.md5DigestAsHex(sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)).toUpperCase());
        return rest.postForObject(PaySiteStandIn.target(refund.get("refundNotifyUrl"), req), n, Object.class);
    }

    private Map<String, Object> byBusinessId(String businessId) {
        return trades.values().stream().filter(t -> t.get("businessId").equals(businessId)).findFirst().orElse(null);
    }

    private static <T> FrontResponse<T> answer(String code, String message, T body) {
        FrontResponse<T> res = new FrontResponse<>();
        res.setCode(code);
        res.setMessage(message);
        res.setBody(body);
        return res;
    }
}
