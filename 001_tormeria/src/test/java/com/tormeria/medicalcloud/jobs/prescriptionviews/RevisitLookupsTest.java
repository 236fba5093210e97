/*
 * Seeds two prescriptions under one admission and order: OK with status 90, a paid order and a
 * detail, and BACK with status 60. Each revisit lookup must then return only OK. A second test
 * checks what each endpoint answers for an unknown admission or a missing id.
 */
package com.tormeria.medicalcloud.jobs.prescriptionviews;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** What the online-revisit system looks up about the prescriptions of an admission. */
class RevisitLookupsTest extends JobTestBase {

    /**
     * clean removes rows for both main ids in the five tables.
     */
    static final String APP = "prescriptionviews-rv", ADM = "prescriptionviews-adm", OK = "prescriptionviews-rv1", BACK = "prescriptionviews-rv2";

    @BeforeEach
    void clean() {
        // Each entry is "table WHERE column", and the statement is completed with IN (?, ?).
        for (String t : List.of("mos_drug_main WHERE x_id", "mos_drug_prescription WHERE main_id", "mos_drug_detail WHERE main_id",
                "mos_outpatient_main_rel WHERE main_id", "mos_drug_order WHERE main_id")) {
            jdbc.update("DELETE FROM " + t + " IN (?, ?)", OK, BACK);
        }
    }

    Map<?, ?> post(String path, Object body) {
        return rest.postForObject("/api/prescription" + path, body, Map.class);
    }

    @Test
    void findsTheApprovedPrescriptionsOfAnAdmission() {
        // OK was approved and paid, BACK was sent back by the pharmacist
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, adm_id, item_status, pres_type, remark, x_create_time) VALUES"
                + " (?, ?, ?, 90, 1, '饭后服', NOW()), (?, ?, ?, 60, 1, NULL, NOW())", OK, APP, ADM, BACK, APP, ADM);
        // Both mains share the order id and admission, so every lookup below has to tell OK from
        // BACK.
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, order_id, admission_id, app_code) VALUES"
                + " (?, ?, 'prescriptionviews-ord', ?, ?), (?, ?, 'prescriptionviews-ord', ?, ?)", OK, OK, ADM, APP, BACK, BACK, ADM, APP);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no) VALUES ('prescriptionviews-rvp', ?, 'R1')", OK);
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, pres_id, drug_name, amount, whole_packing_unit) VALUES"
                + " ('prescriptionviews-rvd', ?, 'prescriptionviews-rvp', '布洛芬', 1, '盒')", OK);
        // Only OK has a paid order. Its pay amount of 8.8 comes back as westernMedicinePrice.
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, pay_time, pay_amount) VALUES ('prescriptionviews-rvo', ?, '2026-01-02 10:00:00', 8.8)", OK);
        Map<String, String> req = Map.of("admissionId", ADM, "appCode", APP);

        assertEquals(List.of(OK), post("/v1/getMainIdsByAdmIdAndAppCode", req).get("data"));
        Map<?, ?> drugs = (Map<?, ?>) ((List<?>) post("/v1/getDrugsByAdmissionIdAndAppCode", req).get("data")).get(0);
        assertEquals("R1", drugs.get("hisRecipeNo"));
        Map<?, ?> drug = (Map<?, ?>) ((List<?>) drugs.get("inquiryDrugsResVoList")).get(0);
        assertEquals("布洛芬", drug.get("drugName"));
        // The amount unit is taken from the detail's whole_packing_unit.
        assertEquals("盒", drug.get("amountUnit"));
        assertEquals("1", ((Map<?, ?>) post("/v1/getPrescInfoByAdmId", Map.of("admId", ADM)).get("data")).get("isPrescription"));
        // This path has no /v1 prefix. The count is 1 because BACK is not counted.
        assertEquals(1, post("/queryPresCount", Map.of("orderId", "prescriptionviews-ord", "admissionId", ADM)).get("data"));
        Map<?, ?> paid = (Map<?, ?>) ((List<?>) post("/v1/getPresInfo", Map.of("admissionId", ADM)).get("data")).get(0);
        assertEquals("prescriptionviews-rvp", paid.get("presId"));
        assertEquals(8.8, ((Number) paid.get("westernMedicinePrice")).doubleValue());
    }

    @Test
    void answersEmptyForUnknownAdmissionsAndRefusesMissingIds() {
        Map<String, String> req = Map.of("admissionId", "prescriptionviews-none", "appCode", APP);
        // For an unknown admission the main id lookup has no data, the drug lookup still succeeds,
        // isPrescription is "0" and the count is 0.
        assertNull(post("/v1/getMainIdsByAdmIdAndAppCode", req).get("data"));
        assertEquals("0", post("/v1/getDrugsByAdmissionIdAndAppCode", req).get("code"));
        assertEquals("0", ((Map<?, ?>) post("/v1/getPrescInfoByAdmId", Map.of("admId", "prescriptionviews-none")).get("data")).get("isPrescription"));
        assertEquals(0, post("/queryPresCount", Map.of("orderId", "x", "admissionId", "prescriptionviews-none")).get("data"));
        // Each endpoint refuses a missing admission id with its own message.
        assertEquals("就诊id不为空", post("/v1/getMainIdsByAdmIdAndAppCode", Map.of("appCode", APP)).get("msg"));
        assertEquals("就诊id为空", post("/v1/getPresInfo", Map.of()).get("msg"));
    }
}
