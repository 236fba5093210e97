/*
 * Checks the REST endpoints through which the hospital sends data in: the audit result of an
 * external prescription, recipes pushed for an online revisit, and the network test. seed runs
 * before every test. It clears the int-j45- rows and recreates two main records with their
 * prescriptions, plus one extend row, so each test starts from the same data. seedVisit runs only
 * in the push tests. It adds a paid visit record, its outpatient relation and a catalogue drug,
 * and registers the admission with the service on port 9098. That lets a pushed recipe resolve its
 * patient and doctor. Each test calls push or audit, then checks database rows, the his log and
 * what the HIS on port 9098 received.
 */
package com.tormeria.medicalcloud.jobs.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/**
 * The hospital pushes to us over REST (ThirdApiController): its prescriptions, audit results of
 * external prescriptions, and the network test.
 */
class HospitalPushTest extends JobTestBase {

    @BeforeEach
    void seed() {
        // Child rows go before mos_drug_prescription and mos_drug_main so no remark or extend row
        // is left pointing at a removed main. The LIKE prefix keeps the cleanup to this test's own
        // rows.
        jdbc.update("DELETE FROM mos_drug_remark WHERE main_id LIKE 'int-j45-%'");
        jdbc.update("DELETE FROM mos_drug_extend WHERE main_id LIKE 'int-j45-%'");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE x_id LIKE 'int-j45-%'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'int-j45-%'");
        // The his log is cleared by organ code, the organ_id every seeded main carries, since its
        // rows have no int-j45- id.
        jdbc.update("DELETE FROM mos_his_log WHERE organ_code = 'INT-J45-ORG'");
        // Removes the catalogue drug that seedVisit inserts without deleting it first, so the next
        // test can insert it again.
        jdbc.update("DELETE FROM mos_drug_item WHERE x_id = 'int-j45-i1'");
        // m1 starts at item_status 50 with order_type 1 and is the record that gets audited. m2
        // starts at 20 and shows that an audit of it changes nothing.
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, pres_organ, organ_id, patient_name, item_status, order_type) VALUES "
                + "('int-j45-m1', NOW(), 'INT-ORG', 'INT-J45-ORG', '张三', 50, 1), ('int-j45-m2', NOW(), 'INT-ORG', 'INT-J45-ORG', '李四', 20, 1)");
        // his_recipe_no is the recipe number that audit and push use to find these mains.
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no) VALUES "
                + "('int-j45-p1', 'int-j45-m1', 'INT-J45-R1'), ('int-j45-p2', 'int-j45-m2', 'INT-J45-R2')");
        // the pharmacist's earlier review of the prescription
        jdbc.update("INSERT INTO mos_drug_extend (x_id, main_id, audit_status) VALUES ('int-j45-e1', 'int-j45-m1', 0)");
    }

    /** The visit INT-J45-V3 of the online revisit INT-J45-A3, with its earlier paid prescription INT-J45-R3. */
    void seedVisit() {
        // An earlier push of R4 creates rows with generated ids, not the int-j45- prefix, so they
        // are found through the recipe number. The diagnostic delete must come before the
        // prescription delete because it finds its ids through that prescription's adm_id.
        List<String> made = jdbc.queryForList("SELECT main_id FROM mos_drug_prescription WHERE his_recipe_no = 'INT-J45-R4'", String.class);
        for (String id : made) {
            jdbc.update("DELETE FROM mos_diagnostic WHERE x_id IN (SELECT adm_id FROM mos_drug_prescription WHERE main_id = ?)", id);
            jdbc.update("DELETE FROM mos_drug_detail WHERE main_id = ?", id);
            jdbc.update("DELETE FROM mos_drug_remark WHERE main_id = ?", id);
            jdbc.update("DELETE FROM mos_outpatient_main_rel WHERE main_id = ?", id);
            jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id = ?", id);
            jdbc.update("DELETE FROM mos_drug_main WHERE x_id = ?", id);
        }
        // seed does not clear mos_outpatient_main_rel, so the fixed relation row is removed here
        // before it is inserted again.
        jdbc.update("DELETE FROM mos_outpatient_main_rel WHERE x_id = 'int-j45-rel3'");
        // m3 is the earlier, already paid prescription at item_status 120 and status 1. The push
        // test later expects status to drop to 0 once R3 is left out of a push.
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, pres_organ, organ_id, pres_organ_name, patient_phone, "
                + "patient_no_type, item_status, status) VALUES ('int-j45-m3', NOW(), 'INT-J45-APP', 'INT-J45-ORG', '示例医院', '13800000045', 2, 120, 1)");
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no) VALUES ('int-j45-p3', 'int-j45-m3', 'INT-J45-R3')");
        // order_seq holds the visit id that pushed recipes send as accessVisitId, and admission_id
        // links to the admission registered below. A pushed recipe finds its visit through this
        // row.
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, his_reg_no, order_id, admission_id, app_code, order_seq) VALUES "
                + "('int-j45-rel3', 'int-j45-m3', 'INT-J45-REG3', 'INT-J45-O3', 'INT-J45-A3', 'INTAPP', 'INT-J45-V3')");
        // The pushed drug line refers to INT-J45-C1, so this entry must exist for R4 to be stored.
        // Without it the recipe is skipped, as the last test shows.
        jdbc.update("INSERT INTO mos_drug_item (x_id, common_code, common_name, app_code) VALUES ('int-j45-i1', 'INT-J45-C1', '阿莫西林胶囊', 'ZRYH')");
        // The admission registered on port 9098 supplies the patient and doctor names that the new
        // main record is expected to carry.
        new RestTemplate().postForObject("http://localhost:9098/standin/admission", Map.of("admissionId", "INT-J45-A3",
                "orderId", "INT-J45-O3", "patientName", "钱七", "patientGender", "1", "patientUserId", "INT-J45-U3",
                "presDoctorId", "95045", "presDoctorName", "孙医生", "presDeptName", "内科"), Map.class);
    }

    /** A recipe of the visit visitId with one drug line. */
    static Map<String, Object> recipe(String recipeNo, String visitId) {
        // totalCost 25.0 becomes the prescription price and minPackNum 2 becomes the detail
        // amount. Map.of returns an immutable map, so callers copy it into a HashMap before
        // changing a field.
        return Map.of("accPresNo", recipeNo, "accessVisitId", visitId, "hisSourceType", "2", "clinicNo", "INT-J45-REG3",
                "presDate", "2026-12-12 10:00:00", "totalCost", 25.0,
                "diagList", List.of(Map.of("diagCode", "J06.9", "diagResult", "上呼吸道感染")),
                "drugList", List.of(Map.of("drugLocalCode", "INT-J45-C1", "drugChemName", "阿莫西林胶囊", "oneDosage", "0.5",
                        "minPackNum", 2, "minPackUnit", "盒", "frequency", "tid", "drugUsage", "口服", "medicineDays", "3",
                        "delectFlag", 0, "drugFlag", 0)));
    }

    /**
     * Wraps the recipes in the request.data list envelope that the push endpoint reads. The
     * response map carries a code field, where "0" means success.
     */
    Map<?, ?> push(Map<?, ?>... recipes) {
        return rest.postForObject("/senddata/push", Map.of("request", Map.of("data", List.of(recipes))), Map.class);
    }

    /**
     * isChecked is "1" to approve and "0" to reject. On rejection, reason is the text later found
     * in the remark row.
     */
    Map<?, ?> audit(String recipeNo, String isChecked) {
        return rest.postForObject("/sendCheckedExpressRecipes", Map.of("request", Map.of("data",
                Map.of("recipeNo", recipeNo, "isChecked", isChecked, "reason", "INT-J45-原因", "pharmacistName", "王药师"))), Map.class);
    }

    @Test
    void approvedSelfPickupIsSyncedToHisAndWaitsForPickup() {
        assertThat(audit("INT-J45-R1", "1").get("code")).isEqualTo("0");

        // Approval moves m1 from item_status 50 to 85 and gives it a six-character fetch code,
        // which the HIS must receive unchanged.
        Map<String, Object> main = jdbc.queryForMap("SELECT item_status, fetch_medical_code FROM mos_drug_main WHERE x_id = 'int-j45-m1'");
        assertThat(main.get("item_status")).isEqualTo(85);
        String code = (String) main.get("fetch_medical_code");
        assertThat(code).hasSize(6);
        // remark_user "his", and audit_status going from the seeded 0 to 1, show the audit was
        // recorded as coming from the HIS.
        assertThat(jdbc.queryForObject("SELECT remark_user FROM mos_drug_remark WHERE main_id = 'int-j45-m1'", String.class)).isEqualTo("his");
        assertThat(jdbc.queryForObject("SELECT audit_status FROM mos_drug_extend WHERE main_id = 'int-j45-m1'", Integer.class)).isEqualTo(1);
        // A log row under the logistics sync interface shows the platform called the HIS after
        // approval. isPositive also allows more than one row.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_his_log WHERE organ_code = 'INT-J45-ORG' "
                + "AND interface_name = '/zryh-his/api/v1/logistics/synLogisticsRecipe'", Integer.class)).isPositive();
        // the HIS received the pickup recipe with its fetch code
        Map<?, ?> synced = new RestTemplate().getForObject("http://localhost:9098/standin/zryhhis/logisticsRecipe/INT-J45-R1", Map.class);
        // Comparing with the stored fetch code ties the synced recipe to this approval.
        assertThat(synced.get("drugReceivingCode")).isEqualTo(code);
        assertThat(synced.get("patientName")).isEqualTo("张三");
    }

    @Test
    void pushedRecipeOfAnOnlineVisitIsStoredForReview() {
        // Without the visit, the recipes' accessVisitId would match no relation row and the drug
        // code would match no catalogue entry.
        seedVisit();
        // R3 is already paid and stays as it is; R4 is new
        assertThat(push(recipe("INT-J45-R3", "INT-J45-V3"), recipe("INT-J45-R4", "INT-J45-V3")).get("code")).isEqualTo("0");

        // m3 keeps item_status 120 even though R3 was in the push, so a recipe already past that
        // point is not overwritten.
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'int-j45-m3'", Integer.class)).isEqualTo(120);
        // The new R4 main has a generated id, so it is reached through the main_id of its
        // prescription row.
        Map<String, Object> pres = jdbc.queryForMap("SELECT * FROM mos_drug_prescription WHERE his_recipe_no = 'INT-J45-R4'");
        assertThat((BigDecimal) pres.get("price")).isEqualByComparingTo("25");
        Map<String, Object> main = jdbc.queryForMap("SELECT * FROM mos_drug_main WHERE x_id = ?", pres.get("main_id"));
        // The stored recipe starts at item_status 50, the same status seed gives m1 before it is
        // audited.
        assertThat(main.get("item_status")).isEqualTo(50);
        assertThat(main.get("patient_name")).isEqualTo("钱七");
        assertThat(main.get("pres_doctor_name")).isEqualTo("孙医生");
        assertThat(main.get("organ_id")).isEqualTo("INT-J45-ORG");
        assertThat(main.get("express_flag")).isEqualTo(2);
        // The diagnosis list is stored in mos_diagnostic under the prescription's adm_id, and that
        // id is the only link from the recipe to it.
        assertThat(jdbc.queryForObject("SELECT icd_name FROM mos_diagnostic WHERE x_id = ?", String.class, pres.get("adm_id")))
                .isEqualTo("上呼吸道感染");
        Map<String, Object> drug = jdbc.queryForMap("SELECT * FROM mos_drug_detail WHERE main_id = ?", pres.get("main_id"));
        assertThat(drug.get("drug_name")).isEqualTo("阿莫西林胶囊");
        assertThat((BigDecimal) drug.get("amount")).isEqualByComparingTo("2");
        // The new main gets its own relation row carrying the recipe's clinicNo as his_reg_no.
        assertThat(jdbc.queryForObject("SELECT his_reg_no FROM mos_outpatient_main_rel WHERE main_id = ?", String.class,
                pres.get("main_id"))).isEqualTo("INT-J45-REG3");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_his_log WHERE organ_code = 'INT-J45-ORG' "
                + "AND interface_name = '/sendCheckedExpressRecipes'", Integer.class)).isOne();

        // pushed again alone: R4, still awaiting review, is updated in place; R3, left out, is dropped
        Map<String, Object> again = new HashMap<>(recipe("INT-J45-R4", "INT-J45-V3"));
        // 30.0 replaces 25.0, so the price shows whether the stored row was updated.
        again.put("totalCost", 30.0);
        push(again);
        assertThat(jdbc.queryForObject("SELECT price FROM mos_drug_prescription WHERE his_recipe_no = 'INT-J45-R4'", BigDecimal.class))
                .isEqualByComparingTo("30");
        // The main found through R4 still has item_status 50, so the repeated recipe number
        // updated the existing record in place.
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = ?", Integer.class, pres.get("main_id"))).isEqualTo(50);
        // R3 was left out of the second push, so m3's status goes from 1 to 0 while its
        // item_status stays at 120.
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_main WHERE x_id = 'int-j45-m3'", Integer.class)).isZero();
    }

    @Test
    void recipeWithAnUnknownDrugDoesNotStopTheRestOfThePush() {
        seedVisit();
        // A copy is needed because recipe returns an immutable map. INT-J45-NO has no catalogue
        // entry.
        Map<String, Object> unknown = new HashMap<>(recipe("INT-J45-R6", "INT-J45-V3"));
        unknown.put("drugList", List.of(Map.of("drugLocalCode", "INT-J45-NO", "drugChemName", "无此药", "minPackNum", 1, "delectFlag", 0)));
        // The unknown recipe comes first, so R4 being stored proves a failing recipe does not
        // abort the ones after it. The push still answers code 0.
        assertThat(push(unknown, recipe("INT-J45-R4", "INT-J45-V3")).get("code")).isEqualTo("0");

        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_prescription WHERE his_recipe_no = 'INT-J45-R6'", Integer.class)).isZero();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_prescription WHERE his_recipe_no = 'INT-J45-R4'", Integer.class)).isOne();
    }

    @Test
    void rejectionUndecidedPatientAndNetworkTest() {
        // Rejection moves m1 from item_status 50 to 60 and stores the request's reason as the
        // remark content.
        audit("INT-J45-R1", "0");
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'int-j45-m1'", Integer.class)).isEqualTo(60);
        assertThat(jdbc.queryForObject("SELECT remark_content FROM mos_drug_remark WHERE main_id = 'int-j45-m1'", String.class))
                .isEqualTo("INT-J45-原因");
        // a patient who has not chosen how to get the drugs yet can't be audited: nothing changes
        audit("INT-J45-R2", "1");
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'int-j45-m2'", Integer.class)).isEqualTo(20);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_remark WHERE main_id = 'int-j45-m2'", Integer.class)).isZero();

        // a pushed recipe with a drug the catalogue lacks is not stored
        assertThat(push(recipe("INT-J45-R5", "INT-J45-NONE")).get("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_prescription WHERE his_recipe_no = 'INT-J45-R5'", Integer.class)).isZero();

        // The network test takes no body and returns a data map with a field entry.
        Map<?, ?> net = rest.postForObject("/senddata/network/test", null, Map.class);
        assertThat(net.get("code")).isEqualTo("0");
        assertThat(((Map<?, ?>) net.get("data")).get("field")).isEqualTo("Example Corp");
    }
}
