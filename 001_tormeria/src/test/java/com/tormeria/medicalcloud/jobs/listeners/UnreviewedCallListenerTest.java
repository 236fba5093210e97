/*
 * Checks that a message on routing key call.routing.name.pres phones the pharmacist on today's
 * rota for the prescription's organ. Rota and prescription rows are written through jdbc, and
 * pharmacist records go to the STANDIN server, which also records the calls. The test publishes
 * prescription ids and then reads the recorded calls per mobile number. Every seeded row carries
 * the jobF61- prefix, so clean can remove it before each test.
 */
package com.tormeria.medicalcloud.jobs.listeners;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A prescription still waiting for review makes the stand-in phone a pharmacist on today's rota. */
class UnreviewedCallListenerTest extends ListenerTestBase {

    static final String STANDIN = "http://localhost:9098/standin/";

    @BeforeEach
    void clean() {
        // Every x_id that rota and main write in this test starts with jobF61-, so each run begins
        // with none of them.
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'jobF61-%'");
        jdbc.update("DELETE FROM mos_prescription_audit_schedule WHERE x_id LIKE 'jobF61-%'");
    }

    void rota(String organ, String doctorIds, String zyDoctorIds) {
        // schedule_date is today's day of the month, so the row counts as today's rota on whatever
        // day the test runs.
        jdbc.update("INSERT INTO mos_prescription_audit_schedule (x_id, schedule_date, app_code, doctor_ids, zy_doctor_ids, x_create_time)"
                + " VALUES (?, DAYOFMONTH(CURDATE()), ?, ?, ?, NOW())", "jobF61-" + organ, organ, doctorIds, zyDoctorIds);
    }

    String doctor(long id, String run) {
        // Joins 139, the id and the run suffix: id 9061 with run 4711 gives 13990614711, so calls
        // recorded in earlier runs are not read under the new number.
        String mobile = "139" + id + run;
        rest.postForObject(STANDIN + "doctor", Map.of("id", id, "name", "药师" + id, "contactMobile", mobile), Map.class);
        return mobile;
    }

    void main(String id, String organ, int status, int presType) {
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, item_status, pres_type) VALUES (?, ?, ?, ?)", id, organ, status, presType);
    }

    List<?> calls(String mobile) {
        return rest.getForObject(STANDIN + "ihuyi/calls?mobile=" + mobile, List.class);
    }

    @Test
    void callsAPharmacistOfTodaysRota() {
        // nanoTime modulo 100000 gives up to five digits that vary the mobiles from run to run.
        String run = String.valueOf(System.nanoTime() % 100000);
        String western = doctor(9061, run);
        String chinese = doctor(9062, run);
        String other = doctor(9063, run);
        rota("jobF61", "9061", "9062");
        // Organ jobF61b names 9063 in both lists, and only the reviewed prescription belongs to
        // it, so any call to 9063 could only come from that prescription.
        rota("jobF61b", "9063", "9063");
        main("jobF61-reviewed", "jobF61b", 85, 1);
        main("jobF61-western", "jobF61", 50, 1);
        main("jobF61-chinese", "jobF61", 50, 3);
        // Published once with no wait because no call is expected; the later publishUntil calls
        // give it time before the final check.
        publish("call.routing.name.pres", "jobF61-reviewed");
        // The condition becomes true once a call to the western pharmacist's mobile is recorded.
        publishUntil("call.routing.name.pres", "jobF61-western", () -> !calls(western).isEmpty());
        publishUntil("call.routing.name.pres", "jobF61-chinese", () -> !calls(chinese).isEmpty());
        assertTrue(((Map<?, ?>) calls(western).get(0)).get("content").toString().contains("药师9061"));
        // prescriptions of type 3 (Chinese medicine) go to the rota's ZY pharmacists
        assertFalse(calls(chinese).isEmpty());
        // a reviewed prescription calls nobody
        assertTrue(calls(other).isEmpty());
    }
}
