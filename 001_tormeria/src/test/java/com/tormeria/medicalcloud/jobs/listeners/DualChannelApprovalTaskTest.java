/*
 * Seeds three approval rows through JDBC, calls the expiry check directly once, and reads each
 * status back; the rows differ only in status and age, so each assertion isolates one condition of
 * the rule.
 */
package com.tormeria.medicalcloud.jobs.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tormeria.medicalcloud.JobTestBase;
import com.tormeria.medicalcloud.task.DualChannelApprovalTask;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** The nightly task expires approved dual-channel approvals that started more than 365 days ago. */
class DualChannelApprovalTaskTest extends JobTestBase {

    @Autowired
    DualChannelApprovalTask task;

    /**
     * The age is computed in SQL from the database clock, so the 400 and 100 day rows stay on
     * their side of the one-year cutoff whatever day the test runs.
     */
    void approval(String id, int status, int daysAgo) {
        jdbc.update("INSERT INTO mos_dual_channel_approval_info (x_id, status, start_time) VALUES (?, ?, NOW() - INTERVAL ? DAY)", id, status, daysAgo);
    }

    int status(String id) {
        return jdbc.queryForObject("SELECT status FROM mos_dual_channel_approval_info WHERE x_id = ?", Integer.class, id);
    }

    @Test
    void expiresApprovalsOlderThanAYear() {
        jdbc.update("DELETE FROM mos_dual_channel_approval_info WHERE x_id LIKE 'jobF63-%'");
        approval("jobF63-old", 4, 400);
        approval("jobF63-recent", 4, 100);
        approval("jobF63-reviewing", 1, 400);
        task.checkExpire();
        assertEquals(6, status("jobF63-old"));
        assertEquals(4, status("jobF63-recent"));
        assertEquals(1, status("jobF63-reviewing"));
    }
}
