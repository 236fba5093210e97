package com.tormeria.medicalcloud.jobs.listeners;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.tormeria.medicalcloud.utils.RedisUtil;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** J55: a registered Ncefy order is taken from Redis and placed when its message (with the same UUID) arrives. */
class NcefyAddOrderListenerTest extends ListenerTestBase {

    static final String SEP = "&&&-&&&";

    @Autowired
    RedisUtil redisUtil;

    void stash(String key, String uuid) {
        redisUtil.set(key, JSON.toJSONString(Map.of("patPatientID", "jobF55", "uuid", uuid, "addOEORIInfoList", List.of())), 60);
    }

    @Test
    void placesOnlyTheOrderWhoseUuidMatches() {
        String older = "jobF55-pat" + SEP + "jobF55-older";
        String current = "jobF55-pat" + SEP + "jobF55-current";
        stash(older, "uuid-newer");
        stash(current, "uuid-current");
        // an outdated message (its UUID was replaced by a later registration) leaves the order waiting
        publish("prescription.add.order.repeat.test", older + SEP + "uuid-outdated");
        publish("prescription.add.order.repeat.test", "jobF55-malformed");
        publishUntil("prescription.add.order.repeat.test", current + SEP + "uuid-current", () -> !redisUtil.hasKey(current));
        assertFalse(redisUtil.hasKey(current));
        assertTrue(redisUtil.hasKey(older));
        redisUtil.del(older);
    }
}
