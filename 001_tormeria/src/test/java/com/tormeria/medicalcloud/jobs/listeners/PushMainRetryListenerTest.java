/*
 * Stores retry records in Redis under PUSH_MAIN_ERROR_ keys, publishes the keys to the retry
 * queue, and reads back what the circulation endpoint received for each main id. The push is
 * expected to be rebuilt from the current database rows: main, prescription and diagnostic are all
 * seeded, and each is matched in the pushed body.
 */
package com.tormeria.medicalcloud.jobs.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.tormeria.medicalcloud.utils.RedisUtil;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** A failed push to the circulation platform is pushed again from the retry queue. */
class PushMainRetryListenerTest extends ListenerTestBase {

    static final String PUSHED = "http://localhost:9098/standin/circulation/pushed?mainId=";

    @Autowired
    RedisUtil redisUtil;

    @BeforeEach
    void clean() {
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'jobF59-%'");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE x_id LIKE 'jobF59-%'");
        jdbc.update("DELETE FROM mos_diagnostic WHERE x_id LIKE 'jobF59-%'");
    }

    void prescription(String mainId) {
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, item_status) VALUES (?, 'jobF', 50)", mainId);
        // The prescription's adm_id equals the diagnostic's x_id, which is how the pushed body is
        // checked to carry the linked diagnosis.
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, adm_id) VALUES (?, ?, ?)", mainId + "-pres", mainId, mainId + "-diag");
        jdbc.update("INSERT INTO mos_diagnostic (x_id, icd_name) VALUES (?, '感冒')", mainId + "-diag");
    }

    Map<?, ?> pushed(String mainId) {
        return (Map<?, ?>) rest.getForObject(PUSHED + mainId, Map.class).get("pushed");
    }

    @Test
    void pushesTheCurrentRowsAgain() {
        // The callback URL holds a per-run value, so a push left at the endpoint by an earlier run
        // cannot satisfy the checks.
        String run = "jobF59-" + System.nanoTime();
        prescription("jobF59-main");
        prescription("jobF59-tired");
        redisUtil.set("PUSH_MAIN_ERROR_jobF59-main", JSON.toJSONString(Map.of("mainId", "jobF59-main", "retryCount", 1, "callBackUrl", run)), 60);
        // a message that was retried more than three times is dropped
        redisUtil.set("PUSH_MAIN_ERROR_jobF59-tired", JSON.toJSONString(Map.of("mainId", "jobF59-tired", "retryCount", 4, "callBackUrl", run)), 60);
        // No Redis record exists for this key, so its message has nothing to retry.
        publish("prescription.push.main.error.test", "PUSH_MAIN_ERROR_jobF59-expired");
        publish("prescription.push.main.error.test", "PUSH_MAIN_ERROR_jobF59-tired");
        publishUntil("prescription.push.main.error.test", "PUSH_MAIN_ERROR_jobF59-main",
                () -> pushed("jobF59-main") != null && run.equals(pushed("jobF59-main").get("callBackUrl")));
        Map<?, ?> push = pushed("jobF59-main");
        assertEquals(run, push.get("callBackUrl"));
        assertEquals(50, ((Map<?, ?>) push.get("drugMainEntity")).get("itemStatus"));
        assertEquals("jobF59-main-diag", ((Map<?, ?>) push.get("drugPrescriptionEntity")).get("admId"));
        assertEquals("感冒", ((Map<?, ?>) push.get("diagnosticEntity")).get("icdName"));
        Map<?, ?> tired = pushed("jobF59-tired");
        // The tired record may have no push at all, or one from an earlier run; only a push
        // carrying this run's value would show it was retried.
        assertTrue(tired == null || !run.equals(tired.get("callBackUrl")));
    }
}
