package com.tormeria.medicalcloud.jobs.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormeria.medicalcloud.JobTestBase;
import com.tormeria.medicalcloud.task.GnTask;
import com.tormeria.medicalcloud.utils.RedisUtil;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** J62 (daily part): the implementing departments of the Gannan HIS are cached in Redis for a day. */
class GannanSyncTaskTest extends JobTestBase {

    @Autowired
    GnTask task;

    @Autowired
    RedisUtil redisUtil;

    @Test
    void cachesTheImplementingDepartments() throws Exception {
        String dept = "jobF62-" + System.nanoTime();
        rest.postForObject("http://localhost:9098/standin/gnhis/dept",
                Map.of("hospitalSOID", 994035, "csTypeCode", 98071, "implementDeptId", dept, "implementDeptName", "检验科"), Map.class);
        task.execute2();
        assertTrue(String.valueOf(redisUtil.get("GNYFY_994035_implement_dept_98071")).contains(dept));
        // a type the HIS has no department for is cached as an empty list
        assertEquals("[]", redisUtil.get("GNYFY_994049_implement_dept_98098"));
    }
}
