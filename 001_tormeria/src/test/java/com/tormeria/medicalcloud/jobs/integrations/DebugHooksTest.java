/*
 * Checks two debug endpoints under /api/prescription against a live Redis and the HTTP server at
 * port 9098. delList removes a key only when it has the form of a cached department list and
 * answers the strings "true" or "false"; for any other key it answers code "-1" and leaves the key
 * in place. v1/test answers "ok", after which the prescription state it pushed can be read back
 * from port 9098.
 */
package com.tormeria.medicalcloud.jobs.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.client.RestTemplate;

/**
 * The debug hooks: deleting a cached department list (and no other Redis key), and the
 * prescription-state push to the online outpatient.
 */
class DebugHooksTest extends JobTestBase {

    /**
     * Used to plant keys and check them directly, independent of the endpoint under test.
     */
    @Autowired
    StringRedisTemplate redis;

    @Test
    void deleteRedisKeyAndPushTheFixedPrescriptionState() {
        // The key is planted first, so the first delete finds something to remove.
        redis.opsForValue().set("INTJ54_implement_dept_1_C1", "x");
        Map<?, ?> res = rest.getForObject("/api/prescription/delList?key=INTJ54_implement_dept_1_C1", Map.class);
        assertThat(res.get("data")).isEqualTo("true");
        assertThat(redis.hasKey("INTJ54_implement_dept_1_C1")).isFalse();
        // The same key deleted a second time answers "false" because it is already gone.
        assertThat(rest.getForObject("/api/prescription/delList?key=INTJ54_implement_dept_1_C1", Map.class).get("data")).isEqualTo("false");
        redis.opsForValue().set("int-j54-key", "x");
        // A key without the department-list form is refused with code "-1" and is left untouched.
        assertThat(rest.getForObject("/api/prescription/delList?key=int-j54-key", Map.class).get("code")).isEqualTo("-1");
        assertThat(redis.hasKey("int-j54-key")).isTrue();

        assertThat(rest.getForObject("/api/prescription/v1/test", String.class)).isEqualTo("ok");
        // This read depends on the v1/test call just above; the state it pushed reads back as "2".
        assertThat(new RestTemplate().getForObject("http://localhost:9098/standin/fastBuyDrug/preStatus/cba8f7f18d03405895c2d6de7bfff8dd",
                String.class)).isEqualTo("2");
    }
}
