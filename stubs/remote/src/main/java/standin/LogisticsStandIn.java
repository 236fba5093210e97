/*
 * Stand-in for the logistics service (BYH-LOGISTICS-SERVICE; settings remote.logistics and
 * logistics.logisticsUrl): the SF medical express API (/access/sfmedical/*), SF same-city delivery
 * (/access2/sf/local/*), the courier platform (/order_express/*), the logistics platform
 * (/logistics/platform/*) and SfOrderApi (/sfOrder/applyOrder). It records each shipment it is
 * sent and answers route, freight and status queries from them. What a carrier would do later is
 * told to it through POST /standin/logistics/route (a route event for a shipment) and
 * POST /standin/logistics/unreachable (an area it does not deliver to).
 * The platform's drug catalogue (/logistics/platform/drug/queryDrugList {appCode, searchParams, drugType,
 * pharmaceuticalCompanyId}) answers the drugs given to it with POST /standin/logistics/platformDrug
 * {appCode, hospitalDrugId, drugName, drugType, pharmaceuticalCompanyId} that are of the app, whose name
 * holds the search text, and that match the type and supplier where the drug has them. A hospital's
 * drugs synced to the platform (/logistics/platform/drug/syncHospitalDrug {appCode, hospitalId,
 * pharmaceuticalCompanyId, drugList: [{drugItemId, commonName, type, ...}]}) join that catalogue.
 */
package standin;

import com.eltavel.api.SfOrderApi;
import com.eltavel.pojo.dto.ApplyOrderDto;
import com.eltavel.pojo.vo.ApplyOrderVO;
import com.tormeria.framework.response.BaseResponse;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class LogisticsStandIn implements SfOrderApi {

    /** 运单：运单号 -> {mailNo, orderNo, status, request, routes} */
    private final Map<String, Map<String, Object>> shipments = new ConcurrentHashMap<>();
    /** 业务单号 -> 运单号 */
    private final Map<String, String> byOrderNo = new ConcurrentHashMap<>();
    /** 不配送的地区（地址中含此文字即不可达） */
    private final Set<String> unreachable = ConcurrentHashMap.newKeySet();
    private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 1_000_000_000L);

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", "0");
        r.put("msg", "success");
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> error(String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", "-1");
        r.put("msg", msg);
        return r;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String reachError(Object destAddress) {
        String dest = str(destAddress);
        if (dest.trim().isEmpty()) {
            return "收件地址不能为空";
        }
        for (String area : unreachable) {
            if (dest.contains(area)) {
                return "收件地址超出配送范围";
            }
        }
        return null;
    }

    /** 运费（分）：同省 1200，跨省 2300，首重 1kg，续重每 kg 200 */
    private static long freightFen(Object srcProvince, Object destProvince, Object weighs) {
        long fen = Objects.equals(str(srcProvince), str(destProvince)) ? 1200 : 2300;
        double kg = str(weighs).isEmpty() ? 1 : Double.parseDouble(str(weighs));
        return fen + 200 * (long) Math.max(0, Math.ceil(kg) - 1);
    }

    /** 记下一票运单并写入揽收路由 */
    private Map<String, Object> ship(String orderNo, Map<String, Object> request, String srcCity) {
        String mailNo = "SF" + (1_000_000_000L + seq.incrementAndGet());
        Map<String, Object> s = new ConcurrentHashMap<>();
        s.put("mailNo", mailNo);
        s.put("orderNo", str(orderNo));
        s.put("status", "CREATED");
        s.put("request", request);
        List<Map<String, Object>> routes = new CopyOnWriteArrayList<>();
        routes.add(route(mailNo, "50", "顺丰速运 已收取快件", srcCity));
        s.put("routes", routes);
        shipments.put(mailNo, s);
        if (orderNo != null) {
            byOrderNo.put(orderNo, mailNo);
        }
        return s;
    }

    private static Map<String, Object> route(String mailNo, String opCode, String remark, String address) {
        Map<String, Object> r = new LinkedHashMap<>();
        String time = now();
        r.put("mailNo", mailNo);
        r.put("opCode", opCode);
        r.put("remark", remark);
        r.put("acceptAddress", address);
        r.put("acceptDate", time.substring(0, 10));
        r.put("acceptTime", time.substring(11));
        r.put("acceptTotalTime", time);
        return r;
    }

    private Map<String, Object> find(Object no) {
        String key = str(no);
        Map<String, Object> s = shipments.get(key);
        return s != null ? s : shipments.get(str(byOrderNo.get(key)));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> routes(Map<String, Object> s) {
        return (List<Map<String, Object>>) s.get("routes");
    }

    // ---------------- SF medical express (/access/sfmedical) ----------------

    @SuppressWarnings("unchecked")
    @PostMapping("/access/sfmedical/batchAddOrder")
    public Map<String, Object> batchAddOrder(@RequestBody Map<String, Object> body) {
        List<Map<String, Object>> success = new ArrayList<>();
        List<Map<String, Object>> fail = new ArrayList<>();
        for (Map<String, Object> order : (List<Map<String, Object>>) body.getOrDefault("orderThirds", List.of())) {
            String bspOrderNo = str(order.get("bspOrderNo"));
            String err = str(order.get("destPhone")).isEmpty() ? "收件人电话不能为空" : reachError(order.get("destAddress"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("bspOrderNo", bspOrderNo);
            if (err != null) {
                r.put("message", err);
                fail.add(r);
            } else {
                r.put("mailNo", ship(bspOrderNo, order, str(order.get("srcCity"))).get("mailNo"));
                success.add(r);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("successResult", success);
        data.put("failResult", fail);
        return ok(data);
    }

    @PostMapping({"/access/sfmedical/sieveOrder", "/order_express/sieve"})
    public Map<String, Object> sieve(@RequestBody Map<String, Object> body) {
        String err = reachError(body.containsKey("destDetail") ? body.get("destDetail") : body.get("destAddress"));
        return err == null ? ok(null) : error(err);
    }

    @PostMapping("/access/sfmedical/freightQuery")
    public Map<String, Object> freightQuery(@RequestBody Map<String, Object> body) {
        String err = reachError(str(body.get("destProvince")) + str(body.get("destCity")) + str(body.get("destAddress")));
        if (err != null) {
            return error(err);
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("price", freightFen(body.get("srcProvince"), body.get("destProvince"), body.get("parcelWeighs")));
        f.put("deliverTime", Objects.equals(str(body.get("srcProvince")), str(body.get("destProvince"))) ? "次日" : "隔日");
        f.put("businessType", str(body.get("expressType")));
        f.put("businessTypeDesc", "顺丰标快");
        return ok(List.of(f));
    }

    @PostMapping("/access/sfmedical/listOrderRoute")
    public Map<String, Object> listOrderRoute(@RequestBody Map<String, Object> body) {
        Map<String, Object> s = find(body.get("orderNo"));
        return s == null ? error("订单不存在") : ok(routes(s));
    }

    // ---------------- courier platform (/order_express) ----------------

    @PostMapping("/order_express/valuation")
    public Map<String, Object> valuation(@RequestBody Map<String, Object> body) {
        String err = reachError(body.get("destDetail"));
        if (err != null) {
            return error(err);
        }
        long fen = freightFen(body.get("srcProvince"), body.get("destProvince"), body.get("parcelWeighs"));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("originId", str(body.get("orderId")));
        v.put("postage", new BigDecimal(fen).movePointLeft(2).toPlainString());
        v.put("totalPrice", new BigDecimal(fen).movePointLeft(2).toPlainString());
        return ok(v);
    }

    @PostMapping({"/order_express/add", "/logistics/platform/order/create"})
    public Map<String, Object> expressAdd(@RequestBody Map<String, Object> body) {
        if (str(body.get("destPhone")).isEmpty()) {
            return error("收件人电话不能为空");
        }
        String err = reachError(body.get("destDetail"));
        if (err != null) {
            return error(err);
        }
        Map<String, Object> s = ship(str(body.get("orderNo")), body, str(body.get("srcCity")));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderNo", s.get("orderNo"));
        r.put("stationChannelId", str(body.get("channelType")));
        r.put("thirdOrderNo", s.get("mailNo"));
        return ok(r);
    }

    @PostMapping("/order_express/cancel")
    public Map<String, Object> expressCancel(@RequestBody Map<String, Object> body) {
        Map<String, Object> s = find(str(body.get("thirdOrderNo")).isEmpty() ? body.get("orderNo") : body.get("thirdOrderNo"));
        if (s == null) {
            return error("订单不存在");
        }
        if (routes(s).size() > 1) {
            return error("快件已在途，不能撤单");
        }
        s.put("status", "CANCELLED");
        routes(s).add(route(str(s.get("mailNo")), "99", "订单已取消：" + str(body.get("cancelReason")), ""));
        return ok(null);
    }

    // ---------------- logistics platform (/logistics/platform) ----------------

    @PostMapping("/logistics/platform/order/freight")
    public Map<String, Object> platformFreight(@RequestBody Map<String, Object> body) {
        String err = reachError(body.get("destDetail"));
        if (err != null) {
            return error(err);
        }
        // Both provinces are passed as empty strings, so freightFen always takes the same-province
        // base of 1200 fen. The price therefore depends only on weight, whatever the addresses
        // are.
        BigDecimal yuan = new BigDecimal(freightFen("", "", body.get("parcelWeighs"))).movePointLeft(2);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("postage", yuan);
        v.put("insurance", BigDecimal.ZERO);
        v.put("insuranceVal", BigDecimal.ZERO);
        v.put("totalPrice", yuan);
        return ok(v);
    }

    @PostMapping("/logistics/platform/order/queryRoute")
    public Map<String, Object> platformRoute(@RequestBody Map<String, Object> body) {
        Map<String, Object> s = find(str(body.get("thirdOrderNo")).isEmpty() ? body.get("orderNo") : body.get("thirdOrderNo"));
        if (s == null) {
            return error("订单不存在");
        }
        List<Map<String, Object>> rs = routes(s);
        Map<String, Object> last = rs.get(rs.size() - 1);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("thirdOrderNo", s.get("mailNo"));
        v.put("orderNo", s.get("orderNo"));
        v.put("createDateStr", last.get("acceptTotalTime"));
        v.put("operation", last.get("remark"));
        v.put("orgName", last.get("acceptAddress"));
        return ok(v);
    }

    // ---------------- SF same-city (/access2/sf/local), snake_case bodies ----------------

    @PostMapping("/access2/sf/local/prCreateOrder")
    public Map<String, Object> localPreCreate(@RequestBody Map<String, Object> body) {
        String err = reachError(body.get("user_address"));
        if (err != null) {
            return error(err);
        }
        long fen = freightFen("", "", str(body.get("weight")).isEmpty() ? "" : Long.parseLong(str(body.get("weight"))) / 1000.0);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("delivery_type", 0);
        v.put("push_time", body.get("push_time"));
        v.put("total_price", fen);
        v.put("total_pay_money", fen);
        v.put("real_pay_money", fen);
        v.put("weight_gram", body.get("weight"));
        return ok(v);
    }

    @SuppressWarnings("unchecked")
    @PostMapping("/access2/sf/local/createOrder")
    public Map<String, Object> localCreate(@RequestBody Map<String, Object> body) {
        Map<String, Object> receive = (Map<String, Object>) body.getOrDefault("receive", Map.of());
        String err = str(receive.get("user_phone")).isEmpty() ? "收件人电话不能为空" : reachError(body.get("user_address"));
        if (err != null) {
            return error(err);
        }
        Map<String, Object> s = ship(str(body.get("shop_order_id")), body, "");
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("sf_order_id", s.get("mailNo"));
        v.put("sf_bill_id", s.get("mailNo"));
        v.put("shop_order_id", s.get("orderNo"));
        return ok(v);
    }

    @PostMapping("/access2/sf/local/listOrderFeed")
    public Map<String, Object> localFeed(@RequestBody Map<String, Object> body) {
        Map<String, Object> s = find(body.get("order_id"));
        if (s == null) {
            return error("订单不存在");
        }
        List<Map<String, Object>> feed = new ArrayList<>();
        for (Map<String, Object> r : routes(s)) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("order_status", r.get("opCode"));
            f.put("status_desc", r.get("remark"));
            f.put("rider_name", r.get("deliveryName"));
            f.put("rider_phone", r.get("deliveryPhone"));
            // Every feed entry gets the time of this query, and all entries share it. A real
            // same-city feed stamps each status change with the time it happened.
            f.put("create_time", System.currentTimeMillis() / 1000);
            feed.add(f);
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("sf_order_id", s.get("mailNo"));
        v.put("shop_order_id", s.get("orderNo"));
        v.put("push_time", System.currentTimeMillis() / 1000);
        v.put("feed", feed);
        return ok(v);
    }

    // ---------------- SfOrderApi ----------------

    @Override
    public BaseResponse<ApplyOrderVO> applyOrder(@RequestBody ApplyOrderDto request) {
        if (request.getDTel() == null || request.getDTel().isEmpty()) {
            return BaseResponse.error("收件人电话不能为空");
        }
        String err = reachError(request.getDAddress());
        if (err != null) {
            return BaseResponse.error(err);
        }
        Map<String, Object> sent = new LinkedHashMap<>();
        sent.put("orderId", request.getOrderId());
        sent.put("dContact", request.getDContact());
        sent.put("dTel", request.getDTel());
        sent.put("dAddress", request.getDAddress());
        sent.put("jAddress", request.getJAddress());
        ApplyOrderVO vo = new ApplyOrderVO();
        vo.setMailno(str(ship(request.getOrderId(), sent, request.getJProvince()).get("mailNo")));
        return BaseResponse.success(vo);
    }

    // ---------------- what the carrier does later ----------------

    /** 给一票运单加一条路由（揽收后的在途、派送、签收），body: {mailNo|orderNo, opCode, remark, acceptAddress, deliveryName, deliveryPhone} */
    @PostMapping("/standin/logistics/route")
    public Map<String, Object> addRoute(@RequestBody Map<String, Object> body) {
        Map<String, Object> s = find(body.containsKey("mailNo") ? body.get("mailNo") : body.get("orderNo"));
        if (s == null) {
            return error("订单不存在");
        }
        Map<String, Object> r = route(str(s.get("mailNo")), str(body.get("opCode")), str(body.get("remark")), str(body.get("acceptAddress")));
        r.put("deliveryName", str(body.get("deliveryName")));
        r.put("deliveryPhone", str(body.get("deliveryPhone")));
        routes(s).add(r);
        return ok(r);
    }

    /** 记下一个不配送的地区，body: {area} */
    @PostMapping("/standin/logistics/unreachable")
    public Map<String, Object> addUnreachable(@RequestBody Map<String, Object> body) {
        unreachable.add(str(body.get("area")));
        return ok(null);
    }

    /** 一票运单（运单号或业务单号）及其收到的下单报文 */
    @GetMapping("/standin/logistics/shipment/{no}")
    public Map<String, Object> shipment(@PathVariable String no) {
        Map<String, Object> s = find(no);
        return s == null ? error("订单不存在") : ok(s);
    }

    // ---------------- platform drug catalogue (/logistics/platform/drug) ----------------

    private final List<Map<String, Object>> platformDrugs = new CopyOnWriteArrayList<>();

    @PostMapping("/standin/logistics/platformDrug")
    public Map<String, Object> platformDrug(@RequestBody Map<String, Object> drug) {
        platformDrugs.removeIf(d -> Objects.equals(d.get("hospitalDrugId"), drug.get("hospitalDrugId")));
        platformDrugs.add(drug);
        return ok(drug);
    }

    @PostMapping("/logistics/platform/drug/syncHospitalDrug")
    @SuppressWarnings("unchecked")
    public Map<String, Object> syncHospitalDrug(@RequestBody Map<String, Object> req) {
        Object list = req.get("drugList");
        if (!(list instanceof List)) {
            return error("药品不能为空");
        }
        for (Object o : (List<?>) list) {
            Map<String, Object> d = (Map<String, Object>) o;
            Map<String, Object> drug = new LinkedHashMap<>(d);
            drug.put("appCode", req.get("appCode"));
            drug.put("hospitalDrugId", d.get("drugItemId"));
            drug.put("drugName", d.get("commonName"));
            drug.put("drugType", d.get("type"));
            drug.put("pharmaceuticalCompanyId", req.get("pharmaceuticalCompanyId"));
            platformDrug(drug);
        }
        return ok(null);
    }

    @PostMapping("/logistics/platform/drug/queryDrugList")
    public Map<String, Object> queryDrugList(@RequestBody Map<String, Object> req) {
        String search = req.get("searchParams") == null ? "" : String.valueOf(req.get("searchParams"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> d : platformDrugs) {
            if (Objects.equals(d.get("appCode"), req.get("appCode"))
                    && String.valueOf(d.get("drugName")).contains(search)
                    && (d.get("drugType") == null || req.get("drugType") == null || String.valueOf(d.get("drugType")).equals(String.valueOf(req.get("drugType"))))
                    && (d.get("pharmaceuticalCompanyId") == null || req.get("pharmaceuticalCompanyId") == null
                        || Objects.equals(d.get("pharmaceuticalCompanyId"), req.get("pharmaceuticalCompanyId")))) {
                found.add(d);
            }
        }
        return ok(found);
    }
}
