/*
 * Stand-in for the HIS front machine (RocApi, /roc/*, remote.roc) that the server's Feign RocClient
 * calls: drug stock, outpatient medical orders, the items of a visit still to pay and their payment.
 * Answers are FrontResponse with code "1" for success and "0" for failure. Tests register the stock
 * of a drug (by its HIS product code) with POST /standin/roc/drugStorage {drugCode, leftStoreSum}.
 * Orders it is sent are kept per visit (clinicNo) and stay unpaid until comfirmPay names their recipe.
 */
package standin;

import com.tormeria.hkdhisfront.api.RocApi;
import com.tormeria.hkdhisfront.base.FrontRequest;
import com.tormeria.hkdhisfront.base.FrontResponse;
import com.tormeria.hkdhisfront.outpatient.ComfirmPayNewReq;
import com.tormeria.hkdhisfront.outpatient.ComfirmPayNewRes;
import com.tormeria.hkdhisfront.outpatient.CostDetailVo;
import com.tormeria.hkdhisfront.outpatient.PayItemReq;
import com.tormeria.hkdhisfront.roc.DrugStorageResData;
import com.tormeria.hkdhisfront.roc.MedicalOrderInfoDTO;
import com.tormeria.hkdhisfront.roc.MedicalOrderRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class RocStandIn implements RocApi {

    /** 药品库存：HIS 药品编码 -> 剩余库存 */
    private final Map<String, Double> storage = new ConcurrentHashMap<>();
    /** 医嘱处方：recipeNo -> {clinicNo, paid, receiptId} */
    private final Map<String, Map<String, Object>> recipes = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong(System.currentTimeMillis());

    @PostMapping("/standin/roc/drugStorage")
    public FrontResponse<Double> registerStorage(@RequestBody Map<String, Object> req) {
        Double left = Double.valueOf(String.valueOf(req.get("leftStoreSum")));
        storage.put(String.valueOf(req.get("drugCode")), left);
        return answer("1", "成功", left);
    }

    @Override
    public FrontResponse<List<DrugStorageResData>> queryDrugStorage(@RequestBody FrontRequest<String> request) {
        Double left = request.getBody() == null ? null : storage.get(request.getBody());
        if (left == null) {
            return answer("0", "未查询到药品库存", null);
        }
        DrugStorageResData data = new DrugStorageResData();
        data.setLeftStoreSum(left);
        return answer("1", "成功", Collections.singletonList(data));
    }

    @Override
    public FrontResponse<List<MedicalOrderRes>> saveMedicalOrder(@RequestBody FrontRequest<MedicalOrderInfoDTO> request) {
        MedicalOrderInfoDTO order = request.getBody();
        if (order == null || order.getClinicNo() == null) {
            return answer("0", "就诊流水号不能为空", null);
        }
        String recipeNo = "R" + seq.incrementAndGet();
        Map<String, Object> recipe = new ConcurrentHashMap<>();
        recipe.put("clinicNo", order.getClinicNo());
        recipe.put("paid", false);
        recipes.put(recipeNo, recipe);
        MedicalOrderRes res = new MedicalOrderRes();
        res.setRecipeNo(recipeNo);
        return answer("1", "成功", Collections.singletonList(res));
    }

    @Override
    public FrontResponse<List<CostDetailVo>> payItem(@RequestBody FrontRequest<PayItemReq> request) {
        String clinicNo = request.getBody() == null ? null : request.getBody().getAdmId();
        List<CostDetailVo> list = new ArrayList<>();
        recipes.forEach((recipeNo, r) -> {
            if (r.get("clinicNo").equals(clinicNo) && !(Boolean) r.get("paid")) {
                CostDetailVo vo = new CostDetailVo();
                vo.setRecipeNo(recipeNo);
                vo.setRecipeSeq("1");
                list.add(vo);
            }
        });
        return list.isEmpty() ? answer("0", "没有待缴费项目", null) : answer("1", "成功", list);
    }

    @Override
    public FrontResponse<ComfirmPayNewRes> comfirmPay(@RequestBody FrontRequest<ComfirmPayNewReq> request) {
        ComfirmPayNewReq req = request.getBody();
        Map<String, Object> recipe = req == null || req.getRecipeId() == null ? null : recipes.get(req.getRecipeId());
        if (recipe == null) {
            return answer("0", "处方不存在", null);
        }
        if ((Boolean) recipe.get("paid")) {
            return answer("0", "处方已缴费", null);
        }
        recipe.put("paid", true);
        recipe.put("receiptId", "RC" + seq.incrementAndGet());
        ComfirmPayNewRes res = new ComfirmPayNewRes();
        res.setReceiptId((String) recipe.get("receiptId"));
        return answer("1", "成功", res);
    }

    private static <T> FrontResponse<T> answer(String code, String message, T body) {
        FrontResponse<T> res = new FrontResponse<>();
        res.setCode(code);
        res.setMessage(message);
        res.setBody(body);
        return res;
    }
}
