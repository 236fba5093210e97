/*
 * Stand-in for the Gannan hospital HIS front machine (remote.his) that GnHisManage calls: the
 * implementing departments of an examination/lab type (/onlineOutpatient/queryDeptList,
 * {body: {hospitalSOID, csTypeCode}}), answered as FrontResponse {code, message, body}. Tests register
 * departments with POST /standin/gnhis/dept {hospitalSOID, csTypeCode, implementDeptId,
 * implementDeptName}; a hospital and type with none registered answers an empty list.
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
import java.util.concurrent.CopyOnWriteArrayList;

@RestController
public class GnHisStandIn {

    /** 执行科室：hospitalSOID|csTypeCode -> 科室 {implementDeptId, implementDeptName} */
    private final Map<String, List<Map<String, Object>>> depts = new ConcurrentHashMap<>();

    @PostMapping("/standin/gnhis/dept")
    public Map<String, Object> registerDept(@RequestBody Map<String, Object> dept) {
        Map<String, Object> d = new HashMap<>();
        d.put("implementDeptId", dept.get("implementDeptId"));
        d.put("implementDeptName", dept.get("implementDeptName"));
        depts.computeIfAbsent(dept.get("hospitalSOID") + "|" + dept.get("csTypeCode"), k -> new CopyOnWriteArrayList<>()).add(d);
        return DoctorStandIn.ok(d);
    }

    @PostMapping("/onlineOutpatient/queryDeptList")
    @SuppressWarnings("unchecked")
    public Map<String, Object> queryDeptList(@RequestBody Map<String, Object> req) {
        Map<String, Object> body = req.get("body") instanceof Map ? (Map<String, Object>) req.get("body") : new HashMap<>();
        Map<String, Object> m = new HashMap<>();
        if (body.get("hospitalSOID") == null || body.get("csTypeCode") == null) {
            m.put("code", "0");
            m.put("message", "院区和类型不能为空");
            return m;
        }
        m.put("code", "1");
        m.put("message", "成功");
        m.put("body", new ArrayList<>(depts.getOrDefault(body.get("hospitalSOID") + "|" + body.get("csTypeCode"), new ArrayList<>())));
        return m;
    }
}
