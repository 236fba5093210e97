/*
 * Stand-in for the rational-drug-use system of 上海美中嘉和 (MeiZhManage: remote.meiZhUseDrug
 * json/loadMess). It reviews each drug sent against the problems registered for its drug code
 * (POST /standin/meizh/rule) and answers one result per problem found; a request without drugs
 * is refused with flag "1".
 */
package standin;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RestController
public class MeiZhStandIn {

    /** 问题规则：药品编码 drugCode -> {problemLevel, msgName, msgDesp} */
    private final Map<String, Map<String, Object>> rules = new ConcurrentHashMap<>();

    @PostMapping("/standin/meizh/rule")
    public Map<String, Object> registerRule(@RequestBody Map<String, Object> rule) {
        rules.put(String.valueOf(rule.get("drugCode")), rule);
        return DoctorStandIn.ok(rule);
    }

    /** 合理用药审查：RationalUseDrugReqVo，每个命中规则的药品一条 resultList */
    @PostMapping("/json/loadMess")
    @SuppressWarnings("unchecked")
    public Map<String, Object> loadMess(@RequestBody Map<String, Object> req) {
        Map<String, Object> res = new HashMap<>();
        List<Map<String, Object>> drugs = (List<Map<String, Object>>) req.get("drugList");
        if (drugs == null || drugs.isEmpty()) {
            res.put("flag", "1");
            res.put("msg", "药品信息为空");
            return res;
        }
        List<Map<String, Object>> results = new ArrayList<>();
        for (Map<String, Object> drug : drugs) {
            Map<String, Object> rule = rules.get(String.valueOf(drug.get("DrugCode")));
            if (rule != null) {
                Map<String, Object> r = new HashMap<>();
                r.put("iState", req.get("iState"));
                r.put("hisDrugCode1", drug.get("DrugCode"));
                r.put("MsgName", rule.get("msgName"));
                r.put("MsgDesp", drug.get("DrugName") + String.valueOf(rule.get("msgDesp")));
                r.put("problemLevel", rule.get("problemLevel"));
                results.add(r);
            }
        }
        res.put("flag", "0");
        res.put("msg", "");
        res.put("resultList", results);
        return res;
    }
}
