package com.tormeria.medicalcloud.jobs.catalogue;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * J10: a new pharmacy gets stock rows for the organisation's drugs; its stock can be switched.
 */
class DrugstoreTest extends JobTestBase {

    private static final String APP = "CATAPP10";

    private Map<?, ?> save(Map<String, Object> store) {
        return rest.postForObject("/api/drugstore/v1/save", Map.of("appCode", APP, "storeParam", store,
                "hospitalList", List.of(Map.of("hospitalId", "cat-h1", "hospitalName", "猫医院"))), Map.class);
    }

    @Test
    void savesAStoreWithFullStockAndEditsItsStock() {
        jdbc.update("DELETE FROM mos_store_stock_rel WHERE store_id IN (SELECT x_id FROM mos_drugstore WHERE app_code = ?)", APP);
        jdbc.update("DELETE FROM mos_store_hospital_rel WHERE store_id IN (SELECT x_id FROM mos_drugstore WHERE app_code = ?)", APP);
        jdbc.update("DELETE FROM mos_drugstore WHERE app_code = ?", APP);
        jdbc.update("DELETE FROM mos_drug_item WHERE app_code = ?", APP);
        jdbc.update("INSERT INTO mos_drug_item (x_id, app_code, common_name, status) VALUES ('cat-j10-on', ?, '在用药', 1), ('cat-j10-off', ?, '停用药', 0)", APP, APP);

        Map<?, ?> res = save(Map.of("storeCode", "CAT-S1", "storeName", "猫药房", "distributionStatus", 0, "expressFee", 8));
        String storeId = (String) res.get("data");
        assertThat(jdbc.queryForMap("SELECT store_name, express_fee FROM mos_drugstore WHERE x_id = ?", storeId))
                .containsEntry("store_name", "猫药房").satisfies(m -> assertThat(((Number) m.get("express_fee")).intValue()).isZero());
        assertThat(jdbc.queryForList("SELECT drug_id FROM mos_store_stock_rel WHERE store_id = ?", String.class, storeId)).containsExactly("cat-j10-on");
        assertThat(jdbc.queryForObject("SELECT hospital_name FROM mos_store_hospital_rel WHERE store_id = ?", String.class, storeId)).isEqualTo("猫医院");

        assertThat(save(Map.of("storeCode", "CAT-S1", "storeName", "又一家", "distributionStatus", 1)).get("msg")).isEqualTo("药房编号不能重复");
        assertThat(save(Map.of("xId", "cat-none", "storeCode", "CAT-S2", "distributionStatus", 1)).get("msg")).isEqualTo("药房信息不存在");

        String stockId = jdbc.queryForObject("SELECT x_id FROM mos_store_stock_rel WHERE store_id = ?", String.class, storeId);
        assertThat(rest.postForObject("/api/drugstore/v1/stock/edit", Map.of("stockId", stockId, "stockStatus", 0), Map.class).get("data")).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT stock_status FROM mos_store_stock_rel WHERE x_id = ?", Integer.class, stockId)).isZero();
    }
}
