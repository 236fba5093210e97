/*
 * Seeds usage and frequency rows tagged with hospital_name_first_letter, then checks that both the
 * herb and classic prescription paths return only the rows with tag CATH, in the order asserted.
 */
package com.tormeria.medicalcloud.jobs.catalogue;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Herb usage and frequency dictionaries of one platform, under both paths.
 */
class HerbDictionaryTest extends JobTestBase {

    @Test
    void listsUsagesAndFrequenciesOfOnePlatform() {
        // Rows are deleted by id prefix first, so reruns do not hit duplicate ids.
        jdbc.update("DELETE FROM mos_drug_usage WHERE x_id LIKE 'cat-use-%'");
        jdbc.update("DELETE FROM mos_drug_frequency WHERE x_id LIKE 'cat-freq-%'");
        // Code U1 exists under both CATH and CATO, so the list has to be filtered by tag rather
        // than by code.
        jdbc.update("INSERT INTO mos_drug_usage (x_id, usage_code, usage_desc, hospital_name_first_letter) VALUES "
                + "('cat-use-1', 'U1', '水煎服', 'CATH'), ('cat-use-2', 'U2', '冲服', 'CATH'), ('cat-use-3', 'U1', '外用', 'CATO')");
        jdbc.update("INSERT INTO mos_drug_frequency (x_id, frequency_code, frequency_desc, frequency_rate, hospital_name_first_letter) VALUES "
                + "('cat-freq-1', 'BID', '一日两次', 2, 'CATH'), ('cat-freq-2', 'TID', '一日三次', 3, 'CATO')");

        // The same assertions run against both base paths. useType carries the tag for usages and
        // drugType carries it for frequencies.
        for (String base : new String[] {"/api/herb", "/api/classicPrescription"}) {
            Map<?, ?> usages = rest.getForObject(base + "/v1/getDrugUsageList?useType=CATH", Map.class);
            assertThat((List<Map<String, Object>>) usages.get("data")).extracting(o -> o.get("usageDesc"))
                    .containsExactly("水煎服", "冲服");
            Map<?, ?> freqs = rest.getForObject(base + "/v1/getFrequencyList?drugType=CATH", Map.class);
            assertThat((List<Map<String, Object>>) freqs.get("data")).extracting(o -> o.get("frequencyCode"))
                    .containsExactly("BID");
        }
        // An unknown tag gives an empty list in data, not an error.
        Map<?, ?> none = rest.getForObject("/api/herb/v1/getFrequencyList?drugType=CAT-NONE", Map.class);
        assertThat((List<?>) none.get("data")).isEmpty();
    }
}
