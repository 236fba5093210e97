/*
 * Stand-in for the drug enterprise's prescription intake (国药华泰, remote.addHospitalPrescription) to
 * which MosDrugMainServiceImpl.synchPres sends the ZRYH prescriptions (SynchPresReq, header
 * projectCode). It keeps each prescription it is sent by hisprescriptionId and answers
 * {code, message, responseData}: code 0 with the prescription id when the request names a project,
 * a patient and at least one drug, code 1 with what is missing otherwise. A test reads a received
 * prescription back with GET /standin/drugCompany/prescription/{hisprescriptionId}.
 */
package standin;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RestController
public class DrugCompanyStandIn {

    /** 收到的处方：hisprescriptionId -> 请求体（含 projectCode） */
    private final Map<String, Map<String, Object>> prescriptions = new ConcurrentHashMap<>();

    @PostMapping("/drugCompany/addHospitalPrescription")
    public Map<String, Object> addHospitalPrescription(@RequestHeader(value = "projectCode", required = false) String projectCode,
                                                       @RequestBody Map<String, Object> req) {
        Map<String, Object> res = new HashMap<>();
        String missing = projectCode == null || projectCode.isEmpty() ? "projectCode"
                : !(req.get("mesPatient") instanceof Map) ? "mesPatient"
                : !(req.get("mesDrugDetailList") instanceof List) || ((List<?>) req.get("mesDrugDetailList")).isEmpty() ? "mesDrugDetailList"
                : req.get("hisprescriptionId") == null ? "hisprescriptionId" : null;
        if (missing != null) {
            res.put("code", 1);
            res.put("message", missing + "不能为空");
            return res;
        }
        Map<String, Object> kept = new HashMap<>(req);
        kept.put("projectCode", projectCode);
        prescriptions.put(String.valueOf(req.get("hisprescriptionId")), kept);
        res.put("code", 0);
        res.put("message", "成功");
        res.put("responseData", req.get("hisprescriptionId"));
        return res;
    }

    @GetMapping("/standin/drugCompany/prescription/{id}")
    public Map<String, Object> prescription(@PathVariable("id") String id) {
        return DoctorStandIn.ok(prescriptions.get(id));
    }
}
