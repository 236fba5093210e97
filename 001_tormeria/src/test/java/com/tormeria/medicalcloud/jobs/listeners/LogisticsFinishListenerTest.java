/*
 * Links three orders to one logistics order, publishes that order's seq to the delayed queue, and
 * checks which orders moved to 120 with a failure_time set. An unknown seq is published first and
 * must change nothing.
 */
package com.tormeria.medicalcloud.jobs.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A signed delivery finishes when its logistics order's delayed message arrives. */
class LogisticsFinishListenerTest extends ListenerTestBase {

    @BeforeEach
    void clean() {
        jdbc.update("DELETE FROM mos_drug_logistics_order_reg WHERE main_id LIKE 'jobF57-%'");
        jdbc.update("DELETE FROM mos_drug_logistics_order WHERE order_seq = 'jobF57-seq'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'jobF57-%'");
    }

    @Test
    void finishesSignedOrdersOfTheLogisticsOrder() {
        jdbc.update("INSERT INTO mos_drug_logistics_order (order_seq) VALUES ('jobF57-seq')");
        Long orderId = jdbc.queryForObject("SELECT id FROM mos_drug_logistics_order WHERE order_seq = 'jobF57-seq'", Long.class);
        // Each row holds an id, an item_status and a hospital_name_first_letter: one signed order
        // at 110, and two sent orders at 100 that differ only in hospital, so the hospital decides
        // whether a sent order finishes.
        String[][] mains = {{"jobF57-signed", "110", "jobF"}, {"jobF57-sent-special", "100", "NCDXDEFSYY"}, {"jobF57-sent", "100", "jobF"}};
        for (String[] m : mains) {
            jdbc.update("INSERT INTO mos_drug_main (x_id, item_status, hospital_name_first_letter) VALUES (?, ?, ?)", m[0], m[1], m[2]);
            jdbc.update("INSERT INTO mos_drug_logistics_order_reg (main_id, logistics_order_id) VALUES (?, ?)", m[0], orderId);
        }
        publish("logistics.delayed.order.test", "jobF57-unknown-seq");
        // The test polls on the special-hospital sent order because it is the one that must move
        // from 100 to 120 without a signature.
        assertEquals(120, publishUntil("logistics.delayed.order.test", "jobF57-seq", 120, "SELECT item_status FROM mos_drug_main WHERE x_id = 'jobF57-sent-special'"));
        assertEquals(120, status("jobF57-signed"));
        assertNotNull(jdbc.queryForObject("SELECT failure_time FROM mos_drug_main WHERE x_id = 'jobF57-signed'", Object.class));
        // a sent order of another hospital waits for its signature
        assertEquals(100, status("jobF57-sent"));
        assertNull(jdbc.queryForObject("SELECT failure_time FROM mos_drug_main WHERE x_id = 'jobF57-sent'", Object.class));
    }
}
