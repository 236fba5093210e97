/*
 * Checks the Excel and JSON exports of prescription views by seeding two prescriptions, M1 and M2,
 * calling each export, and reading the returned bytes back with Apache POI. clean() deletes both
 * main ids from every table the tests write to, so each test starts with neither present. Cell
 * values are checked with containsAll, so the tests do not depend on column order. The cells
 * helper reads a row as strings.
 */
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
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;

/**
 * The Excel exports of prescriptions, of the admin's order list and of their drugs (with review comments), and
 * the online clinic's per-order export.
 */
class ExportsTest extends JobTestBase {

    /**
     * APP is the app code that scopes the exports to these rows; the second test puts M2 under
     * another code.
     */
    static final String APP = "prescriptionviews-ex", M1 = "prescriptionviews-ex1", M2 = "prescriptionviews-ex2";

    @BeforeEach
    void clean() {
        // Each entry is a table plus its key column, completed with IN (?, ?) for M1 and M2; the
        // comment table is included because the first test writes to it.
        for (String t : List.of("mos_drug_main WHERE x_id", "mos_drug_prescription WHERE main_id", "mos_drug_order WHERE main_id",
                "mos_outpatient_main_rel WHERE main_id", "mos_drug_detail WHERE main_id", "mos_drug_comment WHERE main_id")) {
            jdbc.update("DELETE FROM " + t + " IN (?, ?)", M1, M2);
        }
    }

    @Test
    void exportsPrescriptionsAndOrderTotals() throws Exception {
        // M1 is at status 80 with payment type 0, M2 at status 50 with none; both have pres type
        // 5.
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, patient_name, item_status, payment_type, pres_type, failure_time, x_create_time) VALUES"
                + " (?, ?, '赵六', 80, 0, 5, NOW(), '2026-12-01 08:30:00'), (?, ?, '钱七', 50, NULL, 5, NOW(), NOW())", M1, APP, M2, APP);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price) VALUES ('prescriptionviews-exp1', ?, 9.9), ('prescriptionviews-exp2', ?, 1.1)", M1, M2);
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, pay_time, pay_amount) VALUES ('prescriptionviews-exo1', ?, NOW(), 9.9)", M1);
        // Both prescriptions share one order id, which the outpatient export totals over.
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, order_id) VALUES (?, ?, 'prescriptionviews-exord'), (?, ?, 'prescriptionviews-exord')", M1, M1, M2, M2);

        // startTime and endTime fill the URI template variables {s} and {e}, which RestTemplate
        // encodes.
        byte[] xls = rest.getForObject("/api/prescription/exportExcel?appCode=" + APP + "&itemStatus=80&startTime={s}&endTime={e}", byte[].class,
                "2000-01-01 00:00:00", "2099-12-31 23:59:59");
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(xls))) {
            // Two physical rows, a header and M1, because only M1 matches itemStatus 80.
            assertEquals(2, book.getSheetAt(0).getPhysicalNumberOfRows());
            List<String> cells = new ArrayList<>();
            for (Cell cell : book.getSheetAt(0).getRow(1)) {
                cells.add(cell.getStringCellValue());
            }
            // For status 80 and payment type 0, the row shows the refunded and online-payment
            // labels.
            assertTrue(cells.containsAll(List.of("赵六", "已退款", "在线支付", "prescriptionviews-exp1")), cells.toString());
        }

        // the orders of lab/exam prescriptions in one state
        byte[] insp = rest.getForObject("/api/prescription/v1/pagingList/inspManageExportExcel?appCode=" + APP
                + "&startTime=&endTime=&keyword=&itemStatus=80&preType=5", byte[].class);
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(insp))) {
            assertEquals(2, book.getSheetAt(0).getPhysicalNumberOfRows());
            // The price appears with four decimals and the creation time exactly as stored.
            assertTrue(cells(book.getSheetAt(0).getRow(1)).containsAll(List.of(M1, "9.9000", "2026-12-01 08:30:00")));
        }

        Map<?, ?> total = (Map<?, ?>) ((List<?>) rest.postForObject("/api/prescription/v1/outpatient/export",
                Map.of("appCode", APP, "orderIds", List.of("prescriptionviews-exord")), Map.class).get("data")).get(0);
        // Worked totals for the shared order: two prescriptions, 9.9 + 1.1 = 11.0, and one paid
        // order row.
        assertEquals(2, total.get("mainCount"));
        assertEquals(11.0, ((Number) total.get("sumAmount")).doubleValue());
        assertEquals(1, total.get("payCount"));
        // one row per drug, with the reviewer's verdict
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, pres_id, drug_name, amount, unit_price, total_price) VALUES"
                + " ('prescriptionviews-exd1', ?, 'prescriptionviews-exp1', '头孢克肟', 1, 9.9, 9.9)", M1);
        // Opinion 0 shows as not rational, and the comment info is wrapped into a sentence.
        jdbc.update("INSERT INTO mos_drug_comment (x_id, main_id, opinion, comment_info) VALUES ('prescriptionviews-exc1', ?, 0, '超量')", M1);
        byte[] comments = rest.postForObject("/api/comment/v1/exportCommentExcel?mainIds=" + M1, null, byte[].class);
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(comments))) {
            List<String> cells = new ArrayList<>();
            for (Cell cell : book.getSheetAt(0).getRow(1)) {
                cells.add(cell.getStringCellValue());
            }
            assertTrue(cells.containsAll(List.of("赵六", "头孢克肟", "不合理", "经点评的处方为超量。")), cells.toString());
        }
        // Without appCode, the outpatient export is refused.
        assertEquals("appCode不能为空", rest.postForObject("/api/prescription/v1/outpatient/export", Map.of(), Map.class).get("msg"));
    }

    @Test
    void exportsOrderListAndDrugDetails() throws Exception {
        // M1 is male, at status 70, with payment type 0; M2 is female, with no payment type, under
        // another app code.
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, patient_name, patient_phone, patient_gender, pres_doctor_name, item_status, payment_type, x_create_time)"
                + " VALUES (?, ?, '周九', '13900001111', 1, '郑医生', 70, 0, NOW()), (?, 'prescriptionviews-other', '吴十', NULL, 2, '郑医生', 80, NULL, NOW() + INTERVAL 1 MINUTE)", M1, APP, M2);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price) VALUES ('prescriptionviews-exp1', ?, 30), ('prescriptionviews-exp2', ?, 8)", M1, M2);
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, pay_time, deal_seq, order_seq, bank_trade_no) VALUES"
                + " ('prescriptionviews-exo1', ?, NOW(), 'prescriptionviews-deal1', 'prescriptionviews-seq1', 'prescriptionviews-bank1')", M1);
        // M1 has two drug lines, the second created a second later; M2 has one.
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, pres_id, drug_name, amount, unit_price, total_price, single_dose, measure_unit, usage_desc, frequency_desc, x_create_time) VALUES"
                + " ('prescriptionviews-exd1', ?, 'prescriptionviews-exp1', '奥美拉唑', 2, 10, 20, 1, '粒', '口服', '每日一次', NOW()),"
                + " ('prescriptionviews-exd2', ?, 'prescriptionviews-exp1', '铝碳酸镁', 1, 10, 10, 2, '片', '嚼服', '每日三次', NOW() + INTERVAL 1 SECOND),"
                + " ('prescriptionviews-exd3', ?, 'prescriptionviews-exp2', '维C', 1, 8, 8, 1, '片', '口服', '每日一次', NOW())", M1, M1, M2);

        // one row per drug of the chosen prescriptions
        byte[] drugs = rest.postForObject("/api/ncefyPrescription/v1/exportDrugDetailExcel?mainIds=" + M1 + "," + M2, null, byte[].class);
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(drugs))) {
            // A header plus one row per drug: three drugs give four rows.
            assertEquals(4, book.getSheetAt(0).getPhysicalNumberOfRows());
            List<String> cells = cells(book.getSheetAt(0).getRow(2));
            // The usage cell joins the dose with four decimals, the unit, the route and the
            // frequency.
            assertTrue(cells.containsAll(List.of("2", "铝碳酸镁", "每次2.0000片,嚼服,每日三次", "男", "调配中", "prescriptionviews-bank1")), cells.toString());
            assertTrue(cells(book.getSheetAt(0).getRow(3)).containsAll(List.of("维C", "已退款", "女")));
        }
        // the admin's order list of one hospital: one row per prescription with its drugs
        // (the server fails after the file is sent, when it tries to add its JSON answer: the connection is not kept)
        HttpHeaders close = new HttpHeaders();
        // Sent on both excelManage calls, so each one uses a fresh connection.
        close.setConnection("close");
        byte[] manage = rest.postForObject("/api/prescription/v1/excelManage", new HttpEntity<>(
                Map.of("pageNum", 1, "pageSize", 10, "content", List.of(Map.of("appCode", APP))), close), byte[].class);
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(manage))) {
            // Only M1 is under APP, so one row follows the header, with its drug names joined by a
            // comma.
            assertEquals(2, book.getSheetAt(0).getPhysicalNumberOfRows());
            List<String> cells = cells(book.getSheetAt(0).getRow(1));
            assertTrue(cells.containsAll(List.of("prescriptionviews-exp1", "调配中", "周九", "prescriptionviews-deal1", "奥美拉唑,铝碳酸镁", "在线支付")), cells.toString());
        }
        // an order waiting for its insurance refund is shown so in both
        jdbc.update("UPDATE mos_drug_main SET item_status = 101 WHERE x_id = ?", M1);
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(rest.postForObject(
                "/api/ncefyPrescription/v1/exportDrugDetailExcel?mainIds=" + M1, null, byte[].class)))) {
            assertTrue(cells(book.getSheetAt(0).getRow(1)).contains("医保待退款"));
        }
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(rest.postForObject("/api/prescription/v1/excelManage",
                new HttpEntity<>(Map.of("pageNum", 1, "pageSize", 10, "content", List.of(Map.of("appCode", APP))), close), byte[].class)))) {
            assertTrue(cells(book.getSheetAt(0).getRow(1)).contains("医保待退款"));
        }
    }

    /**
     * getStringCellValue throws on a numeric cell, so every cell in a row passed here must hold
     * text.
     */
    static List<String> cells(org.apache.poi.ss.usermodel.Row row) {
        List<String> cells = new ArrayList<>();
        for (Cell cell : row) {
            cells.add(cell.getStringCellValue());
        }
        return cells;
    }
}
