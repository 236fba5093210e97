/*
 * Seeds three ICD items before each test, two with status 1 and one with status 0, after deleting
 * by fixed ids so every test starts from the same rows. The tests then check name search and
 * paging, echoing a patient's diagnoses, the name-to-code lookup and the health check, all through
 * JSON responses.
 */
package com.tormeria.medicalcloud.jobs.catalogue;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * ICD diagnosis search, echo, name-to-code lookup and the health check that runs a search.
 */
class IcdSearchTest extends JobTestBase {

    @BeforeEach
    void seed() {
        jdbc.update("DELETE FROM mos_icd_item WHERE x_id LIKE 'cat-icd-%'");
        jdbc.update("DELETE FROM mos_diagnostic WHERE x_id = 'cat-dx-1'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = 'cat-main-1'");
        // CATX03 also contains the search keyword, but it has status 0.
        jdbc.update("INSERT INTO mos_icd_item (x_id, icd_code, icd_name, icd_mnemonic, status) VALUES "
                + "('cat-icd-1', 'CATX01', '猫抓病测试', 'mzbcs', 1), ('cat-icd-2', 'CATX02', '猫抓病测试二', 'mzbcse', 1),"
                + "('cat-icd-3', 'CATX03', '猫抓病测试停用', 'mzbcsty', 0)");
    }

    @Test
    void searchByNameIsPagedAndCountsAllMatches() {
        // With pageSize 1 and two matching active items, total is 2 and totalPages is 2. The item
        // with status 0 is not counted.
        Map<?, ?> res = rest.postForObject("/api/icd/v1/search/name",
                Map.of("keyword", "猫抓病测试", "pageNum", 1, "pageSize", 1), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        Map<?, ?> page = (Map<?, ?>) res.get("data");
        assertThat(page.get("total")).isEqualTo(2);
        assertThat(page.get("totalPages")).isEqualTo(2);
        List<?> content = (List<?>) page.get("content");
        assertThat(content).hasSize(1);
        assertThat(((Map<?, ?>) content.get(0)).get("code")).isEqualTo("CATX01");

        // The mnemonic mzbcse matches only the second item, which shows the keyword is also
        // searched in icd_mnemonic.
        Map<?, ?> byMnemonic = rest.postForObject("/api/icd/v1/search/name",
                Map.of("keyword", "mzbcse", "pageNum", 1, "pageSize", 10), Map.class);
        assertThat(((Map<?, ?>) byMnemonic.get("data")).get("total")).isEqualTo(1);
    }

    @Test
    void echoNameLookupAndHealthCheck() {
        // The main record links card CAT-CARD-1 to admission cat-adm-1, which is how the echo
        // finds the diagnosis.
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, patient_no, adm_id) VALUES ('cat-main-1', NOW(), 'CAT-CARD-1', 'cat-adm-1')");
        // The diagnosis joins its codes with semicolons. NOPE has no ICD item, so only the two
        // known names come back, in code order.
        jdbc.update("INSERT INTO mos_diagnostic (x_id, adm_id, icd_code, icd_name) VALUES ('cat-dx-1', 'cat-adm-1', 'CATX01;NOPE;CATX02', 'x')");
        Map<?, ?> echo = rest.postForObject("/api/icd/v1/search/echo", Map.of("patientNo", "CAT-CARD-1"), Map.class);
        assertThat((List<Map<String, Object>>) echo.get("data")).extracting(o -> o.get("name"))
                .containsExactly("猫抓病测试", "猫抓病测试二");
        // A blank card number is rejected with a message instead of an empty list.
        Map<?, ?> blank = rest.postForObject("/api/icd/v1/search/echo", Map.of("patientNo", ""), Map.class);
        assertThat(blank.get("msg")).isEqualTo("就诊卡不能为空");

        Map<?, ?> code = rest.postForObject("/api/icd/v1/admission/getIcdNmae", Map.of("icdName", "猫抓病测试二"), Map.class);
        assertThat(code.get("data")).isEqualTo("CATX02");

        // The health check runs a search and returns its page, whose pageSize is 1.
        Map<?, ?> health = rest.getForObject("/check_health", Map.class);
        assertThat(health.get("code")).isEqualTo("0");
        assertThat(((Map<?, ?>) health.get("data")).get("pageSize")).isEqualTo(1);
    }
}
