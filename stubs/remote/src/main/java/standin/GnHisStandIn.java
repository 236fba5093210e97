/*
 * Stand-in for the Gannan hospital HIS front machine (remote.his) that GnHisManage calls: the
 * implementing departments of an examination/lab type (/onlineOutpatient/queryDeptList,
 * {body: {hospitalSOID, csTypeCode}}), answered as FrontResponse {code, message, body}. Tests register
 * departments with POST /standin/gnhis/dept {hospitalSOID, csTypeCode, implementDeptId,
 * implementDeptName}; a hospital and type with none registered answers an empty list.
 * Also the requisition forms of a form type (/onlineOutpatient/queryRequisition, registered with
 * POST /standin/gnhis/requisition {hospitalSOID, requisitionTypeCode, requisitionDefId, ...}), the
 * examination/lab/treatment items (/onlineOutpatient/queryCheckLabProject {type, itemCode, itemName},
 * registered with POST /standin/gnhis/item {type, itemCode, itemName, money, ...}) and the specimen
 * codes of an item (/onlineOutpatient/queryBbdm {itemName}, registered with POST /standin/gnhis/bbdm
 * {itemName, bbcdm}).
 * The material fees of the items of an order (/onlineOutpatient/queryOtherCosts {body: {codeString,
 * age}}: one "<itemType><examItemNo>,bbdm,..." segment per item, ";"-terminated) answer the fees
 * registered for those exam item numbers with POST /standin/gnhis/otherCost {examItemNo,
 * hisOrderName, price, sqty, itemType} (one fee a name: registering it again replaces it).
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
    /** 申请单：hospitalSOID|requisitionTypeCode -> 申请单 */
    private final Map<String, List<Map<String, Object>>> requisitions = new ConcurrentHashMap<>();
    /** 检查检验治疗项目 */
    private final List<Map<String, Object>> items = new CopyOnWriteArrayList<>();
    /** 标本长代码：itemName -> bbcdm */
    private final Map<String, List<Object>> bbdms = new ConcurrentHashMap<>();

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
    @PostMapping("/standin/gnhis/requisition")
    public Map<String, Object> registerRequisition(@RequestBody Map<String, Object> requisition) {
        Map<String, Object> r = new HashMap<>(requisition);
        requisitions.computeIfAbsent(r.remove("hospitalSOID") + "|" + r.remove("requisitionTypeCode"), k -> new CopyOnWriteArrayList<>()).add(r);
        return DoctorStandIn.ok(r);
    }

    @PostMapping("/onlineOutpatient/queryRequisition")
    @SuppressWarnings("unchecked")
    public Map<String, Object> queryRequisition(@RequestBody Map<String, Object> req) {
        Map<String, Object> body = req.get("body") instanceof Map ? (Map<String, Object>) req.get("body") : new HashMap<>();
        Object keyword = body.get("keyword");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : requisitions.getOrDefault(body.get("hospitalSOID") + "|" + body.get("requisitionTypeCode"), new ArrayList<>())) {
            if (keyword == null || String.valueOf(r.get("requisitionDefName")).contains(keyword.toString())) {
                list.add(r);
            }
        }
        Map<String, Object> res = new HashMap<>();
        res.put("requisition", list);
        return front(res);
    }

    @PostMapping("/standin/gnhis/item")
    public Map<String, Object> registerItem(@RequestBody Map<String, Object> item) {
        items.add(new HashMap<>(item));
        return DoctorStandIn.ok(item);
    }

    @PostMapping("/onlineOutpatient/queryCheckLabProject")
    @SuppressWarnings("unchecked")
    public Map<String, Object> queryCheckLabProject(@RequestBody Map<String, Object> req) {
        Map<String, Object> body = req.get("body") instanceof Map ? (Map<String, Object>) req.get("body") : new HashMap<>();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (String.valueOf(item.get("type")).equals(String.valueOf(body.get("type")))
                    && (body.get("itemCode") == null || body.get("itemCode").equals(item.get("itemCode")))
                    && (body.get("itemName") == null || body.get("itemName").equals(item.get("itemName")))) {
                list.add(item);
            }
        }
        Map<String, Object> res = new HashMap<>();
        res.put("item", list);
        return front(res);
    }

    @PostMapping("/standin/gnhis/bbdm")
    public Map<String, Object> registerBbdm(@RequestBody Map<String, Object> bbdm) {
        bbdms.computeIfAbsent(String.valueOf(bbdm.get("itemName")), k -> new CopyOnWriteArrayList<>()).add(bbdm.get("bbcdm"));
        return DoctorStandIn.ok(bbdm);
    }

    @PostMapping("/onlineOutpatient/queryBbdm")
    @SuppressWarnings("unchecked")
    public Map<String, Object> queryBbdm(@RequestBody Map<String, Object> req) {
        Map<String, Object> body = req.get("body") instanceof Map ? (Map<String, Object>) req.get("body") : new HashMap<>();
        return front(new ArrayList<>(bbdms.getOrDefault(String.valueOf(body.get("itemName")), new ArrayList<>())));
    }

    private static Map<String, Object> front(Object body) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", "1");
        m.put("message", "成功");
        m.put("body", body);
        return m;
    }

    /** 材料费：检查项目号 -> 费用 */
    private final Map<String, List<Map<String, Object>>> otherCosts = new ConcurrentHashMap<>();

    @PostMapping("/standin/gnhis/otherCost")
    public Map<String, Object> registerOtherCost(@RequestBody Map<String, Object> cost) {
        List<Map<String, Object>> costs = otherCosts.computeIfAbsent(String.valueOf(cost.get("examItemNo")), k -> new CopyOnWriteArrayList<>());
        costs.removeIf(c -> String.valueOf(c.get("hisOrderName")).equals(String.valueOf(cost.get("hisOrderName"))));
        costs.add(cost);
        return DoctorStandIn.ok(cost);
    }

    /** 其他费用（试管、材料）：按编码串里每个项目的检查项目号（去掉首位的项目类型）答登记的费用 */
    @PostMapping("/onlineOutpatient/queryOtherCosts")
    @SuppressWarnings("unchecked")
    public Map<String, Object> queryOtherCosts(@RequestBody Map<String, Object> req) {
        Map<String, Object> body = req.get("body") instanceof Map ? (Map<String, Object>) req.get("body") : new HashMap<>();
        Map<String, Object> m = new HashMap<>();
        Object codeString = body.get("codeString");
        if (codeString == null || String.valueOf(codeString).isEmpty()) {
            m.put("code", "0");
            m.put("message", "编码串不能为空");
            return m;
        }
        List<Map<String, Object>> fees = new ArrayList<>();
        for (String segment : String.valueOf(codeString).split(";")) {
            String code = segment.split(",")[0];
            if (code.length() > 1) {
                fees.addAll(otherCosts.getOrDefault(code.substring(1), new ArrayList<>()));
            }
        }
        m.put("code", "1");
        m.put("message", "成功");
        m.put("body", fees);
        return m;
    }
}
