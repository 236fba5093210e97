/*
 * Seeds the rows of one admission: a relation to a western-medicine main (pres_type 1), a
 * prescription, a diagnosis, a drug detail and an express order. It then checks the regulator
 * fields derived from them. The prescription's adm_id holds the diagnosis row id, which is how the
 * diagnoses are found for this admission.
 */
package com.tormeria.medicalcloud.jobs.prescriptionviews;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The regulator's data about the western-medicine prescriptions of admissions. */
class RegulatoryInfoTest extends JobTestBase {

    /**
     * Fixed ids let clean remove exactly the rows that this test inserts.
     */
    static final String ADM = "prescriptionviews-reg-adm", MAIN = "prescriptionviews-reg1", DIAG = "prescriptionviews-reg-dx";

    @BeforeEach
    void clean() {
        jdbc.update("DELETE FROM mos_outpatient_main_rel WHERE admission_id = ?", ADM);
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = ?", MAIN);
        jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id = ?", MAIN);
        jdbc.update("DELETE FROM mos_drug_detail WHERE main_id = ?", MAIN);
        jdbc.update("DELETE FROM mos_drug_order WHERE main_id = ?", MAIN);
        jdbc.update("DELETE FROM mos_diagnostic WHERE x_id = ?", DIAG);
    }

    @Test
    void reportsDiagnosesAndDrugsOfAnAdmission() {
        // The relation row reuses MAIN as its own id.
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, admission_id) VALUES (?, ?, ?)", MAIN, MAIN, ADM);
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_type) VALUES (?, 1)", MAIN);
        // adm_id is set to DIAG, which links the prescription to the diagnosis row inserted next.
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, adm_id) VALUES ('prescriptionviews-regp', ?, ?)", MAIN, DIAG);
        // The name holds two diagnoses separated by ';', and they come back as the two ds entries
        // below.
        jdbc.update("INSERT INTO mos_diagnostic (x_id, icd_code, icd_name) VALUES (?, 'J06', '感冒;咳嗽')", DIAG);
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, drug_name, measure_num, measure_unit, min_bill_packing_num, min_bill_packing_unit)"
                + " VALUES ('prescriptionviews-regd', ?, '布洛芬', 0.2, 'g', 24, '粒')", MAIN);
        // the express order decides the delivery code
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, order_type) VALUES ('prescriptionviews-rego', ?, 2)", MAIN);

        // An unknown admission id is sent alongside ADM. The test reads only the first entry.
        Map<?, ?> info = (Map<?, ?>) ((List<?>) rest.postForObject("/api/prescription/v1/getPrescriptionRegulatoryInfo",
                List.of(ADM, "prescriptionviews-reg-none"), Map.class).get("data")).get(0);
        assertEquals(ADM, info.get("admissionId"));
        assertEquals("3", info.get("c17C"));
        List<?> ds = (List<?>) info.get("ds");
        assertEquals(2, ds.size());
        assertEquals("咳嗽", ((Map<?, ?>) ds.get(1)).get("d01N"));
        Map<?, ?> e = (Map<?, ?>) ((List<?>) info.get("es")).get(0);
        assertEquals("30", e.get("e01"));
        assertEquals("prescriptionviews-regp", e.get("e02"));
        // measure_num 0.2 is given four decimals and joined with its unit, then '*', then 24 粒:
        // "0.2000g*24粒".
        assertEquals("0.2000g*24粒", e.get("e05"));
    }
}
