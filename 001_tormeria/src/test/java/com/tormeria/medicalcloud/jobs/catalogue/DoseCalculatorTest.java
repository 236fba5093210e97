package com.tormeria.medicalcloud.jobs.catalogue;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Boxes to dispense and days a quantity lasts.
 */
class DoseCalculatorTest extends JobTestBase {

    @Test
    void countsWholeBoxesRoundingUp() {
        // 2 per dose x 3 times a day x 7 days = 42; 10 x 12 per box -> 1 box
        Map<?, ?> res = rest.postForObject("/api/manage/drugItem/countDrugNums", Map.of("singleDoes", 2,
                "converRate", 3, "days", 7, "measureNum", 10, "minBillPackingNum", 12), Map.class);
        assertThat(res.get("data")).isEqualTo(1);
        // rate 1.5 x 3 days rounds up to 5 doses; 5 x 5 = 25 over 2 x 6 = 12 -> 3 boxes
        res = rest.postForObject("/api/manage/drugItem/countDrugNums", Map.of("singleDoes", 5,
                "converRate", 1.5, "days", 3, "measureNum", 2, "minBillPackingNum", 6), Map.class);
        assertThat(res.get("data")).isEqualTo(3);

        Map<?, ?> bad = rest.postForObject("/api/manage/drugItem/countDrugNums", Map.of("singleDoes", 2,
                "converRate", 3, "days", 0, "measureNum", 10, "minBillPackingNum", 12), Map.class);
        // The error code is the string "-1". Zero days is refused before anything is computed.
        assertThat(bad.get("code")).isEqualTo("-1");
        assertThat(bad.get("msg")).isEqualTo("周期数据有误!");
        // A measureNum of 0 is refused with its own message instead of dividing by it.
        bad = rest.postForObject("/api/manage/drugItem/countDrugNums", Map.of("singleDoes", 2,
                "converRate", 3, "days", 7, "measureNum", 0, "minBillPackingNum", 12), Map.class);
        assertThat(bad.get("msg")).isEqualTo("最小包装剂量数据有误!");
    }

    @Test
    void countsDaysRoundingUp() {
        // 2 per dose x 1.5 a day = 3 a day; 10 last 4 days
        Map<?, ?> res = rest.postForObject("/api/electricityPre/countDrugDay",
                Map.of("singleDoes", 2, "converRate", 1.5, "amount", 10), Map.class);
        assertThat(res.get("data")).isEqualTo(4);
        // A request without amount is refused.
        Map<?, ?> bad = rest.postForObject("/api/electricityPre/countDrugDay",
                Map.of("singleDoes", 2, "converRate", 1.5), Map.class);
        assertThat(bad.get("msg")).isEqualTo("取药量数据有误!");
    }
}
