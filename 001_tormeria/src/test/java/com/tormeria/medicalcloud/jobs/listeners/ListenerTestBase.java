package com.tormeria.medicalcloud.jobs.listeners;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;

/** Publishes straight to a listener's queue and waits for what the listener changed. */
abstract class ListenerTestBase extends JobTestBase {

    @Autowired
    protected RabbitTemplate rabbit;

    /** Sends the text through the default exchange, which routes it to the queue of that name. */
    protected void publish(String queue, String body) {
        rabbit.convertAndSend("", queue, body);
    }

    /**
     * Publishes the text and waits up to 30 s until done; the text is sent again every 3 s, since
     * another server listening on the same broker may have taken it.
     */
    protected void publishUntil(String queue, String body, BooleanSupplier done) {
        // 300 rounds of 100 ms give about 30 s. i % 30 == 0 republishes at rounds 0, 30, …, 270,
        // which is every 3 s with at most 10 sends.
        for (int i = 0; i < 300; i++) {
            if (i % 30 == 0) {
                publish(queue, body);
            }
            if (done.getAsBoolean()) {
                return;
            }
            sleep();
        }
    }

    /** Publishes the text until the single value of the query equals expected; returns the last value read. */
    protected Object publishUntil(String queue, String body, Object expected, String sql) {
        // This does not fail on timeout; the caller's assertEquals on the returned value reports
        // it.
        publishUntil(queue, body, () -> Objects.equals(expected, value(sql)));
        return value(sql);
    }

    protected Object value(String sql) {
        List<Object> rows = jdbc.queryForList(sql, Object.class);
        // No row gives null; several give the first.
        return rows.isEmpty() ? null : rows.get(0);
    }

    protected Object status(String mainId) {
        return jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = ?", Object.class, mainId);
    }

    protected static void sleep() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // The interrupt flag is kept. Later sleeps then throw at once, so the wait ends
            // quickly.
            Thread.currentThread().interrupt();
        }
    }
}
