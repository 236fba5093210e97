/*
 * Stand-in for the online revisit (internet outpatient) system that DrugMainManage calls at
 * {address}{appCode}/netinquiry/* and /netinquiry-jsgy/*: the visit record a prescription is opened
 * from. Tests register visits with POST /standin/admission (the FromOutlineVO fields plus
 * admissionId and orderId, and the HIS clinicCode by which a visit may also be asked for); every
 * answer is read from what was registered. The prescription state the
 * server reports (/fastBuyDrug/v2/updatePreStatus {admId, status}) is kept by admId and read back with
 * GET /standin/fastBuyDrug/preStatus/{admId}.
 * The revisit order of a visit (/order/getOrderDetail?orderId=, on remote.netInquiry) answers the
 * visit registered with that orderId (with its insuSettlement, as registered); an unknown order
 * answers code "1".
 */
package standin;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RestController
public class OutpatientStandIn {

    /** 接诊：admissionId -> 复诊信息 */
    private final Map<String, Map<String, Object>> admissions = new ConcurrentHashMap<>();

    @PostMapping("/standin/admission")
    public Map<String, Object> registerAdmission(@RequestBody Map<String, Object> admission) {
        admissions.put(String.valueOf(admission.get("admissionId")), admission);
        return DoctorStandIn.ok(admission);
    }

    /** 复诊病历：按接诊单（及问诊单）查，未登记的为空 */
    @PostMapping({"/{appCode}/netinquiry/admission/querymedicalrecordslist", "/{appCode}/netinquiry-jsgy/admission/querymedicalrecordslist"})
    public Map<String, Object> medicalRecords(@PathVariable("appCode") String appCode, @RequestBody Map<String, Object> req) {
        Map<String, Object> a = admissions.get(String.valueOf(req.get("admissionId")));
        // 仅给挂号流水号（clinicCode）时，按登记的 clinicCode 找
        if (a == null && req.get("clinicCode") != null && !"".equals(req.get("clinicCode"))) {
            a = admissions.values().stream().filter(v -> String.valueOf(req.get("clinicCode")).equals(String.valueOf(v.get("clinicCode"))))
                    .findFirst().orElse(null);
        }
        if (a != null && req.get("orderId") != null && !"".equals(req.get("orderId")) && a.get("orderId") != null
                && !String.valueOf(req.get("orderId")).equals(String.valueOf(a.get("orderId")))) {
            a = null;
        }
        return DoctorStandIn.ok(a);
    }

    /** 复诊订单详情：按 orderId 找登记的接诊 */
    @GetMapping("/order/getOrderDetail")
    public Map<String, Object> orderDetail(@RequestParam("orderId") String orderId) {
        for (Map<String, Object> a : admissions.values()) {
            if (orderId.equals(String.valueOf(a.get("orderId")))) {
                return DoctorStandIn.ok(a);
            }
        }
        Map<String, Object> m = new java.util.HashMap<>();
        m.put("code", "1");
        m.put("msg", "订单不存在");
        return m;
    }

    /** 快速购药处方状态：admId -> status */
    private final Map<String, Object> preStatus = new ConcurrentHashMap<>();

    @PostMapping("/fastBuyDrug/v2/updatePreStatus")
    public Map<String, Object> updatePreStatus(@RequestBody Map<String, Object> req) {
        if (req.get("admId") == null) {
            Map<String, Object> m = DoctorStandIn.ok(null);
            m.put("code", "1");
            m.put("msg", "admId不能为空");
            return m;
        }
        preStatus.put(String.valueOf(req.get("admId")), req.get("status"));
        return DoctorStandIn.ok(null);
    }

    @GetMapping("/standin/fastBuyDrug/preStatus/{admId}")
    public Object preStatus(@PathVariable("admId") String admId) {
        return preStatus.get(admId);
    }
}
