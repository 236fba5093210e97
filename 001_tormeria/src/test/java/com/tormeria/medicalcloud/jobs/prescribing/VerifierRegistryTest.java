/*
 * Drives the verifier endpoints add, save, query and delete for app B1VERI and organisation 9150,
 * and checks both the HTTP answers and the mos_drug_verifier table. The table is first cleared for
 * the app, so the duplicate check and the final row count start from zero.
 */
package com.tormeria.medicalcloud.jobs.prescribing;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The pharmacists (verifiers) of a hospital, for western (1) and herbal (3) prescriptions.
 */
class VerifierRegistryTest extends JobTestBase {

    /**
     * A separate app code keeps these rows apart from other tests. The cleanup and the final count
     * both select by it.
     */
    private static final String APP = "B1VERI";

    private Map<?, ?> query() {
        // Returns the data map. Per the assertions, cmVerifierList holds drugType 3 entries and
        // wmVerifierList holds drugType 1 entries.
        return (Map<?, ?>) rest.postForObject("/api/verifier/v1/manage/query", Map.of("appCode", APP, "organId", "9150"), Map.class).get("data");
    }

    @Test
    void registersAndRemovesVerifiers() {
        jdbc.update("delete from mos_drug_verifier where app_code = ?", APP);
        Map<String, Object> add = Map.of("appCode", APP, "organId", "9150", "doctorId", "91503", "verifier", "乙药师",
                "phone", "13900009153", "drugType", 1);
        Map<?, ?> res = rest.postForObject("/api/verifier/v1/manage/add", add, Map.class);
        assertThat(res.get("code")).as(String.valueOf(res)).isEqualTo("0");
        // The data of an add answer is the id of the new row.
        assertThat(jdbc.queryForObject("select verifier from mos_drug_verifier where id = ?", String.class, res.get("data"))).isEqualTo("乙药师");
        // Adding the same doctor a second time is answered with a message and no new row.
        assertThat(rest.postForObject("/api/verifier/v1/manage/add", add, Map.class).get("msg")).isEqualTo("药师已添加");

        // save replaces the hospital's list
        rest.postForObject("/api/verifier/v1/manage/save", Map.of("appCode", APP, "organId", "9150", "saveVerifierData", List.of(
                Map.of("doctorId", "91504", "verifier", "丙药师", "drugType", 3), Map.of("doctorId", "91505", "verifier", "丁药师", "drugType", 1))), Map.class);
        Map<?, ?> lists = query();
        assertThat(String.valueOf(lists.get("cmVerifierList"))).contains("91504").doesNotContain("91505");
        // After save, 91503 is gone from the query answer even though its row stays in the table
        // (see the count of 3 below).
        assertThat(String.valueOf(lists.get("wmVerifierList"))).contains("91505").doesNotContain("91503");

        rest.postForObject("/api/verifier/v1/manage/delete", Map.of("doctorIds", List.of("91505")), Map.class);
        assertThat((List<?>) query().get("wmVerifierList")).isEmpty();
        // Rows for 91503, 91504 and 91505 all remain. Both save and delete only take them out of
        // what query returns.
        assertThat(jdbc.queryForObject("select count(*) from mos_drug_verifier where app_code = ?", Integer.class, APP)).isEqualTo(3);
    }
}
