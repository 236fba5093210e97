/*
 * Exercises the drug catalogue admin endpoints under /api/manage/drugItem and checks their effect
 * directly in the database through JDBC. Every drug the tests add belongs to app code CATAPP, so
 * the cleanup before each test can find them all by that code. The first test follows one drug
 * through adding, listing, reading and updating to deletion. The second covers status changes,
 * counts, the doctor and patient searches and the unit and usage dictionaries, and the third
 * checks the messages for unknown or missing ids.
 */
package com.tormeria.medicalcloud.jobs.catalogue;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The drug catalogue admin: add, list, read, change, detail and delete a drug.
 */
class DrugCatalogueAdminTest extends JobTestBase {

    /**
     * Organisation code of every drug these tests create; the cleanup and the queries filter on
     * it.
     */
    private static final String APP = "CATAPP";

    @BeforeEach
    void clean() {
        // Child rows go first because they are found through a subquery on mos_drug_item, which
        // returns nothing once the items themselves are deleted.
        for (String t : new String[] {"mos_drug_price", "mos_drug_item_usage_rel", "mos_drug_alias", "mos_pharmaceutical_company_drug_rel"}) {
            jdbc.update("DELETE FROM " + t + " WHERE drug_id IN (SELECT x_id FROM mos_drug_item WHERE app_code = ?)", APP);
        }
        // Removes the organisation-drug links, which the price check later joins on organ_code.
        jdbc.update("DELETE FROM mos_organ_drug_rel WHERE organ_code = ?", APP);
        jdbc.update("DELETE FROM mos_drug_item WHERE app_code = ?", APP);
        jdbc.update("DELETE FROM mos_drug_usage WHERE x_id = 'cat-use-j1'");
        // The usage row carries hospital letter CATH, which the detail call later passes as
        // hospitalName to get this usage back.
        jdbc.update("INSERT INTO mos_drug_usage (x_id, usage_code, usage_desc, hospital_name_first_letter) VALUES ('cat-use-j1', 'PO', '口服', 'CATH')");
    }

    /**
     * Posts a body to a path under the drug item admin prefix and returns the reply as a map.
     */
    private Map<?, ?> post(String path, Object body) {
        return rest.postForObject("/api/manage/drugItem" + path, body, Map.class);
    }

    @Test
    void addListReadUpdateAndDeleteADrug() {
        Map<String, Object> drug = Map.of("appCode", APP, "commonCode", "CAT-AMX", "commonName", "阿莫西林胶囊",
                "price", 12.5, "usageId", "cat-use-j1", "pharmaceuticalCompanyId", "cat-company-1",
                "drugAlias", List.of("阿莫仙", "阿莫灵"));
        // A new drug is stored with status 1. Its price goes to mos_drug_price through a link row
        // for the organisation, which the join below checks.
        assertThat(post("/addDrugIteam", drug).get("data")).isEqualTo("新增成功");
        String id = jdbc.queryForObject("SELECT x_id FROM mos_drug_item WHERE app_code = ? AND common_code = 'CAT-AMX'", String.class, APP);
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_item WHERE x_id = ?", Integer.class, id)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT p.price FROM mos_drug_price p JOIN mos_organ_drug_rel r ON r.x_id = p.organ_drug_rel_id "
                + "WHERE p.drug_id = ? AND r.organ_code = ?", BigDecimal.class, id, APP)).isEqualByComparingTo("12.5");

        // the same common code twice in one organisation is refused
        assertThat(post("/addDrugIteam", drug).get("msg")).isEqualTo("药品通用名编码不能重复");

        // The list filters on both the search text and the supplier: the same drug comes back for
        // cat-company-1 and nothing for cat-company-2.
        List<Map<String, Object>> list = (List<Map<String, Object>>) post("/v1/findDrugItemList",
                Map.of("appCode", APP, "pageIndex", 1, "pageSize", 10, "search", "阿莫西林", "pharmaceuticalCompanyId", "cat-company-1")).get("data");
        assertThat(list).extracting(m -> m.get("drugItemId")).containsExactly(id);
        assertThat((List<?>) post("/v1/findDrugItemList", Map.of("appCode", APP, "pageIndex", 1, "pageSize", 10,
                "pharmaceuticalCompanyId", "cat-company-2")).get("data")).isEmpty();

        Map<?, ?> read = (Map<?, ?>) post("/v1/findDrugItemById", Map.of("drugId", id, "appCode", APP)).get("data");
        assertThat(read.get("usageId")).isEqualTo("cat-use-j1");
        assertThat(read.get("pharmaceuticalCompanyId")).isEqualTo("cat-company-1");
        assertThat((List<Object>) read.get("drugAlias")).containsExactlyInAnyOrder("阿莫仙", "阿莫灵");

        Map<?, ?> detail = rest.postForObject("/api/manage/drugItem/detail?drugCode=" + id + "&hospitalName=CATH", null, Map.class);
        assertThat((List<Map<String, Object>>) ((Map<?, ?>) detail.get("data")).get("usageList"))
                .extracting(m -> m.get("usageDesc")).containsExactly("口服");

        // The update sends one alias where two were stored, and the alias table then holds only
        // that one, so aliases are replaced, not added. The price moves to 13 and the status stays
        // 1.
        assertThat(post("/updateDrugItem", Map.of("drugItemId", id, "appCode", APP, "commonCode", "CAT-AMX",
                "commonName", "阿莫西林胶囊(新)", "price", 13, "drugAlias", List.of("阿莫仙"))).get("data")).isEqualTo("修改成功");
        assertThat(jdbc.queryForMap("SELECT common_name, status FROM mos_drug_item WHERE x_id = ?", id))
                .containsEntry("common_name", "阿莫西林胶囊(新)").containsEntry("status", 1);
        assertThat(jdbc.queryForObject("SELECT price FROM mos_drug_price WHERE drug_id = ?", BigDecimal.class, id)).isEqualByComparingTo("13");
        assertThat(jdbc.queryForList("SELECT drug_alias FROM mos_drug_alias WHERE drug_id = ?", String.class, id)).containsExactly("阿莫仙");

        // Deleting removes the item row together with its alias rows.
        Map<?, ?> deleted = rest.postForObject("/api/manage/drugItem/deleteDrugItemById?drugId=" + id, null, Map.class);
        assertThat(deleted.get("data")).isEqualTo("删除成功");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_item WHERE x_id = ?", Integer.class, id)).isZero();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_alias WHERE drug_id = ?", Integer.class, id)).isZero();
    }

    @Test
    void countsSwitchesAndFindsDrugs() {
        jdbc.update("DELETE FROM mos_drug_group WHERE doctor_id = 'cat-doc-j1'");
        // The group belongs to the searching doctor, and its name contains 阿莫 but not 阿莫寻; this
        // decides whether the searches below list it.
        jdbc.update("INSERT INTO mos_drug_group (x_id, doctor_id, group_name, status, drug_type) VALUES ('cat-grp-j1', 'cat-doc-j1', '阿莫组套', 1, 1)");
        post("/addDrugIteam", Map.of("appCode", APP, "commonCode", "CAT-L1", "commonName", "猫查找片", "productName", "猫查找", "drugSpec", "10mg",
                "type", 1, "price", 2, "pharmaceuticalCompanyId", "cat-company-1", "drugAlias", List.of("阿莫寻")));
        post("/addDrugIteam", Map.of("appCode", APP, "commonCode", "CAT-L2", "commonName", "猫停用片", "type", 1, "price", 3));
        String id1 = jdbc.queryForObject("SELECT x_id FROM mos_drug_item WHERE app_code = ? AND common_code = 'CAT-L1'", String.class, APP);
        String id2 = jdbc.queryForObject("SELECT x_id FROM mos_drug_item WHERE app_code = ? AND common_code = 'CAT-L2'", String.class, APP);

        // Status 2 marks a drug as stopped: afterwards the counts show one drug in stock and one
        // stopped, out of two.
        assertThat(rest.postForObject("/api/manage/drugItem/updateDrugItemStatus?ids=" + id2 + "&status=2", null, Map.class).get("data")).isEqualTo("修改成功");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_item WHERE x_id = ?", Integer.class, id2)).isEqualTo(2);
        // An unknown id is reported with that id appended to the message.
        assertThat(rest.postForObject("/api/manage/drugItem/updateDrugItemStatus?ids=cat-none&status=1", null, Map.class).get("msg"))
                .isEqualTo("药品不存在:cat-none");
        assertThat((Map<String, Object>) rest.postForObject("/api/manage/drugItem/findDrugCount?organCode=" + APP, null, Map.class).get("data"))
                .containsEntry("drugItemCount", 2).containsEntry("stockCount", 1).containsEntry("stopCount", 1);
        assertThat((Map<String, Object>) post("/v1/findDrugCount", Map.of("organCode", APP)).get("data")).containsEntry("drugItemCount", 2);
        // Listing stopped drugs (status 2) that are not hospital drugs returns only the drug just
        // stopped.
        List<Map<String, Object>> stock = (List<Map<String, Object>>) rest.postForObject(
                "/api/manage/drugItem/findDrugItemListStock?appCode=" + APP + "&status=2&isHospitalDrug=0", null, Map.class).get("data");
        assertThat(stock).extracting(m -> m.get("drugItemId")).containsExactly(id2);

        // the doctor's search by alias, common or product name finds drugs in use and the doctor's groups
        Map<?, ?> found = (Map<?, ?>) rest.postForObject("/api/manage/drugItem/findDrugItemByDrugAlias?drugAlias=阿莫寻&doctorId=cat-doc-j1&appCode="
                + APP, null, Map.class).get("data");
        // The alias 阿莫寻 finds CAT-L1, and the group list stays empty because the group name does
        // not contain that text.
        assertThat((List<Map<String, Object>>) found.get("itemList")).extracting(m -> m.get("drugCode")).containsExactly("CAT-L1");
        assertThat((List<?>) found.get("groupList")).isEmpty();
        // Searching 猫 returns only id1, although the stopped drug's name also contains 猫, so this
        // search leaves out stopped drugs.
        Map<?, ?> v1 = (Map<?, ?>) post("/v1/findDrugItemByDrugAlias", Map.of("drugAlias", "猫", "doctorId", "cat-doc-j1", "appCode", APP, "type", 1)).get("data");
        assertThat((List<Map<String, Object>>) v1.get("itemList")).extracting(m -> m.get("xId")).containsExactly(id1);
        // The hospital search for 阿莫 finds the drug by its alias and the doctor's group by its
        // name, one of each.
        Map<?, ?> hospital = (Map<?, ?>) post("/v1/hospitalFindDrugItemByDrugAlias", Map.of("drugAlias", "阿莫", "doctorId", "cat-doc-j1",
                "organCode", APP, "type", 1)).get("data");
        assertThat((List<Map<String, Object>>) hospital.get("itemList")).extracting(m -> m.get("drugCode")).containsExactly("CAT-L1");
        assertThat((List<?>) hospital.get("groupList")).hasSize(1);
        // Without a doctor id the search is refused.
        assertThat(post("/v1/findDrugItemByDrugAlias", Map.of("drugAlias", "猫")).get("msg")).isEqualTo("医生ID不能为空");

        // the patient picks a drug by common name, spec and supplier
        Map<String, Object> pick = Map.of("appCode", APP, "drugCommonName", "猫查找片", "drugSpec", "10mg", "pharmaceuticalCompanyId", "cat-company-1");
        // The patient lookup matches on common name, spec and supplier together; leaving out the
        // spec returns an error instead of a wider match.
        assertThat((List<Map<String, Object>>) post("/selectDrugByParams", pick).get("data")).extracting(m -> m.get("commonCode")).containsExactly("CAT-L1");
        assertThat(post("/selectDrugByParams", Map.of("appCode", APP, "drugCommonName", "猫查找片", "pharmaceuticalCompanyId", "cat-company-1"))
                .get("msg")).isEqualTo("药品规格不能为空");

        // dictionaries: units of a drug type, usages of a hospital
        jdbc.update("DELETE FROM mos_drug_unit WHERE x_id = 'cat-unit-j1'");
        // The unit is seeded with type 97 and the usage with letter CATJ1L, and the queries below
        // ask for exactly those values, so each must return only the seeded row.
        jdbc.update("INSERT INTO mos_drug_unit (x_id, unit_code, unit_name, type) VALUES ('cat-unit-j1', 'catj1', '猫J1单位', 97)");
        jdbc.update("DELETE FROM mos_drug_usage WHERE x_id = 'cat-use-j1l'");
        jdbc.update("INSERT INTO mos_drug_usage (x_id, usage_code, usage_desc, hospital_name_first_letter) VALUES ('cat-use-j1l', 'IV', '静滴', 'CATJ1L')");
        assertThat((List<Map<String, Object>>) rest.postForObject("/api/manage/drugItem/findDrugUnitByType?type=97", null, Map.class).get("data"))
                .extracting(m -> m.get("unitName")).containsExactly("猫J1单位");
        assertThat((List<Map<String, Object>>) rest.postForObject("/api/manage/drugItem/findDrugUsage?hospitalName=CATJ1L", null, Map.class).get("data"))
                .extracting(m -> m.get("usageDesc")).containsExactly("静滴");
    }

    @Test
    void unknownDrugsAreReported() {
        // Delete, update and read each check that the id exists before acting, and each has its
        // own message; a read with no drugId at all fails the parameter check instead.
        assertThat(rest.postForObject("/api/manage/drugItem/deleteDrugItemById?drugId=cat-none", null, Map.class).get("msg"))
                .isEqualTo("要删除的药品不存在");
        assertThat(post("/updateDrugItem", Map.of("drugItemId", "cat-none")).get("msg")).isEqualTo("要修改的药品不存在");
        assertThat(post("/v1/findDrugItemById", Map.of("drugId", "cat-none")).get("msg")).isEqualTo("药品不存在");
        assertThat(post("/v1/findDrugItemById", Map.of("appCode", APP)).get("msg")).isEqualTo("参数错误:id不能为空！");
    }
}
