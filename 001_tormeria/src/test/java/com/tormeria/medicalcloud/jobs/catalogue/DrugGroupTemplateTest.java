/*
 * Tests a doctor's saved drug groups and prescription templates through their HTTP endpoints. The
 * seed clears the doctor's groups and adds two catalogue drugs that share a measuring unit, only
 * one of which has a price. The first test saves a group, lists it, reads its detail, makes it
 * unusable by retiring a drug and then deletes it. The second saves a template and lists it by
 * order source.
 */
package com.tormeria.medicalcloud.jobs.catalogue;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A doctor's drug groups (sets) and prescription templates.
 */
class DrugGroupTemplateTest extends JobTestBase {

    /**
     * Every group and template is created for this doctor, so the cleanup removes them by doctor
     * id.
     */
    private static final String DOCTOR = "cat-doctor-j5";

    @BeforeEach
    void seed() {
        // The group-item links go first, found through the doctor's groups, because the subquery
        // finds nothing once the groups are deleted.
        jdbc.update("DELETE FROM mos_drug_group_item_rel WHERE group_id IN (SELECT x_id FROM mos_drug_group WHERE doctor_id = ?)", DOCTOR);
        jdbc.update("DELETE FROM mos_drug_group WHERE doctor_id = ?", DOCTOR);
        jdbc.update("DELETE FROM mos_drug_item WHERE x_id IN ('cat-j5-a', 'cat-j5-b')");
        jdbc.update("DELETE FROM mos_drug_price WHERE x_id = 'cat-j5-price'");
        jdbc.update("DELETE FROM mos_drug_usage WHERE x_id = 'cat-j5-use'");
        jdbc.update("DELETE FROM mos_drug_unit WHERE x_id = 'cat-j5-unit'");
        // Both drugs point at unit cat-j5-unit, named 片, which the detail text uses; only drug a
        // gets a price row.
        jdbc.update("INSERT INTO mos_drug_item (x_id, common_code, common_name, status, measure_unit_id) VALUES "
                + "('cat-j5-a', 'J5A', '布洛芬片', 1, 'cat-j5-unit'), ('cat-j5-b', 'J5B', '维C片', 1, 'cat-j5-unit')");
        jdbc.update("INSERT INTO mos_drug_price (x_id, x_create_time, drug_id, price) VALUES ('cat-j5-price', NOW(), 'cat-j5-a', 8.80)");
        jdbc.update("INSERT INTO mos_drug_usage (x_id, usage_code, usage_desc) VALUES ('cat-j5-use', 'PO', '口服')");
        jdbc.update("INSERT INTO mos_drug_unit (x_id, unit_code, unit_name) VALUES ('cat-j5-unit', 'T', '片')");
    }

    /**
     * One group line. It is split over two Map.of calls because Map.of takes at most ten pairs,
     * and the parts are merged into a mutable HashMap.
     */
    private static Map<String, Object> item(String id, String code, String name) {
        Map<String, Object> m = new HashMap<>(Map.of("drugId", id, "commonCode", code, "drugName", name, "usageId", "cat-j5-use",
                "frequencyId", "f1", "reasonId", "r1", "frequencyDesc", "一日三次", "singleDose", "2", "drugAmount", "1"));
        m.putAll(Map.of("measureNum", 2, "minBillPackingNum", 12, "drugSpecs", "0.2g*12", "drugUsageDesc", "口服"));
        return m;
    }

    /**
     * A group holding both seeded drugs under the given name.
     */
    private Map<String, Object> group(String name) {
        return Map.of("doctorId", DOCTOR, "groupName", name, "drugType", 1,
                "items", List.of(item("cat-j5-a", "J5A", "布洛芬片"), item("cat-j5-b", "J5B", "维C片")));
    }

    @Test
    void saveListDetailAndDeleteAGroup() {
        assertThat(rest.postForObject("/api/manage/drugItem/group/save", group("感冒组"), Map.class).get("code")).isEqualTo("0");
        // A second save with the same name is refused as a duplicate name; a new name with the
        // same two drugs is refused as a duplicate set.
        assertThat(rest.postForObject("/api/manage/drugItem/group/save", group("感冒组"), Map.class).get("msg")).isEqualTo("处方模板已存在，请重新输入");
        assertThat(rest.postForObject("/api/manage/drugItem/group/save", group("感冒组二"), Map.class).get("msg")).isEqualTo("您已保存过这个处方模板了");

        List<Map<String, Object>> list = (List<Map<String, Object>>) rest.getForObject(
                "/api/manage/drugItem/group/list?doctorId=" + DOCTOR, Map.class).get("data");
        assertThat(list).hasSize(1);
        // The context names one of the drugs and the count, 2; the regex allows either drug to
        // come first.
        assertThat((String) list.get(0).get("context")).matches("包含(布洛芬片|维C片)等2种药品");
        String groupId = (String) list.get(0).get("groupId");

        Map<?, ?> detail = (Map<?, ?>) rest.getForObject("/api/manage/drugItem/group/detail?groupId=" + groupId, Map.class).get("data");
        List<Map<String, Object>> drugs = (List<Map<String, Object>>) detail.get("drugRecordDtos");
        // Each usage text joins the frequency, the single dose with the unit name (2 and 片) and
        // the usage description.
        assertThat(drugs).extracting(m -> m.get("usageDesc")).containsExactly("一日三次,每次2片,口服", "一日三次,每次2片,口服");
        // Drug a shows its seeded 8.80, while drug b has no price row and gets null.
        assertThat(drugs).extracting(m -> m.get("price")).containsExactlyInAnyOrder(8.8, null);

        // a drug of the group taken off the catalogue makes the group unusable
        jdbc.update("UPDATE mos_drug_item SET status = 0 WHERE x_id = 'cat-j5-b'");
        // With drug b at status 0, the detail call refuses the whole group instead of skipping
        // that drug.
        assertThat(rest.getForObject("/api/manage/drugItem/group/detail?groupId=" + groupId, Map.class).get("msg"))
                .isEqualTo("模板包含已失效的药品暂无法使用，请删除该模板");

        assertThat(rest.getForObject("/api/manage/drugItem/group/delete?groupId=" + groupId, Map.class).get("data")).isEqualTo("删除处方模板成功");
        // Deleting only sets the group's status to 0. The row stays, and the list then leaves it
        // out.
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_group WHERE x_id = ?", Integer.class, groupId)).isZero();
        assertThat((List<?>) rest.getForObject("/api/manage/drugItem/group/list?doctorId=" + DOCTOR, Map.class).get("data")).isEmpty();
        // An unknown group id and a missing doctor id each get their own message.
        assertThat(rest.getForObject("/api/manage/drugItem/group/detail?groupId=cat-none", Map.class).get("msg")).isEqualTo("处方模板不存在");
        assertThat(rest.getForObject("/api/manage/drugItem/group/list", Map.class).get("msg")).isEqualTo("参数缺失");
    }

    @Test
    void savesAndListsPrescriptionTemplates() {
        // The template reuses the group body in a mutable copy and adds order source CAT, which
        // the list filters on.
        Map<String, Object> template = new HashMap<>(group("经典模板"));
        template.put("orderSource", "CAT");
        assertThat(rest.postForObject("/api/presTemplate/save", template, Map.class).get("code")).isEqualTo("0");
        // The template's drugs are stored as text in drug_detial, which holds both drug names.
        String detail = jdbc.queryForObject("SELECT drug_detial FROM mos_drug_group WHERE doctor_id = ? AND group_name = '经典模板'", String.class, DOCTOR);
        assertThat(detail).contains("布洛芬片", "维C片");

        List<Map<String, Object>> list = (List<Map<String, Object>>) rest.getForObject(
                "/api/presTemplate/list?doctorId=" + DOCTOR + "&orderSource=CAT", Map.class).get("data");
        assertThat(list).extracting(m -> m.get("groupName")).containsExactly("经典模板");
        // A template with no items is refused with code -1, and listing without a doctor id is
        // refused.
        assertThat(rest.postForObject("/api/presTemplate/save", Map.of("doctorId", DOCTOR, "items", List.of()), Map.class).get("code")).isEqualTo("-1");
        assertThat(rest.getForObject("/api/presTemplate/list", Map.class).get("msg")).isEqualTo("doctorId不可为空");
    }
}
