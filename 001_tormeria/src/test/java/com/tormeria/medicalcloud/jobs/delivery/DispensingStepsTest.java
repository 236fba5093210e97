/*
 * Drives a prescription through the pharmacy's last steps over the prescription HTTP API and
 * checks the database after each call: finishing deployment, setting the shipped status,
 * confirming receipt, and offline pickup with or without a pickup code. Each test seeds
 * mos_drug_main rows directly for MAIN and MAIN2, posts JSON through post, and reads item_status
 * and remark types back through status and remarks. clean runs before every test, so each test
 * starts with no rows under either id.
 */
package com.tormeria.medicalcloud.jobs.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The pharmacy's dispensing steps, up to the patient's receipt or pickup. */
class DispensingStepsTest extends JobTestBase {

    /**
     * Two prescription ids; MAIN2 is only needed where a second prescription with a different
     * hospital setting is compared.
     */
    static final String MAIN = "jobC-disp-main", MAIN2 = "jobC-disp-main2";

    @BeforeEach
    void clean() {
        // Removes rows under either id from the tables keyed by main_id, then the main rows, so
        // leftovers from an earlier test or run can't change a status or a remark list.
        for (String t : List.of("mos_drug_extend", "mos_drug_remark", "mos_drug_order")) {
            jdbc.update("DELETE FROM " + t + " WHERE main_id IN (?, ?)", MAIN, MAIN2);
        }
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id IN (?, ?)", MAIN, MAIN2);
    }

    /**
     * Posts body as JSON under the versioned prescription path and returns the response envelope,
     * whose code, msg and data keys the tests read.
     */
    Map<?, ?> post(String path, Object body) {
        return rest.postForObject("/api/prescription/v1/" + path, body, Map.class);
    }

    Object status(String id) {
        return jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = ?", Integer.class, id);
    }

    /**
     * Sorted by remark_type so the list compares equal whatever order the remarks were written in.
     */
    List<Integer> remarks(String id) {
        return jdbc.queryForList("SELECT remark_type FROM mos_drug_remark WHERE main_id = ? ORDER BY remark_type", Integer.class, id);
    }

    @Test
    void deployShipAndReceive() {
        jdbc.update("INSERT INTO mos_drug_main (x_id, item_status, order_type, patient_no_type, patient_name) VALUES (?, 70, 2, 3, '李四')", MAIN);
        // operation 1 at status 70 finishes deployment; the test then expects status 90 and the
        // operating user stored as deployer in the extend row.
        Map<?, ?> done = post("completeAndBackDeployment", Map.of("mainId", MAIN, "oprationUser", "药师甲", "content", "齐了", "operation", 1));
        assertEquals("调配完成", done.get("data"));
        assertEquals(90, status(MAIN));
        assertEquals("药师甲", jdbc.queryForObject("SELECT deployer FROM mos_drug_extend WHERE main_id = ?", String.class, MAIN));

        // The status is set straight to 100 so that confirmReceipt finds the prescription in a
        // state it accepts.
        post("updateItemStatusByMainId", Map.of("mainId", MAIN, "itemStatus", 100));
        assertEquals(100, status(MAIN));

        assertEquals("0", post("confirmReceipt", Map.of("mainId", MAIN)).get("code"));
        assertEquals(110, status(MAIN));
        assertNotNull(jdbc.queryForObject("SELECT receipt_time FROM mos_drug_extend WHERE main_id = ?", Object.class, MAIN));
        assertEquals(List.of(40, 80), remarks(MAIN));
        // a signed-for prescription can't be received again
        assertEquals("系统异常", post("confirmReceipt", Map.of("mainId", MAIN)).get("msg"));
    }

    @Test
    void offlinePickup() {
        jdbc.update("INSERT INTO mos_drug_main (x_id, item_status, patient_name, pres_organ) VALUES (?, 85, '王五', 'jobC')", MAIN);
        jdbc.update("INSERT INTO mos_drug_extend (x_id, main_id) VALUES (?, ?)", MAIN, MAIN);
        // Status 85 accepts pickup and moves to 105 with one remark of type 60; the repeated call
        // below is refused because the status has moved on.
        assertEquals("0", post("comfireMachine", Map.of("mainId", MAIN)).get("code"));
        assertEquals(105, status(MAIN));
        assertEquals(List.of(60), remarks(MAIN));
        assertEquals("当前订单状态不支持取药", post("comfireMachine", Map.of("mainId", MAIN)).get("msg"));

        // this hospital checks the pickup code and finishes the prescription at once
        jdbc.update("INSERT INTO mos_drug_main (x_id, item_status, hospital_name_first_letter, fetch_medical_code, pres_organ) VALUES (?, 85, 'NCDXDEFSYY', '1234', 'jobC')", MAIN2);
        // For MAIN2's hospital the code is checked in order: missing, then wrong ("9" against the
        // stored "1234"), then right, which moves the prescription straight to 120 and sets
        // failure_time.
        assertEquals("请填写取药码", post("comfireMachine", Map.of("mainId", MAIN2)).get("msg"));
        assertEquals("取货码错误，患者认证失败", post("comfireMachine", Map.of("mainId", MAIN2, "fetchMedicalCode", "9")).get("msg"));
        post("comfireMachine", Map.of("mainId", MAIN2, "fetchMedicalCode", "1234"));
        assertEquals(120, status(MAIN2));
        assertNotNull(jdbc.queryForObject("SELECT failure_time FROM mos_drug_main WHERE x_id = ?", Object.class, MAIN2));
    }

    @Test
    void refusesUnknownOrRefundedPrescriptions() {
        // No row exists yet, so both endpoints answer the unknown id with the same lookup message.
        assertEquals("未查询到医嘱记录", post("comfireMachine", Map.of("mainId", MAIN)).get("msg"));
        assertEquals("未查询到医嘱记录", post("confirmReceipt", Map.of("mainId", MAIN)).get("msg"));
        // The request lacks operation and is refused even though no main row exists, so the
        // parameter check runs before any lookup.
        assertEquals("操作参数不能为空", post("completeAndBackDeployment", Map.of("mainId", MAIN, "oprationUser", "x")).get("msg"));
        jdbc.update("INSERT INTO mos_drug_main (x_id, item_status, order_type, patient_no_type) VALUES (?, 70, 2, 1)", MAIN);
        Map<String, Object> deploy = Map.of("mainId", MAIN, "oprationUser", "药师甲", "operation", 1);
        // Without a mos_drug_order row the deployment reports the prescription missing; once an
        // order with status 5 exists it is refused as refunded, and the status stays 70.
        assertEquals("此处方不存在！", post("completeAndBackDeployment", deploy).get("msg"));
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, status) VALUES (?, ?, 5)", MAIN, MAIN);
        assertEquals("此处方的订单已经退款或是正在退款，不可进行调配操作！", post("completeAndBackDeployment", deploy).get("msg"));
        assertEquals(70, status(MAIN));
    }
}
