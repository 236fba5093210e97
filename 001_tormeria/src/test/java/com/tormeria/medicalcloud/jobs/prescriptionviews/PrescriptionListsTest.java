/*
 * Seeds mos_drug_main and its related tables with rows keyed by M1 to M4, then drives the
 * prescription REST API through the base class's rest client. The tests check both the JSON
 * answers and what the endpoints write back to the database. clean() removes every row tied to the
 * four ids before each test, so each test builds its own data and no test depends on another's
 * order. Answers are read as untyped maps: data holds the payload and msg holds the error text.
 */
package com.tormeria.medicalcloud.jobs.prescriptionviews;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/** Prescription lists and detail for the admin, the doctor and the patient's order. */
class PrescriptionListsTest extends JobTestBase {

    /**
     * The list requests filter on APP, so the expected totals count only the rows these tests
     * insert under it.
     */
    static final String APP = "prescriptionviews-list", M1 = "prescriptionviews-l1", M2 = "prescriptionviews-l2",
            M3 = "prescriptionviews-l3", M4 = "prescriptionviews-l4", STANDIN = "http://localhost:9098";

    /**
     * Runs before every test, so M1 reads as unknown in the last test and ids reused across tests
     * never collide.
     */
    @BeforeEach
    void clean() {
        // Each entry pairs a table with the column that links it to a main record: x_id for
        // mos_drug_main and main_id for the child tables. One DELETE ... IN (?, ?, ?, ?) per entry
        // then clears all four ids.
        for (String t : List.of("mos_drug_main WHERE x_id", "mos_drug_prescription WHERE main_id", "mos_drug_detail WHERE main_id",
                "mos_outpatient_main_rel WHERE main_id", "mos_drug_extend WHERE main_id", "mos_drug_order WHERE main_id")) {
            jdbc.update("DELETE FROM " + t + " IN (?, ?, ?, ?)", M1, M2, M3, M4);
        }
    }

    /**
     * Returns the whole response envelope rather than data, so callers can read either data or
     * msg.
     */
    Map<?, ?> post(String path, Object body) {
        return rest.postForObject("/api/prescription" + path, body, Map.class);
    }

    @Test
    void listsPrescriptionsForAdminAndDoctorAndOrder() {
        // M1 waits for audit; M2, a lab test, is unpaid and past its failure time
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, pres_organ, pres_doctor_id, patient_name, item_status, failure_time, drug_species_num, pres_type, x_create_time)"
                + " VALUES (?, ?, ?, 'prescriptionviews-doc', '张三', 50, NOW() + INTERVAL 1 DAY, 0, 1, NOW()),"
                + " (?, ?, ?, 'prescriptionviews-doc', '李四', 30, NOW() - INTERVAL 1 DAY, 0, 5, NOW() - INTERVAL 1 HOUR)", M1, APP, APP, M2, APP, APP);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price) VALUES ('prescriptionviews-p1', ?, 12.5)", M1);
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, pres_id, drug_name, unit_price, total_price, amount, whole_packing_unit)"
                + " VALUES ('prescriptionviews-d1', ?, 'prescriptionviews-p1', '阿莫西林', 6.25, 12.5, 2, '盒')", M1);

        // M1 is expected first; its x_create_time is now, an hour later than M2's.
        Map<?, ?> page = (Map<?, ?>) post("/v1/pagingList/manage", Map.of("pageNum", 1, "pageSize", 10, "content", List.of(Map.of("appCode", APP)))).get("data");
        assertEquals(2, page.get("total"));
        List<?> rows = (List<?>) page.get("content");
        assertEquals(M1, ((Map<?, ?>) rows.get(0)).get("xId"));
        assertEquals("待审核", ((Map<?, ?>) rows.get(0)).get("mainStatus"));
        // M2 was inserted with status 30 and a failure_time a day in the past, and this first list
        // call already labels it expired.
        assertEquals("已失效", ((Map<?, ?>) rows.get(1)).get("mainStatus"));
        // the expired unpaid prescription is stored as invalid
        assertEquals(40, jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = ?", Integer.class, M2));

        // itemStatus is sent as the string "50", and only M1 holds 50, so the total is 1.
        Map<?, ?> doctor = (Map<?, ?>) post("/v1/pagingList/doctor", Map.of("pageNum", 1, "pageSize", 10,
                "content", List.of(Map.of("appCode", APP, "presDoctorId", "prescriptionviews-doc", "itemStatus", "50")))).get("data");
        assertEquals(1, doctor.get("total"));
        Map<?, ?> first = (Map<?, ?>) ((List<?>) doctor.get("content")).get(0);
        // The count comes from the one detail row, not from drug_species_num: that column is 0,
        // yet the text reads 共1种.
        assertEquals("含阿莫西林共1种药品", first.get("drugDesc"));
        // pres_type 1 reads 西药 here, while M2's pres_type 5 reads 检验 below.
        assertEquals("西药", first.get("presTypeMsg"));
        // the lab test is named by its own type
        Map<?, ?> lab = (Map<?, ?>) post("/v1/pagingList/doctor", Map.of("pageNum", 1, "pageSize", 10,
                "content", List.of(Map.of("appCode", APP, "presDoctorId", "prescriptionviews-doc", "itemStatus", "40")))).get("data");
        // This filter on "40" finds M2 only because the manage list call above rewrote its status
        // from 30 to 40. Moving this query before that call would leave the page empty.
        assertEquals("检验", ((Map<?, ?>) ((List<?>) lab.get("content")).get(0)).get("presTypeMsg"));

        // A GET with mainId in the query string; itemStatus comes back as a number.
        Map<?, ?> status = (Map<?, ?>) rest.getForObject("/api/prescription/v1/queryPresStatus?mainId=" + M1, Map.class).get("data");
        assertEquals(50, status.get("itemStatus"));

        // getMultiPres reaches prescriptions through this link row, matching both orderId and
        // admissionId, so the row must exist before the call.
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, order_id, admission_id) VALUES ('prescriptionviews-r1', ?, 'prescriptionviews-o', 'prescriptionviews-a')", M1);
        List<?> multi = (List<?>) post("/v1/getMultiPres", Map.of("orderId", "prescriptionviews-o", "admissionId", "prescriptionviews-a")).get("data");
        Map<?, ?> pres = (Map<?, ?>) multi.get(0);
        assertEquals("prescriptionviews-p1", pres.get("presId"));
        // The price is compared through Number.doubleValue because the JSON number may be read
        // back as any Number type.
        assertEquals(12.5, ((Number) pres.get("price")).doubleValue());
        assertEquals("阿莫西林", ((Map<?, ?>) ((List<?>) pres.get("drugDetailData")).get(0)).get("drugName"));
    }

    @Test
    void showsDetailAndPatientsPrescriptions() {
        // This is a separate client with no root URI, because STANDIN is an absolute URL and rest
        // is bound to the application.
        RestTemplate standin = new RestTemplate();
        // Organ 9180 and doctors 91801 and 91802 are posted only here. The detail's expected logo,
        // doctor title, verifier dept and organ name appear nowhere in the database rows.
        standin.postForObject(STANDIN + "/standin/organ", Map.of("organId", 9180, "organName", "视图医院", "logo", "pv-logo.png"), Map.class);
        standin.postForObject(STANDIN + "/standin/doctor", Map.of("id", 91801, "name", "周医生", "organId", 9180, "profession", "主治医师"), Map.class);
        standin.postForObject(STANDIN + "/standin/doctor", Map.of("id", 91802, "name", "吴药师", "organId", 9180,
                "hospitalDeptName", "药剂科", "contactMobile", "13900009180"), Map.class);
        // M3 is paid and being dispensed, made online (source 0); M4 is unpaid and past its failure time
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, pres_organ, patient_id, patient_name, patient_cred_no, pres_doctor_id, pres_doctor_name,"
                + " std_first_dept_name, std_second_dept_name, item_status, failure_time, prescription_source, pres_type, drug_species_num, x_create_time)"
                + " VALUES (?, ?, ?, 'prescriptionviews-pat', '孙八', '110101199001011234', '91801', '周医生', '内科', '呼吸内科', 70, NOW() + INTERVAL 1 DAY, 0, 1, 1, NOW()),"
                + " (?, ?, ?, 'prescriptionviews-pat', '孙八', '110101199001011234', '91801', '周医生', '内科', '呼吸内科', 30, NOW() - INTERVAL 1 DAY, 0, 1, 1, NOW() - INTERVAL 1 HOUR)",
                M3, APP, APP, M4, APP, APP);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price) VALUES ('prescriptionviews-p3', ?, 20), ('prescriptionviews-p4', ?, 5)", M3, M4);
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, pres_id, drug_name, unit_price, total_price, amount, x_create_time) VALUES"
                + " ('prescriptionviews-d3', ?, 'prescriptionviews-p3', '布洛芬', 10, 20, 2, NOW()), ('prescriptionviews-d4', ?, 'prescriptionviews-p4', '维C', 5, 5, 1, NOW())", M3, M4);
        // verifier_code '91802' ties the extend row to the second posted doctor; pres_doctor_id
        // '91801' ties the main row to the first.
        jdbc.update("INSERT INTO mos_drug_extend (x_id, main_id, verifier, verifier_code) VALUES ('prescriptionviews-e3', ?, '吴药师', '91802')", M3);
        // Order status 2 is expected to read 已支付, and pay_method WECHAT to read 微信.
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, status, order_type, pay_method, pay_amount, pay_time) VALUES ('prescriptionviews-o3', ?, 2, 2, 'WECHAT', 20, NOW())", M3);

        Map<?, ?> detail = (Map<?, ?>) post("/v1/presDetail", Map.of("mainId", M3)).get("data");
        // Status 70 reads 调配中 in this detail.
        assertEquals("调配中", detail.get("mainStatus"));
        assertEquals("通过", detail.get("verifyStatus"));
        assertEquals("含布洛芬共1种药品", detail.get("drugKindSpec"));
        assertEquals("微信", detail.get("payMethod"));
        assertEquals("已支付", detail.get("orderStatusMsg"));
        // The department is the first and second std dept names joined with '/'.
        assertEquals("内科/呼吸内科", detail.get("doctorDeptName"));
        assertEquals("主治医师", detail.get("presDoctorTitle"));
        assertEquals("pv-logo.png", detail.get("logo"));
        assertEquals("药剂科", detail.get("verifierDeptName"));
        assertEquals("视图医院", detail.get("verifierOrganName"));
        // the doctor's view hides who prescribed an online prescription
        Map<?, ?> doctorView = (Map<?, ?>) post("/v1/doctorPresDetail", Map.of("mainId", M3, "type", "doctor")).get("data");
        assertEquals("****", doctorView.get("presDoctorName"));
        // The same status 70 reads 已通过 in the doctor view, unlike 调配中 in the general detail.
        assertEquals("已通过", doctorView.get("mainStatus"));

        // This endpoint takes its filters inside a content list and uses organCode rather than
        // appCode.
        Map<?, ?> page = (Map<?, ?>) post("/v1/pagingPatient", Map.of("pageNum", 1, "pageSize", 10,
                "content", List.of(Map.of("organCode", APP, "patientIdList", List.of("prescriptionviews-pat"))))).get("data");
        List<?> rows = (List<?>) page.get("content");
        assertEquals(2, rows.size());
        Map<?, ?> paid = (Map<?, ?>) rows.get(0);
        assertEquals(M3, paid.get("mainId"));
        // orderId comes from the mos_drug_order row linked by main_id; M4 has none.
        assertEquals("prescriptionviews-o3", paid.get("orderId"));
        assertEquals("已支付", paid.get("payStatusMsg"));
        assertEquals("含布洛芬共1种药品", paid.get("drugDesc"));
        assertEquals("已失效", ((Map<?, ?>) rows.get(1)).get("mainStatus"));
        // Listing the patient's rows rewrites the expired M4 to 40, as the manage list did for M2.
        assertEquals(40, jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = ?", Integer.class, M4));
        // the patient's history shows both, newest first; the pharmacy's delivery list only the one being dispensed
        List<?> history = (List<?>) ((Map<?, ?>) post("/v1/pagingPatientList", Map.of("pageNum", 1, "pageSize", 10, "organCode", APP,
                "patientIdList", List.of("prescriptionviews-pat"))).get("data")).get("content");
        // This endpoint takes its filters at the top level of the body, not inside content.
        assertEquals(2, history.size());
        assertEquals("调配中", ((Map<?, ?>) history.get(0)).get("mainStatus"));
        assertEquals("prescriptionviews-o3", ((Map<?, ?>) history.get(0)).get("orderId"));
        // Only M3 is expected because M4 now holds 40. The row key here is xid, not xId.
        Map<?, ?> delivery = (Map<?, ?>) post("/v1/getDeliveryList", Map.of("organCode", APP, "userType", 1)).get("data");
        assertEquals(1, delivery.get("total"));
        assertEquals(M3, ((Map<?, ?>) ((List<?>) delivery.get("content")).get(0)).get("xid"));
        // the online clinic reads the prescriptions of its order
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, order_id, admission_id) VALUES ('prescriptionviews-r3', ?, 'prescriptionviews-o', 'prescriptionviews-a')", M3);
        // This call uses the same order and admission link as getMultiPres, but each row carries
        // the drug summary text.
        List<?> clinic = (List<?>) post("/v1/getprescriptiondetail", Map.of("orderId", "prescriptionviews-o", "admissionId", "prescriptionviews-a")).get("data");
        assertEquals("含布洛芬共1种药品", ((Map<?, ?>) clinic.get(0)).get("drugKindSpec"));
    }

    @Test
    void showsRationalDrugUseReviewOfMzjhPrescription() {
        // These three tables are not covered by clean(), so the test clears its own fixed ids
        // first.
        jdbc.update("DELETE FROM mos_diagnostic WHERE x_id = 'prescriptionviews-dx1'");
        jdbc.update("DELETE FROM mos_icd_item WHERE x_id = 'prescriptionviews-icd1'");
        jdbc.update("DELETE FROM mos_drug_item WHERE x_id = 'prescriptionviews-item1'");
        // The rule is keyed by drug code PVMZ01, which is the common_code of the drug item the
        // detail row points to.
        new RestTemplate().postForObject(STANDIN + "/standin/meizh/rule", Map.of("drugCode", "PVMZ01", "problemLevel", "3", "msgDesp", "建议饭后服用"), Map.class);
        // pres_organ is MZJH here rather than APP, the organ the test name ties to the drug use
        // review.
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, pres_organ, patient_name, patient_cred_no, pres_doctor_id, std_first_dept_name, std_second_dept_name,"
                + " item_status, failure_time, pres_type, x_create_time) VALUES (?, ?, 'MZJH', '孙八', '110101199001011234', '91801', '内科', '消化内科', 70, NOW(), 1, NOW())", M1, APP);
        jdbc.update("INSERT INTO mos_diagnostic (x_id, icd_code, icd_name) VALUES ('prescriptionviews-dx1', 'PVICD1', '胃炎')");
        jdbc.update("INSERT INTO mos_icd_item (x_id, icd_code, icd_name, status) VALUES ('prescriptionviews-icd1', 'PVICD1', '胃炎', 1)");
        jdbc.update("INSERT INTO mos_drug_item (x_id, common_code, common_name) VALUES ('prescriptionviews-item1', 'PVMZ01', '阿莫西林')");
        // adm_id points at the diagnostic row, whose icd_code PVICD1 gives the icdName 胃炎 checked
        // below.
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, adm_id, price) VALUES ('prescriptionviews-p1', ?, 'prescriptionviews-dx1', 6)", M1);
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, pres_id, drug_id, drug_name, unit_price, total_price, amount)"
                + " VALUES ('prescriptionviews-d1', ?, 'prescriptionviews-p1', 'prescriptionviews-item1', '阿莫西林', 6, 6, 1)", M1);

        Map<?, ?> detail = (Map<?, ?>) post("/v1/presDetail", Map.of("mainId", M1)).get("data");
        assertEquals("胃炎", detail.get("icdName"));
        Map<?, ?> review = (Map<?, ?>) detail.get("auditResultResVo");
        // The reason is the drug item's common_name followed by the rule's msgDesp: 阿莫西林 + 建议饭后服用.
        assertEquals("阿莫西林建议饭后服用", review.get("reason"));
        assertEquals("其他", review.get("desc"));
    }

    @Test
    void answersMissingOrUnknownPrescriptions() {
        // An empty mainId gives the missing-parameter message. M1 exists nowhere after clean(), so
        // the next call gives the not-found message.
        assertEquals("参数缺失", rest.getForObject("/api/prescription/v1/queryPresStatus?mainId=", Map.class).get("msg"));
        assertEquals("医嘱信息不存在", rest.getForObject("/api/prescription/v1/queryPresStatus?mainId=" + M1, Map.class).get("msg"));
        // Without a link row for this order, getMultiPres answers with the same not-found text.
        assertEquals("医嘱信息不存在", post("/v1/getMultiPres", Map.of("orderId", "prescriptionviews-none", "admissionId", "x")).get("msg"));
    }
}
