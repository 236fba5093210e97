/*
 * Stand-in for the Suzhou hospital HIS / pay centre (remote.sdyPayCenter): the self-service bill
 * revoke (/self/selfServiceBillRevoke) that PatientInvoicServiceImpl calls, and the invoice payment
 * detail (/patientCase/issued/invoicPayDetail) that RegTask reads. Answers are FrontResponse
 * {code, message, body}, code "1" for success and "0" for failure. Tests register the bills the HIS
 * holds (POST /standin/sdy/bill {orderNo}) and the invoices with their charge confirm flag
 * (POST /standin/sdy/invoice {invono, confirmFlag}); GET /standin/sdy/bill?orderNo= reads a bill back.
 * The drug catalogue with stock (/drug/query/listDrugs) answers from the drugs registered with
 * POST /standin/sdy/drug {drugCode, drugSerial, storageId, quantity, retailPrice, available, ...}.
 * The pending fees of a patient (/medicalOrder/pending/feesEnquiry {pid, hospitalCode}) answer the fees
 * registered with POST /standin/sdy/pendingFee {pid, hospitalCode, registerSn, cost, recipeNo, orderNo}.
 * The SF waybills LogisticsManage.batchAddOrder reports (/medicalrecord/sendMedicalPrescription
 * {request: {body: OrderThirdVO}, response}) are kept by the order's bspOrderNo and read back with
 * GET /standin/sdy/medicalPrescription?bspOrderNo=.
 * The status update of a prescription the pharmacist sent back (/medicalrecord/delPrescription, MainManage.delMain,
 * {hospitalId, prescriptionId, prescriptionStatus}) is kept by prescriptionId, answered as FrontResponse {code "1",
 * body: {hospitalId, prescriptionId, updateResultCode "1"}} (code "0" without prescriptionId), and read back with
 * GET /standin/sdy/delPrescription?prescriptionId=.
 * Prescription payment (MedicalSdyServiceImpl), on those pending fees (plus fundPay, the medicare share):
 * pre-settlement and settlement (/medicalOrder/pending/presRecipeYjs, /presRecipeJs), the pay centre's
 * trades (/paymentPlatforms/payment, /paymentResultInquiry, refunds /paymentRefund, /refundResultInquiry
 * by refundOrdNo; a refund completes with POST /standin/sdy/pay/{ordNo}/refund-notify {serverAddress},
 * which forwards the notice to /api/sdy/MedicalPay/v1/sdyPrescriptionback) and the medicare cashier
 * (/medical-insurance/jumpToPay, /onlineRefund, /appoint/register/registeredPayment). Pay centre answers
 * are {code, msg, data}, code "1" for success and "0" for failure. A payment completes only when a test
 * calls POST /standin/sdy/pay/{ordNo}/notify or /standin/sdy/medical/{medOrgOrd}/notify (a medicare
 * refund: /standin/sdy/medical/{medOrgOrd}/refund-notify), body {serverAddress}: the stand-in then sends
 * the server the notice the front machine forwards (/api/sdy/MedicalPay/...); without serverAddress the
 * pay notify only marks the trade paid. GET /standin/sdy/fee?orderNo= reads a fee back.
 * The self-service registration cancel (/self/selfOrderRegCancel {body: {orderNo, patientId}}) acts on
 * the registrations registered with POST /standin/sdy/registration {orderNo}, read back with
 * GET /standin/sdy/registration?orderNo= (status REGISTERED / CANCELLED). Its paid fee is settled with
 * /medicalOrder/register/regRecipeJs {orderNo, ...} (once, giving the registerSn) and its diagnoses sent
 * with /patientCase/issued/diagnosticInfo {registerSn, ...}.
 * The HIS's settlement slips paid through the unified cashier (/medicalOrder/issuing/orderList {patNo},
 * /medicalOrder/issuing/settleSave) answer the slips registered with POST /standin/sdy/settle
 * {pat_no, settle_no, pre_no, pre_amount}; GET /standin/sdy/settle?settle_no= reads one back.
 * Self-service billing: the HIS's billing configuration (/self/selfServiceConfigQuery) answers what was
 * set with POST /standin/sdy/selfServiceConfig {BillingDoctorID, BillingDoctor, BillingDeptCode,
 * BillingDeptName, ...} (code "0" before that); a pushed bill (/self/selfServiceBillPush {body: {order,
 * hospitalCode}}) is kept as a bill under a new OrderNo ("ZZKD" + number), which the bill revoke then
 * acts on and GET /standin/sdy/bill?orderNo= reads back (with the pushed orders).
 * The lab/exam catalogue (/inspection/medicalItem; /inspection/patientmedicalItem only the items open
 * to patients) answers the items registered with POST /standin/sdy/medicalItem {orderCode, orderName,
 * medicalItemPrice, deptCode, deptName, orderType, available, patient (true/false)}; the add-on charges
 * of an item (/inspection/medicalItemAdd {body: {orderCode}}) those registered with
 * POST /standin/sdy/medicalItemAdd {orderCode, chargeCode, chargeName, amount, unitPrice, ...}.
 * A self-service registration (/self/selfOrderReg {body: {patientId, psnNo, deptCode, doctorId, ...}})
 * is kept as a registration under a new MedOrgOrd ("REG" + number, outpatient number IptOtpNo "OTP" +
 * number), which the registration cancel then acts on.
 * A doctor's insurance code (/doctor/getDoctorYbInfo {doctorCode}) answers body {doctorCode, ybCode,
 * socialNo, name} as registered with POST /standin/sdy/doctorYb; an unknown doctor answers code "0".
 */
package standin;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicLong;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RestController
public class SdyStandIn {

    /** 自助开单单据：orderNo -> {orderNo, status (PUSHED / REVOKED)} */
    private final Map<String, Map<String, Object>> bills = new ConcurrentHashMap<>();
    /** 发票：invono -> {invono, confirmFlag} */
    private final Map<String, Map<String, Object>> invoices = new ConcurrentHashMap<>();
    /** 药品目录（含库存）：drugCode|drugSerial|storageId -> 药品 */
    private final Map<String, Map<String, Object>> drugs = new ConcurrentHashMap<>();
    /** 自助挂号：orderNo -> {orderNo, status (REGISTERED / CANCELLED)} */
    private final Map<String, Map<String, Object>> registrations = new ConcurrentHashMap<>();

    @PostMapping("/standin/sdy/bill")
    public Map<String, Object> registerBill(@RequestBody Map<String, Object> bill) {
        Map<String, Object> b = new ConcurrentHashMap<>(bill);
        b.put("status", "PUSHED");
        bills.put(String.valueOf(bill.get("orderNo")), b);
        return front("1", "成功", b);
    }

    @GetMapping("/standin/sdy/bill")
    public Map<String, Object> bill(@RequestParam("orderNo") String orderNo) {
        return bills.getOrDefault(orderNo, Collections.emptyMap());
    }

    @PostMapping("/standin/sdy/invoice")
    public Map<String, Object> registerInvoice(@RequestBody Map<String, Object> invoice) {
        invoices.put(String.valueOf(invoice.get("invono")), invoice);
        return front("1", "成功", invoice);
    }

    @PostMapping("/standin/sdy/registration")
    public Map<String, Object> registerRegistration(@RequestBody Map<String, Object> registration) {
        Map<String, Object> r = new ConcurrentHashMap<>(registration);
        r.put("status", "REGISTERED");
        registrations.put(String.valueOf(registration.get("orderNo")), r);
        return front("1", "成功", r);
    }

    @GetMapping("/standin/sdy/registration")
    public Map<String, Object> registration(@RequestParam("orderNo") String orderNo) {
        return registrations.getOrDefault(orderNo, Collections.emptyMap());
    }

    /** 自助挂号撤销：{body: {orderNo, selfFlag, patientId}} */
    @PostMapping("/self/selfOrderRegCancel")
    @SuppressWarnings("unchecked")
    public Map<String, Object> cancelRegistration(@RequestBody Map<String, Object> req) {
        Object body = req.get("body");
        Map<String, Object> r = body instanceof Map ? registrations.get(String.valueOf(((Map<String, Object>) body).get("orderNo"))) : null;
        if (r == null || "CANCELLED".equals(r.get("status"))) {
            return front("0", r == null ? "挂号不存在" : "挂号已撤销", null);
        }
        r.put("status", "CANCELLED");
        return front("1", "撤销成功", Map.of("orderNo", r.get("orderNo")));
    }

    /** 自助开单撤销：{body: {orderNo, ...}} */
    @PostMapping("/self/selfServiceBillRevoke")
    @SuppressWarnings("unchecked")
    public Map<String, Object> revoke(@RequestBody Map<String, Object> req) {
        Object body = req.get("body");
        String orderNo = body instanceof Map ? String.valueOf(((Map<String, Object>) body).get("orderNo")) : null;
        Map<String, Object> bill = orderNo == null ? null : bills.get(orderNo);
        if (bill == null) {
            return front("0", "单据不存在", null);
        }
        if ("REVOKED".equals(bill.get("status"))) {
            return front("0", "单据已撤销", null);
        }
        bill.put("status", "REVOKED");
        Map<String, Object> res = new HashMap<>();
        res.put("orderNo", orderNo);
        return front("1", "撤销成功", res);
    }

    /** 发票支付明细：{invono, ...}，每张发票一条收费记录，带其确认标志 */
    @PostMapping("/patientCase/issued/invoicPayDetail")
    public Map<String, Object> invoicPayDetail(@RequestBody Map<String, Object> req) {
        Map<String, Object> invoice = invoices.get(String.valueOf(req.get("invono")));
        if (invoice == null) {
            return front("0", "未查询到发票信息", null);
        }
        Map<String, Object> charge = new HashMap<>();
        charge.put("invono", invoice.get("invono"));
        charge.put("confirmFlag", invoice.get("confirmFlag"));
        Map<String, Object> body = new HashMap<>();
        body.put("invoicChargeVO", Collections.singletonList(charge));
        return front("1", "成功", body);
    }

    @PostMapping("/standin/sdy/drug")
    public Map<String, Object> registerDrug(@RequestBody Map<String, Object> drug) {
        drugs.put(drug.get("drugCode") + "|" + drug.get("drugSerial") + "|" + drug.get("storageId"), drug);
        return front("1", "成功", drug);
    }

    /** 药品目录查询：{drugCode, drugSerial, hlwFlag}，编码和批准文号都给时只查该药，否则全部 */
    @PostMapping("/drug/query/listDrugs")
    public Map<String, Object> listDrugs(@RequestBody Map<String, Object> req) {
        Object code = req.get("drugCode");
        Object serial = req.get("drugSerial");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : drugs.values()) {
            if (code == null || serial == null || (code.equals(d.get("drugCode")) && serial.equals(d.get("drugSerial")))) {
                list.add(d);
            }
        }
        return front("1", "成功", list);
    }

    /** 待缴费用：pid|hospitalCode -> 费用列表 */
    private final Map<String, List<Map<String, Object>>> pendingFees = new ConcurrentHashMap<>();

    @PostMapping("/standin/sdy/pendingFee")
    public Map<String, Object> registerPendingFee(@RequestBody Map<String, Object> fee) {
        pendingFees.computeIfAbsent(fee.get("pid") + "|" + fee.get("hospitalCode"), k -> new ArrayList<>()).add(fee);
        return front("1", "成功", fee);
    }

    /** 待缴费用查询：{pid, hospitalCode}，答该患者在该院登记的待缴费用 */
    @PostMapping("/medicalOrder/pending/feesEnquiry")
    public Map<String, Object> feesEnquiry(@RequestBody Map<String, Object> req) {
        if (req.get("pid") == null) {
            return front("0", "患者id不能为空", null);
        }
        return front("1", "成功", pendingFees.getOrDefault(req.get("pid") + "|" + req.get("hospitalCode"), Collections.emptyList()));
    }

    /** 上报的顺丰运单：bspOrderNo -> {request, response} */
    private final Map<String, Map<String, Object>> medicalPrescriptions = new ConcurrentHashMap<>();

    /** 运单上报：{request: {head, body: 寄件单}, response: 物流服务的答复}，按寄件单的 bspOrderNo 记下 */
    @PostMapping("/medicalrecord/sendMedicalPrescription")
    @SuppressWarnings("unchecked")
    public Map<String, Object> sendMedicalPrescription(@RequestBody Map<String, Object> req) {
        Object request = req.get("request");
        Object body = request instanceof Map ? ((Map<String, Object>) request).get("body") : null;
        Object bspOrderNo = body instanceof Map ? ((Map<String, Object>) body).get("bspOrderNo") : null;
        if (bspOrderNo == null) {
            return front("0", "寄件单号不能为空", null);
        }
        medicalPrescriptions.put(String.valueOf(bspOrderNo), req);
        return front("1", "成功", null);
    }

    @GetMapping("/standin/sdy/medicalPrescription")
    public Map<String, Object> medicalPrescription(@RequestParam("bspOrderNo") String bspOrderNo) {
        return medicalPrescriptions.getOrDefault(bspOrderNo, Collections.emptyMap());
    }

    /** 退回处方的状态更新：prescriptionId -> {hospitalId, prescriptionId, prescriptionStatus} */
    private final Map<String, Map<String, Object>> delPrescriptions = new ConcurrentHashMap<>();

    @PostMapping("/medicalrecord/delPrescription")
    public Map<String, Object> delPrescription(@RequestBody Map<String, Object> req) {
        if (req.get("prescriptionId") == null) {
            return front("0", "处方业务流水号不能为空", null);
        }
        delPrescriptions.put(String.valueOf(req.get("prescriptionId")), req);
        Map<String, Object> res = new HashMap<>();
        res.put("hospitalId", req.get("hospitalId"));
        res.put("prescriptionId", req.get("prescriptionId"));
        res.put("updateResultCode", "1");
        return front("1", "成功", res);
    }

    @GetMapping("/standin/sdy/delPrescription")
    public Map<String, Object> deletedPrescription(@RequestParam("prescriptionId") String prescriptionId) {
        return delPrescriptions.getOrDefault(prescriptionId, Collections.emptyMap());
    }

    /** 支付中心交易：ordNo -> 下单参数 + tsPayId, ordSts */
    private final Map<String, Map<String, Object>> trades = new ConcurrentHashMap<>();
    /** 医保支付：medOrgOrd -> {medOrgOrd, status (WAIT / PAID / REFUNDING / REFUNDED), ttpPaySn} */
    private final Map<String, Map<String, Object>> medicals = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong(System.currentTimeMillis());
    private final RestTemplate rest = new RestTemplate();

    /** 登记的待缴费中订单号为 orderNo 的一笔（最后登记的） */
    private Map<String, Object> pendingFee(Object orderNo) {
        Map<String, Object> found = null;
        for (List<Map<String, Object>> list : pendingFees.values()) {
            for (Map<String, Object> f : list) {
                if (String.valueOf(orderNo).equals(String.valueOf(f.get("orderNo")))) {
                    found = f;
                }
            }
        }
        return found;
    }

    @GetMapping("/standin/sdy/fee")
    public Map<String, Object> fee(@RequestParam("orderNo") String orderNo) {
        Map<String, Object> f = pendingFee(orderNo);
        return f == null ? Collections.emptyMap() : f;
    }

    /** 预结算：{orderNo, responseType (9 医保), mdtrtCertNo, psnName}；医保时统筹支付 fundPay，其余个人现金支付 */
    @PostMapping("/medicalOrder/pending/presRecipeYjs")
    public Map<String, Object> presRecipeYjs(@RequestBody Map<String, Object> req) {
        Map<String, Object> fee = pendingFee(req.get("orderNo"));
        if (fee == null || fee.get("realNo") != null) {
            return front("0", "待缴费订单不存在", null);
        }
        BigDecimal cost = new BigDecimal(String.valueOf(fee.get("cost")));
        BigDecimal fund = "9".equals(req.get("responseType")) && fee.get("fundPay") != null
                ? new BigDecimal(String.valueOf(fee.get("fundPay"))) : BigDecimal.ZERO;
        Map<String, Object> body = new HashMap<>();
        body.put("orderNo", fee.get("orderNo"));
        body.put("mdtrtCertNo", req.get("mdtrtCertNo"));
        body.put("medfeeSumamt", cost.toPlainString());
        body.put("hifpPay", fund.toPlainString());
        body.put("psnCashPay", cost.subtract(fund).toPlainString());
        return front("1", "成功", body);
    }

    /** 结算：{orderNo, ownCost, paymentSerialNo, ownPayTransNo}；有支付单时须已支付，结算后给出发票号 realNo */
    @PostMapping("/medicalOrder/pending/presRecipeJs")
    public Map<String, Object> presRecipeJs(@RequestBody Map<String, Object> req) {
        Map<String, Object> fee = pendingFee(req.get("orderNo"));
        if (fee == null || fee.get("realNo") != null) {
            return front("0", "待缴费订单不存在", null);
        }
        Map<String, Object> trade = trades.get(String.valueOf(req.get("paymentSerialNo")));
        if (trade != null && !"1".equals(trade.get("ordSts"))) {
            return front("0", "订单未支付", null);
        }
        fee.put("realNo", "R" + seq.incrementAndGet());
        fee.put("ownCost", String.valueOf(req.get("ownCost")));
        Map<String, Object> body = new HashMap<>();
        body.put("realNo", fee.get("realNo"));
        return front("1", "成功", body);
    }

    /** 支付中心下单：{ordNo, amt (分), bsOrdNo, notifyUrl, openId, ...} */
    @PostMapping("/paymentPlatforms/payment")
    public Map<String, Object> payment(@RequestBody Map<String, Object> req) {
        String ordNo = String.valueOf(req.get("ordNo"));
        if (trades.containsKey(ordNo)) {
            return payAnswer("0", "订单号重复", null);
        }
        Map<String, Object> trade = new ConcurrentHashMap<>(req);
        trade.put("tsPayId", "TS" + seq.incrementAndGet());
        trade.put("ordSts", "3");
        trades.put(ordNo, trade);
        Map<String, Object> data = new HashMap<>();
        data.put("tsPayId", trade.get("tsPayId"));
        data.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("nonceStr", "N" + seq.incrementAndGet());
        data.put("packageValue", "prepay_id=" + trade.get("tsPayId"));
        data.put("signType", "RSA");
        return payAnswer("1", "成功", data);
    }

    /** 支付结果查询：{ordNo} */
    @PostMapping("/paymentPlatforms/paymentResultInquiry")
    public Map<String, Object> paymentResultInquiry(@RequestBody Map<String, Object> req) {
        Map<String, Object> trade = trades.get(String.valueOf(req.get("ordNo")));
        return trade == null ? payAnswer("0", "订单不存在", null) : payAnswer("1", "成功", result(trade));
    }

    /** 测试触发支付完成：{serverAddress, ordSts (默认 1 成功)}；给了 serverAddress 时前置机把通知转给服务端 */
    @PostMapping("/standin/sdy/pay/{ordNo}/notify")
    public Object payNotify(@PathVariable String ordNo, @RequestBody Map<String, Object> req) {
        Map<String, Object> trade = trades.get(ordNo);
        if (trade == null) {
            return payAnswer("0", "订单不存在", null);
        }
        trade.put("ordSts", String.valueOf(req.getOrDefault("ordSts", "1")));
        return req.get("serverAddress") == null ? result(trade)
                : rest.postForObject(req.get("serverAddress") + "/api/sdy/MedicalPay/v1/notifyurl", result(trade), Object.class);
    }

    /** 支付中心退款：{refundOrdNo, orgPayOrdNo, desc, notifyUrl}；原支付单须已支付，退款受理后处理中 (6) */
    @PostMapping("/paymentPlatforms/paymentRefund")
    public Map<String, Object> paymentRefund(@RequestBody Map<String, Object> req) {
        Map<String, Object> trade = trades.get(String.valueOf(req.get("orgPayOrdNo")));
        if (trade == null || !"1".equals(trade.get("ordSts"))) {
            return payAnswer("0", "原支付订单不存在或不可退款", null);
        }
        trade.put("ordSts", "6");
        trade.put("refundOrdNo", String.valueOf(req.get("refundOrdNo")));
        trade.put("tsRefundId", "TR" + seq.incrementAndGet());
        return payAnswer("1", "成功", refundResult(trade));
    }

    /** 退款结果查询：{refundOrdNo} */
    @PostMapping("/paymentPlatforms/refundResultInquiry")
    public Map<String, Object> refundResultInquiry(@RequestBody Map<String, Object> req) {
        for (Map<String, Object> trade : trades.values()) {
            if (String.valueOf(req.get("refundOrdNo")).equals(trade.get("refundOrdNo"))) {
                return payAnswer("1", "成功", refundResult(trade));
            }
        }
        return payAnswer("0", "退款订单不存在", null);
    }

    /** 测试触发退款完成：{serverAddress}，原支付单 ordNo 的退款退成 (4)，前置机把退款通知转给服务端 */
    @PostMapping("/standin/sdy/pay/{ordNo}/refund-notify")
    public Object refundNotify(@PathVariable String ordNo, @RequestBody Map<String, Object> req) {
        Map<String, Object> trade = trades.get(ordNo);
        if (trade == null || !"6".equals(trade.get("ordSts"))) {
            return payAnswer("0", "无退款中的订单", null);
        }
        trade.put("ordSts", "4");
        return rest.postForObject(req.get("serverAddress") + "/api/sdy/MedicalPay/v1/sdyPrescriptionback", refundResult(trade), Object.class);
    }

    private static Map<String, Object> refundResult(Map<String, Object> trade) {
        Map<String, Object> r = new HashMap<>();
        r.put("ordNo", trade.get("refundOrdNo"));
        r.put("orgPayOrdNo", trade.get("ordNo"));
        r.put("ordSts", trade.get("ordSts"));
        r.put("tsPayId", trade.get("tsPayId"));
        r.put("tsRefundId", trade.get("tsRefundId"));
        return r;
    }

    /** 自助挂号结算：{orderNo (挂号的 MedOrgOrd), pid, ownCost, paymentSerialNo, ...}；已挂号未结算的给出挂号流水号 registerSn */
    @PostMapping("/medicalOrder/register/regRecipeJs")
    public Map<String, Object> regRecipeJs(@RequestBody Map<String, Object> req) {
        Map<String, Object> r = registrations.get(String.valueOf(req.get("orderNo")));
        if (r == null || !"REGISTERED".equals(r.get("status")) || r.containsKey("registerSn")) {
            return front("0", "挂号不存在或已结算", null);
        }
        r.put("registerSn", "RSN" + seq.incrementAndGet());
        r.put("ownCost", String.valueOf(req.get("ownCost")));
        r.put("paymentSerialNo", String.valueOf(req.get("paymentSerialNo")));
        Map<String, Object> body = new HashMap<>();
        body.put("registerSn", r.get("registerSn"));
        return front("1", "成功", body);
    }

    /** 诊断下达：{pid, registerSn, issuedDiagnosticInfoNodeDTOS}，记在该挂号上 */
    @PostMapping("/patientCase/issued/diagnosticInfo")
    public Map<String, Object> diagnosticInfo(@RequestBody Map<String, Object> req) {
        for (Map<String, Object> r : registrations.values()) {
            if (String.valueOf(req.get("registerSn")).equals(r.get("registerSn"))) {
                r.put("diagnoses", req.getOrDefault("issuedDiagnosticInfoNodeDTOS", Collections.emptyList()));
                return front("1", "成功", null);
            }
        }
        return front("0", "挂号不存在", null);
    }

    /** 医保支付参数：{medOrgOrd, businessType}，对医院的待缴费订单开医保支付 */
    @PostMapping("/medical-insurance/jumpToPay")
    public Map<String, Object> jumpToPay(@RequestBody Map<String, Object> req) {
        String medOrgOrd = String.valueOf(req.get("medOrgOrd"));
        if (pendingFee(medOrgOrd) == null) {
            return payAnswer("0", "待缴费订单不存在", null);
        }
        Map<String, Object> m = medicals.computeIfAbsent(medOrgOrd, k -> new ConcurrentHashMap<>(Map.of("medOrgOrd", k, "status", "WAIT")));
        Map<String, Object> data = new HashMap<>();
        // The cashier link is fixed to localhost:9098 for every order and nothing in this stub
        // serves it, whereas a real medicare cashier link leads to a page where the patient pays.
        data.put("payUrl", "http://localhost:9098/medical-insurance/cashier?medOrgOrd=" + medOrgOrd);
        return payAnswer("1", String.valueOf(m.get("status")), data);
    }

    /** 测试触发医保支付完成：{serverAddress}，医保平台的支付通知 */
    @PostMapping("/standin/sdy/medical/{medOrgOrd}/notify")
    public Object medicalNotify(@PathVariable String medOrgOrd, @RequestBody Map<String, Object> req) {
        Map<String, Object> m = medicals.get(medOrgOrd);
        if (m == null || !"WAIT".equals(m.get("status"))) {
            return payAnswer("0", "无待支付的医保订单", null);
        }
        Map<String, Object> fee = pendingFee(medOrgOrd);
        BigDecimal cost = new BigDecimal(String.valueOf(fee.get("cost")));
        BigDecimal fund = fee.get("fundPay") == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(fee.get("fundPay")));
        m.put("status", "PAID");
        m.put("ttpPaySn", "TTP" + seq.incrementAndGet());
        Map<String, Object> data = new HashMap<>();
        data.put("medOrgOrd", medOrgOrd);
        data.put("callType", "PAY");
        data.put("ttpPaySn", m.get("ttpPaySn"));
        data.put("payOrdId", "PO" + seq.incrementAndGet());
        data.put("feeSumamt", cost);
        data.put("fundPay", fund);
        data.put("ownpayAmt", cost.subtract(fund));
        data.put("psnAcctPay", BigDecimal.ZERO);
        data.put("jsonStringExtData", "{\"payOrdId\":\"" + data.get("payOrdId") + "\"}");
        return rest.postForObject(req.get("serverAddress") + "/api/sdy/MedicalPay/medicalCallbackSdy", Map.of("data", data), Object.class);
    }

    /** 医保缴费确认（医院收费）：{medOrgOrd, ttpPaySn, ...}，医保已支付时结算该笔待缴费 */
    @PostMapping("/appoint/register/registeredPayment")
    public Map<String, Object> registeredPayment(@RequestBody Map<String, Object> req) {
        Map<String, Object> fee = pendingFee(req.get("medOrgOrd"));
        Map<String, Object> m = medicals.get(String.valueOf(req.get("medOrgOrd")));
        boolean ok = fee != null && m != null && "PAID".equals(m.get("status")) && m.get("ttpPaySn").equals(req.get("ttpPaySn"));
        if (ok) {
            fee.put("realNo", "R" + seq.incrementAndGet());
        }
        return front("1", "成功", hisAnswer(ok ? "1" : "0", ok ? "缴费成功" : "未找到医保支付"));
    }

    /** 医保退款：{medOrgOrd, payToken, extData} */
    @PostMapping("/medical-insurance/onlineRefund")
    public Map<String, Object> onlineRefund(@RequestBody Map<String, Object> req) {
        Map<String, Object> m = medicals.get(String.valueOf(req.get("medOrgOrd")));
        if (m == null || !"PAID".equals(m.get("status")) || req.get("payToken") == null) {
            return front("0", "无可退款的医保订单", null);
        }
        m.put("status", "REFUNDING");
        return front("1", "成功", hisAnswer("1", "退款受理"));
    }

    /** 测试触发医保退款完成：{serverAddress} */
    @PostMapping("/standin/sdy/medical/{medOrgOrd}/refund-notify")
    public Object medicalRefundNotify(@PathVariable String medOrgOrd, @RequestBody Map<String, Object> req) {
        Map<String, Object> m = medicals.get(medOrgOrd);
        if (m == null || !"REFUNDING".equals(m.get("status"))) {
            return payAnswer("0", "无退款中的医保订单", null);
        }
        m.put("status", "REFUNDED");
        Map<String, Object> data = new HashMap<>();
        data.put("medOrgOrd", medOrgOrd);
        data.put("callType", "REFUND");
        data.put("ttpPaySn", m.get("ttpPaySn"));
        return rest.postForObject(req.get("serverAddress") + "/api/sdy/MedicalPay/prescriptionbackSdy", Map.of("data", data), Object.class);
    }

    /** 结算单：settle_no -> {pat_no, settle_no, pre_no, pre_amount, rcpt_no (结算后)} */
    private final Map<String, Map<String, Object>> settles = new ConcurrentHashMap<>();

    @PostMapping("/standin/sdy/settle")
    public Map<String, Object> registerSettle(@RequestBody Map<String, Object> settle) {
        settles.put(String.valueOf(settle.get("settle_no")), new ConcurrentHashMap<>(settle));
        return front("1", "成功", settle);
    }

    @GetMapping("/standin/sdy/settle")
    public Map<String, Object> settle(@RequestParam("settle_no") String settleNo) {
        return settles.getOrDefault(settleNo, Collections.emptyMap());
    }

    /** 患者待缴费结算单：{patNo} */
    @PostMapping("/medicalOrder/issuing/orderList")
    public Map<String, Object> orderList(@RequestBody Map<String, Object> req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : settles.values()) {
            if (String.valueOf(s.get("pat_no")).equals(String.valueOf(req.get("patNo"))) && s.get("rcpt_no") == null) {
                list.add(s);
            }
        }
        Map<String, Object> body = new HashMap<>();
        body.put("settlelist", list);
        return front("1", "成功", body);
    }

    /** 结算单缴费：{pat_no, set_no, pay_code, pay_amount, prerecords [{pre_no}]} */
    @PostMapping("/medicalOrder/issuing/settleSave")
    @SuppressWarnings("unchecked")
    public Map<String, Object> settleSave(@RequestBody Map<String, Object> req) {
        Map<String, Object> s = settles.get(String.valueOf(req.get("set_no")));
        if (s == null || s.get("rcpt_no") != null || !String.valueOf(s.get("pat_no")).equals(String.valueOf(req.get("pat_no")))) {
            return front("0", "结算单不存在或已缴费", null);
        }
        List<Map<String, Object>> pres = (List<Map<String, Object>>) req.get("prerecords");
        if (pres == null || pres.stream().noneMatch(p -> String.valueOf(s.get("pre_no")).equals(String.valueOf(p.get("pre_no"))))) {
            return front("0", "处方号不符", null);
        }
        s.put("rcpt_no", "RC" + seq.incrementAndGet());
        s.put("pay_code", String.valueOf(req.get("pay_code")));
        Map<String, Object> body = new HashMap<>();
        body.put("settle_no", s.get("settle_no"));
        body.put("rcpt_no", s.get("rcpt_no"));
        return front("1", "成功", body);
    }

    private static Map<String, Object> result(Map<String, Object> trade) {
        Map<String, Object> r = new HashMap<>();
        r.put("ordNo", trade.get("ordNo"));
        r.put("ordSts", trade.get("ordSts"));
        r.put("tsPayId", trade.get("tsPayId"));
        return r;
    }

    private static Map<String, Object> hisAnswer(String retCode, String retCont) {
        Map<String, Object> ret = new HashMap<>();
        ret.put("retCode", retCode);
        ret.put("retCont", retCont);
        Map<String, Object> head = new HashMap<>();
        head.put("hisReturnVO", ret);
        Map<String, Object> body = new HashMap<>();
        body.put("headVO", head);
        return body;
    }

    private static Map<String, Object> payAnswer(String code, String msg, Object data) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    /** 自助开单配置（开单医生、科室） */
    private final Map<String, Object> selfServiceConfig = new ConcurrentHashMap<>();

    @PostMapping("/standin/sdy/selfServiceConfig")
    public Map<String, Object> registerSelfServiceConfig(@RequestBody Map<String, Object> config) {
        selfServiceConfig.clear();
        selfServiceConfig.putAll(config);
        return front("1", "成功", config);
    }

    @PostMapping("/self/selfServiceConfigQuery")
    public Map<String, Object> selfServiceConfigQuery(@RequestBody Map<String, Object> req) {
        return selfServiceConfig.isEmpty() ? front("0", "未配置自助开单", null) : front("1", "成功", new HashMap<>(selfServiceConfig));
    }

    /** 自助开单推送：{body: {order: [...], hospitalCode}}，记为一张新单据 */
    @PostMapping("/self/selfServiceBillPush")
    @SuppressWarnings("unchecked")
    public Map<String, Object> selfServiceBillPush(@RequestBody Map<String, Object> req) {
        Map<String, Object> body = req.get("body") instanceof Map ? (Map<String, Object>) req.get("body") : new HashMap<>();
        if (!(body.get("order") instanceof List) || ((List<?>) body.get("order")).isEmpty()) {
            return front("0", "开单项目不能为空", null);
        }
        String orderNo = "ZZKD" + seq.incrementAndGet();
        Map<String, Object> bill = new ConcurrentHashMap<>();
        bill.put("orderNo", orderNo);
        bill.put("status", "PUSHED");
        bill.put("order", body.get("order"));
        bills.put(orderNo, bill);
        Map<String, Object> res = new HashMap<>();
        res.put("OrderNo", orderNo);
        res.put("ResultCode", "1");
        res.put("ResultMessage", "成功");
        return front("1", "成功", res);
    }

    /** 检验检查项目目录 */
    private final List<Map<String, Object>> medicalItems = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** 项目的附加收费：orderCode -> 收费项 */
    private final Map<String, List<Map<String, Object>>> medicalItemAdds = new ConcurrentHashMap<>();

    @PostMapping("/standin/sdy/medicalItem")
    public Map<String, Object> registerMedicalItem(@RequestBody Map<String, Object> item) {
        medicalItems.removeIf(m -> String.valueOf(m.get("orderCode")).equals(String.valueOf(item.get("orderCode"))));
        medicalItems.add(item);
        return front("1", "成功", item);
    }

    @PostMapping("/standin/sdy/medicalItemAdd")
    public Map<String, Object> registerMedicalItemAdd(@RequestBody Map<String, Object> add) {
        List<Map<String, Object>> adds = medicalItemAdds.computeIfAbsent(String.valueOf(add.get("orderCode")), k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        adds.removeIf(a -> String.valueOf(a.get("chargeCode")).equals(String.valueOf(add.get("chargeCode"))));
        adds.add(add);
        return front("1", "成功", add);
    }

    @PostMapping("/inspection/medicalItem")
    public Map<String, Object> medicalItem(@RequestBody Map<String, Object> req) {
        return front("1", "成功", new ArrayList<>(medicalItems));
    }

    @PostMapping("/inspection/patientmedicalItem")
    public Map<String, Object> patientMedicalItem(@RequestBody Map<String, Object> req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : medicalItems) {
            if (Boolean.TRUE.equals(m.get("patient"))) {
                list.add(m);
            }
        }
        return front("1", "成功", list);
    }

    @PostMapping("/inspection/medicalItemAdd")
    @SuppressWarnings("unchecked")
    public Map<String, Object> medicalItemAdd(@RequestBody Map<String, Object> req) {
        Map<String, Object> body = req.get("body") instanceof Map ? (Map<String, Object>) req.get("body") : new HashMap<>();
        if (body.get("orderCode") == null) {
            return front("0", "项目编码不能为空", null);
        }
        return front("1", "成功", new ArrayList<>(medicalItemAdds.getOrDefault(String.valueOf(body.get("orderCode")), new ArrayList<>())));
    }

    /** 自助挂号：{body: {patientId, psnNo, deptCode, doctorId, regFee, rgstDate, hospitalCode}}，记为一条挂号 */
    @PostMapping("/self/selfOrderReg")
    @SuppressWarnings("unchecked")
    public Map<String, Object> selfOrderReg(@RequestBody Map<String, Object> req) {
        Map<String, Object> body = req.get("body") instanceof Map ? (Map<String, Object>) req.get("body") : new HashMap<>();
        if (body.get("patientId") == null) {
            return front("0", "患者id不能为空", null);
        }
        long n = seq.incrementAndGet();
        Map<String, Object> r = new ConcurrentHashMap<>(body);
        r.put("orderNo", "REG" + n);
        r.put("iptOtpNo", "OTP" + n);
        r.put("status", "REGISTERED");
        registrations.put("REG" + n, r);
        Map<String, Object> resReturn = new HashMap<>();
        resReturn.put("RetCode", "1");
        Map<String, Object> resBody = new HashMap<>();
        resBody.put("MedOrgOrd", "REG" + n);
        resBody.put("IptOtpNo", "OTP" + n);
        resBody.put("Msg", "挂号成功");
        Map<String, Object> res = new HashMap<>();
        res.put("head", Map.of("resReturn", resReturn));
        res.put("body", resBody);
        return front("1", "成功", res);
    }

    /** 医生医保信息：doctorCode -> {doctorCode, ybCode, socialNo, name} */
    private final Map<String, Map<String, Object>> doctorYb = new ConcurrentHashMap<>();

    @PostMapping("/standin/sdy/doctorYb")
    public Map<String, Object> registerDoctorYb(@RequestBody Map<String, Object> doctor) {
        doctorYb.put(String.valueOf(doctor.get("doctorCode")), doctor);
        return DoctorStandIn.ok(doctor);
    }

    @PostMapping("/doctor/getDoctorYbInfo")
    public Map<String, Object> doctorYbInfo(@RequestBody Map<String, Object> req) {
        Map<String, Object> d = doctorYb.get(String.valueOf(req.get("doctorCode")));
        return d == null ? front("0", "未查询到医生医保信息:" + req.get("doctorCode"), null) : front("1", "成功", d);
    }

    private static Map<String, Object> front(String code, String message, Object body) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("body", body);
        return m;
    }
}
