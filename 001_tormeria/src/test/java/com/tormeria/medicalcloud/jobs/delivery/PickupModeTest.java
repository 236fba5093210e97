/*
 * Walks a prescription through the patient's choice of pharmacy and pickup mode over the
 * prescription API: stock lookup, saving and confirming a pharmacy, buying at the pharmacy, and
 * status changes keyed by a registration number or by a list of prescription ids. Tests seed up to
 * three prescriptions with their drug, store, relation and logistics rows, call an endpoint, then
 * read item_status, order_type and store_id back through main. The registration-number calls pick
 * which prescriptions to touch by the status of their mos_outpatient_main_rel rows, so that status
 * decides which rows move.
 */
package com.tormeria.medicalcloud.jobs.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tormeria.medicalcloud.JobTestBase;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The patient picks a pharmacy or a pickup mode for a prescription. */
class PickupModeTest extends JobTestBase {

    /**
     * DRUG is the drug item's id and also the stock relation's own x_id.
     */
    static final String MAIN = "jobC-pick-main", MAIN2 = "jobC-pick-main2", MAIN3 = "jobC-pick-main3", STORE = "jobC-pick-store", DRUG = "jobC-pick-drug";
    static final long ORDER = 9031001L;

    @BeforeEach
    void clean() {
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id IN (?, ?, ?)", MAIN, MAIN2, MAIN3);
        jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id = ?", MAIN);
        // Must run before the next delete: its subquery finds the logistics orders through MAIN's
        // reg rows, which the next statement removes, and so also catches orders the calls created
        // with generated ids.
        jdbc.update("DELETE FROM mos_drug_logistics_order WHERE id = ? OR id IN (SELECT logistics_order_id FROM mos_drug_logistics_order_reg WHERE main_id = ?)", ORDER, MAIN);
        jdbc.update("DELETE FROM mos_drug_logistics_order_reg WHERE logistics_order_id = ? OR main_id = ?", ORDER, MAIN);
        jdbc.update("DELETE FROM mos_drug_detail WHERE main_id = ?", MAIN);
        jdbc.update("DELETE FROM mos_user_address WHERE main_id = ?", MAIN);
        jdbc.update("DELETE FROM mos_drugstore WHERE x_id = ?", STORE);
        jdbc.update("DELETE FROM mos_store_stock_rel WHERE drug_id = ?", DRUG);
        jdbc.update("DELETE FROM mos_drug_item WHERE x_id = ?", DRUG);
        jdbc.update("DELETE FROM mos_outpatient_main_rel WHERE main_id IN (?, ?, ?)", MAIN, MAIN2, MAIN3);
    }

    Map<?, ?> post(String path, Object body) {
        return rest.postForObject("/api/prescription/v1/" + path, body, Map.class);
    }

    /**
     * The map is keyed by the three column names, which the expected maps below use.
     */
    Map<String, Object> main(String id) {
        return jdbc.queryForMap("SELECT item_status, order_type, store_id FROM mos_drug_main WHERE x_id = ?", id);
    }

    @Test
    void patientChoosesPharmacyThenPickupMode() {
        // Both start at status 50; MAIN2 is only touched later, in the registration step.
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, item_status) VALUES (?, 'jobC', 50), (?, 'jobC', 50)", MAIN, MAIN2);
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, drug_id) VALUES (?, ?, ?)", MAIN, MAIN, DRUG);
        jdbc.update("INSERT INTO mos_drug_item (x_id, product_name, common_code, product_code) VALUES (?, '阿莫西林', 'C1', 'P1')", DRUG);
        jdbc.update("INSERT INTO mos_store_stock_rel (x_id, store_id, drug_id, stock_status) VALUES (?, ?, ?, 1)", DRUG, STORE, DRUG);
        jdbc.update("INSERT INTO mos_drugstore (x_id, store_name, express_fee) VALUES (?, '东湖药房', 12.5)", STORE);

        // One stock entry per store holding the prescription's drug; here only STORE, with stock
        // status 1.
        List<?> stock = (List<?>) post("presDrugStock", Map.of("mainId", MAIN)).get("data");
        assertEquals(Map.of("storeId", STORE, "drugId", DRUG, "commonCode", "C1", "productCode", "P1", "productName", "阿莫西林", "stockStatus", 1), stock.get(0));

        // Saving the pharmacy writes its id onto the prescription's drug lines and its express fee
        // into the address row's courier price.
        assertEquals("0", post("savedrugstore", Map.of("mainId", MAIN, "storeId", STORE)).get("code"));
        assertEquals(STORE, jdbc.queryForObject("SELECT store_id FROM mos_drug_detail WHERE main_id = ?", String.class, MAIN));
        // compareTo is used because BigDecimal equals also compares scale, so 12.5 read back as
        // 12.50 would not be equal.
        assertEquals(0, new BigDecimal("12.5").compareTo(
                jdbc.queryForObject("SELECT courier_price FROM mos_user_address WHERE main_id = ?", BigDecimal.class, MAIN)));

        Map<?, ?> confirmed = post("confirmdrugstore", Map.of("mainId", MAIN, "storeId", STORE));
        assertEquals("东湖药房", ((Map<?, ?>) confirmed.get("data")).get("storeName"));
        // Confirming moves status 50 to 70, sets order_type 1 and stores the pharmacy on the main
        // row.
        assertEquals(Map.of("item_status", 70, "order_type", 1, "store_id", STORE), main(MAIN));

        // Buying at the pharmacy moves 70 to 85 and order_type 1 to 4.
        post("drugstoreBuyDrug", Map.of("mainId", MAIN));
        assertEquals(List.of(85, 4), List.of(main(MAIN).get("item_status"), main(MAIN).get("order_type")));

        // by registration number: toTake reads relations of status 1, updateMainStatus those of status 0
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, his_reg_no, status) VALUES (?, ?, 'jobC-reg', 1), (?, ?, 'jobC-reg', 0)",
                MAIN, MAIN, MAIN2, MAIN2);
        // toTake changes only order_type, here back to 1, and leaves status 85 as it was.
        assertEquals("0", post("toTake", Map.of("hisRegNo", "jobC-reg")).get("code"));
        assertEquals(List.of(85, 1), List.of(main(MAIN).get("item_status"), main(MAIN).get("order_type")));
        // MAIN2, whose relation has status 0, goes from 50 to 55 with order_type 2.
        assertEquals("0", post("updateMainStatus", Map.of("hisRegNo", "jobC-reg")).get("code"));
        assertEquals(List.of(55, 2), List.of(main(MAIN2).get("item_status"), main(MAIN2).get("order_type")));
    }

    @Test
    void insuredCourierPrescriptionJoinsTheShipmentWaitingUnderItsRegistration() {
        // MAIN2 already waits for shipment (90) on logistics order ORDER; MAIN (own flag 3) and MAIN3 are new
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, item_status, patient_no_type) VALUES (?, 'jobC', 50, 3), (?, 'jobC', 90, 3), (?, 'jobC', 50, 3)",
                MAIN, MAIN2, MAIN3);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, own_flag) VALUES (?, ?, 3)", MAIN, MAIN);
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, his_reg_no, status) VALUES (?, ?, 'jobC-reg3', 0), (?, ?, 'jobC-reg3', 0), (?, ?, 'jobC-reg3', 0)",
                MAIN, MAIN, MAIN2, MAIN2, MAIN3, MAIN3);
        // order_type 2 on MAIN2 together with the reg row below makes ORDER the shipment waiting
        // under the registration number.
        jdbc.update("UPDATE mos_drug_main SET order_type = 2 WHERE x_id = ?", MAIN2);
        jdbc.update("INSERT INTO mos_drug_logistics_order (id, order_seq) VALUES (?, 'jobC-pick-seq')", ORDER);
        jdbc.update("INSERT INTO mos_drug_logistics_order_reg (main_id, logistics_order_id) VALUES (?, ?)", MAIN2, ORDER);

        // MAIN joins MAIN2 at 90 with order_type 2, and a reg row ties it to the existing ORDER
        // instead of a new logistics order.
        assertEquals("0", post("updateMainStatus", Map.of("hisRegNo", "jobC-reg3")).get("code"));
        assertEquals(List.of(90, 2), List.of(main(MAIN).get("item_status"), main(MAIN).get("order_type")));
        assertEquals(List.of(ORDER), jdbc.queryForList("SELECT logistics_order_id FROM mos_drug_logistics_order_reg WHERE main_id = ?", Long.class, MAIN));
        // without its own flag 3 it waits for the logistics payment
        assertEquals(List.of(56, 2), List.of(main(MAIN3).get("item_status"), main(MAIN3).get("order_type")));

        // the 0807 multi-prescription payment waits for a self-paid one's payment in the HYT pharmacy
        jdbc.update("UPDATE mos_drug_prescription SET own_flag = 0 WHERE main_id = ?", MAIN);
        jdbc.update("INSERT INTO mos_drugstore (x_id, app_code) VALUES (?, 'HYT')", STORE);
        // This call names prescriptions by id plus a version string instead of a registration
        // number; with own_flag 0 and a pharmacy whose app_code is HYT, MAIN goes to 55 with
        // order_type 2 and that pharmacy's id stored on it.
        assertEquals("0", post("updateMainStatus", Map.of("mainIds", List.of(MAIN), "version", "0807")).get("code"));
        assertEquals(Map.of("item_status", 55, "order_type", 2, "store_id", STORE), main(MAIN));
    }

    @Test
    void refusesMissingOrUnknownData() {
        // presDrugStock without mainId and confirmdrugstore without storeId are refused before any
        // lookup.
        assertEquals("参数缺失", post("presDrugStock", Map.of()).get("msg"));
        assertEquals("处方信息不存在", post("savedrugstore", Map.of("mainId", MAIN, "storeId", STORE)).get("msg"));
        assertEquals("药房ID不能为空", post("confirmdrugstore", Map.of("mainId", MAIN)).get("msg"));
        // toTake accepts mainId as well as hisRegNo; an unknown prescription gets the not-found
        // message.
        assertEquals("处方信息不存在", post("toTake", Map.of("mainId", MAIN)).get("msg"));
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ) VALUES (?, 'jobC')", MAIN);
        // With the prescription present, the missing pharmacy is reported next; inserting a bare
        // pharmacy row moves the failure on to the drug lines.
        assertEquals("药房信息不存在", post("confirmdrugstore", Map.of("mainId", MAIN, "storeId", STORE)).get("msg"));
        jdbc.update("INSERT INTO mos_drugstore (x_id) VALUES (?)", STORE);
        // a prescription with no drug lines can't take a pharmacy
        assertEquals("系统异常", post("savedrugstore", Map.of("mainId", MAIN, "storeId", STORE)).get("msg"));
    }
}
