/*
 * Posts two comments on one finished prescription (status 120) and checks that the second replaces
 * the first in the single mos_drug_comment row. It then checks that the admin list filters by the
 * comment's opinion, and that a missing mainId or opinion is refused with its own message.
 */
package com.tormeria.medicalcloud.jobs.prescriptionviews;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A reviewer's comment on a prescription, kept one per prescription and shown in the admin list. */
class ReviewCommentTest extends JobTestBase {

    /**
     * The app code is written into both app_code and pres_organ, and the admin list filter selects
     * by it.
     */
    static final String APP = "prescriptionviews-cm", MAIN = "prescriptionviews-cm1";

    @BeforeEach
    void clean() {
        // Comments are deleted before their main.
        jdbc.update("DELETE FROM mos_drug_comment WHERE main_id = ?", MAIN);
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = ?", MAIN);
    }

    Map<?, ?> comment(Map<String, Object> body) {
        return rest.postForObject("/api/comment/addComment", body, Map.class);
    }

    @Test
    void commentsAndRecommentsAPrescription() {
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, pres_organ, item_status, failure_time, x_create_time)"
                + " VALUES (?, ?, ?, 120, NOW(), NOW())", MAIN, APP, APP);
        assertEquals("0", comment(Map.of("mainId", MAIN, "commenter", "药师甲", "opinion", 0, "commentInfo", "剂量偏大")).get("code"));
        // The second comment updates the same row, so the row shows the second commenter and
        // opinion and the count stays 1.
        assertEquals("0", comment(Map.of("mainId", MAIN, "commenter", "药师乙", "opinion", 1, "commentInfo", "合理")).get("code"));
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM mos_drug_comment WHERE main_id = ?", MAIN);
        assertEquals("药师乙", row.get("commenter"));
        assertEquals(1, row.get("opinion"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_comment WHERE main_id = ?", Integer.class, MAIN));

        // the admin list filters by the comment's verdict
        Map<?, ?> reasonable = (Map<?, ?>) rest.postForObject("/api/prescription/v1/pagingList/manage",
                Map.of("pageNum", 1, "pageSize", 10, "content", List.of(Map.of("appCode", APP, "opinion", 1))), Map.class).get("data");
        assertEquals(1, reasonable.get("total"));
        assertEquals(1, ((Map<?, ?>) ((List<?>) reasonable.get("content")).get(0)).get("opinion"));

        // A body without mainId is refused, and so is one without opinion, each with its own
        // message.
        assertEquals("医嘱id不能为空", comment(Map.of("opinion", 1)).get("msg"));
        assertEquals("点评结论不能为空", comment(Map.of("mainId", MAIN)).get("msg"));
    }
}
