/*
 * Covers two CA signature paths. In the first, a posted signature is stored in mos_drug_pres_ca
 * and checked column by column. In the second, the test seeds a hospital config, a PDF address, a
 * slip template in the object store, a doctor's stamp and three prescription mains. It then runs
 * the batch endpoint and checks that only the main whose doctor has a stamp, and whose status is
 * 90, gets doctor_sign and a PDF oss_url.
 */
package com.tormeria.medicalcloud.jobs.prescribing;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

/**
 * The CA signature a doctor or pharmacist put on a prescription is kept.
 */
class CaSignatureTest extends JobTestBase {

    @Test
    void keepsSignature() {
        // Removing any earlier row for this prescription lets queryForMap below expect exactly one
        // row. It throws when more than one row matches.
        jdbc.update("delete from mos_drug_pres_ca where pres_id = 'B1PRES22'");
        Map<?, ?> res = rest.postForObject("/api/prescription/v1/saveCaSign", Map.of("presId", "B1PRES22", "presCode", "B1CODE22",
                "presContent", "处方原文", "signResult", "B1SIGNED", "signStamp", "B1STAMP", "signTime", "2026-12-01 10:20:30",
                "type", 2), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        Map<String, Object> row = jdbc.queryForMap("select * from mos_drug_pres_ca where pres_id = 'B1PRES22'");
        assertThat(row.get("sign_result")).isEqualTo("B1SIGNED");
        assertThat(row.get("type")).isEqualTo(2);
        // The stored timestamp's string form can end in a fractional part such as ".0", so only
        // the prefix is compared.
        assertThat(String.valueOf(row.get("sign_time"))).startsWith("2026-12-01 10:20:30");
    }

    @Test
    void restampsUnsignedPrescriptionsOfDoctorsWithAStampAndRemakesTheirSlips() {
        // Each entry joins a table to its key column, so one IN list of every test key clears all
        // four tables. Keys that do not belong to a table simply match nothing.
        for (String t : new String[] {"mos_drug_main WHERE x_id", "mos_drug_prescription WHERE main_id", "mos_hospital_config WHERE app_code",
                "mos_pdf_address WHERE app_code"}) {
            jdbc.update("DELETE FROM " + t + " IN ('B1MAIN22', 'B1MAIN22B', 'B1MAIN22C', 'B1APP22')");
        }
        RestTemplate standin = new RestTemplate();
        // Puts the slip template into the object store under the same file name that the hospital
        // config below stores as wm_template.
        standin.put("http://localhost:9098/oss/template/b1-ca22.ftl", new HttpEntity<>("<html xmlns=\"http://www.w3.org/1999/xhtml\"><body><p>${vo.presCode}</p></body></html>"
                .getBytes(StandardCharsets.UTF_8)));
        jdbc.update("INSERT INTO mos_hospital_config (x_id, app_code, wm_template) VALUES ('B1APP22', 'B1APP22', 'b1-ca22.ftl')");
        jdbc.update("INSERT INTO mos_pdf_address (app_code, oss_host, html_path) VALUES ('B1APP22', 'http://localhost:9098/oss', 'http://h5.example/pres/')");
        // Registers a stamp only for doctor 922201. The batch later writes this stamp into
        // doctor_sign.
        standin.postForObject("http://localhost:9098/standin/ca/stamp", Map.of("doctorId", "922201", "appCode", "B1APP22", "stamp", "B1STAMP22"), Map.class);
        // B1MAIN22's doctor has a stamp, B1MAIN22B's has none; B1MAIN22C (same doctor) is already finished
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, pres_organ, pres_doctor_id, pres_type, patient_name, x_create_time, item_status) VALUES"
                + " ('B1MAIN22', 'B1APP22', 'B1APP22', '922201', 1, '王五', NOW(), 90), ('B1MAIN22B', 'B1APP22', 'B1APP22', '922202', 1, '赵六', NOW(), 50),"
                + " ('B1MAIN22C', 'B1APP22', 'B1APP22', '922201', 1, '孙七', NOW(), 120)");
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price) VALUES ('B1PRES22A', 'B1MAIN22', 3), ('B1PRES22B', 'B1MAIN22B', 4)");

        // the batch answers nothing
        ResponseEntity<Map> res = rest.getForEntity("/api/prescription/v1/pdf", Map.class);
        assertThat(res.getStatusCode()).isEqualTo(HttpStatus.OK);
        // The batch answers 200 with an empty body, so its effect can be judged only from the rows
        // it changes.
        assertThat(res.getBody()).isNull();
        assertThat(jdbc.queryForObject("select doctor_sign from mos_drug_main where x_id = 'B1MAIN22'", String.class)).isEqualTo("B1STAMP22");
        assertThat(jdbc.queryForObject("select oss_url from mos_drug_prescription where x_id = 'B1PRES22A'", String.class)).endsWith(".pdf");
        // B1MAIN22B differs from B1MAIN22 in both its doctor (no stamp) and its status (50). These
        // two checks show that it is skipped, but not which of the two conditions excludes it.
        assertThat(jdbc.queryForObject("select doctor_sign from mos_drug_main where x_id = 'B1MAIN22B'", String.class)).isNull();
        assertThat(jdbc.queryForObject("select oss_url from mos_drug_prescription where x_id = 'B1PRES22B'", String.class)).isNull();
        // B1MAIN22C has the stamped doctor but status 120, so status alone is enough to keep a
        // main out of the batch.
        assertThat(jdbc.queryForObject("select doctor_sign from mos_drug_main where x_id = 'B1MAIN22C'", String.class)).isNull();
    }
}
