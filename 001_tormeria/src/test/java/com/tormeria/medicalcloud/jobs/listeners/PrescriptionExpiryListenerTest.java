/*
 * Seeds drug main rows at chosen statuses, publishes their ids to the delayed prescription queue
 * or the hospital-push queue, and polls each expected row until it reaches its final status. Rows
 * that must not change are published before the polled rows and checked only after those have
 * changed.
 */
package com.tormeria.medicalcloud.jobs.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** An unpaid prescription expires when its delayed message arrives. */
class PrescriptionExpiryListenerTest extends ListenerTestBase {

    @BeforeEach
    void clean() {
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'jobF56-%'");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id LIKE 'jobF56-%'");
        jdbc.update("DELETE FROM mos_his_log WHERE organ_code = 'jobF56'");
    }

    void main(String id, String organ, int status) {
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, item_status) VALUES (?, ?, ?)", id, organ, status);
    }

    @Test
    void expiresUnpaidPrescriptions() {
        main("jobF56-zryh", "ZRYH", 20);      // special organ, still to buy
        main("jobF56-back", "jobF", 80);      // any organ, sent back from dispensing
        main("jobF56-take", "jobF", 85);      // any organ, paid and waiting: kept
        publish("prescription.delayed.order.test", "jobF56-unknown");
        publish("prescription.delayed.order.test", "jobF56-take");
        // Each row is awaited separately, so a failure shows which status path broke.
        assertEquals(40, publishUntil("prescription.delayed.order.test", "jobF56-zryh", 40, "SELECT item_status FROM mos_drug_main WHERE x_id = 'jobF56-zryh'"));
        assertEquals(40, publishUntil("prescription.delayed.order.test", "jobF56-back", 40, "SELECT item_status FROM mos_drug_main WHERE x_id = 'jobF56-back'"));
        assertEquals(85, status("jobF56-take"));
    }

    @Test
    void hytPrescriptionPaidAtTheHisFinishes() {
        // Both rows are HYT at 85; the recipe state posted to the HIS endpoint, 2 or 1, is the
        // only difference, and it decides between finishing at 120 and expiring at 40.
        for (String[] r : new String[][] {{"jobF56-hyt-paid", "2"}, {"jobF56-hyt-unpaid", "1"}}) {
            jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, item_status, order_type, organ_id) VALUES (?, 'HYT', 85, 1, 'jobF56')", r[0]);
            // The prescription x_id equals the main id, and the HIS recipe number is the id plus
            // -recipe, matching what is posted next.
            jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no) VALUES (?, ?, ?)", r[0], r[0], r[0] + "-recipe");
            rest.postForObject("http://localhost:9098/standin/hythis/recipe", Map.of("recipeNo", r[0] + "-recipe", "state", r[1]), Map.class);
        }
        assertEquals(120, publishUntil("prescription.delayed.order.test", "jobF56-hyt-paid", 120, "SELECT item_status FROM mos_drug_main WHERE x_id = 'jobF56-hyt-paid'"));
        // not paid at the HIS: it expires like the others
        assertEquals(40, publishUntil("prescription.delayed.order.test", "jobF56-hyt-unpaid", 40, "SELECT item_status FROM mos_drug_main WHERE x_id = 'jobF56-hyt-unpaid'"));
    }

    @Test
    void hospitalPushedPrescriptionExpiresOnlyBeforeDispensing() {
        main("jobF56-unpaid", "jobF", 55);
        main("jobF56-dispensing", "jobF", 70);
        // On this queue a row at 55 expires to 40, while a row at 70 is left alone.
        publish("pres.delayed_order_routing_name", "jobF56-dispensing");
        assertEquals(40, publishUntil("pres.delayed_order_routing_name", "jobF56-unpaid", 40, "SELECT item_status FROM mos_drug_main WHERE x_id = 'jobF56-unpaid'"));
        assertEquals(70, status("jobF56-dispensing"));
    }
}
