/*
 * Stand-in for the online revisit (internet outpatient) system that DrugMainManage calls at
 * {address}{appCode}/netinquiry/* and /netinquiry-jsgy/*: the visit record a prescription is opened
 * from. Tests register visits with POST /standin/admission (the FromOutlineVO fields plus
 * admissionId and orderId); every answer is read from what was registered.
 */
package standin;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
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
        if (a != null && req.get("orderId") != null && a.get("orderId") != null
                && !String.valueOf(req.get("orderId")).equals(String.valueOf(a.get("orderId")))) {
            a = null;
        }
        return DoctorStandIn.ok(a);
    }
}
