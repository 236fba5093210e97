/*
 * Stand-in for the ZRYH hospital HIS front machine (remote.his + /zryh-his/...) that HisManage and
 * OutReachManage call: the logistics recipes the server syncs to it
 * (/zryh-his/api/v1/logistics/synLogisticsRecipe, {body: LogisticsRecipeReqVO}) are kept by
 * prescribeNo; the recipe detail query (/zryh-his/api/v1/recipe/queryRecipeDetail,
 * {body: {hisRegNo, recipeNo}}) answers the detail the HIS was told for that recipe, as
 * FrontResponse {code "1", body}; an unknown recipe answers code "0". Tests tell it a recipe's detail
 * with POST /standin/zryhhis/recipeDetail {recipeNo, detail}, and read a synced recipe back with
 * GET /standin/zryhhis/logisticsRecipe/{prescribeNo}. Submitting a known recipe for review
 * (/zryh-his/api/v1/recipe/sendExpressRecipes) answers code "1", an unknown one code "0".
 * The diagnoses of a visit (/zryh-his/api/v1/recipe/get_diagnosis, {body: {hisRegNo}}) answer
 * {list} as told with POST /standin/zryhhis/diagnosis {hisRegNo, list}; an unknown visit code "0".
 */
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class HisStandIn {

    /** 处方明细：recipeNo -> detail */
    private final Map<String, Object> details = new ConcurrentHashMap<>();
    /** 同步的物流处方：prescribeNo -> body */
    private final Map<String, Object> logisticsRecipes = new ConcurrentHashMap<>();

    @PostMapping("/standin/zryhhis/recipeDetail")
    public Map<String, Object> registerDetail(@RequestBody Map<String, Object> req) {
        details.put(String.valueOf(req.get("recipeNo")), req.get("detail"));
        return front("1", "成功", req);
    }

    @GetMapping("/standin/zryhhis/logisticsRecipe/{prescribeNo}")
    public Object logisticsRecipe(@PathVariable String prescribeNo) {
        return logisticsRecipes.get(prescribeNo);
    }

    @PostMapping("/zryh-his/api/v1/logistics/synLogisticsRecipe")
    public Map<String, Object> synLogisticsRecipe(@RequestBody Map<String, Object> req) {
        Map<?, ?> body = req.get("body") instanceof Map ? (Map<?, ?>) req.get("body") : null;
        if (body == null || body.get("prescribeNo") == null) {
            return front("0", "处方号不能为空", null);
        }
        logisticsRecipes.put(String.valueOf(body.get("prescribeNo")), body);
        return front("1", "成功", null);
    }

    @PostMapping("/zryh-his/api/v1/recipe/queryRecipeDetail")
    public Map<String, Object> queryRecipeDetail(@RequestBody Map<String, Object> req) {
        Map<?, ?> body = req.get("body") instanceof Map ? (Map<?, ?>) req.get("body") : new HashMap<>();
        Object detail = details.get(String.valueOf(body.get("recipeNo")));
        return detail == null ? front("0", "处方不存在", null) : front("1", "成功", detail);
    }

    /** 提交审核（送配送处方）：{body: {recipeNo, hisRegNo}}，HIS 知道的处方答成功并记下 */
    @PostMapping("/zryh-his/api/v1/recipe/sendExpressRecipes")
    public Map<String, Object> sendExpressRecipes(@RequestBody Map<String, Object> req) {
        Map<?, ?> body = req.get("body") instanceof Map ? (Map<?, ?>) req.get("body") : new HashMap<>();
        String recipeNo = String.valueOf(body.get("recipeNo"));
        if (!details.containsKey(recipeNo)) {
            return front("0", "处方不存在", null);
        }
        expressRecipes.put(recipeNo, body);
        return front("1", "成功", null);
    }

    /** 送配送的处方：recipeNo -> {recipeNo, hisRegNo} */
    private final Map<String, Object> expressRecipes = new ConcurrentHashMap<>();

    /** 就诊诊断：hisRegNo -> {list} */
    private final Map<String, Object> diagnoses = new ConcurrentHashMap<>();

    @PostMapping("/standin/zryhhis/diagnosis")
    public Map<String, Object> registerDiagnosis(@RequestBody Map<String, Object> req) {
        Map<String, Object> body = new HashMap<>();
        body.put("list", req.get("list"));
        diagnoses.put(String.valueOf(req.get("hisRegNo")), body);
        return front("1", "成功", body);
    }

    @PostMapping("/zryh-his/api/v1/recipe/get_diagnosis")
    public Map<String, Object> getDiagnosis(@RequestBody Map<String, Object> req) {
        Map<?, ?> body = req.get("body") instanceof Map ? (Map<?, ?>) req.get("body") : new HashMap<>();
        Object diagnosis = diagnoses.get(String.valueOf(body.get("hisRegNo")));
        return diagnosis == null ? front("0", "未查询到诊断", null) : front("1", "成功", diagnosis);
    }

    static Map<String, Object> front(String code, String message, Object body) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("body", body);
        return m;
    }
}
