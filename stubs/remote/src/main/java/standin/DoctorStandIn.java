/*
 * Stand-in for the doctor and organisation base data system (cloud-doctor-basedata, the doctor user
 * centre cloud/doctoruser): the Feign APIs DoctorApi, OrganizationApi, DepartmentInfoApi, the
 * personnel lookup /personnel/detail, and the HTTP paths under /cloud/doctorbasedata and
 * /cloud/doctoruser that DoctorRetmoteManage and PushManage call, and the doctors' CA stamps
 * (/cloud/ca/api/ht/getStamp and NCEFY's /cloud/ca/nd2/getNd2Stamp, Camanage, both ?doctorId=&appCode=
 * answering {code "0", data: stamp} as registered with POST /standin/ca/stamp). Tests register doctors,
 * organisations, departments and push configurations with the POST /standin/* endpoints; every
 * answer is read from what was registered.
 */
package standin;

import com.doctor.basedata.api.DepartmentInfoApi;
import com.doctor.basedata.api.vo.DepartmentDetailVo;
import com.doctoruser.api.DoctorApi;
import com.doctoruser.api.OrganizationApi;
import com.doctoruser.api.pojo.dto.BaseDTO;
import com.doctoruser.api.pojo.dto.organization.QueryOrganDetailDTO;
import com.doctoruser.api.pojo.vo.OrganBasicInfoRespVO;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorUserInfoVO;
import com.doctoruser.api.pojo.vo.basedata.doctor.ManagerDoctorListVO;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tormeria.framework.response.BaseResponse;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

@RestController
public class DoctorStandIn implements DoctorApi, OrganizationApi, DepartmentInfoApi {

    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /** 医生：id -> 登记的字段（name, organId, contactMobile, hospitalDeptName, appCode, serviceCodes, userId, doctorCode, deviceType, deviceNumber, workInfo...） */
    private final Map<String, Map<String, Object>> doctors = new ConcurrentHashMap<>();
    /** 机构：organId -> 字段（organName, organCode, logo, telphone...） */
    private final Map<String, Map<String, Object>> organs = new ConcurrentHashMap<>();
    /** 科室：id -> 字段（deptCode, deptName, organId...） */
    private final Map<String, Map<String, Object>> depts = new ConcurrentHashMap<>();
    /** 推送配置：appCode + "|" + type -> clientCode */
    private final Map<String, Object> configs = new ConcurrentHashMap<>();
    /** CA 签章：doctorId + "|" + appCode -> stamp */
    private final Map<String, Object> stamps = new ConcurrentHashMap<>();

    @PostMapping("/standin/doctor")
    public Map<String, Object> registerDoctor(@RequestBody Map<String, Object> doctor) {
        doctors.put(String.valueOf(doctor.get("id")), doctor);
        return ok(doctor);
    }

    @PostMapping("/standin/organ")
    public Map<String, Object> registerOrgan(@RequestBody Map<String, Object> organ) {
        organs.put(String.valueOf(organ.get("organId")), organ);
        return ok(organ);
    }

    @PostMapping("/standin/dept")
    public Map<String, Object> registerDept(@RequestBody Map<String, Object> dept) {
        depts.put(String.valueOf(dept.get("id")), dept);
        return ok(dept);
    }

    /** 登记推送配置 {appCode, type, clientCode}（clientCode 原样为字符串） */
    @PostMapping("/standin/configuration")
    public Map<String, Object> registerConfiguration(@RequestBody Map<String, Object> config) {
        configs.put(config.get("appCode") + "|" + config.get("type"), config.get("clientCode"));
        return ok(config);
    }

    /** 登记医生的 CA 签章 {doctorId, appCode, stamp} */
    @PostMapping("/standin/ca/stamp")
    public Map<String, Object> registerStamp(@RequestBody Map<String, Object> stamp) {
        stamps.put(stamp.get("doctorId") + "|" + stamp.get("appCode"), stamp.get("stamp"));
        return ok(stamp);
    }

    @GetMapping({"/cloud/ca/api/ht/getStamp", "/cloud/ca/nd2/getNd2Stamp"})
    public Map<String, Object> stamp(@RequestParam(value = "doctorId", required = false) String doctorId,
                                     @RequestParam(value = "appCode", required = false) String appCode) {
        return ok(stamps.get(doctorId + "|" + appCode));
    }

    // ---- Feign DoctorApi / OrganizationApi / DepartmentInfoApi ----

    @Override
    public BaseResponse<DoctorEntityInfoVO> endQueryDoctorDetailInfo(@RequestBody BaseDTO request) {
        return BaseResponse.success(as(doctors.get(String.valueOf(request.getId())), DoctorEntityInfoVO.class));
    }

    @Override
    public BaseResponse<DoctorUserInfoVO> queryDoctorUserInfo(@RequestBody BaseDTO request) {
        return BaseResponse.success(as(doctors.get(String.valueOf(request.getId())), DoctorUserInfoVO.class));
    }

    @Override
    public BaseResponse<List<ManagerDoctorListVO>> queryOrganDoctorList(@RequestBody BaseDTO request) {
        List<ManagerDoctorListVO> list = doctors.values().stream()
                .filter(d -> String.valueOf(request.getId()).equals(String.valueOf(d.get("organId"))))
                .map(d -> {
                    ManagerDoctorListVO vo = new ManagerDoctorListVO();
                    vo.setDoctorId(String.valueOf(d.get("id")));
                    vo.setName((String) d.get("name"));
                    return vo;
                }).collect(Collectors.toList());
        return BaseResponse.success(list);
    }

    @Override
    public BaseResponse<QueryOrganDetailVO> queryOrganDetail(@RequestBody QueryOrganDetailDTO request) {
        return BaseResponse.success(as(organs.get(String.valueOf(request.getOrganId())), QueryOrganDetailVO.class));
    }

    @Override
    public BaseResponse<OrganBasicInfoRespVO> queryOrganInfoByIdOrOrganCode(@RequestBody BaseDTO request) {
        return BaseResponse.success(as(organs.get(String.valueOf(request.getId())), OrganBasicInfoRespVO.class));
    }

    @Override
    public BaseResponse<DepartmentDetailVo> getDepartmentDetail(@RequestParam("id") Long id) {
        return BaseResponse.success(as(depts.get(String.valueOf(id)), DepartmentDetailVo.class));
    }

    /** IDoctorApiClient.queryPersonnelInfo：医生人事信息 {doctorName, emplCode} */
    @PostMapping("/personnel/detail")
    public Map<String, Object> queryPersonnelInfo(@RequestBody Map<String, Object> req) {
        Map<String, Object> d = doctors.get(String.valueOf(req.get("doctorId")));
        if (d == null) {
            return ok(null);
        }
        Map<String, Object> p = new HashMap<>();
        p.put("doctorName", d.get("name"));
        p.put("emplCode", d.get("emplCode"));
        return ok(p);
    }

    // ---- HTTP paths of DoctorRetmoteManage / PushManage ----

    @PostMapping("/cloud/doctorbasedata/doctor/end/detailinfo")
    public Map<String, Object> detailInfo(@RequestBody Map<String, Object> req) {
        return ok(doctors.get(String.valueOf(req.get("id"))));
    }

    /** 按 appCode 与服务编码分页查医生（药师）：data.content */
    @PostMapping("/cloud/doctorbasedata/doctor/getBusinessDoctorPage")
    public Map<String, Object> businessDoctorPage(@RequestBody Map<String, Object> req) {
        String service = str(req.get("serviceCodes"));
        List<Map<String, Object>> content = doctors.values().stream()
                .filter(d -> Objects.equals(str(d.get("appCode")), str(req.get("appCode"))))
                .filter(d -> service == null || String.valueOf(d.get("serviceCodes")).contains(service))
                .map(d -> {
                    Map<String, Object> m = new HashMap<>(d);
                    m.put("xId", d.get("id"));
                    m.put("doctorName", d.get("name"));
                    m.put("telephone", d.get("contactMobile"));
                    return m;
                }).collect(Collectors.toList());
        Map<String, Object> page = new HashMap<>();
        page.put("content", content);
        page.put("total", content.size());
        return ok(page);
    }

    /** 医生的业务权限（登记时的 workInfo 列表） */
    @GetMapping("/cloud/doctorbasedata/doctorWorkInfo/getDocWorkInfoService")
    public Map<String, Object> docWorkInfo(@RequestParam(value = "doctorId", required = false) String doctorId,
                                           @RequestParam(value = "organId", required = false) String organId) {
        Map<String, Object> d = doctors.get(String.valueOf(doctorId));
        if (d == null || (organId != null && !organId.equals(String.valueOf(d.get("organId"))))) {
            return ok(new ArrayList<>());
        }
        Object work = d.get("workInfo");
        return ok(work == null ? new ArrayList<>() : work);
    }

    @PostMapping("/cloud/doctoruser/user/querydoctorbydoctorid")
    public Map<String, Object> queryDoctorByDoctorId(@RequestBody Map<String, Object> req) {
        Map<String, Object> d = doctors.get(String.valueOf(req.get("doctorId")));
        if (d == null) {
            return ok(null);
        }
        Map<String, Object> m = new HashMap<>();
        m.put("userId", d.get("userId"));
        return ok(m);
    }

    /** 医生端最后登录设备：按 userId 找登记的医生 */
    @PostMapping("/cloud/doctoruser/cloudaccount/getLastLoginDevice")
    public Map<String, Object> doctorLastLoginDevice(@RequestBody Map<String, Object> req) {
        String userId = str(req.get("userId"));
        return ok(doctors.values().stream().filter(d -> userId != null && userId.equals(str(d.get("userId"))))
                .findFirst().map(d -> {
                    Map<String, Object> m = new HashMap<>();
                    m.put("userId", userId);
                    m.put("deviceType", d.get("deviceType"));
                    m.put("deviceNumber", d.get("deviceNumber"));
                    return m;
                }).orElse(null));
    }

    @PostMapping("/cloud/doctorbasedata/department/department/listOrganDept")
    public Map<String, Object> listOrganDept(@RequestBody Map<String, Object> req) {
        String organId = str(req.get("organId"));
        return ok(depts.values().stream().filter(d -> Objects.equals(organId, str(d.get("organId"))))
                .collect(Collectors.toList()));
    }

    @PostMapping("/cloud/doctorbasedata/getOrganByOrganName")
    public Map<String, Object> organByName(@RequestParam("organName") String organName) {
        return ok(organs.values().stream().filter(o -> organName.equals(o.get("organName"))).findFirst().orElse(null));
    }

    @GetMapping("/cloud/doctorbasedata/doctor/getDoctorInfoByCode")
    public Map<String, Object> doctorByCode(@RequestParam("doctorCode") String doctorCode,
                                            @RequestParam(value = "organId", required = false) String organId) {
        return ok(doctors.values().stream()
                .filter(d -> doctorCode.equals(str(d.get("doctorCode"))))
                .filter(d -> organId == null || organId.equals(str(d.get("organId"))))
                .findFirst().map(d -> {
                    Map<String, Object> m = new HashMap<>(d);
                    m.put("doctorId", d.get("id"));
                    m.put("doctorName", d.get("name"));
                    return m;
                }).orElse(null));
    }

    /** 推送配置 {appCode, type} -> {clientCode} */
    @PostMapping("/cloud/doctoruser/configuration/getdetail")
    public Map<String, Object> configuration(@RequestBody Map<String, Object> req) {
        Object clientCode = configs.get(req.get("appCode") + "|" + req.get("type"));
        if (clientCode == null) {
            return ok(null);
        }
        Map<String, Object> m = new HashMap<>();
        m.put("appCode", req.get("appCode"));
        m.put("type", req.get("type"));
        m.put("clientCode", clientCode);
        return ok(m);
    }

    private static <T> T as(Map<String, Object> data, Class<T> type) {
        return data == null ? null : MAPPER.convertValue(data, type);
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", "0");
        m.put("msg", "success");
        m.put("data", data);
        return m;
    }

    static String str(Object o) {
        return o == null ? null : String.valueOf(o);
    }
}
