/*
 * Inserts sdy lab orders with their invoice number in remark, posts confirm flags to the invoice
 * endpoint, runs the task method directly, and reads the statuses back.
 */
package com.tormeria.medicalcloud.jobs.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tormeria.medicalcloud.JobTestBase;
import com.tormeria.medicalcloud.task.RegTask;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** The nightly task invalidates lab orders turning 30 days old that the SDY HIS shows as not confirmed. */
class UnpaidInvoiceTaskTest extends JobTestBase {

    @Autowired
    RegTask task;

    /**
     * The creation time is noon of the day daysAgo days before today, so the age in days does not
     * depend on when during the day the test runs; a null confirmFlag leaves the invoice unknown
     * to the HIS.
     */
    void order(String id, int daysAgo, String invono, String confirmFlag) {
        jdbc.update("INSERT INTO mos_drug_main (x_id, item_status, order_type, remark, hospital_code, x_create_time)"
                + " VALUES (?, 55, 6, ?, 'sdy', CURDATE() - INTERVAL ? DAY + INTERVAL 12 HOUR)", id, invono, daysAgo);
        if (confirmFlag != null) {
            rest.postForObject("http://localhost:9098/standin/sdy/invoice", Map.of("invono", invono, "confirmFlag", confirmFlag), Map.class);
        }
    }

    int status(String id) {
        return jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = ?", Integer.class, id);
    }

    @Test
    void invalidatesUnconfirmedOrdersOfThirtyDaysAgo() throws Exception {
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'jobF64-%'");
        order("jobF64-unconfirmed", 30, "jobF64-inv-0", "0");
        order("jobF64-confirmed", 30, "jobF64-inv-1", "1");
        order("jobF64-unknown", 30, "jobF64-inv-none", null);
        // An order 29 days old with an unconfirmed invoice isolates the age condition from the
        // confirm check.
        order("jobF64-younger", 29, "jobF64-inv-0b", "0");
        task.changeOrderToHos();
        assertEquals(40, status("jobF64-unconfirmed"));
        assertEquals(55, status("jobF64-confirmed"));
        // the HIS does not know the invoice: the order is left as it is
        assertEquals(55, status("jobF64-unknown"));
        assertEquals(55, status("jobF64-younger"));
    }
}
