/*
 * Saves and reads a patient's shipping address for a prescription, and turns addresses into
 * logistics orders through the sync endpoint. The save test seeds one prescription, saves an
 * address twice to check that the second save updates the row, reads it back by prescription id
 * and by outpatient order id, then syncs. clean removes the logistics orders found through MAIN's
 * reg rows before the reg rows themselves, because the first delete finds the orders through them.
 */
package com.tormeria.medicalcloud.jobs.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The patient's shipping address for a prescription. */
class ShippingAddressTest extends JobTestBase {

    static final String MAIN = "jobC-addr-main";

    @BeforeEach
    void clean() {
        jdbc.update("DELETE FROM mos_drug_logistics_order WHERE id IN (SELECT logistics_order_id FROM mos_drug_logistics_order_reg WHERE main_id = ?)", MAIN);
        jdbc.update("DELETE FROM mos_drug_logistics_order_reg WHERE main_id = ?", MAIN);
        jdbc.update("DELETE FROM mos_user_address WHERE main_id = ?", MAIN);
        jdbc.update("DELETE FROM mos_outpatient_main_rel WHERE main_id = ?", MAIN);
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = ?", MAIN);
    }

    /**
     * path must start with a slash and carry its version, as in "/v1/saveUserShipAddress".
     */
    Map<?, ?> post(String path, Object body) {
        return rest.postForObject("/api/prescription" + path, body, Map.class);
    }

    /**
     * Only the detail address varies, so two saves can be told apart; commaAreaInfo holds
     * province, city and district separated by commas.
     */
    static Map<String, Object> address(String detail) {
        return Map.of("mainId", MAIN, "userName", "张三", "telphone", "13800000000", "detailAddress", detail,
                "commaAreaInfo", "江西省,南昌市,东湖区", "latitude", "39.9", "longitude", "116.4", "addressId", "A1");
    }

    @Test
    void savesAndReadsTheAddressOfAPrescription() {
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, organ_id, pres_organ_name) VALUES (?, 'jobC', '1', 'jobC医院')", MAIN);
        Map<?, ?> saved = post("/v1/saveUserShipAddress", address("八一大道1号"));
        assertEquals("0", saved.get("code"));
        // a second save updates the same row
        post("/v1/saveUserShipAddress", address("八一大道2号"));
        // queryForMap fails unless exactly one row matches, so this also shows the second save
        // added no row; its x_id is the one the first save returned.
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM mos_user_address WHERE main_id = ?", MAIN);
        assertEquals("八一大道2号", row.get("detail_address"));
        assertEquals(((Map<?, ?>) saved.get("data")).get("xId"), row.get("x_id"));
        // delivery_distance is filled on save although the request sends no distance.
        assertNotNull(row.get("delivery_distance"));

        Map<?, ?> got = rest.getForObject("/api/prescription/getPresAddress?mainId=" + MAIN, Map.class);
        // The saved userName is read back as receiver.
        assertEquals("张三", ((Map<?, ?>) got.get("data")).get("receiver"));

        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, order_id) VALUES (?, ?, 'jobC-order')", MAIN, MAIN);
        // Takes a list of outpatient order ids and finds the address through the relation row
        // inserted above.
        List<?> byOrder = (List<?>) post("/v1/outpatient/address/get", List.of("jobC-order")).get("data");
        assertEquals("13800000000", ((Map<?, ?>) byOrder.get(0)).get("telphone"));

        // the sync turns each address into a logistics order linked to its prescription
        post("/v1/synAddressInfo", null);
        Map<String, Object> order = jdbc.queryForMap("SELECT o.* FROM mos_drug_logistics_order o JOIN mos_drug_logistics_order_reg r"
                + " ON r.logistics_order_id = o.id WHERE r.main_id = ?", MAIN);
        // dest_city is the second part of commaAreaInfo, and app_code comes from the
        // prescription's main row.
        assertEquals("南昌市", order.get("dest_city"));
        assertEquals("jobC", order.get("app_code"));
    }

    @Test
    void refusesUnknownPrescriptionsAndMissingAddresses() {
        assertEquals("没有此处方，请确认处方id是否正确", post("/v1/saveUserShipAddress", address("x")).get("msg"));
        assertEquals("此处方没有收货地址",
                rest.getForObject("/api/prescription/getPresAddress?mainId=" + MAIN, Map.class).get("msg"));
        // No main row exists here either, so the name check runs before the prescription lookup.
        assertEquals("收货人姓名不能为空",
                post("/v1/saveUserShipAddress", Map.of("mainId", MAIN, "telphone", "1", "detailAddress", "x")).get("msg"));
    }
}
