/*
 * Registers drugs with the service on port 9098 through hisDrug, runs the SDY catalogue sync, and
 * then calls the real-time stock check. Results are read from the database and from the JSON
 * response. Calling hisDrug again with the same code gives that drug a new quantity or
 * availability before the next stock check.
 */
package com.tormeria.medicalcloud.jobs.catalogue;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/**
 * The SDY hospital drug catalogue sync (only store 71) and the real-time stock check.
 */
class SdyDrugSyncTest extends JobTestBase {

    /**
     * A separate RestTemplate with absolute URLs, because the test's rest helper targets the
     * application under test.
     */
    private final RestTemplate his = new RestTemplate();

    /**
     * Every drug posted here has serial CAT-SERIAL, 30 per package and retail price 5.50. Only the
     * code, storage, quantity and availability change between calls.
     */
    private void hisDrug(String code, String storageId, String quantity, String available) {
        Map<String, Object> d = new HashMap<>(Map.of("drugCode", code, "drugSerial", "CAT-SERIAL", "drugName", "阿司匹林肠溶片",
                "storageId", storageId, "quantityPerPackage", "30", "quantity", quantity, "retailPrice", "5.50",
                "orderType", "XY", "packageUnitCode", "he", "packageUnit", "盒"));
        d.put("available", available);
        his.postForObject("http://localhost:9098/standin/sdy/drug", d, Map.class);
    }

    private Map<?, ?> stock(String id) {
        return rest.getForObject("/sdy/drug/realTimeinventoryDrug?drugId=" + id, Map.class);
    }

    @Test
    void syncsStore71AndChecksStockAtTheHospital() throws Exception {
        // Prices and organ relations are found through the drug ids, so they are removed before
        // the items.
        jdbc.update("DELETE FROM mos_drug_price WHERE drug_id IN (SELECT x_id FROM mos_drug_item WHERE common_code LIKE '9CAT%')");
        jdbc.update("DELETE FROM mos_organ_drug_rel WHERE drug_id IN (SELECT x_id FROM mos_drug_item WHERE common_code LIKE '9CAT%')");
        jdbc.update("DELETE FROM mos_drug_item WHERE common_code LIKE '9CAT%'");
        hisDrug("9CATA", "71", "10", "Y");
        // A drug in storage 72 must not be imported; only storage 71 is synced.
        hisDrug("9CATB", "72", "10", "Y");

        assertThat(rest.getForObject("/sdy/drug/synQueryDrugs", Map.class).get("code")).isEqualTo("0");
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM mos_drug_item WHERE common_code = '9CATA'");
        // The imported drug is stored under SDFYY with its storage id 71 in special_drug_flag and
        // type 1, plus one price row for that organ.
        assertThat(row).containsEntry("app_code", "SDFYY").containsEntry("special_drug_flag", "71").containsEntry("type", 1);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_item WHERE common_code = '9CATB'", Integer.class)).isZero();
        String id = (String) row.get("x_id");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_price p JOIN mos_organ_drug_rel r ON r.x_id = p.organ_drug_rel_id "
                + "WHERE p.drug_id = ? AND r.organ_code = 'SDFYY'", Integer.class, id)).isEqualTo(1);

        // a second sync updates the same drug and records its approval number
        rest.getForObject("/sdy/drug/synQueryDrugs", Map.class);
        // A second sync keeps a single row for the code and fills the approval number from the
        // serial.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_item WHERE common_code = '9CATA'", Integer.class)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT drug_approval_number FROM mos_drug_item WHERE x_id = ?", String.class, id)).isEqualTo("CAT-SERIAL");

        // the hospital's price differs: the check passes and the local price is corrected
        jdbc.update("UPDATE mos_drug_item SET price = 4 WHERE x_id = ?", id);
        assertThat(stock(id).get("code")).isEqualTo("0");
        // Polls up to 50 times, 100 ms apart (about 5 seconds), until the item price reads 5.5.
        // The test does not expect the correction to be visible when the check returns. After
        // that, the price table is also checked.
        for (int i = 0; i < 50 && jdbc.queryForObject("SELECT price FROM mos_drug_item WHERE x_id = ?", BigDecimal.class, id).compareTo(new BigDecimal("5.5")) != 0; i++) {
            Thread.sleep(100);
        }
        assertThat(jdbc.queryForObject("SELECT price FROM mos_drug_price WHERE drug_id = ?", BigDecimal.class, id)).isEqualByComparingTo("5.5");

        // A quantity of 0 gives the out-of-stock message, and availability N gives the
        // discontinued message.
        hisDrug("9CATA", "71", "0", "Y");
        assertThat(stock(id).get("msg")).isEqualTo("阿司匹林肠溶片库存不足");
        hisDrug("9CATA", "71", "10", "N");
        assertThat(stock(id).get("msg")).isEqualTo("阿司匹林肠溶片药品已停用");
        // With special_drug_flag no longer 71, the check fails with the message asking for a
        // catalogue update.
        jdbc.update("UPDATE mos_drug_item SET special_drug_flag = '99' WHERE x_id = ?", id);
        assertThat(stock(id).get("msg")).isEqualTo("药品查询失败！请更新药品目录");
    }
}
