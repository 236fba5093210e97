/*
 * Seeds orders under the fixed ids H1 to H3 with their prescriptions, drug details, registration
 * relations and a shipment, then reads them through the order views. The first test links H1 and
 * H2 by one registration, order and admission and puts both on one shipment, so the views of one
 * order find both. clean clears all three ids in five tables, and the shipment, before each test.
 */
package com.tormeria.medicalcloud.jobs.prescriptionviews;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The HYT order views: an order's detail with the prescriptions of its registration, the drugs to pay, a
 * shipment's detail, the patient's and the doctor's order lists and the prescriptions of a visit.
 */
class HytOrderViewsTest extends JobTestBase {

    /**
     * Each test reuses these ids, which is why clean removes all three in every table.
     */
    static final String APP = "prescriptionviews-hyt", H1 = "prescriptionviews-h1", H2 = "prescriptionviews-h2", H3 = "prescriptionviews-h3";
    static final long SHIPMENT = 918001L;

    @BeforeEach
    void clean() {
        // Each entry is "table WHERE column", and the statement is completed with IN (?, ?, ?).
        for (String t : List.of("mos_drug_main WHERE x_id", "mos_drug_prescription WHERE main_id", "mos_drug_detail WHERE main_id",
                "mos_outpatient_main_rel WHERE main_id", "mos_drug_logistics_order_reg WHERE main_id")) {
            jdbc.update("DELETE FROM " + t + " IN (?, ?, ?)", H1, H2, H3);
        }
        jdbc.update("DELETE FROM mos_drug_logistics_order WHERE id = ?", SHIPMENT);
    }

    Map<?, ?> post(String path, Object body) {
        return rest.postForObject("/api/prescription" + path, body, Map.class);
    }

    @Test
    void showsOrdersOfOneRegistration() {
        // two unpaid orders of one registration and visit, H2 the newer; both shipped together
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, pres_organ, patient_id, patient_name, pres_doctor_id, pres_doctor_name, item_status,"
                + " order_type, pres_type, diagnostic, obtain_time, x_create_time) VALUES"
                + " (?, ?, ?, 'prescriptionviews-hp', '冯一', '91801', '周医生', 20, 2, 1, '胃炎', NOW(), NOW()),"
                + " (?, ?, ?, 'prescriptionviews-hp', '冯一', '91801', '周医生', 20, 2, 1, '胃炎', NOW(), NOW() + INTERVAL 200 YEAR)", H1, APP, APP, H2, APP, APP);
        // Both relation rows carry registration pv-reg, order pv-hord and admission pv-hadm. This
        // is how the views reach H2 from H1.
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, his_reg_no, order_id, admission_id, x_create_time) VALUES"
                + " ('prescriptionviews-hr1', ?, 'pv-reg', 'pv-hord', 'pv-hadm', NOW()), ('prescriptionviews-hr2', ?, 'pv-reg', 'pv-hord', 'pv-hadm', NOW())", H1, H2);
        // own_flag is '0' for H1 and '3' for H2. Only H1 is then counted as the order's own in
        // drugItem.
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no, own_flag, price, pres_type) VALUES"
                + " ('prescriptionviews-hp1', ?, 'pv-rcp1', '0', 12, 1), ('prescriptionviews-hp2', ?, 'pv-rcp2', '3', 7, 1)", H1, H2);
        // H1's detail is 2 × 6 = 12, which is the pay amount checked below.
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, pres_id, drug_name, unit_price, total_price, amount, x_create_time) VALUES"
                + " ('prescriptionviews-hd1', ?, 'prescriptionviews-hp1', '奥美拉唑', 6, 12, 2, NOW()), ('prescriptionviews-hd2', ?, 'prescriptionviews-hp2', '维C', 7, 7, 1, NOW())", H1, H2);
        jdbc.update("INSERT INTO mos_drug_logistics_order (id, dest_name, main_no) VALUES (?, '冯一', 'pv-sf1')", SHIPMENT);
        // Both orders are registered on the one shipment, so its detail lists two orders and two
        // drug items.
        jdbc.update("INSERT INTO mos_drug_logistics_order_reg (main_id, logistics_order_id) VALUES (?, ?), (?, ?)", H1, SHIPMENT, H2, SHIPMENT);

        Map<?, ?> detail = (Map<?, ?>) post("/v1/mainDetail", Map.of("mainId", H1)).get("data");
        List<?> recipes = (List<?>) detail.get("presDetailList");
        assertEquals(2, recipes.size());
        Map<?, ?> first = (Map<?, ?>) recipes.get(0);
        assertEquals("pv-rcp1", first.get("hisRecipeNo"));
        // Unit prices come back with two decimals ("6.00"), while payAmount below has four
        // ("12.0000").
        assertEquals("6.00", ((Map<?, ?>) ((List<?>) first.get("drugDetailList")).get(0)).get("unitPrice"));

        Map<?, ?> toPay = (Map<?, ?>) post("/v1/drugItem", Map.of("mainId", H1)).get("data");
        // H2 shares the registration but is left out, so the pay amount is H1's 12 alone.
        assertEquals(List.of(H1), toPay.get("ownMainIds"));
        assertEquals("12.0000", toPay.get("payAmount"));
        assertEquals("pv-reg", toPay.get("hisRegNo"));

        Map<?, ?> shipment = (Map<?, ?>) post("/v1/sendPresDetail", Map.of("logisticsId", String.valueOf(SHIPMENT))).get("data");
        assertEquals("冯一", shipment.get("destName"));
        assertEquals(2, ((List<?>) shipment.get("sendMainDetailList")).size());
        assertEquals(2, ((List<?>) shipment.get("sendDrugItemList")).size());

        List<?> patients = (List<?>) ((Map<?, ?>) post("/v1/main/patientlist", Map.of("pageNum", 1, "pageSize", 10, "appCode", APP,
                "patientIdList", List.of("prescriptionviews-hp"))).get("data")).get("content");
        assertEquals(2, patients.size());
        assertEquals(H2, ((Map<?, ?>) patients.get(0)).get("mainId"));
        // H2 has a single detail, 维C, so the description names it and counts 1 drug.
        assertEquals("含维C共1种药品", ((Map<?, ?>) patients.get(0)).get("drugDesc"));

        // a doctor's lists hold that doctor's orders of that app
        Map<String, Object> doctor = Map.of("pageNum", 1, "pageSize", 10, "appCode", APP, "doctorId", "91801");
        List<?> doctorList = (List<?>) ((Map<?, ?>) post("/v1/main/doctorlist", doctor).get("data")).get("content");
        assertEquals(2, doctorList.size());
        Map<?, ?> newest = (Map<?, ?>) doctorList.get(0);
        assertEquals(H2, newest.get("mainId"));
        assertEquals(1, newest.get("presCount"));
        Map<?, ?> webList = (Map<?, ?>) post("/v1/main/doctorweblist", doctor).get("data");
        assertEquals(2, webList.get("total"));
        assertEquals(H2, ((Map<?, ?>) ((List<?>) webList.get("content")).get(0)).get("id"));
        Map<?, ?> manage = (Map<?, ?>) post("/v1/main/doctormanagelist", Map.of("pageNum", 1, "pageSize", 10, "appCode", APP)).get("data");
        assertEquals(2, manage.get("total"));
        // The management list, filtered only by app code, puts H1 second because it is the older
        // order. Its price is the 12 of its prescription.
        assertEquals(12.0, ((Number) ((Map<?, ?>) ((List<?>) manage.get("content")).get(1)).get("price")).doubleValue());
        // Selecting by registration and status returns H1 then H2.
        assertEquals(List.of(H1, H2), post("/v1/queryMainIds", Map.of("hisRegNo", "pv-reg", "status", 20)).get("data"));

        List<?> visit = (List<?>) post("/v1/multirecipe/detail", Map.of("orderId", "pv-hord", "admissionId", "pv-hadm")).get("data");
        assertEquals(2, visit.size());
    }

    @Test
    void aSelfPickupOrderPaidAtTheHisIsFinished() {
        // An app 'HYT' order with status 110 and order_type 1, plus a remote HIS recipe record
        // with state "2" for its recipe number.
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, pres_organ, patient_id, item_status, order_type, pres_type, x_create_time)"
                + " VALUES (?, 'HYT', 'HYT', 'prescriptionviews-hp3', 110, 1, 1, NOW())", H3);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no) VALUES ('prescriptionviews-hp3', ?, 'pv-rcp3')", H3);
        rest.postForObject("http://localhost:9098/standin/hythis/recipe", Map.of("recipeNo", "pv-rcp3", "state", "2"), Map.class);

        List<?> patients = (List<?>) ((Map<?, ?>) post("/v1/main/patientlist", Map.of("pageNum", 1, "pageSize", 10, "appCode", "HYT",
                "patientIdList", List.of("prescriptionviews-hp3"))).get("data")).get("content");
        assertEquals(120, ((Map<?, ?>) patients.get(0)).get("itemStatus"));
        // Reading the patient list writes the new status 120 back to the row, not only into the
        // answer.
        assertEquals(120, jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = ?", Integer.class, H3));
    }

    @Test
    void listsAHerbWhoseDoseIsAThirdOfABag() {
        // The drug item is not covered by clean, so it is deleted here before the insert.
        jdbc.update("DELETE FROM mos_drug_item WHERE x_id = 'prescriptionviews-hherb'");
        // measure_num 3 on the item whose common_code matches the detail's drug_common_code. The
        // detail's single_dose of 1 comes back as 1 / 3 ≈ 0.3333.
        jdbc.update("INSERT INTO mos_drug_item (x_id, common_code, app_code, measure_num) VALUES ('prescriptionviews-hherb', 'PVHERB', 'HYT', 3)");
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, pres_organ, item_status, pres_type, x_create_time) VALUES (?, 'HYT', 'HYT', 20, 3, NOW())", H3);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no, own_flag, price, pres_type) VALUES ('prescriptionviews-hp3', ?, 'pv-rcp3', '0', 5, 3)", H3);
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, pres_id, drug_common_code, drug_name, drug_spec, single_dose, whole_packing_unit,"
                + " unit_price, total_price, amount) VALUES ('prescriptionviews-hd3', ?, 'prescriptionviews-hp3', 'PVHERB', '黄芪', '10g', 1, '袋', 5, 5, 1)", H3);

        Map<?, ?> toPay = (Map<?, ?>) post("/v1/drugItem", Map.of("mainId", H3)).get("data");
        Map<?, ?> herb = (Map<?, ?>) ((List<?>) ((Map<?, ?>) ((List<?>) toPay.get("drugItemList")).get(0)).get("drugDetailList")).get(0);
        assertEquals(0.3333, ((Number) herb.get("singleDose")).doubleValue(), 0.0001);
        // The unit combines the detail's whole_packing_unit 袋 with its spec 10g.
        assertEquals("袋[10g]", herb.get("measureUnit"));
    }

    @Test
    void answersNothingForUnknownOrders() {
        assertNull(post("/v1/mainDetail", Map.of("mainId", "prescriptionviews-none")).get("data"));
        assertNull(post("/v1/drugItem", Map.of("mainId", "prescriptionviews-none")).get("data"));
        assertNull(post("/v1/sendPresDetail", Map.of("logisticsId", "-1")).get("data"));
        // With no patientIdList and no rows for the app, the patient list has no data. The visit
        // lookup answers an empty list instead of null.
        assertNull(post("/v1/main/patientlist", Map.of("pageNum", 1, "pageSize", 10, "appCode", APP)).get("data"));
        assertEquals(List.of(), post("/v1/multirecipe/detail", Map.of("orderId", "pv-none", "admissionId", "pv-none")).get("data"));
    }
}
