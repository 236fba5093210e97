/*
 * Tests three prescription hand-off paths against rows seeded with the int-j48- prefix and answers
 * registered on the external service at localhost:9098. synchPres tests check the row in
 * mos_synch_pres_record and the payload the service received. outsidePrescription tests check
 * which recipes were uploaded and how the mains changed. syncpres tests check that recipes are
 * created, voided or updated for a visit, and that the request guards work. seed runs before each
 * test and clears rows by id prefix and HIS logs by organ code. zryhPrescription, hytPrescription
 * and hytVisit build the fixtures, and syncReq builds the sync request body.
 */
package com.tormeria.medicalcloud.jobs.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/**
 * Prescriptions handed to hospital-side systems: the manual sync of a ZRYH prescription to the drug
 * enterprise (synchPres), the outsourcing of a registration's insured HYT recipes (outsidePrescription) and
 * the sync of the recipes the HYT HIS opened for a registration into prescriptions (hyt/syncpres).
 */
class HospitalPrescriptionSyncTest extends JobTestBase {

    /**
     * The test's own client posts here with absolute URLs, while the inherited rest client talks
     * to the application.
     */
    static final String STANDIN = "http://localhost:9098";

    final RestTemplate standin = new RestTemplate();

    @BeforeEach
    void seed() {
        // Suffixed child ids such as -d, -r and -p share the prefix, so one LIKE removes them too;
        // table names come only from this list.
        for (String t : List.of("mos_drug_detail", "mos_drug_prescription", "mos_drug_main", "mos_outpatient_main_rel", "mos_diagnostic")) {
            jdbc.update("DELETE FROM " + t + " WHERE x_id LIKE 'int-j48-%'");
        }
        // Sync records carry no x_id prefix and are cleared by main_id.
        jdbc.update("DELETE FROM mos_synch_pres_record WHERE main_id LIKE 'int-j48-%'");
        jdbc.update("DELETE FROM mos_his_log WHERE organ_code IN ('94802', '94803', '94804')");
    }

    /**
     * Builds a ZRYH main with one detail of amount 2.5 and a rel row whose disease description
     * becomes the sent symptoms.
     */
    void zryhPrescription(String mainId, int itemStatus) {
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, status, item_status, pres_organ, pres_organ_name, pres_type, "
                + "patient_id, patient_name, patient_phone, pres_doctor_id, pres_doctor_name, pres_doctor_code) VALUES "
                + "(?, NOW(), 1, ?, 'ZRYH', '中日友好医院', 1, '94811', '冀患者', '13900094811', '94801', '冀医生', 'J48DOC')",
                mainId, itemStatus);
        jdbc.update("INSERT INTO mos_drug_detail (x_id, x_create_time, main_id, drug_id, drug_spec, amount, unit_price, frequency_desc) "
                + "VALUES (?, NOW(), ?, 'J48DRUG', '10mg', 2.5, 3, '每日三次')", mainId + "-d", mainId);
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, disease_description, status) VALUES (?, ?, '咳嗽三天', 1)",
                mainId + "-r", mainId);
    }

    @Test
    void synchPresSendsAZryhPrescriptionAndRecordsTheAnswer() {
        // The doctor id 94801 and patient id 94811 match the ids in the main row, and the
        // patient's credential number ends up in patient_id_card.
        standin.postForObject(STANDIN + "/standin/doctor", Map.of("id", 94801, "name", "冀医生", "organId", 94801), Map.class);
        standin.postForObject(STANDIN + "/standin/patient", Map.of("patientId", "94811", "name", "冀患者", "gender", 2,
                "birthdate", "1990-01-01", "credNo", "130100199001011248"), Map.class);
        // Status 55 is the state in which synchPres actually sends the prescription.
        zryhPrescription("int-j48-m1", 55);

        // mainId goes in the query string and the body is null.
        Map<?, ?> res = rest.postForObject("/api/prescription/v1/synchPres?mainId=int-j48-m1", null, Map.class);
        assertThat(res.get("data")).isEqualTo("易复诊处方同步成功");
        Map<String, Object> rec = jdbc.queryForMap("SELECT * FROM mos_synch_pres_record WHERE main_id = 'int-j48-m1'");
        // A response code of 0 and response data echoing the main id mark an accepted send.
        assertThat(rec.get("response_code")).isEqualTo(0);
        assertThat(rec.get("response_data")).isEqualTo("int-j48-m1");
        assertThat(rec.get("patient_id_card")).isEqualTo("130100199001011248");
        Map<?, ?> sent = (Map<?, ?>) standin.getForObject(STANDIN + "/standin/drugCompany/prescription/int-j48-m1", Map.class).get("data");
        // Organ code ZRYH is sent as project code ZRYHYY.
        assertThat(sent.get("projectCode")).isEqualTo("ZRYHYY");
        assertThat(sent.get("symptoms")).isEqualTo("咳嗽三天");
        // 2.5 is rounded half up to whole units
        assertThat(((Map<?, ?>) ((List<?>) sent.get("mesDrugDetailList")).get(0)).get("amount")).isEqualTo("3");

        // a second sync finds the record and sends nothing more
        rest.postForObject("/api/prescription/v1/synchPres?mainId=int-j48-m1", null, Map.class);
        // The record count stays at one after the repeated call.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_synch_pres_record WHERE main_id = 'int-j48-m1'", Integer.class)).isOne();
    }

    @Test
    void synchPresSkipsOtherStatesAndRejectsAnUnknownPrescription() {
        // At status 85 the call still reports success, but nothing is sent or recorded.
        zryhPrescription("int-j48-m2", 85);
        Map<?, ?> other = rest.postForObject("/api/prescription/v1/synchPres?mainId=int-j48-m2", null, Map.class);
        assertThat(other.get("data")).isEqualTo("易复诊处方同步成功");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_synch_pres_record WHERE main_id = 'int-j48-m2'", Integer.class)).isZero();

        Map<?, ?> unknown = rest.postForObject("/api/prescription/v1/synchPres?mainId=int-j48-none", null, Map.class);
        // An unknown main id gets the not-found message instead.
        assertThat(unknown.get("msg")).isEqualTo("需要同步的处方不存在!");
    }

    /**
     * Each HYT main sits at status 55 under organ 94802, and all of them share registration
     * J48REG, so one hisRegNo addresses them together.
     */
    void hytPrescription(String mainId, String recipeNo, int ownFlag) {
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, status, item_status, organ_id) VALUES (?, NOW(), 1, 55, '94802')", mainId);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no, own_flag) VALUES (?, ?, ?, ?)",
                mainId + "-p", mainId, recipeNo, ownFlag);
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, his_reg_no, status) VALUES (?, ?, 'J48REG', 1)",
                mainId + "-r", mainId);
    }

    @Test
    void outsidePrescriptionUploadsTheInsuredRecipesOfARegistration() {
        // The HIS knows only recipe J48R1.
        standin.postForObject(STANDIN + "/standin/hythis/recipe", Map.of("recipeNo", "J48R1", "state", "1"), Map.class);
        hytPrescription("int-j48-h1", "J48R1", 3);
        // own_flag 3 marks the insured recipe; the own_flag 0 recipe is left out of the upload, as
        // the next assertions show.
        hytPrescription("int-j48-h2", "J48R2", 0);

        Map<?, ?> res = rest.postForObject("/api/prescription/v1/outsidePrescription", Map.of("hisRegNo", "J48REG"), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        assertThat(standin.getForObject(STANDIN + "/standin/hythis/uploaded/J48REG", Map.class).get("data")).isEqualTo(List.of("J48R1"));
        // both mains become outsourced orders waiting to be taken
        assertThat(jdbc.queryForList("SELECT CONCAT(order_type, '/', item_status) FROM mos_drug_main WHERE x_id LIKE 'int-j48-h%'",
                String.class)).containsOnly("3/85");
        // The HIS call is logged under the main's organ code with the interface path it used.
        assertThat(jdbc.queryForObject("SELECT interface_name FROM mos_his_log WHERE organ_code = '94802'", String.class))
                .isEqualTo("/hyt-his/api/v1/card/resetPrescription");
    }

    @Test
    void outsidePrescriptionReportsTheHisRefusal() {
        hytPrescription("int-j48-h3", "J48R-UNKNOWN", 3);
        // Here the prescription is addressed by mainId instead of hisRegNo.
        Map<?, ?> res = rest.postForObject("/api/prescription/v1/outsidePrescription", Map.of("mainId", "int-j48-h3"), Map.class);
        // The HIS refusal quotes the unknown recipe number, and the main keeps status 55.
        assertThat(res.get("msg")).isEqualTo("处方不存在:J48R-UNKNOWN");
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'int-j48-h3'", Integer.class)).isEqualTo(55);
    }

    /**
     * Only organ and clinic vary; the order and admission ids match the admission that hytVisit
     * registers.
     */
    Map<String, Object> syncReq(String organId, String clinicCode) {
        return Map.of("appCode", "INTJ48", "organId", organId, "clinicCode", clinicCode, "outLineOrderId", "J48ORDER",
                "admissionId", "J48ADM");
    }

    /**
     * Registers the organ, patient, card and admission for one visit; the admission's clinicCode
     * is what ties the HIS recipes to the visit.
     */
    void hytVisit(String clinic) {
        standin.postForObject(STANDIN + "/standin/organ", Map.of("organId", 94803, "organName", "航天医院"), Map.class);
        standin.postForObject(STANDIN + "/standin/patient", Map.of("patientId", "94812", "name", "航患者", "gender", 1,
                "credNo", "110101199001011239", "userId", "J48U94812"), Map.class);
        standin.postForObject(STANDIN + "/standin/card", Map.of("cardNo", "J48CARD", "userId", "J48U94812", "patientId", "94812",
                "cardTypeCode", "3"), Map.class);
        // Map.of takes at most ten pairs, so the remaining fields are added through a HashMap.
        Map<String, Object> adm = new HashMap<>(Map.of("admissionId", "J48ADM", "orderId", "J48ORDER", "clinicCode", clinic,
                "patientId", "94812", "patientUserId", "J48U94812", "patientName", "航患者", "patientGender", "1",
                "patientNo", "J48CARD", "presDoctorId", "94801", "presDoctorName", "航医生"));
        adm.putAll(Map.of("registerTime", System.currentTimeMillis(), "birthDates", "1990-01-01", "description", "头痛"));
        standin.postForObject(STANDIN + "/standin/admission", adm, Map.class);
    }

    @Test
    void syncpresStoresTheRecipesTheHisOpenedForTheRegistration() {
        // The timestamp makes the clinic code unique per run, so guards and rows from earlier runs
        // cannot match.
        String clinic = "J48CLINIC-" + System.currentTimeMillis();
        hytVisit(clinic);
        // The HIS item costs 2.5 × 2 = 5.
        Map<String, Object> item = new HashMap<>(Map.of("itemCode", "J48ITEM", "itemName", "布洛芬缓释胶囊", "specs", "0.3g*20",
                "doseNoce", "1", "doseUnit", "粒", "price", "2.5", "qty", "2", "priceUnit", "盒", "cost", "5", "days", "3"));
        item.putAll(Map.of("freqName", "每日两次", "useName", "口服", "feeName", "西药费", "moDate", "2026-12-12T09:00:00",
                "ownFlag", "1", "creatFlag", "1"));
        standin.postForObject(STANDIN + "/standin/hythis/prescription", Map.of("clinicCode", clinic, "recipeNO", clinic + "-R1",
                "feeType", "1", "feeItem", Map.of("feeItemList", List.of(item)),
                "recipeDiag", Map.of("recipeDiagList", List.of(Map.of("diagId", "R51", "diagName", "头痛")))), Map.class);

        Map<?, ?> res = rest.postForObject("/api/prescription/v1/hyt/syncpres", syncReq("94803", clinic), Map.class);
        assertThat(res.get("data")).isEqualTo("同步成功");
        Map<String, Object> pres = jdbc.queryForMap("SELECT p.own_flag, p.price, p.main_id, m.item_status, m.patient_name "
                + "FROM mos_drug_prescription p JOIN mos_drug_main m ON m.x_id = p.main_id WHERE p.his_recipe_no = ?", clinic + "-R1");
        // HIS ownFlag "1" is stored as own_flag 3, the new main starts at status 50, and the
        // patient name is taken from the admission.
        assertThat(pres).containsEntry("own_flag", 3).containsEntry("item_status", 50).containsEntry("patient_name", "航患者");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_detail WHERE main_id = ?", Integer.class, pres.get("main_id")))
                .isOne();
        // The visit's rel row stores the clinic code as its registration number.
        assertThat(jdbc.queryForObject("SELECT his_reg_no FROM mos_outpatient_main_rel WHERE main_id = ?", String.class,
                pres.get("main_id"))).isEqualTo(clinic);

        // a second sync while the first is still guarded is turned away
        assertThat(rest.postForObject("/api/prescription/v1/hyt/syncpres", syncReq("94803", clinic), Map.class).get("msg"))
                .isEqualTo("正在同步处方，请稍等...");
    }

    @Test
    void syncpresVoidsWithdrawnRecipesAndUpdatesChangedOnes() {
        String clinic = "J48CLINIC-" + System.currentTimeMillis();
        hytVisit(clinic);
        // Seeds two stored prescriptions for the visit, with recipe numbers ending -d and -e, each
        // pointing at a diagnostic id ending -g.
        for (String k : List.of("d", "e")) {
            jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, status, item_status, organ_id, drug_species_num) "
                    + "VALUES (?, NOW(), 1, 50, '94803', 1)", "int-j48-s" + k);
            jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no, adm_id, drug_kind_count, price, prescription_status) "
                    + "VALUES (?, ?, ?, ?, 1, 5, 1)", "int-j48-s" + k + "-p", "int-j48-s" + k, clinic + "-" + k, "int-j48-s" + k + "-g");
            jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, his_reg_no, app_code, status) VALUES (?, ?, ?, 'INTJ48', 1)",
                    "int-j48-s" + k + "-r", "int-j48-s" + k, clinic);
        }
        // Only recipe -e has a diagnosis and a detail row to update.
        jdbc.update("INSERT INTO mos_diagnostic (x_id, icd_name) VALUES ('int-j48-se-g', '旧诊断')");
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, pres_id, drug_common_code, single_dose, unit_price, total_price, amount, "
                + "measure_unit, whole_packing_unit, drug_spec, duration, frequency_desc, usage_desc) VALUES ('int-j48-se-d', 'int-j48-se', "
                + "'int-j48-se-p', 'J48ITEM', 1, 2.5, 5, 2, '粒', '盒', '0.3g*20', 3, '每日两次', '口服')");
        // the HIS now holds only recipe "-e", with four boxes instead of two
        Map<String, Object> item = new HashMap<>(Map.of("itemCode", "J48ITEM", "itemName", "布洛芬缓释胶囊", "specs", "0.3g*20",
                "doseNoce", "1", "doseUnit", "粒", "price", "2.5", "qty", "4", "priceUnit", "盒", "cost", "10", "days", "3"));
        item.putAll(Map.of("freqName", "每日两次", "useName", "口服", "feeName", "西药费", "moDate", "2026-12-12T09:00:00"));
        // The HIS answer lists only the -e recipe, so -d counts as withdrawn.
        standin.postForObject(STANDIN + "/standin/hythis/prescription", Map.of("clinicCode", clinic, "recipeNO", clinic + "-e",
                "feeType", "1", "feeItem", Map.of("feeItemList", List.of(item)),
                "recipeDiag", Map.of("recipeDiagList", List.of(Map.of("diagId", "R51", "diagName", "头痛")))), Map.class);

        Map<?, ?> res = rest.postForObject("/api/prescription/v1/hyt/syncpres", syncReq("94803", clinic), Map.class);
        assertThat(res.get("data")).isEqualTo("同步成功");
        // The withdrawn recipe is voided: main status 0 and prescription status 0.
        assertThat(jdbc.queryForObject("SELECT CONCAT(m.status, '/', p.prescription_status) FROM mos_drug_main m "
                + "JOIN mos_drug_prescription p ON p.main_id = m.x_id WHERE m.x_id = 'int-j48-sd'", String.class)).isEqualTo("0/0");
        // The kept recipe stays active with price 2.5 × 4 = 10, stored at four decimal places.
        assertThat(jdbc.queryForMap("SELECT m.status, p.price FROM mos_drug_main m JOIN mos_drug_prescription p ON p.main_id = m.x_id "
                + "WHERE m.x_id = 'int-j48-se'")).containsEntry("status", 1).containsEntry("price", new java.math.BigDecimal("10.0000"));
        assertThat(jdbc.queryForObject("SELECT amount FROM mos_drug_detail WHERE x_id = 'int-j48-se-d'", java.math.BigDecimal.class))
                .isEqualByComparingTo("4");
        // The stored diagnosis is overwritten with the HIS diagnosis.
        assertThat(jdbc.queryForObject("SELECT icd_name FROM mos_diagnostic WHERE x_id = 'int-j48-se-g'", String.class)).isEqualTo("头痛");
        // no recipe of the HIS is new, so nothing else is stored for the visit
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_outpatient_main_rel WHERE his_reg_no = ?", Integer.class, clinic)).isEqualTo(2);
    }

    @Test
    void syncpresNeedsTheHisRecipesTheVisitAndAllFields() {
        // Organ 94804 has no HIS recipes; the refusal is returned and its text is logged.
        Map<?, ?> noRecipes = rest.postForObject("/api/prescription/v1/hyt/syncpres", syncReq("94804", "J48CLINIC-NONE"), Map.class);
        assertThat(noRecipes.get("msg")).isEqualTo("未查询到处方");
        assertThat(jdbc.queryForObject("SELECT response FROM mos_his_log WHERE organ_code = '94804'", String.class)).contains("未查询到处方");

        // This clinic has a recipe with no items but no registered admission.
        standin.postForObject(STANDIN + "/standin/hythis/prescription", Map.of("clinicCode", "J48CLINIC-NOVISIT",
                "recipeNO", "J48CLINIC-NOVISIT-R1", "feeType", "1", "feeItem", Map.of("feeItemList", List.of())), Map.class);
        // The admission lookup fails, so the revisit-info error is returned.
        Map<?, ?> noVisit = rest.postForObject("/api/prescription/v1/hyt/syncpres", syncReq("94805", "J48CLINIC-NOVISIT"), Map.class);
        assertThat(noVisit.get("msg")).isEqualTo("获取在线复诊信息异常");
        // A copy of a valid request with only clinicCode blanked shows that field check on its
        // own.
        Map<String, Object> blank = new HashMap<>(syncReq("94804", "J48CLINIC-X"));
        blank.put("clinicCode", "");
        assertThat(rest.postForObject("/api/prescription/v1/hyt/syncpres", blank, Map.class).get("msg")).isEqualTo("挂号流水不能为空");
    }
}
