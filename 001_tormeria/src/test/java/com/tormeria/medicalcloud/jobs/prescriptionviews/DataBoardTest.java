/*
 * Seeds four prescriptions made on one day, with their prices, and two orders. It then checks the
 * board figures, the daily chart, the two sheets of the Excel export and a doctor's count. clean
 * deletes child rows before mos_drug_main because the child deletes find their rows through it.
 */
package com.tormeria.medicalcloud.jobs.prescriptionviews;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tormeria.medicalcloud.JobTestBase;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The data board, its chart and Excel export and the doctor's count. */
class DataBoardTest extends JobTestBase {

    /**
     * The query range starts and ends on DAY, which is the creation day of every seeded row.
     */
    static final String APP = "prescriptionviews-board", DAY = "2026-03-02";

    @BeforeEach
    void clean() {
        // The subquery needs the main rows, so mos_drug_main must be deleted last.
        jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id IN (SELECT x_id FROM mos_drug_main WHERE app_code = ?)", APP);
        jdbc.update("DELETE FROM mos_drug_order WHERE main_id IN (SELECT x_id FROM mos_drug_main WHERE app_code = ?)", APP);
        jdbc.update("DELETE FROM mos_drug_main WHERE app_code = ?", APP);
    }

    /** a prescription of the board's hospital, made on DAY, with its status and price */
    void main(String id, int status, double price) {
        // Every main gets organ '9', doctor '901' and a creation time of 10:00 on DAY.
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, organ_id, pres_doctor_id, item_status, x_create_time)"
                + " VALUES (?, ?, '9', '901', ?, ?)", id, APP, status, DAY + " 10:00:00");
        // The prescription id is the main id plus "p". Its price feeds the fee totals.
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price) VALUES (?, ?, ?)", id + "p", id, price);
    }

    Map<?, ?> post(String path, Object body) {
        return rest.postForObject("/api/prescription" + path, body, Map.class);
    }

    @Test
    void countsNewPaidRefundedAndInvalidOrders() throws Exception {
        main("prescriptionviews-b1", 120, 10);
        main("prescriptionviews-b2", 40, 5);
        main("prescriptionviews-b3", 30, 3);
        main("prescriptionviews-b4", 80, 4);
        // b1 is paid and not refunded, while b4 is paid and then refunded. So the pay count is 2
        // and the refund fee is b4's 4.
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, pay_time, refund_time, pay_amount) VALUES"
                + " ('prescriptionviews-bo1', 'prescriptionviews-b1', ?, NULL, 10), ('prescriptionviews-bo4', 'prescriptionviews-b4', ?, ?, 4)",
                DAY + " 11:00:00", DAY + " 11:00:00", DAY + " 12:00:00");
        Map<String, Object> range = Map.of("appCode", APP, "startTime", DAY, "endTime", DAY, "granularityType", 1);

        Map<?, ?> board = (Map<?, ?>) post("/v1/getDataBoard", range).get("data");
        assertEquals(4, ((Map<?, ?>) board.get("newData")).get("count"));
        // The new-order fee is 10 + 5 + 3 + 4 = 22, summed over all four prescriptions.
        assertEquals("22", ((Map<?, ?>) board.get("newData")).get("fee"));
        assertEquals(2, ((Map<?, ?>) board.get("payData")).get("count"));
        assertEquals("4", ((Map<?, ?>) board.get("refundData")).get("fee"));
        assertEquals(1, ((Map<?, ?>) board.get("uselessData")).get("unlessCount"));
        // Two paid orders out of four new ones gives 2 / 4 = 50%.
        assertEquals("50%", ((Map<?, ?>) board.get("countPercent")).get("pay"));

        Map<?, ?> chart = (Map<?, ?>) post("/v1/getDataBoardEChart", range).get("data");
        // With granularityType 1 and a one-day range, the axis holds the single point DAY.
        assertEquals(List.of(DAY), chart.get("xaxis"));
        List<?> series = (List<?>) chart.get("series");
        assertEquals(List.of(4.0), ((Map<?, ?>) series.get(0)).get("data"));
        assertEquals(List.of(1.0), ((Map<?, ?>) series.get(2)).get("data"));

        byte[] xlsx = rest.postForObject("/api/prescription/v1/exportExcelDataBoard", range, byte[].class);
        // The byte[] answer is parsed as an xlsx workbook. try-with-resources closes it.
        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
            assertEquals("指标数据", book.getSheetName(0));
            assertEquals("指标对比", book.getSheetName(1));
        }

        // the doctor's approved prescriptions: finished and refunded, not the invalid or unpaid ones
        assertEquals(2, ((Map<?, ?>) post("/v1/count", Map.of("appCode", APP, "doctorId", 901)).get("data")).get("workTableCount"));
        // Without doctorId the count is refused with a message instead of data.
        assertEquals("医生ID不能为空", post("/v1/count", Map.of("appCode", APP)).get("msg"));
    }
}
