package com.tormeria.medicalcloud.jobs.prescriptionviews;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J24: prescription lists and detail for the admin, the doctor and the patient's order. */
class PrescriptionListsTest extends JobTestBase {

    static final String APP = "prescriptionviews-list", M1 = "prescriptionviews-l1", M2 = "prescriptionviews-l2";

    @BeforeEach
    void clean() {
        for (String t : List.of("mos_drug_main WHERE x_id", "mos_drug_prescription WHERE main_id", "mos_drug_detail WHERE main_id",
                "mos_outpatient_main_rel WHERE main_id")) {
            jdbc.update("DELETE FROM " + t + " IN (?, ?)", M1, M2);
        }
    }

    Map<?, ?> post(String path, Object body) {
        return rest.postForObject("/api/prescription" + path, body, Map.class);
    }

    @Test
    void listsPrescriptionsForAdminAndDoctorAndOrder() {
        // M1 waits for audit; M2 is unpaid and past its failure time
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, pres_organ, pres_doctor_id, patient_name, item_status, failure_time, drug_species_num, pres_type, x_create_time)"
                + " VALUES (?, ?, ?, 'prescriptionviews-doc', '张三', 50, NOW() + INTERVAL 1 DAY, 0, 1, NOW()),"
                + " (?, ?, ?, 'prescriptionviews-doc', '李四', 30, NOW() - INTERVAL 1 DAY, 0, 1, NOW() - INTERVAL 1 HOUR)", M1, APP, APP, M2, APP, APP);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price) VALUES ('prescriptionviews-p1', ?, 12.5)", M1);
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, pres_id, drug_name, unit_price, total_price, amount, whole_packing_unit)"
                + " VALUES ('prescriptionviews-d1', ?, 'prescriptionviews-p1', '阿莫西林', 6.25, 12.5, 2, '盒')", M1);

        Map<?, ?> page = (Map<?, ?>) post("/v1/pagingList/manage", Map.of("pageNum", 1, "pageSize", 10, "content", List.of(Map.of("appCode", APP)))).get("data");
        assertEquals(2, page.get("total"));
        List<?> rows = (List<?>) page.get("content");
        assertEquals(M1, ((Map<?, ?>) rows.get(0)).get("xId"));
        assertEquals("待审核", ((Map<?, ?>) rows.get(0)).get("mainStatus"));
        assertEquals("已失效", ((Map<?, ?>) rows.get(1)).get("mainStatus"));
        // the expired unpaid prescription is stored as invalid
        assertEquals(40, jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = ?", Integer.class, M2));

        Map<?, ?> doctor = (Map<?, ?>) post("/v1/pagingList/doctor", Map.of("pageNum", 1, "pageSize", 10,
                "content", List.of(Map.of("appCode", APP, "presDoctorId", "prescriptionviews-doc", "itemStatus", "50")))).get("data");
        assertEquals(1, doctor.get("total"));
        Map<?, ?> first = (Map<?, ?>) ((List<?>) doctor.get("content")).get(0);
        assertEquals("含阿莫西林共1种药品", first.get("drugDesc"));
        assertEquals("西药", first.get("presTypeMsg"));

        Map<?, ?> status = (Map<?, ?>) rest.getForObject("/api/prescription/v1/queryPresStatus?mainId=" + M1, Map.class).get("data");
        assertEquals(50, status.get("itemStatus"));

        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, order_id, admission_id) VALUES ('prescriptionviews-r1', ?, 'prescriptionviews-o', 'prescriptionviews-a')", M1);
        List<?> multi = (List<?>) post("/v1/getMultiPres", Map.of("orderId", "prescriptionviews-o", "admissionId", "prescriptionviews-a")).get("data");
        Map<?, ?> pres = (Map<?, ?>) multi.get(0);
        assertEquals("prescriptionviews-p1", pres.get("presId"));
        assertEquals(12.5, ((Number) pres.get("price")).doubleValue());
        assertEquals("阿莫西林", ((Map<?, ?>) ((List<?>) pres.get("drugDetailData")).get(0)).get("drugName"));
    }

    @Test
    void answersMissingOrUnknownPrescriptions() {
        assertEquals("参数缺失", rest.getForObject("/api/prescription/v1/queryPresStatus?mainId=", Map.class).get("msg"));
        assertEquals("医嘱信息不存在", rest.getForObject("/api/prescription/v1/queryPresStatus?mainId=" + M1, Map.class).get("msg"));
        assertEquals("医嘱信息不存在", post("/v1/getMultiPres", Map.of("orderId", "prescriptionviews-none", "admissionId", "x")).get("msg"));
    }
}
