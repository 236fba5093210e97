/*
 * Checks that getPreList pre-fills a drug from the catalogue using the drugs of an online revisit.
 * The test seeds one catalogue drug by common code and registers two revisit records on the
 * external service at localhost:9098: one names that code and one names a code absent from the
 * catalogue. It then asks for each admission. A found drug carries the catalogue name, the revisit
 * quantity and an amount derived from packing and measure.
 */
package com.tormeria.medicalcloud.jobs.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/**
 * E-commerce prescription pre-fill from the drugs of the online revisit.
 */
class ElectricityPreTest extends JobTestBase {

    /**
     * App code and order id stay fixed, so each call differs only by admission id.
     */
    Map<?, ?> preList(String admissionId) {
        return rest.postForObject("/api/electricityPre/v1/getPreList", Map.of("appCode", "INTAPP",
                "outLineOrderId", "INT-J53-O1", "admissionId", admissionId), Map.class);
    }

    @Test
    void drugsOfTheRevisitArePrefilledFromTheCatalogue() {
        jdbc.update("DELETE FROM mos_drug_item WHERE x_id LIKE 'int-j53-%'");
        jdbc.update("INSERT INTO mos_drug_item (x_id, common_code, common_name, app_code, min_bill_packing_num, measure_num, price) "
                + "VALUES ('int-j53-i1', 'INT-J53-C1', '阿莫西林胶囊', 'INTAPP', 24, 250, 12.5)");
        // drugList is sent as a JSON string rather than a nested list, and it goes to an absolute
        // URL through a fresh RestTemplate.
        new RestTemplate().postForObject("http://localhost:9098/standin/admission", Map.of("admissionId", "INT-J53-A1",
                "orderId", "INT-J53-O1", "drugList", "[{\"drugItemId\":\"INT-J53-C1\",\"price\":\"3.5\",\"medNumber\":\"2\"}]"), Map.class);
        new RestTemplate().postForObject("http://localhost:9098/standin/admission", Map.of("admissionId", "INT-J53-A2",
                "orderId", "INT-J53-O1", "drugList", "[{\"drugItemId\":\"INT-J53-NONE\",\"price\":\"1\",\"medNumber\":\"1\"}]"), Map.class);

        Map<?, ?> res = preList("INT-J53-A1");
        assertThat(res.get("code")).isEqualTo("0");
        Map<?, ?> drug = (Map<?, ?>) ((List<?>) res.get("data")).get(0);
        assertThat(drug.get("commonName")).isEqualTo("阿莫西林胶囊");
        assertThat(drug.get("drugNum")).isEqualTo(2);
        // The amount is packing 24 × measure 250 × quantity 2 = 12000; neither the revisit price
        // 3.5 nor the catalogue price 12.5 enters it.
        assertThat(((Number) drug.get("amount")).intValue()).isEqualTo(24 * 250 * 2);

        // The second admission names a code with no catalogue row, and the error quotes that code.
        assertThat(preList("INT-J53-A2").get("msg")).isEqualTo("编码[INT-J53-NONE]药品不存在");
        assertThat(preList("INT-J53-UNKNOWN").get("msg")).isEqualTo("获取在线复诊信息异常");
        // Leaving admissionId out entirely is caught before any lookup.
        assertThat(rest.postForObject("/api/electricityPre/v1/getPreList", Map.of("appCode", "INTAPP",
                "outLineOrderId", "INT-J53-O1"), Map.class).get("msg")).isEqualTo("就诊id不能为空");
    }
}
