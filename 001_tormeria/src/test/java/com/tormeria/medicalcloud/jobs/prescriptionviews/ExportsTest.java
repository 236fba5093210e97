package com.tormeria.medicalcloud.jobs.prescriptionviews;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormeria.medicalcloud.JobTestBase;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J28: the Excel exports of prescriptions and of their drugs with review comments, and the online clinic's per-order export. */
class ExportsTest extends JobTestBase {

    static final String APP = "prescriptionviews-ex", M1 = "prescriptionviews-ex1", M2 = "prescriptionviews-ex2";

    @BeforeEach
    void clean() {
        for (String t : List.of("mos_drug_main WHERE x_id", "mos_drug_prescription WHERE main_id", "mos_drug_order WHERE main_id",
                "mos_outpatient_main_rel WHERE main_id", "mos_drug_detail WHERE main_id", "mos_drug_comment WHERE main_id")) {
            jdbc.update("DELETE FROM " + t + " IN (?, ?)", M1, M2);
        }
    }

    @Test
    void exportsPrescriptionsAndOrderTotals() throws Exception {
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, patient_name, item_status, payment_type, failure_time, x_create_time) VALUES"
                + " (?, ?, '赵六', 80, 0, NOW(), NOW()), (?, ?, '钱七', 50, NULL, NOW(), NOW())", M1, APP, M2, APP);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price) VALUES ('prescriptionviews-exp1', ?, 9.9), ('prescriptionviews-exp2', ?, 1.1)", M1, M2);
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, pay_time, pay_amount) VALUES ('prescriptionviews-exo1', ?, NOW(), 9.9)", M1);
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, order_id) VALUES (?, ?, 'prescriptionviews-exord'), (?, ?, 'prescriptionviews-exord')", M1, M1, M2, M2);

        byte[] xls = rest.getForObject("/api/prescription/exportExcel?appCode=" + APP + "&itemStatus=80&startTime={s}&endTime={e}", byte[].class,
                "2000-01-01 00:00:00", "2099-12-31 23:59:59");
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(xls))) {
            assertEquals(2, book.getSheetAt(0).getPhysicalNumberOfRows());
            List<String> cells = new ArrayList<>();
            for (Cell cell : book.getSheetAt(0).getRow(1)) {
                cells.add(cell.getStringCellValue());
            }
            assertTrue(cells.containsAll(List.of("赵六", "已退款", "在线支付", "prescriptionviews-exp1")), cells.toString());
        }

        Map<?, ?> total = (Map<?, ?>) ((List<?>) rest.postForObject("/api/prescription/v1/outpatient/export",
                Map.of("appCode", APP, "orderIds", List.of("prescriptionviews-exord")), Map.class).get("data")).get(0);
        assertEquals(2, total.get("mainCount"));
        assertEquals(11.0, ((Number) total.get("sumAmount")).doubleValue());
        assertEquals(1, total.get("payCount"));
        // one row per drug, with the reviewer's verdict
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, pres_id, drug_name, amount, unit_price, total_price) VALUES"
                + " ('prescriptionviews-exd1', ?, 'prescriptionviews-exp1', '头孢克肟', 1, 9.9, 9.9)", M1);
        jdbc.update("INSERT INTO mos_drug_comment (x_id, main_id, opinion, comment_info) VALUES ('prescriptionviews-exc1', ?, 0, '超量')", M1);
        byte[] comments = rest.postForObject("/api/comment/v1/exportCommentExcel?mainIds=" + M1, null, byte[].class);
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(comments))) {
            List<String> cells = new ArrayList<>();
            for (Cell cell : book.getSheetAt(0).getRow(1)) {
                cells.add(cell.getStringCellValue());
            }
            assertTrue(cells.containsAll(List.of("赵六", "头孢克肟", "不合理", "经点评的处方为超量。")), cells.toString());
        }
        assertEquals("appCode不能为空", rest.postForObject("/api/prescription/v1/outpatient/export", Map.of(), Map.class).get("msg"));
    }
}
