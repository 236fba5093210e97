/*
 * Stand-in for the prescription circulation platform and its review front machine (MainManage:
 * remote.transfer /prescription/checkMain and /prescription/saveOrDelete, remote.mainPush
 * /api/ncefyPrescription/v1/medicalPushMain and storePushMain). The review answers each drug sent
 * with the warnings registered for it (POST /standin/circulation/rule); pushed and saved
 * prescriptions are kept and can be read back with GET /standin/circulation/pushed.
 */
package standin;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RestController
public class CirculationStandIn {

    /** 审方规则：药品编码 drugLoId -> {NAME, WARNING_LEVEL, WARNING_INFO, COLOR, REF_SOURCE} */
    private final Map<String, Map<String, Object>> rules = new ConcurrentHashMap<>();
    /** 前置机登记的处方：presId -> 审方入参 */
    private final Map<String, Object> saved = new ConcurrentHashMap<>();
    /** 流转平台收到的处方：mainId -> 推送内容 */
    private final Map<String, Object> pushed = new ConcurrentHashMap<>();

    @PostMapping("/standin/circulation/rule")
    public Map<String, Object> registerRule(@RequestBody Map<String, Object> rule) {
        rules.put(String.valueOf(rule.get("drugLoId")), rule);
        return DoctorStandIn.ok(rule);
    }

    /** 审方：{body: CheckInput}，每个药品一条 PresInfo，带上登记的警示 */
    @PostMapping("/prescription/checkMain")
    @SuppressWarnings("unchecked")
    public Map<String, Object> checkMain(@RequestBody Map<String, Object> req) {
        Map<String, Object> input = (Map<String, Object>) req.get("body");
        if (input == null || !(input.get("auditMainAdvicesReqVO") instanceof Map)) {
            return front("0", "处方药品为空", null);
        }
        List<Map<String, Object>> advices = (List<Map<String, Object>>) ((Map<String, Object>) input.get("auditMainAdvicesReqVO")).get("advice");
        List<Map<String, Object>> presInfo = new ArrayList<>();
        for (Map<String, Object> advice : advices == null ? new ArrayList<Map<String, Object>>() : advices) {
            Map<String, Object> info = new HashMap<>();
            info.put("DRUG_LO_NAME", advice.get("drugLoName"));
            List<Map<String, Object>> checks = new ArrayList<>();
            Map<String, Object> rule = rules.get(String.valueOf(advice.get("drugLoId")));
            if (rule != null) {
                checks.add(rule);
            }
            info.put("checkInfo", checks);
            presInfo.add(info);
        }
        Map<String, Object> out = new HashMap<>();
        out.put("presInfoResDTOList", presInfo);
        return front("1", "成功", out);
    }

    /** 处方新增或删除：operationFlag 为 1 时删除（按药品的 presId），否则登记 */
    @PostMapping("/prescription/saveOrDelete")
    @SuppressWarnings("unchecked")
    public Map<String, Object> saveOrDelete(@RequestBody Map<String, Object> req) {
        Map<String, Object> input = (Map<String, Object>) req.get("body");
        Object advices = input == null || !(input.get("auditMainAdvicesReqVO") instanceof Map) ? null
                : ((Map<String, Object>) input.get("auditMainAdvicesReqVO")).get("advice");
        if (advices instanceof List) {
            for (Map<String, Object> a : (List<Map<String, Object>>) advices) {
                String presId = String.valueOf(a.get("presId"));
                if ("1".equals(String.valueOf(input.get("operationFlag")))) {
                    saved.remove(presId);
                } else {
                    saved.put(presId, input);
                }
            }
        }
        return front("1", "成功", null);
    }

    /** 处方流转平台推送：成功码为 "1" */
    @PostMapping({"/api/ncefyPrescription/v1/medicalPushMain", "/api/ncefyPrescription/v1/storePushMain"})
    @SuppressWarnings("unchecked")
    public Map<String, Object> pushMain(@RequestBody Map<String, Object> req) {
        Object mainId = req.get("mainId");
        if (mainId == null && req.get("drugMainEntity") instanceof Map) {
            mainId = ((Map<String, Object>) req.get("drugMainEntity")).get("xId");
        }
        if (mainId == null) {
            Map<String, Object> m = DoctorStandIn.ok(null);
            m.put("code", "0");
            m.put("msg", "处方信息不能为空");
            return m;
        }
        pushed.put(String.valueOf(mainId), req);
        Map<String, Object> m = DoctorStandIn.ok(null);
        m.put("code", "1");
        return m;
    }

    @GetMapping("/standin/circulation/pushed")
    public Map<String, Object> pushed(@RequestParam("mainId") String mainId) {
        Map<String, Object> m = new HashMap<>();
        m.put("pushed", pushed.get(mainId));
        m.put("saved", saved.containsKey(mainId) ? saved.get(mainId) : null);
        return m;
    }

    private static Map<String, Object> front(String code, String message, Object body) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("body", body);
        return m;
    }
}
