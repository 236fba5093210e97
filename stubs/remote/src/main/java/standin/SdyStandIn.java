/*
 * Stand-in for the Suzhou hospital HIS / pay centre (remote.sdyPayCenter): the self-service bill
 * revoke (/self/selfServiceBillRevoke) that PatientInvoicServiceImpl calls, and the invoice payment
 * detail (/patientCase/issued/invoicPayDetail) that RegTask reads. Answers are FrontResponse
 * {code, message, body}, code "1" for success and "0" for failure. Tests register the bills the HIS
 * holds (POST /standin/sdy/bill {orderNo}) and the invoices with their charge confirm flag
 * (POST /standin/sdy/invoice {invono, confirmFlag}); GET /standin/sdy/bill?orderNo= reads a bill back.
 * The drug catalogue with stock (/drug/query/listDrugs) answers from the drugs registered with
 * POST /standin/sdy/drug {drugCode, drugSerial, storageId, quantity, retailPrice, available, ...}.
 */
package standin;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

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

    private static Map<String, Object> front(String code, String message, Object body) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("body", body);
        return m;
    }
}
