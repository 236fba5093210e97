/*
 * Stand-in for the provincial medical-insurance e-prescription platform that YbCommitUtil calls at the
 * organisation's YbPrescriptionConfig.insuranceUrl (here POST /medicare/epc; the function is named by
 * the "url" header, the transaction by "transType"/"apiName"). It speaks the platform's message
 * protocol: the request {appId, timestamp, version, encType SM4, signType SM2, encData, signData} is
 * decrypted with the SM4 key both sides derive from appId and the secret, and its SM2 signature is
 * checked with the organisation's public key; the answer {code, message, timestamp, encData, signData}
 * is encrypted the same way and signed with the platform's key (GmCrypto). The national-standard
 * calls' HMAC-SHA1 header signature is checked too when the organisation registered an access key.
 * Tests register an organisation with POST /standin/medicare/org {appId, secret, orgPublicKey
 * (Base64 of 04||x||y), accessKey, secretKey} and get the platform's public key back.
 * Functions: uploadChk keeps the prescription and gives it a hiRxno and rxTraceCode; rxFixmedinsSign
 * signs the original value sent; rxFileUpld makes a checked prescription valid; rxUndo revokes it;
 * rxSetlStockQuery accepts a query that names its drugs; queryCircDrug pages through the circulation
 * drug catalogue registered with POST /standin/medicare/circDrug {medListCodg, ...} (one code when the
 * query names it) as {list, total}. A refusal answers code 1 with the reason.
 * GET /standin/medicare/rx/{hiRxno or hospRxno} reads a prescription back.
 */
package standin;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.springframework.http.HttpHeaders;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RestController
public class MedicareStandIn {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS, true);

    /** 机构：appId -> {secret, orgPublicKey, accessKey, secretKey, platformPrivate (BigInteger)} */
    private final Map<String, Map<String, Object>> orgs = new ConcurrentHashMap<>();
    /** 处方：hiRxno -> 预校验请求 + rxTraceCode, rxStasCodg, rxStasName */
    private final Map<String, Map<String, Object>> rxs = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);

    @PostMapping("/standin/medicare/org")
    public Map<String, Object> registerOrg(@RequestBody Map<String, Object> org) {
        BigInteger[] kp = GmCrypto.keyPair();
        Map<String, Object> kept = new HashMap<>(org);
        kept.put("platformPrivate", kp[0]);
        orgs.put(String.valueOf(org.get("appId")), kept);
        return DoctorStandIn.ok(Map.of("platformPublicKey", Base64.getEncoder().encodeToString(GmCrypto.encodePoint(kp[1], kp[2]))));
    }

    /** 医保流转药品目录：medListCodg -> 药品 */
    private final Map<String, Map<String, Object>> circDrugs = new java.util.concurrent.ConcurrentSkipListMap<>();

    @PostMapping("/standin/medicare/circDrug")
    public Map<String, Object> registerCircDrug(@RequestBody Map<String, Object> drug) {
        circDrugs.put(String.valueOf(drug.get("medListCodg")), drug);
        return DoctorStandIn.ok(drug);
    }

    /** 按医保处方编号或医院处方编号（hospRxno）读回 */
    @GetMapping("/standin/medicare/rx/{no}")
    public Map<String, Object> rx(@PathVariable("no") String no) {
        return DoctorStandIn.ok(rxs.containsKey(no) ? rxs.get(no)
                : rxs.values().stream().filter(r -> no.equals(String.valueOf(r.get("hospRxno")))).findFirst().orElse(null));
    }

    @PostMapping("/medicare/epc")
    @SuppressWarnings("unchecked")
    public Map<String, Object> call(@RequestHeader(value = "url", required = false) String url,
                                    @RequestHeader HttpHeaders headers,
                                    @RequestBody String body) throws Exception {
        Map<String, Object> req = MAPPER.readValue(body, TreeMap.class);
        Map<String, Object> org = orgs.get(String.valueOf(req.get("appId")));
        if (org == null) {
            return refuse("机构未登记:" + req.get("appId"));
        }
        String secret = String.valueOf(org.get("secret"));
        byte[] key = key(String.valueOf(req.get("appId")), secret);
        Map<String, Object> data;
        try {
            String plain = new String(GmCrypto.sm4Decrypt(key, hex(String.valueOf(req.get("encData")))), StandardCharsets.UTF_8);
            data = MAPPER.readValue(plain, TreeMap.class);
        } catch (Exception e) {
            return refuse("报文解密失败");
        }
        Map<String, Object> signMap = new TreeMap<>(req);
        signMap.put("data", data);
        BigInteger[] orgKey = GmCrypto.decodePoint(Base64.getMimeDecoder().decode(String.valueOf(org.get("orgPublicKey"))));
        if (req.get("signData") == null || !GmCrypto.verify(orgKey, signStr(secret, signMap).getBytes(StandardCharsets.UTF_8),
                Base64.getDecoder().decode(String.valueOf(req.get("signData"))))) {
            return refuse("签名验证失败");
        }
        String accessKey = headers.getFirst("apiAccessKey");
        if (accessKey != null && org.get("secretKey") != null) {
            String param = "_api_access_key=" + accessKey + "&_api_name=" + headers.getFirst("apiName")
                    + "&_api_timestamp=" + headers.getFirst("apiTimestamp") + "&_api_version=" + headers.getFirst("apiVersion");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(String.valueOf(org.get("secretKey")).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String expected = Base64.getEncoder().encodeToString(mac.doFinal(param.getBytes(StandardCharsets.UTF_8)));
            if (!accessKey.equals(org.get("accessKey")) || !expected.equals(headers.getFirst("apiSignature"))) {
                return refuse("接口签名验证失败");
            }
        }
        String fn = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
        Object answer;
        switch (fn) {
            case "uploadChk":
                answer = uploadChk(data);
                break;
            case "rxFixmedinsSign":
                answer = sign(data, (BigInteger) org.get("platformPrivate"));
                break;
            case "rxFileUpld":
                answer = fileUpld(data);
                break;
            case "rxUndo":
                answer = undo(data);
                break;
            case "rxSetlStockQuery":
                answer = data.get("drugList") instanceof List && !((List<?>) data.get("drugList")).isEmpty()
                        ? Map.of("accept", "1") : "drugList不能为空";
                break;
            case "queryCircDrug":
                answer = circDrug(data);
                break;
            default:
                answer = "不支持的接口:" + url;
        }
        if (answer instanceof String) {
            return refuse((String) answer);
        }
        Map<String, Object> res = new TreeMap<>();
        res.put("code", 0);
        res.put("message", "成功");
        res.put("appId", req.get("appId"));
        res.put("timestamp", System.currentTimeMillis());
        res.put("version", req.get("version"));
        res.put("encType", "SM4");
        res.put("signType", "SM2");
        res.put("data", answer);
        String sign = Base64.getEncoder().encodeToString(GmCrypto.sign((BigInteger) org.get("platformPrivate"),
                signStr(secret, res).getBytes(StandardCharsets.UTF_8)));
        res.put("encData", toHex(GmCrypto.sm4Encrypt(key, json(answer).getBytes(StandardCharsets.UTF_8))));
        res.put("signData", sign);
        res.remove("data");
        return res;
    }

    private Object uploadChk(Map<String, Object> data) {
        for (String f : List.of("hospRxno", "mdtrtinfo", "rxdrugdetail")) {
            if (data.get(f) == null || data.get(f) instanceof List && ((List<?>) data.get(f)).isEmpty()) {
                return f + "不能为空";
            }
        }
        long n = seq.incrementAndGet();
        Map<String, Object> rx = new HashMap<>(data);
        rx.put("hiRxno", "HIRX" + n);
        rx.put("rxTraceCode", "RXTC" + n);
        rx.put("rxStasCodg", "0");
        rx.put("rxStasName", "待上传");
        rxs.put("HIRX" + n, rx);
        return Map.of("hiRxno", "HIRX" + n, "rxTraceCode", "RXTC" + n);
    }

    private Object sign(Map<String, Object> data, BigInteger platformKey) {
        if (data.get("originalValue") == null || data.get("fixmedinsCode") == null) {
            return "originalValue和fixmedinsCode不能为空";
        }
        byte[] digest = GmCrypto.sign(platformKey, String.valueOf(data.get("originalValue")).getBytes(StandardCharsets.UTF_8));
        Map<String, Object> r = new TreeMap<>();
        r.put("rxFile", data.get("originalRxFile") == null ? "" : data.get("originalRxFile"));
        r.put("signDigest", Base64.getEncoder().encodeToString(digest));
        r.put("signCertSn", toHex(GmCrypto.sm3(String.valueOf(data.get("fixmedinsCode")).getBytes(StandardCharsets.UTF_8))).substring(0, 16));
        r.put("signCertDn", "CN=" + data.get("fixmedinsCode"));
        return r;
    }

    private Object fileUpld(Map<String, Object> data) {
        Map<String, Object> rx = rxs.get(String.valueOf(data.get("hiRxno")));
        if (rx == null || !String.valueOf(rx.get("rxTraceCode")).equals(String.valueOf(data.get("rxTraceCode")))) {
            return "处方不存在:" + data.get("hiRxno");
        }
        if (data.get("signDigest") == null) {
            return "signDigest不能为空";
        }
        rx.put("rxStasCodg", "1");
        rx.put("rxStasName", "有效");
        rx.put("upload", data);
        return Map.of("hiRxno", rx.get("hiRxno"), "rxStasCodg", "1", "rxStasName", "有效");
    }

    private Object circDrug(Map<String, Object> data) {
        Object code = data.get("medListCodg");
        List<Map<String, Object>> all = new java.util.ArrayList<>();
        for (Map<String, Object> d : circDrugs.values()) {
            if (code == null || "".equals(code) || String.valueOf(code).equals(String.valueOf(d.get("medListCodg")))) {
                all.add(d);
            }
        }
        int size = data.get("pageSize") == null ? 10 : Integer.parseInt(String.valueOf(data.get("pageSize")));
        int from = Math.min(all.size(), (data.get("pageNum") == null ? 0 : Integer.parseInt(String.valueOf(data.get("pageNum"))) - 1) * size);
        Map<String, Object> r = new TreeMap<>();
        r.put("list", all.subList(Math.max(0, from), Math.min(all.size(), Math.max(0, from) + size)));
        r.put("total", String.valueOf(all.size()));
        return r;
    }

    private Object undo(Map<String, Object> data) {
        Map<String, Object> rx = rxs.get(String.valueOf(data.get("hiRxno")));
        if (rx == null) {
            return "处方不存在:" + data.get("hiRxno");
        }
        rx.put("rxStasCodg", "4");
        rx.put("rxStasName", "已撤销");
        rx.put("undoRea", data.get("undoRea"));
        return Map.of("hiRxno", rx.get("hiRxno"), "rxStasCodg", "4", "rxStasName", "已撤销");
    }

    private static Map<String, Object> refuse(String message) {
        Map<String, Object> m = new TreeMap<>();
        m.put("code", 1);
        m.put("message", message);
        return m;
    }

    /** The SM4 key: the secret encrypted under the first 16 characters of the appId, first 16 hex digits upper-cased. */
    private static byte[] key(String appId, String secret) {
        byte[] k = GmCrypto.sm4Encrypt(appId.substring(0, 16).getBytes(StandardCharsets.UTF_8), secret.getBytes(StandardCharsets.UTF_8));
        return toHex(k).substring(0, 16).toUpperCase().getBytes(StandardCharsets.UTF_8);
    }

    /** The string signed: key=value pairs in key order (empty values, signData and encData left out), then key=secret. */
    private static String signStr(String secret, Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(map).entrySet()) {
            Object v = e.getValue();
            if (v == null || "signData".equals(e.getKey()) || "encData".equals(e.getKey())) {
                continue;
            }
            String s = v instanceof Map || v instanceof List ? json(v) : String.valueOf(v);
            if (!s.isEmpty()) {
                sb.append(e.getKey()).append('=').append(s).append('&');
            }
        }
        return sb.append("key=").append(secret).toString();
    }

    /** Compact JSON with the keys of every object in order and null members left out. */
    private static String json(Object v) {
        if (v instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> e : new TreeMap<>((Map<?, ?>) v).entrySet()) {
                if (e.getValue() != null) {
                    sb.append(sb.length() > 1 ? "," : "").append(quote(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
                }
            }
            return sb.append('}').toString();
        }
        if (v instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object o : (List<?>) v) {
                sb.append(sb.length() > 1 ? "," : "").append(json(o));
            }
            return sb.append(']').toString();
        }
        if (v == null || v instanceof Number || v instanceof Boolean) {
            return String.valueOf(v);
        }
        return quote(String.valueOf(v));
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04X", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
