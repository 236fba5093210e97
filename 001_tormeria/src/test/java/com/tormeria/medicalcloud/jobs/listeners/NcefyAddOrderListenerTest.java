/*
 * Registers an organ, the visit's diagnoses, a doctor and a stamp at the local HTTP endpoints,
 * stores two pending orders as JSON in Redis, and publishes key-and-UUID messages to the repeat
 * queue. Only a message whose UUID equals the one stored under its key should place an order. The
 * test waits for that key to vanish from Redis, then checks the drug main, prescription, diagnosis
 * and detail rows written for it. The other key stays in Redis and is deleted at the end.
 */
package com.tormeria.medicalcloud.jobs.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.tormeria.medicalcloud.utils.RedisUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** A registered Ncefy order is taken from Redis and placed when its message (with the same UUID) arrives. */
class NcefyAddOrderListenerTest extends ListenerTestBase {

    /**
     * Joins the parts of a message body: the patient part and the order part form the Redis key,
     * and the UUID is appended after the same separator.
     */
    static final String SEP = "&&&-&&&";

    @Autowired
    RedisUtil redisUtil;

    /**
     * The uuid stored here is what the last part of an arriving message must match.
     */
    void stash(String key, String uuid, List<Map<String, Object>> lines) {
        redisUtil.set(key, JSON.toJSONString(Map.of("patPatientID", "jobF55", "paadmVisitNumber", "jobF55-visit", "uuid", uuid,
                "addOEORIInfoList", lines)), 60);
    }

    /** One drug line of the HIS prescription presc. */
    Map<String, Object> line(String presc) {
        Map<String, Object> line = new HashMap<>(Map.of("oeoriPrescNo", presc, "oeoriOrderItemID", presc + "-1",
                "oeoriARCItmMastCode", "jobF55-drug", "oeoriARCItmMastDesc", "阿莫西林胶囊", "oeoriDoseQty", "0.5",
                "oeoriDoseUnitDesc", "g", "oeoriOrderQty", "2", "oeoriDurationDesc", "3天", "oeoriEnterDocCode", "jobF55-doc"));
        line.putAll(Map.of("oeoriEnterDocDesc", "王医生", "oeoriEnterDate", "2026-12-12", "oeoriEnterTime", "10:00:00",
                "oeoriFreqDesc", "每日三次", "oeoriInstrDesc", "口服"));
        return line;
    }

    @Test
    void placesOnlyTheOrderWhoseUuidMatches() {
        String older = "jobF55-pat" + SEP + "jobF55-older";
        String current = "jobF55-pat" + SEP + "jobF55-current";
        // The nanoTime suffix makes the prescription number unique per run, so the join on
        // his_recipe_no finds only this run's order.
        String presc = "jobF55-presc-" + System.nanoTime();
        rest.postForObject("http://localhost:9098/standin/organ", Map.of("organId", 9055, "id", 9055, "organName", "南昌大学第二附属医院",
                "appCode", "NCEFY"), Map.class);
        // the HIS's diagnoses of the visit, and the ordering doctor with his CA stamp
        rest.postForObject("http://localhost:9098/standin/ncefyhis/diagnosis", Map.of("paadMVisitNumber", "jobF55-visit",
                "paadDMDiagnose", List.of(Map.of("padDiagDesc", "急性上呼吸道感染"), Map.of("padDiagDesc", "咳嗽"))), Map.class);
        rest.postForObject("http://localhost:9098/standin/doctor", Map.of("id", 95501, "doctorCode", "jobF55-doc", "organId", 9055,
                "name", "王医生"), Map.class);
        rest.postForObject("http://localhost:9098/standin/ca/stamp", Map.of("doctorId", 95501, "appCode", "NCEFY",
                "stamp", "jobF55-stamp"), Map.class);
        // The older key stores uuid-newer while its message carries uuid-outdated, so the UUIDs
        // differ and this order must not be placed.
        stash(older, "uuid-newer", List.of(line(presc + "-older")));
        stash(current, "uuid-current", List.of(line(presc)));
        // an outdated message (its UUID was replaced by a later registration) leaves the order waiting
        publish("prescription.add.order.repeat.test", older + SEP + "uuid-outdated");
        // A body without the separator must be consumed without affecting the other orders.
        publish("prescription.add.order.repeat.test", "jobF55-malformed");
        publishUntil("prescription.add.order.repeat.test", current + SEP + "uuid-current", () -> !redisUtil.hasKey(current));
        assertFalse(redisUtil.hasKey(current));
        // the order is placed as an unpaid prescription of the hospital, with its drug line
        Map<String, Object> main = jdbc.queryForMap("SELECT m.* FROM mos_drug_main m JOIN mos_drug_prescription p ON p.main_id = m.x_id"
                + " WHERE p.his_recipe_no = ?", presc);
        assertEquals(55, main.get("item_status"));
        assertEquals("NCEFY", main.get("pres_organ"));
        assertEquals("jobF55-visit", main.get("medical_record_no"));
        assertEquals("jobF55-stamp", main.get("doctor_sign"));
        // The two diagnosis descriptions from the HIS are stored joined by a semicolon, in the
        // order they were posted.
        assertEquals("急性上呼吸道感染;咳嗽", jdbc.queryForObject("SELECT d.diagnostic FROM mos_diagnostic d JOIN mos_drug_prescription p"
                + " ON p.adm_id = d.adm_id WHERE p.his_recipe_no = ?", String.class, presc));
        Map<String, Object> detail = jdbc.queryForMap("SELECT * FROM mos_drug_detail WHERE main_id = ?", main.get("x_id"));
        assertEquals("阿莫西林胶囊", detail.get("drug_name"));
        assertEquals(0, new BigDecimal("2").compareTo((BigDecimal) detail.get("amount")));
        assertEquals(3, detail.get("duration"));
        assertTrue(redisUtil.hasKey(older));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_prescription WHERE his_recipe_no = ?", Integer.class, presc + "-older"));
        redisUtil.del(older);
    }
}
