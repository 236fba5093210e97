package com.tormeria.medicalcloud.jobs.prescribing;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * J22: the CA signature a doctor or pharmacist put on a prescription is kept.
 */
class CaSignatureTest extends JobTestBase {

    @Test
    void keepsSignature() {
        jdbc.update("delete from mos_drug_pres_ca where pres_id = 'B1PRES22'");
        Map<?, ?> res = rest.postForObject("/api/prescription/v1/saveCaSign", Map.of("presId", "B1PRES22", "presCode", "B1CODE22",
                "presContent", "处方原文", "signResult", "B1SIGNED", "signStamp", "B1STAMP", "signTime", "2026-12-01 10:20:30",
                "type", 2), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        Map<String, Object> row = jdbc.queryForMap("select * from mos_drug_pres_ca where pres_id = 'B1PRES22'");
        assertThat(row.get("sign_result")).isEqualTo("B1SIGNED");
        assertThat(row.get("type")).isEqualTo(2);
        assertThat(String.valueOf(row.get("sign_time"))).startsWith("2026-12-01 10:20:30");
    }
}
