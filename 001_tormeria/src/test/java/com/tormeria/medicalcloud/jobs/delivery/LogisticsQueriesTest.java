/*
 * Checks the logistics query endpoints against one seeded hospital, prescription and shipment: the
 * paged shipment list and its price sum, the shipment detail with its related prescriptions, Excel
 * export in two forms, the delivery-range check, the hospital address and the freight quote. clean
 * reseeds all rows under APP, MAIN and ORDER before each test, so every test reads the same fixed
 * data. The freight tests depend on the hospital config's overweight and packing amounts, and the
 * last test also marks an area as unserved on the logistics service on port 9098 before quoting to
 * it.
 */
package com.tormeria.medicalcloud.jobs.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Logistics list, detail, delivery range, hospital address, freight and export. */
class LogisticsQueriesTest extends JobTestBase {

    /**
     * APP is both the config row's x_id and its app_code.
     */
    static final String MAIN = "jobC-lq-main", APP = "jobC-lq";
    static final long ORDER = 9036001L;

    /**
     * Deletes and reinserts the fixture: the hospital config with address parts, coordinates,
     * overweight 2 and packing 3; a prescription at status 100 priced 50; and a shipment with
     * basis 10, overweight 2 and packing 3, linked to the prescription through the reg table.
     */
    @BeforeEach
    void clean() {
        for (String t : List.of("mos_drug_prescription", "mos_drug_logistics_order_reg", "mos_drug_extend")) {
            jdbc.update("DELETE FROM " + t + " WHERE main_id = ?", MAIN);
        }
        jdbc.update("DELETE FROM mos_drug_logistics_order WHERE id = ?", ORDER);
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = ?", MAIN);
        jdbc.update("DELETE FROM mos_hospital_config WHERE app_code = ?", APP);
        jdbc.update("INSERT INTO mos_hospital_config (x_id, app_code, hospital_code, secret_key, province, city, district, detail_address,"
                + " latitude, longitude, overweight_amount, pack_standard_money) VALUES (?, ?, 'H1', 'k', '江西省', '南昌市', '东湖区', '八一大道', '28.68', '115.89', 2, 3)", APP, APP);
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, item_status, pres_doctor_name, patient_name) VALUES (?, ?, 100, '钱医生', '赵六')", MAIN, APP);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price) VALUES (?, ?, 50)", MAIN, MAIN);
        jdbc.update("INSERT INTO mos_drug_logistics_order (id, app_code, order_seq, main_no, dest_name, logistics_basis_amount, overweight_amount, package_amout,"
                + " create_time, update_time) VALUES (?, ?, 'jobC-lq-seq', 'SF9', '赵六', 10, 2, 3, NOW(), NOW())", ORDER, APP);
        jdbc.update("INSERT INTO mos_drug_logistics_order_reg (main_id, logistics_order_id) VALUES (?, ?)", MAIN, ORDER);
    }

    /**
     * This path carries no version, so callers prefix v1/ or v2/ where the endpoint needs it.
     */
    Map<?, ?> post(String path, Object body) {
        return rest.postForObject("/api/logistics/" + path, body, Map.class);
    }

    @Test
    void listsAndDetailsAShipment() {
        // Empty begin and finish times leave the date range open; the search text "jobC-lq" is
        // contained in the shipment's order_seq.
        List<?> list = (List<?>) post("getLogisticsList", Map.of("appCode", APP, "beginTime", "", "finishTime", "", "search", "jobC-lq",
                "pageIndex", 1, "pageSize", 10)).get("data");
        Map<String, Object> row = normalize((Map<?, ?>) list.get(0));
        // totalPrice is the sum of the three amounts, 10 + 2 + 3 = 15, and total 1 means the
        // search matched only this shipment.
        assertEquals(Map.of("logisticsBasisAmount", 10.0, "overweightAmount", 2.0, "packageAmout", 3.0, "totalPrice", 15.0, "total", 1),
                Map.of("logisticsBasisAmount", row.get("logisticsBasisAmount"), "overweightAmount", row.get("overweightAmount"),
                        "packageAmout", row.get("packageAmout"), "totalPrice", row.get("totalPrice"), "total", row.get("total")));
        // the row is the shipment's own
        assertEquals(List.of((int) ORDER, "jobC-lq-seq", "SF9", "赵六"),
                List.of(row.get("id"), row.get("orderSeq"), row.get("mainNo"), row.get("destName")));

        Map<?, ?> detail = (Map<?, ?>) post("detail", Map.of("logisticsId", ORDER)).get("data");
        assertEquals("jobC-lq-seq", ((Map<?, ?>) detail.get("mosDrugLogisticsOrderEntity")).get("orderSeq"));
        Map<?, ?> related = (Map<?, ?>) ((List<?>) detail.get("relatedOrderResDTOS")).get(0);
        assertEquals(List.of("处方订单", "赵六"), List.of(related.get("businessName"), related.get("patientName")));
        // An unknown id and a missing id get different messages, so the id check comes before the
        // lookup.
        assertEquals("物流信息不存在", post("detail", Map.of("logisticsId", 9036999)).get("msg"));
        assertEquals("logisticsId不能为空", post("detail", Map.of()).get("msg"));

        // v1 takes the app code and one id as query parameters on a GET; v2 takes a JSON body with
        // a list of ids.
        byte[] xls = rest.getForObject("/api/logistics/v1/exportExcel?appCode=" + APP + "&listId=" + ORDER, byte[].class);
        assertTrue(xls.length > 0 && (xls[0] == (byte) 0xD0 || xls[0] == (byte) 0x50)); // an xls or xlsx workbook
        byte[] xls2 = rest.postForObject("/api/logistics/v2/exportExcel", Map.of("appCode", APP, "listId", List.of(ORDER)), byte[].class);
        assertTrue(xls2.length > 0 && (xls2[0] == (byte) 0xD0 || xls2[0] == (byte) 0x50));
    }

    /**
     * Turns every non-Integer number into a double, so decimals decoded as Double or BigDecimal
     * compare equal to the double literals in the expected map while counts and ids stay Integers.
     */
    static Map<String, Object> normalize(Map<?, ?> m) {
        Map<String, Object> r = new HashMap<>();
        m.forEach((k, v) -> r.put((String) k, v instanceof Number && !(v instanceof Integer) ? ((Number) v).doubleValue() : v));
        return r;
    }

    @Test
    void answersRangeAddressAndFreightFromTheHospitalConfig() {
        // A point about 0.01 degree from the hospital's 28.68, 115.89 gets flag 2; one at 39.9,
        // 116.4 gets flag 1.
        Map<?, ?> near = (Map<?, ?>) post("checkDeliveryRange", Map.of("appCode", APP, "latitude", "28.69", "longitude", "115.90")).get("data");
        assertEquals(2, near.get("deliveryRangeFlag"));
        Map<?, ?> far = (Map<?, ?>) post("checkDeliveryRange", Map.of("appCode", APP, "latitude", "39.9", "longitude", "116.4")).get("data");
        assertEquals(1, far.get("deliveryRangeFlag"));
        // The address is the config's province, city, district and detail address joined with no
        // separator.
        assertEquals("江西省南昌市东湖区八一大道", post("v1/address/query", Map.of("appCode", APP, "organId", "1")).get("data"));

        // SF freight (same province 12.00, else 23.00) plus the hospital's overweight and packing money
        Map<String, Object> q = new HashMap<>(Map.of("appCode", APP, "mainId", MAIN, "destProvince", "江西省", "destCity", "九江市",
                "destDistrict", "浔阳区", "destAddress", "甘棠路1号"));
        assertEquals("17.00", post("v2/extra/query", q).get("data"));
        q.put("destProvince", "广东省");
        assertEquals("28.00", post("v2/extra/query", q).get("data"));
        // The v1 quote is only checked for success, not for its amount.
        assertEquals("0", post("v1/extra/query", q).get("code"));
    }

    @Test
    void refusesUnknownHospitalsAndUndeliverableAddresses() {
        // An app code with no hospital config is refused with the same message by the range and
        // the address endpoints.
        assertEquals("请联系管理员配置医院信息", post("checkDeliveryRange", Map.of("appCode", "jobC-none", "latitude", "1", "longitude", "1")).get("msg"));
        assertEquals("请联系管理员配置医院信息", post("v1/address/query", Map.of("appCode", "jobC-none", "organId", "1")).get("msg"));
        // Checks run in order: appCode, then the destination fields, then the prescription, since
        // the unknown mainId only gets its own message once every destination field is given.
        assertEquals("appCode不能为空", post("v2/extra/query", Map.of("mainId", MAIN)).get("msg"));
        assertEquals("信息缺失", post("v2/extra/query", Map.of("appCode", APP, "mainId", MAIN)).get("msg"));
        Map<String, Object> q = Map.of("appCode", APP, "mainId", MAIN, "destProvince", "江西省", "destCity", "九江市",
                "destDistrict", "jobC不达区", "destAddress", "1号");
        assertEquals("处方信息不存在", post("v2/extra/query", Map.of("appCode", APP, "mainId", "jobC-none", "destProvince", "江西省",
                "destCity", "九江市", "destDistrict", "浔阳区", "destAddress", "1号")).get("msg"));
        // the carrier's sieve refuses an area it does not serve
        rest.postForObject("http://localhost:9098/standin/logistics/unreachable", Map.of("area", "jobC不达区"), Map.class);
        assertEquals("系统异常", post("v2/extra/query", q).get("msg"));
    }
}
