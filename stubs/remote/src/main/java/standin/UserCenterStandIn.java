/*
 * Stand-in for the user centre (patients, users, visit cards) that PatientInfoRemoteManage,
 * DoctorRetmoteManage.getDevice and PushManage.getOpenId call at {address}{appCode}/patientservice/*,
 * {appCode}/usercenter/* and NCEFY/cardservice/*. Tests register patients and cards with
 * POST /standin/patient and POST /standin/card; every answer is read from what was registered.
 * The card details by card id (remote.findByPatientId = /card/findByPatientId {cardId, channelCode})
 * answer the registered card with that cardId.
 */
package standin;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

@RestController
public class UserCenterStandIn {

    /** 患者：patientId -> 字段（name, gender, birthdate, credNo, contactMobile, userId, deviceType, deviceNumber, wxOpenid...） */
    private final Map<String, Map<String, Object>> patients = new ConcurrentHashMap<>();
    /** 就诊卡：cardNo -> 字段（userId, patientId, patientName, organPmi, tel...） */
    private final Map<String, Map<String, Object>> cards = new ConcurrentHashMap<>();

    @PostMapping("/standin/patient")
    public Map<String, Object> registerPatient(@RequestBody Map<String, Object> patient) {
        patients.put(String.valueOf(patient.get("patientId")), patient);
        return DoctorStandIn.ok(patient);
    }

    @PostMapping("/standin/card")
    public Map<String, Object> registerCard(@RequestBody Map<String, Object> card) {
        cards.put(String.valueOf(card.get("cardNo")), card);
        return DoctorStandIn.ok(card);
    }

    @PostMapping("/{appCode}/patientservice/getpatientinfobyid")
    public Map<String, Object> patientInfo(@PathVariable("appCode") String appCode, @RequestBody Map<String, Object> req) {
        return DoctorStandIn.ok(patients.get(String.valueOf(req.get("patientId"))));
    }

    /** 患者端最后登录设备：按 userId 找登记的患者 */
    @PostMapping("/{appCode}/usercenter/user/getLastLoginDevice")
    public Map<String, Object> lastLoginDevice(@PathVariable("appCode") String appCode, @RequestBody Map<String, Object> req) {
        return DoctorStandIn.ok(byUser(req.get("userId"), "deviceType", "deviceNumber"));
    }

    /** 微信授权：按 userId 返回登记的 wxOpenid */
    @PostMapping("/{appCode}/usercenter/node/account/getWxAuth")
    public Map<String, Object> wxAuth(@PathVariable("appCode") String appCode, @RequestBody Map<String, Object> req) {
        return DoctorStandIn.ok(byUser(req.get("userId"), "wxOpenid"));
    }

    @PostMapping("/{appCode}/usercenter/card/getUserBindPatientInfo")
    public Map<String, Object> userBindPatients(@PathVariable("appCode") String appCode, @RequestBody Map<String, Object> req) {
        String userId = DoctorStandIn.str(req.get("userId"));
        return DoctorStandIn.ok(patients.values().stream()
                .filter(p -> userId != null && userId.equals(DoctorStandIn.str(p.get("userId"))))
                .collect(Collectors.toList()));
    }

    /** 无卡注册或绑卡：登记请求里的卡（无卡号时以证件号为卡号）并返回 */
    @PostMapping("/{appCode}/usercenter/card/registerorbind")
    public Map<String, Object> registerOrBind(@PathVariable("appCode") String appCode, @RequestBody Map<String, Object> req) {
        Map<String, Object> card = new HashMap<>(req);
        card.values().removeIf(Objects::isNull);
        if (card.get("cardNo") == null) {
            card.put("cardNo", req.get("credNo"));
        }
        cards.put(String.valueOf(card.get("cardNo")), card);
        return DoctorStandIn.ok(card);
    }

    @PostMapping("/{appCode}/usercenter/card/getByCardNo")
    public Map<String, Object> cardByNo(@PathVariable("appCode") String appCode, @RequestBody Map<String, Object> req) {
        return DoctorStandIn.ok(cards.get(String.valueOf(req.get("cardNo"))));
    }

    @PostMapping("/{appCode}/cardservice/card/getHisCardDetails")
    public Map<String, Object> hisCard(@PathVariable("appCode") String appCode, @RequestBody Map<String, Object> req) {
        return DoctorStandIn.ok(cards.get(String.valueOf(req.get("cardNo"))));
    }

    private Map<String, Object> byUser(Object userId, String... keys) {
        String id = DoctorStandIn.str(userId);
        return patients.values().stream().filter(p -> id != null && id.equals(DoctorStandIn.str(p.get("userId"))))
                .findFirst().map(p -> {
                    Map<String, Object> m = new HashMap<>();
                    m.put("userId", id);
                    for (String k : keys) {
                        m.put(k, p.get(k));
                    }
                    return m;
                }).orElse(null);
    }

    /** 按卡 id 查就诊卡详情：{cardId, channelCode} */
    @PostMapping("/card/findByPatientId")
    public Map<String, Object> findByPatientId(@RequestBody Map<String, Object> req) {
        for (Map<String, Object> card : cards.values()) {
            if (card.get("cardId") != null && String.valueOf(card.get("cardId")).equals(String.valueOf(req.get("cardId")))) {
                return DoctorStandIn.ok(card);
            }
        }
        Map<String, Object> m = DoctorStandIn.ok(null);
        m.put("code", "1");
        m.put("msg", "就诊卡不存在");
        return m;
    }
}
