/*
 * Exercises the classic-prescription REST endpoints end to end. Each test first clears its own
 * rows by name or id prefix with JdbcTemplate, then calls /api/classicPrescription through the
 * shared rest client. It checks the data or msg field of the reply and the rows left in the
 * tables. Ids that one call returns feed the calls after it, so categories and recipes are created
 * before they are edited, switched, viewed, listed or deleted. herbRecipe seeds a herb with units,
 * an organ link and a price for the app CATAPP9, which lets autObtainPres turn a recipe into an
 * issued prescription; the statistics test inserts issued prescriptions and orders directly.
 */
package com.tormeria.medicalcloud.jobs.catalogue;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The classic TCM prescription library: categories, recipes with their herbs, list, detail and
 * the statistics of the prescriptions issued from them.
 */
class ClassicPrescriptionTest extends JobTestBase {

    /**
     * Category name shared by the first test's insert, lookup and listing checks; cleanup deletes
     * by this exact name, so a rerun starts from no such category.
     */
    private static final String CAT = "猫经典方";

    /**
     * Builds the body for addPrescription and updatePrescription with a fixed indication and
     * price; a mutable HashMap is returned because update tests add presId to it afterwards.
     */
    private Map<String, Object> recipe(Integer category, String name, List<Map<String, Object>> drugs) {
        Map<String, Object> dto = new HashMap<>();
        dto.put("category", category);
        dto.put("name", name);
        dto.put("indication", "猫咳嗽");
        dto.put("price", new BigDecimal("33.3333"));
        dto.put("drugDtoList", drugs);
        return dto;
    }

    @Test
    void keepsCategoriesAndRecipesWithTheirHerbs() {
        // Herb rows are found through their recipes' x_id, so they must be deleted while those
        // recipe rows still exist, before the next statement removes them.
        jdbc.update("DELETE FROM mos_classic_prescription_drug WHERE x_id IN (SELECT x_id FROM mos_classic_prescription WHERE name LIKE '猫方%')");
        jdbc.update("DELETE FROM mos_classic_prescription WHERE name LIKE '猫方%'");
        jdbc.update("DELETE FROM mos_classic_prescription_category WHERE category_name = ?", CAT);

        Map<?, ?> res = rest.postForObject("/api/classicPrescription/insertCategory", Map.of("categoryName", CAT, "sort", 3, "icon", "cat.png"), Map.class);
        assertThat(res.get("data")).isEqualTo(true);
        Map<String, Object> cat = jdbc.queryForMap("SELECT * FROM mos_classic_prescription_category WHERE category_name = ?", CAT);
        // The code is derived from the name as uppercase pinyin initials, so 猫经典方 gives MJDF; a
        // new category starts enabled (status 1) and keeps the sort that was sent.
        assertThat(cat).containsEntry("category_code", "MJDF").containsEntry("status", 1).containsEntry("sort", 3);
        Integer catId = (Integer) cat.get("id");
        assertThat(String.valueOf(rest.getForObject("/api/classicPrescription/listCategory?status=1", Map.class).get("data"))).contains(CAT);

        res = rest.postForObject("/api/classicPrescription/addPrescription", recipe(catId, "猫方一",
                List.of(Map.of("drugItemId", "cat-herb-1", "drugItemName", "甘草", "dose", "6"))), Map.class);
        // addPrescription answers the new recipe's x_id in data, and that id keys the herb rows
        // and every later call in this test.
        String xId = (String) res.get("data");
        assertThat(xId).as(String.valueOf(res)).isNotBlank();
        // A new recipe starts with status 0.
        assertThat(jdbc.queryForMap("SELECT status, name FROM mos_classic_prescription WHERE x_id = ?", xId)).containsEntry("status", 0);
        assertThat(jdbc.queryForList("SELECT drug_item_name FROM mos_classic_prescription_drug WHERE x_id = ?", String.class, xId)).containsExactly("甘草");

        // The update renames the recipe, raises the first herb's dose from 6 to 9 and adds a
        // second herb; only two rows remain afterwards, in the order 9 then 3, so the herb list is
        // replaced rather than appended to.
        Map<String, Object> upd = recipe(catId, "猫方一改", List.of(Map.of("drugItemId", "cat-herb-1", "drugItemName", "甘草", "dose", "9"),
                Map.of("drugItemId", "cat-herb-2", "drugItemName", "桂枝", "dose", "3")));
        upd.put("presId", xId);
        assertThat(rest.postForObject("/api/classicPrescription/updatePrescription", upd, Map.class).get("data")).isEqualTo(xId);
        assertThat(jdbc.queryForList("SELECT dose FROM mos_classic_prescription_drug WHERE x_id = ? ORDER BY id", String.class, xId)).containsExactly("9", "3");

        // The detail answer carries the category name and the herb list alongside the recipe's own
        // fields.
        Map<?, ?> detail = (Map<?, ?>) rest.getForObject("/api/classicPrescription/classicPreDetail?xid=" + xId, Map.class).get("data");
        assertThat(detail.get("name")).isEqualTo("猫方一改");
        assertThat(detail.get("categoryName")).isEqualTo(CAT);
        assertThat((List<?>) detail.get("drugVoList")).hasSize(2);

        // Filtering by both the keyword and the new category id keeps recipes from the other
        // tests, which use category 1, out of the count, so total is exactly 1.
        Map<?, ?> page = (Map<?, ?>) rest.postForObject("/api/classicPrescription/listPrescription",
                Map.of("pageNum", 1, "pageSize", 10, "keyWord", "猫方", "categoryId", catId), Map.class).get("data");
        assertThat(page.get("total")).isEqualTo(1);
        assertThat(String.valueOf(page.get("content"))).contains(xId);
    }

    @Test
    void editsSwitchesAndDeletesCategoriesAndRecipes() {
        // Prefix cleanup also removes the renamed 猫类乙 left by an earlier run.
        jdbc.update("DELETE FROM mos_classic_prescription_category WHERE category_name LIKE '猫类%'");
        rest.postForObject("/api/classicPrescription/insertCategory", Map.of("categoryName", "猫类甲", "sort", 1), Map.class);
        Integer id = jdbc.queryForObject("SELECT id FROM mos_classic_prescription_category WHERE category_name = '猫类甲'", Integer.class);
        // A status of 0 disables the category; the endpoint takes its arguments as query
        // parameters on a GET.
        rest.getForObject("/api/classicPrescription/updateCategoryStatus?id=" + id + "&status=0", Map.class);
        assertThat(jdbc.queryForObject("SELECT status FROM mos_classic_prescription_category WHERE id = ?", Integer.class, id)).isZero();
        // saving a category enables it again and recomputes its code
        assertThat(rest.postForObject("/api/classicPrescription/updateCategory", Map.of("id", id, "categoryName", "猫类乙"), Map.class).get("data")).isEqualTo(true);
        // The sort stays 1 although the update body omits it, and the code is recomputed from the
        // new name: 猫类乙 gives MLY.
        assertThat(jdbc.queryForMap("SELECT * FROM mos_classic_prescription_category WHERE id = ?", id))
                .containsEntry("category_name", "猫类乙").containsEntry("category_code", "MLY").containsEntry("status", 1).containsEntry("sort", 1);
        // deleteCategory answers the number of rows it removed, 1 here.
        assertThat(rest.getForObject("/api/classicPrescription/deleteCategory?id=" + id, Map.class).get("data")).isEqualTo(1);

        // Uses category 1 and a herb with only drugItemId and dose, so a recipe is accepted
        // without herb names.
        String xId = (String) rest.postForObject("/api/classicPrescription/addPrescription", recipe(1, "猫方删",
                List.of(Map.of("drugItemId", "cat-herb-1", "dose", "6"))), Map.class).get("data");
        // updateStatus also answers a row count rather than a boolean.
        assertThat(rest.getForObject("/api/classicPrescription/updateStatus?xId=" + xId + "&status=1", Map.class).get("data")).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT status FROM mos_classic_prescription WHERE x_id = ?", Integer.class, xId)).isEqualTo(1);
        // the answer is the number of herbs removed with the recipe
        assertThat(rest.getForObject("/api/classicPrescription/deletePrescription?xId=" + xId, Map.class).get("data")).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_classic_prescription_drug WHERE x_id = ?", Integer.class, xId)).isZero();
        // A second delete of the same id finds nothing and answers 0 instead of an error.
        assertThat(rest.getForObject("/api/classicPrescription/deletePrescription?xId=" + xId, Map.class).get("data")).isEqualTo(0);
    }

    @Test
    void refusesARecipeWithoutHerbsOrAnUnknownOne() {
        // An empty herb list is refused with the message 添加处方失败 ("adding the prescription
        // failed").
        assertThat(rest.postForObject("/api/classicPrescription/addPrescription", recipe(1, "猫方空", List.of()), Map.class).get("msg"))
                .isEqualTo("添加处方失败");
        Map<String, Object> upd = recipe(1, "猫方无", List.of(Map.of("drugItemId", "cat-herb-1", "dose", "6")));
        // A presId that names no recipe makes the update fail with 修改处方失败 ("modifying the
        // prescription failed").
        upd.put("presId", "cat-no-such");
        assertThat(rest.postForObject("/api/classicPrescription/updatePrescription", upd, Map.class).get("msg")).isEqualTo("修改处方失败");
    }

    /** A classic recipe (33.3333 a dose) of one herb priced 10.00 for 3 g at the app CATAPP9. */
    private void herbRecipe() {
        // Every fixed-id row is deleted before its insert below, so reruns do not collide on the
        // same x_id.
        jdbc.update("DELETE FROM mos_classic_prescription WHERE x_id = 'cat-j9-cp'");
        jdbc.update("DELETE FROM mos_classic_prescription_drug WHERE x_id = 'cat-j9-cp'");
        jdbc.update("DELETE FROM mos_drug_item WHERE x_id = 'cat-j9-herb'");
        jdbc.update("DELETE FROM mos_drug_unit WHERE x_id LIKE 'cat-j9-u%'");
        jdbc.update("DELETE FROM mos_organ_drug_rel WHERE x_id = 'cat-j9-rel'");
        jdbc.update("DELETE FROM mos_drug_price WHERE x_id = 'cat-j9-price'");
        jdbc.update("INSERT INTO mos_drug_unit (x_id, unit_code, unit_name) VALUES ('cat-j9-ubag', 'bag', '袋'), ('cat-j9-ug', 'g', 'g')");
        // Both the whole and the minimum billing unit are a bag holding 3 units of 1 g; this gives
        // the spec 1.0000g x 3袋 x 1袋, and a unit price of 10.00 / 3 = 3.3333.
        jdbc.update("INSERT INTO mos_drug_item (x_id, type, common_name, status, app_code, whole_packing_unit_id, min_bill_packing_unit_id,"
                + " min_bill_packing_num, measure_unit_id, measure_num, manufacturer) VALUES ('cat-j9-herb', 3, '猫甘草', 1, 'CATAPP9',"
                + " 'cat-j9-ubag', 'cat-j9-ubag', 3, 'cat-j9-ug', 1, '猫药厂')");
        // The price row hangs off this organ link for CATAPP9; the later test shows that issuing
        // fails once the price row is gone.
        jdbc.update("INSERT INTO mos_organ_drug_rel (x_id, organ_code, drug_id, status) VALUES ('cat-j9-rel', 'CATAPP9', 'cat-j9-herb', 1)");
        jdbc.update("INSERT INTO mos_drug_price (x_id, drug_id, organ_drug_rel_id, price) VALUES ('cat-j9-price', 'cat-j9-herb', 'cat-j9-rel', 10.00)");
        // The usage and frequency ids on the recipe are copied to the issued prescription, as
        // checked through drug_usage_id.
        jdbc.update("INSERT INTO mos_classic_prescription (x_id, name, status, price, prescription_usage_id, frequency_id)"
                + " VALUES ('cat-j9-cp', '猫方九', 0, 33.3333, 'cat-usage', 'cat-freq')");
        jdbc.update("INSERT INTO mos_classic_prescription_drug (x_id, drug_item_id, drug_item_name, dose) VALUES ('cat-j9-cp', 'cat-j9-herb', '猫甘草', '6')");
    }

    /**
     * Builds the autObtainPres request for the given recipe id, with patient and doctor data
     * nested in fromOutlineVO; drugAmount 3 is the number of doses and comes back as age_num 3.
     */
    private Map<String, Object> obtain(String classicId) {
        Map<String, Object> outline = new HashMap<>();
        outline.put("patientId", "cat-j9-p");
        outline.put("patientUserId", "cat-j9-pu");
        outline.put("patientName", "猫患者");
        outline.put("patientGender", "1");
        outline.put("patientAge", "30");
        outline.put("presDoctorId", "918001");
        outline.put("presDoctorName", "猫医生");
        outline.put("organName", "猫医院");
        Map<String, Object> req = new HashMap<>();
        req.put("appCode", "CATAPP9");
        req.put("outLineOrderId", "cat-j9-order");
        req.put("admissionId", "");
        req.put("classicPrescriptionId", classicId);
        req.put("presType", 3);
        req.put("drugAmount", 3);
        req.put("tcmIcdName", "猫咳");
        req.put("doctorSign", "http://images.example/sign/cat-doctor.png");
        req.put("fromOutlineVO", outline);
        return req;
    }

    @Test
    void issuesAPrescriptionFromARecipe() {
        herbRecipe();
        // Detail rows are selected through their main rows' ids, so they go before the mains that
        // the last delete removes.
        jdbc.update("DELETE FROM mos_drug_detail WHERE main_id IN (SELECT x_id FROM mos_drug_main WHERE patient_id = 'cat-j9-p')");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE his_recipe_no = 'cat-j9-cp'");
        jdbc.update("DELETE FROM mos_drug_main WHERE patient_id = 'cat-j9-p'");

        // The reply's data is the x_id of the new mos_drug_main row.
        Map<?, ?> res = rest.postForObject("/api/classicPrescription/autObtainPres", obtain("cat-j9-cp"), Map.class);
        String mainId = (String) res.get("data");
        assertThat(mainId).as(String.valueOf(res)).isNotBlank();
        Map<String, Object> main = jdbc.queryForMap("SELECT * FROM mos_drug_main WHERE x_id = ?", mainId);
        // An issued prescription goes straight to item status 55, with one drug species and the
        // doctor's signature copied.
        assertThat(main).containsEntry("pres_organ", "CATAPP9").containsEntry("item_status", 55).containsEntry("drug_species_num", 1)
                .containsEntry("doctor_sign", "http://images.example/sign/cat-doctor.png");
        Map<String, Object> pres = jdbc.queryForMap("SELECT * FROM mos_drug_prescription WHERE main_id = ?", mainId);
        assertThat(pres).containsEntry("his_recipe_no", "cat-j9-cp").containsEntry("age_num", 3).containsEntry("drug_usage_id", "cat-usage");
        // 100.00 matches 33.3333 per dose times 3 doses, which is 99.9999, held at two decimals.
        assertThat((BigDecimal) pres.get("price")).isEqualByComparingTo("100.00");
        Map<String, Object> detail = jdbc.queryForMap("SELECT * FROM mos_drug_detail WHERE main_id = ?", mainId);
        assertThat(detail).containsEntry("drug_name", "猫甘草").containsEntry("drug_spec", "1.0000g x 3袋 x 1袋");
        // 3.3333 matches the herb price of 10.00 spread over the 3 units of its billing pack.
        assertThat((BigDecimal) detail.get("unit_price")).isEqualByComparingTo("3.3333");
        // Earlier runs also leave diagnostics for CATAPP9, so the newest row by creation time is
        // the one this call wrote.
        assertThat(jdbc.queryForObject("SELECT tcm_name FROM mos_diagnostic WHERE organ_code = 'CATAPP9' ORDER BY x_create_time DESC LIMIT 1", String.class))
                .isEqualTo("猫咳");
    }

    @Test
    void refusesAnUnknownRecipeOrAHerbWithoutPrice() {
        herbRecipe();
        // An unknown recipe id is answered with 经典处方不存在 ("classic prescription does not exist").
        assertThat(rest.postForObject("/api/classicPrescription/autObtainPres", obtain("cat-no-such"), Map.class).get("msg"))
                .isEqualTo("经典处方不存在");
        // Once the herb has no price, issuing fails with 处方自动开具失败 ("automatic issuing of the
        // prescription failed").
        jdbc.update("DELETE FROM mos_drug_price WHERE x_id = 'cat-j9-price'");
        assertThat(rest.postForObject("/api/classicPrescription/autObtainPres", obtain("cat-j9-cp"), Map.class).get("msg"))
                .isEqualTo("处方自动开具失败");
    }

    @Test
    void countsDosesPatientsAndPaidMoneyOfIssuedRecipes() {
        jdbc.update("DELETE FROM mos_classic_prescription WHERE x_id = 'cat-stat-cp'");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE x_id LIKE 'cat-stat-%'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'cat-stat-%'");
        jdbc.update("DELETE FROM mos_drug_order WHERE x_id LIKE 'cat-stat-%'");
        jdbc.update("INSERT INTO mos_classic_prescription (x_id, name) VALUES ('cat-stat-cp', '猫方统计')");
        // m1 and m2 belong to the same patient cat-p1, and m3 belongs to cat-p2.
        jdbc.update("INSERT INTO mos_drug_main (x_id, patient_id) VALUES ('cat-stat-m1', 'cat-p1'), ('cat-stat-m2', 'cat-p1'), ('cat-stat-m3', 'cat-p2')");
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no, age_num, x_create_time) VALUES"
                + " ('cat-stat-p1', 'cat-stat-m1', 'cat-stat-cp', 3, '2001-02-03 10:00:00'),"
                + " ('cat-stat-p2', 'cat-stat-m2', 'cat-stat-cp', 5, '2001-02-04 10:00:00'),"
                + " ('cat-stat-p3', 'cat-stat-m3', 'cat-stat-cp', 7, '2001-03-01 10:00:00')");
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, pay_amount, pay_time) VALUES"
                + " ('cat-stat-o1', 'cat-stat-m1', 100.00, '2001-02-03 11:00:00'), ('cat-stat-o2', 'cat-stat-m2', 50.00, NULL)");

        // p1 (3 doses) and p2 (5 doses) fall in the window while p3 is created after its end, so
        // doses are 3 + 5 = 8; both counted prescriptions are for cat-p1, so the patient count is
        // 1; o2 has no pay_time, so only o1's 100 counts as money. All three come back as strings.
        Map<?, ?> stats = (Map<?, ?>) rest.getForObject("/api/classicPrescription/classicPreStatistics?startDate=2001-02-01&endDate=2001-02-28", Map.class).get("data");
        assertThat(stats.get("totalDoses")).isEqualTo("8");
        assertThat(stats.get("totalNumber")).isEqualTo("1");
        assertThat(new BigDecimal((String) stats.get("totalMoney"))).isEqualByComparingTo("100");

        // A window with no issued prescriptions answers the string "0" rather than null or an
        // empty value.
        stats = (Map<?, ?>) rest.getForObject("/api/classicPrescription/classicPreStatistics?startDate=2001-01-01&endDate=2001-01-02", Map.class).get("data");
        assertThat(stats.get("totalDoses")).isEqualTo("0");
        assertThat(stats.get("totalMoney")).isEqualTo("0");
    }
}
