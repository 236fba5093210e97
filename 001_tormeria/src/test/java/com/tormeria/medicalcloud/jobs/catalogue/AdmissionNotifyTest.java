/*
 * Checks the admission notice endpoint: the test first records HIS visits for an ID card at the
 * HIS endpoints on port 9098, then posts a notice and polls mos_diagnostic, because the server
 * writes the diagnosis after it has answered.
 */
package com.tormeria.medicalcloud.jobs.catalogue;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/**
 * When a revisit ends, the diagnosis of the patient's last HIS visit with one is stored for the
 * admission (in the background), once.
 */
class AdmissionNotifyTest extends JobTestBase {

    /**
     * The HIS visits are posted here directly, outside the server under test.
     */
    private static final String STANDIN = "http://localhost:9098";

    private Map<String, Object> notice(String admId, String idCard) {
        return Map.of("admId", admId, "idCard", idCard, "name", "猫患者", "doctorCode", "CATDOC", "deptCode", "CATDEPT");
    }

    /**
     * Polls up to 50 times, 100 ms apart, about 5 seconds in all, and returns an empty list if no
     * row appeared.
     */
    private List<Map<String, Object>> diagnoses(String admId) throws InterruptedException {
        List<Map<String, Object>> rows = List.of();
        for (int i = 0; i < 50 && rows.isEmpty(); i++) {
            Thread.sleep(100);
            rows = jdbc.queryForList("SELECT * FROM mos_diagnostic WHERE adm_id = ?", admId);
        }
        return rows;
    }

    @Test
    void storesTheLastHisDiagnosisOnce() throws InterruptedException {
        jdbc.update("DELETE FROM mos_diagnostic WHERE adm_id = 'cat-adm-13'");
        RestTemplate his = new RestTemplate();
        his.postForObject(STANDIN + "/standin/hythis/registeredRecord", Map.of("patientIdCard", "CATID13", "diagnose", "猫感冒,猫咳嗽", "icdCode", "C01,C02"), Map.class);
        // The later visit has no diagnosis, so the earlier visit's diagnosis must be the one
        // stored.
        his.postForObject(STANDIN + "/standin/hythis/registeredRecord", Map.of("patientIdCard", "CATID13", "deptName", "无诊断的一次"), Map.class);

        Map<?, ?> res = rest.postForObject("/api/icd/v1/admission/notify", notice("cat-adm-13", "CATID13"), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        List<Map<String, Object>> rows = diagnoses("cat-adm-13");
        assertThat(rows).hasSize(1);
        // Comma-separated diagnoses and codes come back joined by semicolons; organ code and
        // admission type are set by the server.
        assertThat(rows.get(0)).containsEntry("icd_name", "猫感冒;猫咳嗽").containsEntry("icd_code", "C01;C02")
                .containsEntry("organ_code", "HYT").containsEntry("doctor_code", "CATDOC").containsEntry("adm_type", 1);

        rest.postForObject("/api/icd/v1/admission/notify", notice("cat-adm-13", "CATID13"), Map.class);
        // A fixed wait, since polling cannot tell a second write apart from the row already there.
        Thread.sleep(1000);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_diagnostic WHERE adm_id = 'cat-adm-13'", Integer.class)).isEqualTo(1);
    }

    @Test
    void storesNothingWithoutAHisDiagnosisAndNeedsTheIdCard() throws InterruptedException {
        jdbc.update("DELETE FROM mos_diagnostic WHERE adm_id = 'cat-adm-13b'");
        // An unknown ID card still gets code 0, as the lookup happens after the reply.
        assertThat(rest.postForObject("/api/icd/v1/admission/notify", notice("cat-adm-13b", "CATID13-NONE"), Map.class).get("code")).isEqualTo("0");
        Thread.sleep(1000);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_diagnostic WHERE adm_id = 'cat-adm-13b'", Integer.class)).isZero();

        // An empty ID card, by contrast, is refused in the reply itself.
        assertThat(rest.postForObject("/api/icd/v1/admission/notify", notice("cat-adm-13b", ""), Map.class).get("msg")).isEqualTo("idCard不能为空");
    }
}
