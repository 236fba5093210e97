package com.tormeria.medicalcloud.jobs.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * J51: the SDY prescription views (the status of a prescription).
 */
class SdyPrescriptionViewTest extends JobTestBase {

    @Test
    void statusOfAPrescriptionAndOfAnUnknownOne() {
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = 'int-j51-m1'");
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, item_status, patient_name) VALUES ('int-j51-m1', NOW(), 30, '王五')");

        Map<?, ?> res = rest.postForObject("/api/prescription/v1/sdy/queryMainStatus", Map.of("mainId", "int-j51-m1"), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        assertThat(((Map<?, ?>) res.get("data")).get("itemStatus")).isEqualTo(30);
        assertThat(((Map<?, ?>) res.get("data")).get("patientName")).isEqualTo("王五");

        Map<?, ?> none = rest.postForObject("/api/prescription/v1/sdy/queryMainStatus", Map.of("mainId", "int-j51-none"), Map.class);
        assertThat(none.get("msg")).isEqualTo("未查询到");
    }
}
