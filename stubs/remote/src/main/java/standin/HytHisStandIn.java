/*
 * Stand-in for the HYT hospital HIS front machine (remote.his + /hyt-his/...) that HisManage calls:
 * the payment state of HIS recipes (/hyt-his/api/v1/prescription/getPrescriptionStatus,
 * {body: {recipeNos}}), answered as FrontResponse {code "1", body {items: [{receiptNo, state}]}} for
 * the recipes it knows. Tests tell it a recipe's state with POST /standin/hythis/recipe
 * {recipeNo, state} (state as HytHisRecipeStatusEnum, "2" = paid).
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
}
