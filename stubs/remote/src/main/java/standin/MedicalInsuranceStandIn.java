/*
 * Stand-in for the medical-insurance payment service (medical.medicalUrl): the insurance order
 * (medicalPayment/nc/medicalInsurancePaymentNew) and the combined insurance + Alipay order query
 * (medicalPayment/ybByAliPayOrderQuery), the Alipay app order of an insurance order (ali/alipayTradeAppPay)
 * and the refund (medicalPayment/ybAliReturnOrderAndRevoke). Answers are {success, code, message, body}, code "1" for
 * success and "0" for failure. It keeps each order it is sent; the whole amount is settled as
 * self-pay (no fund or personal account share: the stand-in knows no insurance rules). No order is
 * paid by itself: a test calls POST /standin/medical/{payOrdId}/pay {tradeNo}.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class MedicalInsuranceStandIn {

    /** 医保订单: payOrdId -> 下单参数 + 状态 */
    private final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();

    private final AtomicLong seq = new AtomicLong(System.currentTimeMillis());

    @PostMapping("/medicalPayment/nc/medicalInsurancePaymentNew")
    public Map<String, Object> createOrder(@RequestBody Map<String, Object> req) {
        if (req.get("chrgBchno") == null || req.get("medfeeSumamt") == null || "null".equals(req.get("medfeeSumamt"))) {
            return answer("0", "收费批次号和医疗费总额不能为空", null);
        }
        Map<String, Object> order = new ConcurrentHashMap<>(req);
        order.put("payOrdId", "ORD" + seq.incrementAndGet());
        order.put("payToken", "TK" + seq.incrementAndGet());
        order.put("ordStas", "1");
        orders.put((String) order.get("payOrdId"), order);
        Map<String, Object> data = new HashMap<>();
        data.put("payOrdId", order.get("payOrdId"));
        data.put("payToken", order.get("payToken"));
        data.put("mdtrtId", req.get("ipt_otp_no"));
        data.put("ordStas", "1");
        data.put("feeSumamt", req.get("medfeeSumamt"));
        data.put("fundPay", "0");
        data.put("psnAcctPay", "0");
        data.put("ownPayAmt", req.get("medfeeSumamt"));
        data.put("deposit", "0");
        return answer("1", "成功", Map.of("data", data));
    }

    @PostMapping("/medicalPayment/ybByAliPayOrderQuery")
    public Map<String, Object> query(@RequestBody Map<String, Object> req) {
        Map<String, Object> order = orders.get(String.valueOf(req.get("payOrdId")));
        if (order == null || !String.valueOf(order.get("payToken")).equals(req.get("payToken"))) {
            return answer("0", "医保订单不存在", null);
        }
        Map<String, Object> medical = new HashMap<>();
        medical.put("payOrdId", order.get("payOrdId"));
        medical.put("ordStas", order.get("ordStas"));
        medical.put("traceTime", order.getOrDefault("traceTime", ""));
        Map<String, Object> alipay = new HashMap<>();
        alipay.put("tradeNo", order.getOrDefault("tradeNo", ""));
        alipay.put("tradeStatus", "6".equals(order.get("ordStas")) ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
        return answer("1", "成功", Map.of("queryMedicalSettlementOrderResponse", Map.of("body", medical),
                "alipayTradeQueryResponse", Map.of("body", alipay)));
    }

    /**
     * 支付宝 App 医保支付下单: {out_trade_no, total_amount, subject, extend_params: {medical_request_ext:
     * {bill_no (医保 payOrdId), pay_auth_no}}}; 医保订单须已存在, 应答 body {orderStr} 给 App 拉起支付宝
     */
    @PostMapping("/ali/alipayTradeAppPay")
    @SuppressWarnings("unchecked")
    public Map<String, Object> alipayTradeAppPay(@RequestBody Map<String, Object> req) {
        Object ext = req.get("extend_params") instanceof Map ? ((Map<String, Object>) req.get("extend_params")).get("medical_request_ext") : null;
        Object billNo = ext instanceof Map ? ((Map<String, Object>) ext).get("bill_no") : null;
        Map<String, Object> order = orders.get(String.valueOf(billNo));
        if (req.get("out_trade_no") == null || req.get("total_amount") == null || order == null) {
            return answer("0", "医保订单不存在或下单参数不全", null);
        }
        order.put("aliOutTradeNo", req.get("out_trade_no"));
        order.put("aliTotalAmount", String.valueOf(req.get("total_amount")));
        // orderStr is a plain, unsigned string built from the request fields. The order string
        // made by the Alipay SDK is signed and URL-encoded, so this one cannot start a real Alipay
        // payment.
        return answer("1", "成功", Map.of("orderStr", "app_id=standin&biz_content={\"out_trade_no\":\"" + req.get("out_trade_no")
                + "\",\"total_amount\":\"" + req.get("total_amount") + "\",\"bill_no\":\"" + billNo + "\"}&method=alipay.trade.app.pay"));
    }

    /** 医保与支付宝退款: {payOrdId, appRefdSn, totlRefdAmt, ...}; 只退已支付且未退过的订单 */
    @PostMapping("/medicalPayment/ybAliReturnOrderAndRevoke")
    public Map<String, Object> refund(@RequestBody Map<String, Object> req) {
        Map<String, Object> order = orders.get(String.valueOf(req.get("payOrdId")));
        if (order == null || !"6".equals(order.get("ordStas")) || order.containsKey("appRefdSn")) {
            return answer("0", "医保订单不存在、未支付或已退款", null);
        }
        order.put("appRefdSn", String.valueOf(req.get("appRefdSn")));
        return answer("1", "成功", Map.of("payOrdId", order.get("payOrdId"), "appRefdSn", order.get("appRefdSn")));
    }

    /** 测试触发: 医保与支付宝均支付完成 (ordStas 6) */
    @PostMapping("/standin/medical/{payOrdId}/pay")
    public Map<String, Object> pay(@PathVariable String payOrdId, @RequestBody Map<String, Object> req) {
        Map<String, Object> order = orders.get(payOrdId);
        if (order == null) {
            return answer("0", "医保订单不存在", null);
        }
        order.put("ordStas", "6");
        order.put("traceTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        order.put("tradeNo", req.getOrDefault("tradeNo", "ALI" + seq.incrementAndGet()));
        return answer("1", "成功", order);
    }

    private static Map<String, Object> answer(String code, String message, Object body) {
        Map<String, Object> m = new HashMap<>();
        m.put("success", "1".equals(code));
        m.put("code", code);
        m.put("message", message);
        m.put("body", body);
        return m;
    }

    /** 参保人：证件号 -> 医保人员编号 psn_no（POST /standin/medical/insured {credNo, psnNo} 登记） */
    private final Map<String, Object> insured = new ConcurrentHashMap<>();

    @PostMapping("/standin/medical/insured")
    public Map<String, Object> registerInsured(@RequestBody Map<String, Object> person) {
        insured.put(String.valueOf(person.get("credNo")), person.get("psnNo"));
        return person;
    }

    /** 参保人信息（DualChannelApprovalServiceImpl.getYBNo）：body.output.baseinfo.psn_no；未参保的无 output */
    @PostMapping("/medicare/cz/medicalBusiness/getYbPatientInfo")
    public Map<String, Object> ybPatientInfo(@RequestBody Map<String, Object> req) {
        Object psnNo = insured.get(String.valueOf(req.get("mdtrt_cert_no")));
        Map<String, Object> body = new HashMap<>();
        if (psnNo != null) {
            Map<String, Object> baseinfo = new HashMap<>();
            baseinfo.put("psn_no", psnNo);
            baseinfo.put("certno", req.get("mdtrt_cert_no"));
            Map<String, Object> output = new HashMap<>();
            output.put("baseinfo", baseinfo);
            body.put("output", output);
        }
        Map<String, Object> m = new HashMap<>();
        m.put("code", psnNo == null ? "0" : "1");
        m.put("message", psnNo == null ? "未查询到参保信息" : "成功");
        m.put("body", body);
        return m;
    }
}
