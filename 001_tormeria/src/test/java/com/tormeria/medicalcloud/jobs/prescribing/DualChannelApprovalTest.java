/*
 * Runs a dual-channel drug application through its approval chain: patient submit, doctor, the
 * hospital's insurance office and then the insurance bureau. After each call the status column is
 * read with JDBC. Other tests check that an unknown doctor or an uninsured patient is refused at
 * submit. They also check that the list, manager-list, count and detail endpoints report a fresh
 * application, and that the application form downloads as a PDF rendered from a template in the
 * object store. Each test seeds the lookups it needs through PrescribingData.
 */
package com.tormeria.medicalcloud.jobs.prescribing;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

/**
 * A patient applies for dual-channel (special) drugs; the doctor, the hospital's insurance
 * office and the insurance bureau approve in turn.
 */
class DualChannelApprovalTest extends JobTestBase {

    private static final String APP = "B1DUAL";

    /**
     * Returns a new mutable map each time, so a test can change one field without affecting the
     * others. The doctor and patient ids come from PrescribingData, so the lookups made at submit
     * find the data that PrescribingData.remote seeds.
     */
    private Map<String, Object> application() {
        Map<String, Object> m = new HashMap<>();
        m.put("patientId", PrescribingData.PATIENT);
        m.put("patientName", "乙患者");
        m.put("patientCardNo", "B1CARD");
        m.put("doctorId", String.valueOf(PrescribingData.DOCTOR));
        m.put("doctorName", "乙医生");
        m.put("insuredTerritory", "南昌");
        m.put("workPlace", "乙公司");
        m.put("medicalInstitution", "乙一医院");
        m.put("retailPharmacies", "乙药房");
        m.put("idPhoto", "id.png");
        m.put("identityPhotoFront", "f.png");
        m.put("identityPhotoOpposite", "o.png");
        m.put("socialSecurityCardPhoto", "s.png");
        m.put("patientSign", "sign.png");
        m.put("appCode", APP);
        return m;
    }

    private Map<?, ?> step(String path, String id, Map<String, Object> more) {
        // The extra fields are copied first, so the id, appCode and agree set below win over any
        // field of the same name. The id goes under both xId and xid, and agree is always 1, so
        // every step approves.
        Map<String, Object> m = new HashMap<>(more);
        m.put("xId", id);
        m.put("xid", id);
        m.put("appCode", APP);
        m.put("agree", 1);
        return rest.postForObject("/api/dualChannel/approval/" + path, m, Map.class);
    }

    @Test
    void passesThroughAllApprovals() {
        PrescribingData.remote("B1ADM17", "B1ORD17");
        jdbc.update("delete from mos_dual_channel_approval_info where app_code = ?", APP);
        // Seeds the insurance lookup for the seeded patient's credential number. Submit stores the
        // returned insurance number B1PSN17 as medical_insurance_card_number.
        new RestTemplate().postForObject(PrescribingData.STANDIN + "/standin/medical/insured",
                Map.of("credNo", "110101199001011234", "psnNo", "B1PSN17"), Map.class);

        Map<?, ?> res = rest.postForObject("/api/dualChannel/approval/patient/submit", application(), Map.class);
        assertThat(res.get("code")).as(String.valueOf(res)).isEqualTo("0");
        Map<String, Object> row = jdbc.queryForMap("select * from mos_dual_channel_approval_info where app_code = ?", APP);
        assertThat(row.get("medical_insurance_card_number")).isEqualTo("B1PSN17");
        // Status 1 means the application waits for the doctor. Each approval raises it one step:
        // the doctor moves it to 2, and after the manager and insurance steps it reaches 4.
        assertThat(row.get("status")).isEqualTo(1);
        String id = (String) row.get("x_id");

        res = step("doctor/submit", id, Map.of("doctorId", String.valueOf(PrescribingData.DOCTOR), "diagnosisTime", "2026-12-01",
                "startTime", "2026-12-01", "endTime", "2027-11-30", "drugInfo", "乙一片"));
        assertThat(res.get("code")).as(String.valueOf(res)).isEqualTo("0");
        assertThat(jdbc.queryForObject("select status from mos_dual_channel_approval_info where x_id = ?", Integer.class, id)).isEqualTo(2);
        // a step out of turn is refused
        assertThat(step("medicalInsurance/submit", id, Map.of()).get("msg")).isEqualTo("审核状态有误");
        // The replies of the manager and insurance steps are not checked here. The final status 4
        // and the stored record_remark show that both went through.
        step("manager/submit", id, Map.of("remark", "同意"));
        step("medicalInsurance/submit", id, Map.of("remark", "备案"));
        row = jdbc.queryForMap("select * from mos_dual_channel_approval_info where x_id = ?", id);
        assertThat(row.get("status")).isEqualTo(4);
        assertThat(row.get("drug_info")).isEqualTo("乙一片");
        assertThat(row.get("record_remark")).isEqualTo("备案");
    }

    @Test
    void refusesUnknownDoctorOrUninsuredPatient() {
        PrescribingData.remote("B1ADM17", "B1ORD17");
        Map<String, Object> app = application();
        // Doctor 91599 is not known to the seeded services, so submit fails at the doctor lookup.
        app.put("doctorId", "91599");
        assertThat(rest.postForObject("/api/dualChannel/approval/patient/submit", app, Map.class).get("msg")).isEqualTo("医生信息查询失败");
        // Seeds patient 91598 with a credential number that has no insurance entry. The doctor
        // lookup passes, and the insurance-card lookup then fails.
        new RestTemplate().postForObject(PrescribingData.STANDIN + "/standin/patient", Map.of("patientId", "91598", "name", "丙患者",
                "credNo", "110101199001019999"), Map.class);
        app = application();
        app.put("patientId", "91598");
        assertThat(rest.postForObject("/api/dualChannel/approval/patient/submit", app, Map.class).get("msg")).isEqualTo("医保卡信息查询失败");
    }

    @Test
    void listsCountsShowsAndPrintsApplications() {
        // A separate app code keeps this test's rows apart from passesThroughAllApprovals, so the
        // totals below count only this application.
        String app = "B1DUALL";
        PrescribingData.remote("B1ADM17", "B1ORD17");
        // Photos are deleted before the info rows because they are found through the info rows'
        // ids. Deleting the info rows first would leave the photos unreachable.
        jdbc.update("delete from mos_dual_channel_approval_photo where approval_id in (select x_id from mos_dual_channel_approval_info where app_code = ?)", app);
        jdbc.update("delete from mos_dual_channel_approval_info where app_code = ?", app);
        new RestTemplate().postForObject(PrescribingData.STANDIN + "/standin/medical/insured",
                Map.of("credNo", "110101199001011234", "psnNo", "B1PSN17"), Map.class);
        Map<String, Object> form = application();
        form.put("appCode", app);
        // These two extra photo names come back in the detail as otherPhotos, in the same order.
        form.put("otherInfo", List.of("o1.png", "o2.png"));
        assertThat(rest.postForObject("/api/dualChannel/approval/patient/submit", form, Map.class).get("code")).isEqualTo("0");
        String id = jdbc.queryForObject("select x_id from mos_dual_channel_approval_info where app_code = ?", String.class, app);

        // the doctor/patient list and the manager list (status 1 = at the doctor), and the counts (0 = all states)
        Map<String, Object> query = new HashMap<>(Map.of("appCode", app, "pageNum", 1, "pageSize", 10));
        Map<?, ?> page = (Map<?, ?>) rest.postForObject("/api/dualChannel/approval/list", query, Map.class).get("data");
        Map<?, ?> row = (Map<?, ?>) ((List<?>) page.get("content")).get(0);
        assertThat(row.get("patientName")).isEqualTo("乙患者");
        // The form sends no gender, so this value is filled in on the service side rather than
        // echoed from the request.
        assertThat(row.get("gender")).isEqualTo("M");
        // Status 1 matches the new application, which waits at the doctor. Status 4 matches
        // nothing, because no approval step has run yet.
        query.put("status", 1);
        page = (Map<?, ?>) rest.postForObject("/api/dualChannel/approval/manager/list", query, Map.class).get("data");
        assertThat(page.get("total")).isEqualTo(1);
        query.put("status", 4);
        assertThat(((Map<?, ?>) rest.postForObject("/api/dualChannel/approval/manager/list", query, Map.class).get("data")).get("total"))
                .isEqualTo(0);
        // Status 0 counts every state, so total is 1 and approved is 0 while the application is
        // still at the doctor.
        query.put("status", 0);
        Map<?, ?> count = (Map<?, ?>) rest.postForObject("/api/dualChannel/approval/getCount", query, Map.class).get("data");
        assertThat(count.get("total")).isEqualTo(1);
        assertThat(count.get("approved")).isEqualTo(0);

        // the detail carries the other photos sent with the application
        Map<?, ?> detail = (Map<?, ?>) rest.getForObject("/api/dualChannel/approval/getDetail?id=" + id + "&appCode=" + app, Map.class).get("data");
        assertThat(detail.get("otherPhotos")).isEqualTo(List.of("o1.png", "o2.png"));
        assertThat(detail.get("medicalInsuranceCardNumber")).isEqualTo("B1PSN17");

        // the application form is rendered from the template in the object store as a PDF
        new RestTemplate().exchange(PrescribingData.STANDIN + "/oss/yyy/prescription/template/gn-std-info-pdf.html", HttpMethod.PUT,
                new HttpEntity<>("<html><body><p>${detail.patientName} ${detail.createTime}</p></body></html>".getBytes(StandardCharsets.UTF_8)),
                Void.class);
        ResponseEntity<byte[]> pdf = rest.postForEntity("/api/dualChannel/approval/getDualChannelExcel", Map.of("id", id, "appCode", app), byte[].class);
        // The download's file name carries the application id. The body must start with the five
        // PDF signature bytes, which are decoded as ISO-8859-1 so that each byte maps to one
        // character.
        assertThat(pdf.getHeaders().getFirst("Content-Disposition")).contains("byh-approval-" + id);
        assertThat(new String(pdf.getBody(), 0, 5, StandardCharsets.ISO_8859_1)).isEqualTo("%PDF-");
    }
}
