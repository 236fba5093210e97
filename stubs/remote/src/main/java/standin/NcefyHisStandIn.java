/*
 * Stand-in for the NCEFY hospital (南昌大学第二附属医院) HIS front machine (remote.his + /nandaer-front/...)
 * that NcefyPrescriptionServiceImpl calls through HisManage.sendHis: the diagnoses of a visit
 * (/nandaer-front/diagnoses/getDiagnoses, {body: {paadMVisitNumber, tradeCode}}) answer FrontResponse
 * {code "1", body: {body: {addDiagnosisRt: {paadMVisitNumber, paadmDiagnoseList: {paadDMDiagnose: [...]}}}}}
 * (NcefyDiagnosisResVO) with the diagnoses tests gave it for that visit number with
 * POST /standin/ncefyhis/diagnosis {paadMVisitNumber, paadDMDiagnose: [{padDiagCode, padDiagDesc, ...}]};
 * an unknown visit answers code "0".
 */
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class NcefyHisStandIn {

    /** 就诊诊断：paadMVisitNumber -> addDiagnosisRt */
    private final Map<String, Object> diagnoses = new ConcurrentHashMap<>();

    @PostMapping("/standin/ncefyhis/diagnosis")
    public Map<String, Object> registerDiagnosis(@RequestBody Map<String, Object> req) {
        Map<String, Object> list = new HashMap<>();
        list.put("paadDMDiagnose", req.get("paadDMDiagnose"));
        Map<String, Object> rt = new HashMap<>();
        rt.put("paadMVisitNumber", req.get("paadMVisitNumber"));
        rt.put("paadmDiagnoseList", list);
        diagnoses.put(String.valueOf(req.get("paadMVisitNumber")), rt);
        return HisStandIn.front("1", "成功", rt);
    }

    @PostMapping("/nandaer-front/diagnoses/getDiagnoses")
    public Map<String, Object> getDiagnoses(@RequestBody Map<String, Object> req) {
        Map<?, ?> body = req.get("body") instanceof Map ? (Map<?, ?>) req.get("body") : new HashMap<>();
        Object rt = diagnoses.get(String.valueOf(body.get("paadMVisitNumber")));
        if (rt == null) {
            return HisStandIn.front("0", "未查询到诊断", null);
        }
        Map<String, Object> inner = new HashMap<>();
        inner.put("addDiagnosisRt", rt);
        Map<String, Object> res = new HashMap<>();
        res.put("body", inner);
        return HisStandIn.front("1", "成功", res);
    }
}
