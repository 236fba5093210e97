/*
 * Stand-in for the payment site (remote.paySite): /trade/create-order, /trade/query-order and
 * /trade/refund, answered as {code, msg, data} with code "0" for success. It keeps each trade and
 * refund it is sent. No payment or refund completes by itself: a test calls
 * POST /standin/pay/{outTradeNo}/notify (or /refund-notify) and the stand-in then calls the notify
 * URL the server gave, as the payment site would (times as epoch milliseconds; the pay notice carries the
 * channel's raw result as the JSON string notifyResultStr; the refund notice is
 * signed as the server's SignUtil checks it, with the key the test passes). The server's notify URLs go through its gateway
 * (remote.address + /HKDEFY/medicalcloud); the test passes the server's own address as
 * "serverAddress", and the stand-in sends the path after the gateway prefix there.
 */
package standin;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
public class PaySiteStandIn {

    private static final String GATEWAY = "/HKDEFY/medicalcloud";

    /** 交易: outTradeNo -> 下单参数 + dealTradeNo/tradeNo/status */
    private final Map<String, Map<String, Object>> trades = new ConcurrentHashMap<>();

    /** 退款: outTradeNo -> 退款参数 + refundNo/status */
    private final Map<String, Map<String, Object>> refunds = new ConcurrentHashMap<>();

    private final AtomicLong seq = new AtomicLong(System.currentTimeMillis());

    private final RestTemplate rest = new RestTemplate();

    @PostMapping("/trade/create-order")
    public Map<String, Object> createOrder(@RequestBody Map<String, Object> req) {
        Object outTradeNo = req.get("outTradeNo");
        if (outTradeNo == null || req.get("totalAmount") == null) {
            return answer("1", "outTradeNo和totalAmount不能为空", null);
        }
        Map<String, Object> trade = trades.computeIfAbsent(outTradeNo.toString(), k -> {
            Map<String, Object> t = new ConcurrentHashMap<>(req);
            t.put("dealTradeNo", "D" + seq.incrementAndGet());
            t.put("status", "NOTPAY");
            return t;
        });
        return answer("0", "成功", view(trade, "outTradeNo", "dealTradeNo", "totalAmount", "payChannel", "status"));
    }

    @PostMapping("/trade/query-order")
    public Map<String, Object> queryOrder(@RequestBody Map<String, Object> req) {
        Map<String, Object> trade = trades.get(String.valueOf(req.get("outTradeNo")));
        if (trade == null) {
            return answer("1", "订单不存在", null);
        }
        return answer("0", "成功", String.valueOf(trade.get("status")));
    }

    @PostMapping("/trade/refund")
    public Map<String, Object> refund(@RequestBody Map<String, Object> req) {
        Map<String, Object> trade = trades.get(String.valueOf(req.get("outTradeNo")));
        if (trade == null) {
            return answer("1", "订单不存在", null);
        }
        if (!"SUCCESS".equals(trade.get("status"))) {
            return answer("1", "订单未支付", null);
        }
        if (req.get("refundAmount") == null
                || new BigDecimal(req.get("refundAmount").toString()).compareTo(new BigDecimal(trade.get("totalAmount").toString())) > 0) {
            return answer("1", "退款金额有误", null);
        }
        if (refunds.containsKey(req.get("outTradeNo").toString())) {
            return answer("1", "订单已申请退款", null);
        }
        Map<String, Object> refund = new ConcurrentHashMap<>(req);
        refund.put("refundNo", "R" + seq.incrementAndGet());
        refund.put("status", "REFUNDING");
        refunds.put(req.get("outTradeNo").toString(), refund);
        trade.put("status", "REFUNDING");
        return answer("0", "成功", view(refund, "outTradeNo", "refundNo", "refundAmount", "status"));
    }

    /**
     * 测试触发支付完成: body {serverAddress, resultCode (默认 SUCCESS), bankTradeNo}; 返回服务端对通知的应答
     */
    @PostMapping("/standin/pay/{outTradeNo}/notify")
    public Object payNotify(@PathVariable String outTradeNo, @RequestBody Map<String, Object> req) {
        Map<String, Object> trade = trades.get(outTradeNo);
        if (trade == null) {
            return answer("1", "订单不存在", null);
        }
        String result = String.valueOf(req.getOrDefault("resultCode", "SUCCESS"));
        trade.put("status", "SUCCESS".equals(result) ? "SUCCESS" : "PAYERROR");
        trade.put("tradeNo", req.getOrDefault("bankTradeNo", "T" + seq.incrementAndGet()));
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("returnCode", "SUCCESS");
        n.put("resultCode", result);
        n.put("outTradeNo", outTradeNo);
        n.put("dealTradeNo", trade.get("dealTradeNo"));
        n.put("tradeNo", trade.get("tradeNo"));
        n.put("totalAmount", trade.get("totalAmount"));
        n.put("payChannel", trade.get("payChannel"));
        n.put("serviceCode", trade.get("serviceCode"));
        n.put("mchId", trade.get("mchCode"));
        n.put("payTime", System.currentTimeMillis());
        // 渠道（微信）的原始支付结果，JSON 字符串
        Map<String, Object> channel = new LinkedHashMap<>();
        channel.put("appid", trade.get("applyCode"));
        channel.put("openid", trade.get("openId"));
        channel.put("tradeType", trade.get("payType"));
        channel.put("feeType", "CNY");
        channel.put("nonceStr", trade.get("nonceStr"));
        channel.put("sign", trade.get("sign"));
        channel.put("transactionId", trade.get("tradeNo"));
        try {
            n.put("notifyResultStr", new ObjectMapper().writeValueAsString(channel));
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
        // 下单时没给通知地址的交易只改状态
        return trade.get("payNotifyUrl") == null ? n : rest.postForObject(target(trade.get("payNotifyUrl"), req), n, Object.class);
    }

    /**
     * 测试触发退款完成: body {serverAddress, returnCode (默认 SUCCESS), applyId, applyKey (签名用)}
     */
    @PostMapping("/standin/pay/{outTradeNo}/refund-notify")
    public Object refundNotify(@PathVariable String outTradeNo, @RequestBody Map<String, Object> req) {
        Map<String, Object> refund = refunds.get(outTradeNo);
        if (refund == null) {
            return answer("1", "退款单不存在", null);
        }
        String result = String.valueOf(req.getOrDefault("returnCode", "SUCCESS"));
        refund.put("status", "SUCCESS".equals(result) ? "REFUNDED" : "REFUNDFAIL");
        trades.get(outTradeNo).put("status", refund.get("status"));
        Map<String, Object> n = new TreeMap<>();
        n.put("returnCode", result);
        n.put("outTradeNo", outTradeNo);
        n.put("dealTradeNo", refund.get("dealTradeNo"));
        n.put("refundNo", refund.get("refundNo"));
        n.put("refundMoney", refund.get("refundAmount"));
        n.put("totalAmount", refund.get("totalAmount"));
        n.put("payChannel", refund.get("payChannel"));
        n.put("refundTime", System.currentTimeMillis());
        n.put("applyId", req.get("applyId"));
        n.values().removeIf(v -> v == null);
        StringBuilder sb = new StringBuilder();
        n.forEach((k, v) -> sb.append(k).append('=').append(v).append('&'));
        sb.append("key=").append(req.get("applyKey"));
        n.put("sign", DigestUtils.md5DigestAsHex(sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)).toUpperCase());
        return rest.postForObject(target(refund.get("refundNotifyUrl"), req), n, Object.class);
    }

    /** 通知地址经网关前缀时，改发到测试给出的服务端地址 */
    static String target(Object notifyUrl, Map<String, Object> req) {
        String url = String.valueOf(notifyUrl);
        int i = url.indexOf(GATEWAY);
        return i >= 0 && req.get("serverAddress") != null ? req.get("serverAddress") + url.substring(i + GATEWAY.length()) : url;
    }

    private static Map<String, Object> view(Map<String, Object> from, String... keys) {
        Map<String, Object> m = new HashMap<>();
        for (String k : keys) {
            m.put(k, from.get(k));
        }
        return m;
    }

    static Map<String, Object> answer(String code, String msg, Object data) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }
}
