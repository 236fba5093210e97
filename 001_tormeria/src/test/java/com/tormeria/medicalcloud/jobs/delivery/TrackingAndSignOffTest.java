/*
 * Drives the delivery-tracking endpoints end to end for one seeded prescription and reads
 * item_status back after each call to check the transition. clean writes a main row, a
 * prescription, a logistics order and the reg row that links them, all through JdbcTemplate. The
 * first test feeds carrier route pushes addressed by order sequence and mail number. The second
 * feeds courier platform callbacks addressed by the numeric order id. Both tests reuse the fixed
 * ids MAIN, SEQ and ORDER, so clean must run before each one to reset the shared rows.
 */
package com.tormeria.medicalcloud.jobs.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The carrier's route callbacks, the route query and the patient's sign-off. */
class TrackingAndSignOffTest extends JobTestBase {

    /**
     * MAIN is the main row's x_id and the main_id of its child rows; SEQ is the order_seq that a
     * route push sends as orderId.
     */
    static final String MAIN = "jobC-track-main", SEQ = "jobC-track-seq";
    /**
     * ORDER is the logistics order's primary key; courier callbacks send it as a string.
     */
    static final long ORDER = 9035001L;

    @BeforeEach
    void clean() {
        // Table names come only from this fixed list, so the concatenated SQL never carries
        // outside input; leftovers from a failed run are removed before reseeding.
        for (String t : List.of("mos_drug_remark", "mos_drug_prescription", "mos_drug_logistics_order_reg")) {
            jdbc.update("DELETE FROM " + t + " WHERE main_id = ?", MAIN);
        }
        jdbc.update("DELETE FROM mos_drug_logistics_route WHERE logistics_order_id = ?", ORDER);
        jdbc.update("DELETE FROM mos_drug_logistics_order WHERE id = ?", ORDER);
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = ?", MAIN);
        // Status 100 is the starting point both tests expect before any callback arrives.
        jdbc.update("INSERT INTO mos_drug_main (x_id, item_status, pres_organ, pres_doctor_name) VALUES (?, 100, 'jobC', '钱医生')", MAIN);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, pres_type) VALUES (?, ?, 1)", MAIN, MAIN);
        // main_no 'SF1' matches the mailNo that routeCall sends.
        jdbc.update("INSERT INTO mos_drug_logistics_order (id, order_seq, main_no) VALUES (?, ?, 'SF1')", ORDER, SEQ);
        // The reg row is the only link from the logistics order back to MAIN, so callbacks find
        // the prescription through it.
        jdbc.update("INSERT INTO mos_drug_logistics_order_reg (main_id, logistics_order_id) VALUES (?, ?)", MAIN, ORDER);
    }

    /**
     * Typed as Object, so assertEquals(108, status()) compares boxed Integers, and a missing
     * status fails the assertion instead of throwing on unboxing.
     */
    Object status() {
        return jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = ?", Integer.class, MAIN);
    }

    /**
     * The endpoint answers the plain text SUCCESS, not a JSON map.
     */
    String routeCall(String opCode, String remark, String time) {
        return rest.postForObject("/api/prescription/logisticsRouteCall", Map.of("orderId", SEQ, "mailNo", "SF1",
                "opCode", opCode, "remark", remark, "acceptTime", time, "acceptAddress", "九江"), String.class);
    }

    @Test
    void sfRoutePushesMoveThePrescriptionOnUntilSignOff() {
        // Op code 50 moves the prescription from 100 to 108.
        assertEquals("SUCCESS", routeCall("50", "顺丰已收件", "2026-01-01 10:00:00"));
        assertEquals(108, status());
        // This push is sent second but has the earlier accept time, yet the route query below
        // still lists it first; its remark carries the courier's name and phone in parentheses.
        assertEquals("SUCCESS", routeCall("44", "正在派送途中(派件人:孙七,电话:13700000000)", "2026-01-01 09:00:00"));
        assertEquals(109, status());
        // the signed waybill starts the 72-hour auto-finish timer through the delayed exchange
        assertEquals("SUCCESS", routeCall("80", "已签收", "2026-01-02 08:00:00"));
        assertEquals(110, status());

        // The route list is read by logistics order id, not by main id.
        List<?> routes = (List<?>) rest.getForObject("/api/prescription/queryLogisticsRoute?logisticsOrderId=" + ORDER, Map.class).get("data");
        assertEquals(List.of("44", "50", "80"), routes.stream().map(r -> ((Map<?, ?>) r).get("opCode")).toList());
        // The name and phone are split out of the remark of the op code 44 route into their own
        // fields.
        assertEquals(List.of("孙七", "13700000000"), List.of(((Map<?, ?>) routes.get(0)).get("deliveryName"), ((Map<?, ?>) routes.get(0)).get("deliveryPhone")));

        assertEquals("0", rest.postForObject("/api/prescription/patientSignFinished", Map.of("mainId", MAIN), Map.class).get("code"));
        assertEquals(120, status());
        // a timed-out prescription is finished the same way
        jdbc.update("UPDATE mos_drug_main SET item_status = 110 WHERE x_id = ?", MAIN);
        assertEquals("0", rest.postForObject("/api/prescription/patientTimeoutCancel", Map.of("mainId", MAIN), Map.class).get("code"));
        assertEquals(120, status());
        // an unknown waybill is acknowledged and changes nothing
        assertEquals("SUCCESS", rest.postForObject("/api/prescription/logisticsRouteCall", Map.of("orderId", "jobC-none", "opCode", "80"), String.class));
    }

    @Test
    void courierPlatformCallbacksAndPatientSignOff() {
        // Unlike op code 50 on a route push, platform status 50 is recorded but leaves item_status
        // at 100.
        Map<String, Object> inDelivery = Map.of("orderId", String.valueOf(ORDER), "orderStatus", 50);
        assertEquals("0", rest.postForObject("/api/logistics/v1/logisticsCallbacks", inDelivery, Map.class).get("code"));
        assertEquals(100, status());
        // Status 30 is still stored as a route, but it is answered with the other-status message.
        assertEquals("其他状态", rest.postForObject("/api/logistics/v1/logisticsCallbacks", Map.of("orderId", String.valueOf(ORDER), "orderStatus", 30), Map.class).get("msg"));
        rest.postForObject("/api/logistics/v1/logisticsCallbacks", Map.of("orderId", String.valueOf(ORDER), "orderStatus", 80), Map.class);
        assertEquals(110, status());
        // Each of the three callbacks adds one route row, the unhandled 30 included; op codes are
        // compared as strings in ascending order.
        assertEquals(List.of("30", "50", "80"), jdbc.queryForList("SELECT op_code FROM mos_drug_logistics_route WHERE logistics_order_id = ? ORDER BY op_code", String.class, ORDER));

        assertEquals("0", rest.postForObject("/api/logistics/v2/patientSignFinished", Map.of("mainId", MAIN), Map.class).get("code"));
        assertEquals(120, status());
        // The whole flow leaves remarks of types 50, 60 and 80 for the main.
        assertEquals(List.of(50, 60, 80), jdbc.queryForList("SELECT remark_type FROM mos_drug_remark WHERE main_id = ? ORDER BY remark_type", Integer.class, MAIN));
        // An order id with no logistics order yields the lookup-failure message.
        assertEquals("物流订单查询失败", rest.postForObject("/api/logistics/v1/logisticsCallbacks", Map.of("orderId", "9035999", "orderStatus", 50), Map.class).get("msg"));
    }
}
