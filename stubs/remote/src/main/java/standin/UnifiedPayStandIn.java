/*
 * Stand-in for the regional unified payment platform (unifiedPay.unifiedPayDomain, /regionalpay/pay/v1/*):
 * H5 cashier order (checkoutCounter), payment status, refund and refund status. Requests and answers
 * are {businessId, data, sign}: data is the JSON message under 3DES (DESede/ECB/PKCS5Padding, key =
 * the UTF-8 bytes of the shared key, zero-padded to 24), sign is SHA256withRSA over data. A test
 * registers a merchant first (POST /standin/unifiedpay/merchant {businessId, desKey,
 * serverPublicKey, platformPrivateKey}); requests whose sign does not verify are refused. It keeps
 * every order it is sent. No order is paid by itself: a test calls POST /standin/unifiedpay/{outTransId}/pay;
 * with body {serverAddress, provider (1 Alipay, else WeChat)} the platform then sends its sealed
 * settlement notice (transCode P00005) to the path of the order's notifyUrl at serverAddress and
 * answers with the server's reply, opened.
 */
package standin;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
public class UnifiedPayStandIn {

    private final Map<String, Map<String, Object>> merchants = new ConcurrentHashMap<>();

    /** 支付单与退款单: outTransId -> 报文 + status (0 待支付, 1 已支付, 2 已退款) */
    private final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();

    private final AtomicLong seq = new AtomicLong(System.currentTimeMillis());

    private final ObjectMapper json = new ObjectMapper();

    private final RestTemplate rest = new RestTemplate();

    @PostMapping("/standin/unifiedpay/merchant")
    public Map<String, Object> merchant(@RequestBody Map<String, Object> req) {
        merchants.put(String.valueOf(req.get("businessId")), req);
        return Map.of("code", "00");
    }

    /** 测试触发: 支付单已支付 */
    @PostMapping("/standin/unifiedpay/{outTransId}/pay")
    public Map<String, Object> pay(@PathVariable String outTransId, @RequestBody(required = false) Map<String, Object> req) throws Exception {
        Map<String, Object> order = orders.get(outTransId);
        if (order == null) {
            return Map.of("code", "01", "msg", "订单不存在");
        }
        order.put("status", "1");
        order.put("payNo", "UP" + seq.incrementAndGet());
        order.put("finalPayTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if (req == null || req.get("serverAddress") == null) {
            return order;
        }
        // 结算成功通知: 报文同应答, busiData 带支付明细
        Map<String, Object> detail = new HashMap<>();
        detail.put("settleNum", order.get("payNo"));
        detail.put("provider", String.valueOf(req.getOrDefault("provider", "2")));
        detail.put("settleAmount", order.get("amount"));
        detail.put("payStatus", "1");
        detail.put("settleDate", order.get("finalPayTime"));
        Map<String, Object> busiData = busiData(order);
        busiData.put("orderDetailList", json.writeValueAsString(List.of(detail)));
        Map<String, Object> notice = reply(order, "00", "成功");
        notice.put("transCode", "P00005");
        notice.put("busiData", json.writeValueAsString(busiData));
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // 下单时给的 notifyUrl 的路径, 发到测试给的服务端地址
        String answer = rest.postForObject(req.get("serverAddress") + java.net.URI.create(String.valueOf(order.get("notifyUrl"))).getPath(),
                new HttpEntity<>(json.writeValueAsString(seal(order, notice)), headers), String.class);
        Map<String, Object> opened = answer == null ? null : open(json.readValue(answer, Map.class));
        return opened == null ? Map.of("code", "01", "msg", "服务端应答无效") : opened;
    }

    @PostMapping("/regionalpay/pay/v1/checkoutCounter")
    public Map<String, Object> checkoutCounter(@RequestBody Map<String, Object> req) throws Exception {
        Map<String, Object> m = open(req);
        if (m == null) {
            return Map.of("code", "01", "msg", "验签失败");
        }
        Map<String, Object> order = new ConcurrentHashMap<>(m);
        order.put("status", "0");
        orders.putIfAbsent(String.valueOf(m.get("outTransId")), order);
        Map<String, Object> res = reply(m, "00", "成功");
        res.put("settleConfirmUrl", "http://localhost:9098/regionalpay/cashier?outTransId=" + m.get("outTransId"));
        return seal(req, res);
    }

    @PostMapping({"/regionalpay/pay/v1/queryPayOrderDetail", "/regionalpay/pay/v1/queryRefundOrderDetail"})
    public Map<String, Object> query(@RequestBody Map<String, Object> req) throws Exception {
        Map<String, Object> m = open(req);
        if (m == null) {
            return Map.of("code", "01", "msg", "验签失败");
        }
        Map<String, Object> order = orders.get(String.valueOf(m.get("outTransId")));
        if (order == null) {
            return seal(req, reply(m, "01", "订单不存在"));
        }
        Map<String, Object> res = reply(m, "00", "成功");
        res.put("busiData", json.writeValueAsString(busiData(order)));
        return seal(req, res);
    }

    @PostMapping("/regionalpay/pay/v1/refund")
    public Map<String, Object> refund(@RequestBody Map<String, Object> req) throws Exception {
        Map<String, Object> m = open(req);
        if (m == null) {
            return Map.of("code", "01", "msg", "验签失败");
        }
        Map<String, Object> paid = orders.get(String.valueOf(m.get("originalOutTransId")));
        if (paid == null || !"1".equals(paid.get("status"))) {
            return seal(req, reply(m, "01", "原支付订单不存在或不可退款"));
        }
        paid.put("status", "2");
        Map<String, Object> refund = new ConcurrentHashMap<>(m);
        refund.put("status", "2");
        refund.put("payNo", "UR" + seq.incrementAndGet());
        refund.put("orginalPayNo", paid.get("payNo"));
        refund.put("amount", paid.get("amount"));
        refund.put("finalPayTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        orders.put(String.valueOf(m.get("outTransId")), refund);
        Map<String, Object> res = reply(m, "00", "成功");
        res.put("originalOutTransId", m.get("originalOutTransId"));
        res.put("busiData", json.writeValueAsString(busiData(refund)));
        return seal(req, res);
    }

    private static Map<String, Object> busiData(Map<String, Object> order) {
        Map<String, Object> b = new HashMap<>();
        b.put("status", order.get("status"));
        b.put("totalAmount", order.get("amount"));
        b.put("payNo", order.getOrDefault("payNo", ""));
        b.put("finalPayTime", order.getOrDefault("finalPayTime", ""));
        b.put("orderDetailList", "[]");
        b.put("orginalPayNo", order.getOrDefault("orginalPayNo", ""));
        return b;
    }

    private static Map<String, Object> reply(Map<String, Object> m, String code, String msg) {
        Map<String, Object> res = new HashMap<>();
        for (String k : new String[] {"businessId", "merId", "productId", "outTransId", "transCode"}) {
            res.put(k, m.get(k));
        }
        res.put("code", code);
        res.put("msg", msg);
        return res;
    }

    /** 验签并解密请求; 未登记的商户或验签失败时为 null */
    private Map<String, Object> open(Map<String, Object> req) throws Exception {
        Map<String, Object> merchant = merchants.get(String.valueOf(req.get("businessId")));
        if (merchant == null) {
            return null;
        }
        Signature verify = Signature.getInstance("SHA256withRSA");
        verify.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getMimeDecoder().decode((String) merchant.get("serverPublicKey")))));
        verify.update(((String) req.get("data")).getBytes(StandardCharsets.UTF_8));
        if (!verify.verify(Base64.getDecoder().decode((String) req.get("sign")))) {
            return null;
        }
        byte[] plain = des(Cipher.DECRYPT_MODE, merchant).doFinal(Base64.getDecoder().decode((String) req.get("data")));
        return json.readValue(plain, Map.class);
    }

    /** 加密并签名应答 */
    private Map<String, Object> seal(Map<String, Object> req, Map<String, Object> res) throws Exception {
        Map<String, Object> merchant = merchants.get(String.valueOf(req.get("businessId")));
        String data = Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE, merchant).doFinal(json.writeValueAsBytes(res)));
        Signature sign = Signature.getInstance("SHA256withRSA");
        sign.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode((String) merchant.get("platformPrivateKey")))));
        sign.update(data.getBytes(StandardCharsets.UTF_8));
        Map<String, Object> out = new HashMap<>();
        out.put("businessId", req.get("businessId"));
        out.put("data", data);
        out.put("sign", Base64.getEncoder().encodeToString(sign.sign()));
        return out;
    }

    private static Cipher des(int mode, Map<String, Object> merchant) throws Exception {
        byte[] key = new byte[24];
        byte[] given = ((String) merchant.get("desKey")).getBytes(StandardCharsets.UTF_8);
        System.arraycopy(given, 0, key, 0, Math.min(given.length, key.length));
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "DESede"));
        return cipher;
    }
}
