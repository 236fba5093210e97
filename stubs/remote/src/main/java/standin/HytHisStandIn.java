/*
 * Stand-in for the HYT hospital HIS front machine (remote.his + /hyt-his/...) that HisManage calls:
 * the payment state of HIS recipes (/hyt-his/api/v1/prescription/getPrescriptionStatus,
 * {body: {recipeNos}}), answered as FrontResponse {code "1", body {items: [{receiptNo, state}]}} for
 * the recipes it knows. Tests tell it a recipe's state with POST /standin/hythis/recipe
 * {recipeNo, state} (state as HytHisRecipeStatusEnum, "2" = paid).
 * The outsourcing of recipes (/hyt-his/api/v1/card/resetPrescription, then
 * /hyt-his/api/v1/card/prescriptionUpload, both {body: {clinicCode, recipeNos}}) answers code "1" when
 * every recipe is known to it (registered as above) and code "0" naming the first unknown one; a reset
 * recipe is marked so, and the uploaded recipes of a clinic code are read back with
 * GET /standin/hythis/uploaded/{clinicCode}.
 * The registration (visit) records of a patient (/hyt-his/api/v1/registered/getRegisteredRecord,
 * {body: {patientIdCard, patientName, deptCode, doctorCode}}) are answered as {code "1", body: [records]}
 * with the records tests gave it for that ID card with POST /standin/hythis/registeredRecord
 * {patientIdCard, ...record (diagnose, icdCode, deptCode, doctCode, ...)}; the record is answered without
 * the patientIdCard key.
 * The recipes of a clinic code waiting for payment (/hyt-his/api/v1/card/queryPrescription {body: {clinicCode}},
 * answered as body {queryPrescriptionList: [recipes]}) are those registered with POST /standin/hythis/prescription
 * {clinicCode, recipeNO, feeType, feeItem: {feeItemList: [{itemCode, cost, ...}]}}; the pre-settlement
 * (/hyt-his/api/v1/prescription/preSettlement {body: {clinicNO, feeItems}}) accepts fee items of those
 * recipes only and answers body {invoiceNo, totalCost}. The settlement after payment
 * (/hyt-his/api/v1/prescription/settlement {body: {clinicNO, feeItems, transInfo, ...}}) checks the fee
 * items the same way and also the amount paid (the 12th "|" field of transInfo, in fen) against their
 * costs: code "0" when they differ, else code "1" with body {invoiceNo}.
 * The drug list of a department (/hyt-his/api/v1/drug/getDrugList, {body: {deptCode}}) is answered as
 * {code "1", body {responseDrugDetailList {drugDetailList: [drugs]}}} with the drugs tests gave it with
 * POST /standin/hythis/drug {deptCode, drugId, drugName, price, counts, ...}; a drug given again under the
 * same drugId replaces the earlier one. The stock of one of them (/hyt-his/api/v1/drug/getDrugCount,
 * {body: {deptCode, drugCode}}) is answered as body {drugId, counts}, code "0" for a drug it doesn't know.
 */
package standin;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RestController
public class HytHisStandIn {

    /** 处方缴费状态：recipeNo -> state */
    private final Map<String, String> states = new ConcurrentHashMap<>();

    @PostMapping("/standin/hythis/recipe")
    public Map<String, Object> registerRecipe(@RequestBody Map<String, Object> recipe) {
        states.put(String.valueOf(recipe.get("recipeNo")), String.valueOf(recipe.get("state")));
        return DoctorStandIn.ok(recipe);
    }

    @PostMapping("/hyt-his/api/v1/prescription/getPrescriptionStatus")
    @SuppressWarnings("unchecked")
    public Map<String, Object> prescriptionStatus(@RequestBody Map<String, Object> req) {
        Object body = req.get("body");
        Object nos = body instanceof Map ? ((Map<String, Object>) body).get("recipeNos") : null;
        Map<String, Object> m = new HashMap<>();
        if (!(nos instanceof List) || ((List<?>) nos).isEmpty()) {
            m.put("code", "0");
            m.put("message", "处方号不能为空");
            return m;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object no : (List<?>) nos) {
            String state = states.get(String.valueOf(no));
            if (state != null) {
                Map<String, Object> item = new HashMap<>();
                item.put("receiptNo", String.valueOf(no));
                item.put("state", state);
                items.add(item);
            }
        }
        Map<String, Object> res = new HashMap<>();
        res.put("items", items);
        m.put("code", "1");
        m.put("message", "成功");
        m.put("body", res);
        return m;
    }

    /** 外配上传：clinicCode -> 已上传的处方号 */
    private final Map<String, List<String>> uploaded = new ConcurrentHashMap<>();

    @PostMapping("/hyt-his/api/v1/card/resetPrescription")
    public Map<String, Object> resetPrescription(@RequestBody Map<String, Object> req) {
        return outsource(req, false);
    }

    @PostMapping("/hyt-his/api/v1/card/prescriptionUpload")
    public Map<String, Object> prescriptionUpload(@RequestBody Map<String, Object> req) {
        return outsource(req, true);
    }

    @GetMapping("/standin/hythis/uploaded/{clinicCode}")
    public Map<String, Object> uploaded(@PathVariable("clinicCode") String clinicCode) {
        return DoctorStandIn.ok(uploaded.get(clinicCode));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> outsource(Map<String, Object> req, boolean upload) {
        Map<String, Object> body = req.get("body") instanceof Map ? (Map<String, Object>) req.get("body") : new HashMap<>();
        Object nos = body.get("recipeNos");
        Map<String, Object> m = new HashMap<>();
        if (body.get("clinicCode") == null || !(nos instanceof List) || ((List<?>) nos).isEmpty()) {
            m.put("code", "0");
            m.put("message", "挂号号和处方号不能为空");
            return m;
        }
        for (Object no : (List<?>) nos) {
            if (!states.containsKey(String.valueOf(no))) {
                m.put("code", "0");
                m.put("message", "处方不存在:" + no);
                return m;
            }
        }
        List<String> done = new ArrayList<>();
        for (Object no : (List<?>) nos) {
            done.add(String.valueOf(no));
            if (!upload) {
                states.put(String.valueOf(no), "reset");
            }
        }
        if (upload) {
            uploaded.put(String.valueOf(body.get("clinicCode")), done);
        }
        Map<String, Object> res = new HashMap<>();
        res.put("recipeNos", done);
        m.put("code", "1");
        m.put("message", "成功");
        m.put("body", res);
        return m;
    }

    /** 待缴费处方：clinicCode -> 处方 */
    private final Map<String, List<Map<String, Object>>> prescriptions = new ConcurrentHashMap<>();

    private final java.util.concurrent.atomic.AtomicLong invoiceSeq = new java.util.concurrent.atomic.AtomicLong(System.currentTimeMillis());

    @PostMapping("/standin/hythis/prescription")
    public Map<String, Object> registerPrescription(@RequestBody Map<String, Object> pres) {
        Map<String, Object> recipe = new HashMap<>(pres);
        recipe.remove("clinicCode");
        prescriptions.computeIfAbsent(String.valueOf(pres.get("clinicCode")), k -> new ArrayList<>()).add(recipe);
        return DoctorStandIn.ok(pres);
    }

    @PostMapping("/hyt-his/api/v1/card/queryPrescription")
    @SuppressWarnings("unchecked")
    public Map<String, Object> queryPrescription(@RequestBody Map<String, Object> req) {
        Map<String, Object> body = req.get("body") instanceof Map ? (Map<String, Object>) req.get("body") : new HashMap<>();
        List<Map<String, Object>> list = prescriptions.get(String.valueOf(body.get("clinicCode")));
        Map<String, Object> m = new HashMap<>();
        if (list == null) {
            m.put("code", "0");
            m.put("message", "未查询到处方");
            return m;
        }
        Map<String, Object> res = new HashMap<>();
        res.put("queryPrescriptionList", list);
        m.put("code", "1");
        m.put("message", "成功");
        m.put("body", res);
        return m;
    }

    /** 预结算：费用明细须都属该就诊的待缴费处方 */
    @PostMapping("/hyt-his/api/v1/prescription/preSettlement")
    @SuppressWarnings("unchecked")
    public Map<String, Object> preSettlement(@RequestBody Map<String, Object> req) {
        Map<String, Object> body = req.get("body") instanceof Map ? (Map<String, Object>) req.get("body") : new HashMap<>();
        List<Map<String, Object>> list = prescriptions.getOrDefault(String.valueOf(body.get("clinicNO")), new ArrayList<>());
        List<Map<String, Object>> items = body.get("feeItems") instanceof List ? (List<Map<String, Object>>) body.get("feeItems") : new ArrayList<>();
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        Map<String, Object> m = new HashMap<>();
        for (Map<String, Object> item : items) {
            boolean known = list.stream().anyMatch(p -> String.valueOf(p.get("recipeNO")).equals(String.valueOf(item.get("recipeNO"))));
            if (!known) {
                m.put("code", "0");
                m.put("message", "处方不存在：" + item.get("recipeNO"));
                return m;
            }
            total = total.add(new java.math.BigDecimal(String.valueOf(item.get("cost"))));
        }
        if (items.isEmpty()) {
            m.put("code", "0");
            m.put("message", "费用明细不能为空");
            return m;
        }
        Map<String, Object> res = new HashMap<>();
        res.put("invoiceNo", "INV" + invoiceSeq.incrementAndGet());
        res.put("totalCost", total.toPlainString());
        m.put("code", "1");
        m.put("message", "成功");
        m.put("body", res);
        return m;
    }

    /** 结算：费用明细同预结算，且实付金额（分）须等于费用合计 */
    @PostMapping("/hyt-his/api/v1/prescription/settlement")
    @SuppressWarnings("unchecked")
    public Map<String, Object> settlement(@RequestBody Map<String, Object> req) {
        Map<String, Object> m = preSettlement(req);
        if (!"1".equals(m.get("code"))) {
            return m;
        }
        Map<String, Object> body = (Map<String, Object>) req.get("body");
        String[] transInfo = String.valueOf(body.get("transInfo")).split("\\|", -1);
        java.math.BigDecimal total = new java.math.BigDecimal(String.valueOf(((Map<String, Object>) m.get("body")).get("totalCost")));
        if (transInfo.length < 12 || new java.math.BigDecimal(transInfo[11]).compareTo(total.movePointRight(2)) != 0) {
            m.put("code", "0");
            m.put("message", "支付金额与处方费用不符");
            m.remove("body");
        }
        return m;
    }

    /** 挂号记录：patientIdCard -> 记录 */
    private final Map<String, List<Map<String, Object>>> registered = new ConcurrentHashMap<>();

    @PostMapping("/standin/hythis/registeredRecord")
    public Map<String, Object> registerVisit(@RequestBody Map<String, Object> record) {
        Map<String, Object> visit = new HashMap<>(record);
        visit.remove("patientIdCard");
        registered.computeIfAbsent(String.valueOf(record.get("patientIdCard")), k -> new ArrayList<>()).add(visit);
        return DoctorStandIn.ok(record);
    }

    @PostMapping("/hyt-his/api/v1/registered/getRegisteredRecord")
    @SuppressWarnings("unchecked")
    public Map<String, Object> registeredRecord(@RequestBody Map<String, Object> req) {
        Map<String, Object> body = req.get("body") instanceof Map ? (Map<String, Object>) req.get("body") : new HashMap<>();
        Map<String, Object> m = new HashMap<>();
        if (body.get("patientIdCard") == null) {
            m.put("code", "0");
            m.put("message", "身份证号不能为空");
            return m;
        }
        m.put("code", "1");
        m.put("message", "成功");
        m.put("body", registered.getOrDefault(String.valueOf(body.get("patientIdCard")), new ArrayList<>()));
        return m;
    }

    /** 科室药品目录：deptCode -> (drugId -> 药品) */
    private final Map<String, Map<String, Map<String, Object>>> drugs = new ConcurrentHashMap<>();

    @PostMapping("/standin/hythis/drug")
    public Map<String, Object> registerDrug(@RequestBody Map<String, Object> drug) {
        drugs.computeIfAbsent(String.valueOf(drug.get("deptCode")), k -> new ConcurrentHashMap<>())
                .put(String.valueOf(drug.get("drugId")), drug);
        return DoctorStandIn.ok(drug);
    }

    @PostMapping("/hyt-his/api/v1/drug/getDrugList")
    @SuppressWarnings("unchecked")
    public Map<String, Object> drugList(@RequestBody Map<String, Object> req) {
        Map<String, Object> body = req.get("body") instanceof Map ? (Map<String, Object>) req.get("body") : new HashMap<>();
        Map<String, Object> list = new HashMap<>();
        list.put("drugDetailList", new ArrayList<>(drugs.getOrDefault(String.valueOf(body.get("deptCode")), new HashMap<>()).values()));
        Map<String, Object> res = new HashMap<>();
        res.put("responseDrugDetailList", list);
        Map<String, Object> m = new HashMap<>();
        m.put("code", "1");
        m.put("message", "成功");
        m.put("body", res);
        return m;
    }

    @PostMapping("/hyt-his/api/v1/drug/getDrugCount")
    @SuppressWarnings("unchecked")
    public Map<String, Object> drugCount(@RequestBody Map<String, Object> req) {
        Map<String, Object> body = req.get("body") instanceof Map ? (Map<String, Object>) req.get("body") : new HashMap<>();
        Map<String, Object> drug = drugs.getOrDefault(String.valueOf(body.get("deptCode")), new HashMap<>()).get(String.valueOf(body.get("drugCode")));
        Map<String, Object> m = new HashMap<>();
        if (drug == null) {
            m.put("code", "0");
            m.put("message", "药品不存在");
            return m;
        }
        Map<String, Object> res = new HashMap<>();
        res.put("drugId", drug.get("drugId"));
        res.put("counts", drug.get("counts"));
        m.put("code", "1");
        m.put("message", "成功");
        m.put("body", res);
        return m;
    }
}
