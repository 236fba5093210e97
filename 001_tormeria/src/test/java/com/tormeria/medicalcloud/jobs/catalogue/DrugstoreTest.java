/*
 * Exercises the pharmacy endpoints under app code CATAPP10 over HTTP and checks the stored rows
 * with jdbc. Each test first calls clear, which empties the relation tables of this app's stores,
 * removes the stores and the app's drugs, and then seeds one drug with status 1 and one with
 * status 0. The save helper posts a store with a one-hospital list. Later steps take the store id
 * returned in data to edit stock, list, page and delete.
 */
package com.tormeria.medicalcloud.jobs.catalogue;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * A new pharmacy gets stock rows for the organisation's drugs; its stock can be switched; the
 * pharmacies are listed for patients and managers, with their stock and the suppliers; a pharmacy
 * without open orders can be removed.
 */
class DrugstoreTest extends JobTestBase {

    private static final String APP = "CATAPP10";

    /**
     * Returns the whole response map. Callers read data for the new store id, or msg when the save
     * is rejected.
     */
    private Map<?, ?> save(Map<String, Object> store) {
        return rest.postForObject("/api/drugstore/v1/save", Map.of("appCode", APP, "storeParam", store,
                "hospitalList", List.of(Map.of("hospitalId", "cat-h1", "hospitalName", "猫医院"))), Map.class);
    }

    private void clear() {
        // The relation rows are found through the store ids, so they are deleted before
        // mos_drugstore; reversing the order would leave them behind.
        for (String rel : new String[]{"mos_store_stock_rel", "mos_store_hospital_rel", "mos_store_doctor_rel"}) {
            jdbc.update("DELETE FROM " + rel + " WHERE store_id IN (SELECT x_id FROM mos_drugstore WHERE app_code = ?)", APP);
        }
        jdbc.update("DELETE FROM mos_drugstore WHERE app_code = ?", APP);
        jdbc.update("DELETE FROM mos_drug_item WHERE app_code = ?", APP);
        // Status 1 and status 0 drugs let a new store's stock rows be checked against drug status.
        jdbc.update("INSERT INTO mos_drug_item (x_id, app_code, common_name, status) VALUES ('cat-j10-on', ?, '在用药', 1), ('cat-j10-off', ?, '停用药', 0)", APP, APP);
    }

    @Test
    void savesAStoreWithFullStockAndEditsItsStock() {
        clear();

        // The save sends an express fee of 8 with distributionStatus 0, and the stored express_fee
        // is expected to be zero.
        String storeId = (String) save(Map.of("storeCode", "CAT-S1", "storeName", "猫药房", "distributionStatus", 0, "expressFee", 8)).get("data");
        assertThat(jdbc.queryForMap("SELECT store_name, express_fee FROM mos_drugstore WHERE x_id = ?", storeId))
                .containsEntry("store_name", "猫药房").satisfies(m -> assertThat(((Number) m.get("express_fee")).intValue()).isZero());
        // A new store gets a stock row only for the drug with status 1, not for the one with
        // status 0.
        assertThat(jdbc.queryForList("SELECT drug_id FROM mos_store_stock_rel WHERE store_id = ?", String.class, storeId)).containsExactly("cat-j10-on");
        assertThat(jdbc.queryForObject("SELECT hospital_name FROM mos_store_hospital_rel WHERE store_id = ?", String.class, storeId)).isEqualTo("猫医院");

        // A repeated store code is rejected even when the name differs, and an unknown xId is
        // rejected as a missing store.
        assertThat(save(Map.of("storeCode", "CAT-S1", "storeName", "又一家", "distributionStatus", 1)).get("msg")).isEqualTo("药房编号不能重复");
        assertThat(save(Map.of("xId", "cat-none", "storeCode", "CAT-S2", "distributionStatus", 1)).get("msg")).isEqualTo("药房信息不存在");

        String stockId = jdbc.queryForObject("SELECT x_id FROM mos_store_stock_rel WHERE store_id = ?", String.class, storeId);
        // The stock edit answers 1 in data and sets the row's stock_status to 0.
        assertThat(rest.postForObject("/api/drugstore/v1/stock/edit", Map.of("stockId", stockId, "stockStatus", 0), Map.class).get("data")).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT stock_status FROM mos_store_stock_rel WHERE x_id = ?", Integer.class, stockId)).isZero();
    }

    @Test
    void listsStoresForPatientsAndManagers() {
        clear();
        Map<String, Object> store = Map.of("storeCode", "CAT-S3", "storeName", "猫三药房", "distributionStatus", 1, "onlineStatus", 1);
        // This store is online and carries a doctor list, which the manager detail below must
        // return.
        String storeId = (String) rest.postForObject("/api/drugstore/v1/save", Map.of("appCode", APP, "storeParam", store,
                "hospitalList", List.of(Map.of("hospitalId", "cat-h3", "hospitalName", "猫三医院")),
                "doctorList", List.of(Map.of("doctorId", "cat-d3", "doctorName", "猫药师"))), Map.class).get("data");
        // An offline second store, which the online status filter must leave out.
        save(Map.of("storeCode", "CAT-S4", "storeName", "猫四药房", "distributionStatus", 0, "onlineStatus", 0));

        // The name filter 猫三 matches only the first store. A list request without organCode is
        // rejected.
        List<?> stores = (List<?>) rest.postForObject("/api/drugstore/v1/list", Map.of("organCode", APP, "storeName", "猫三"), Map.class).get("data");
        assertThat(stores).hasSize(1);
        assertThat(String.valueOf(((Map<?, ?>) stores.get(0)).get("hospitalList"))).contains("猫三医院");
        assertThat(rest.postForObject("/api/drugstore/v1/list", Map.of("storeName", "猫"), Map.class).get("msg")).isEqualTo("机构编码不能为空");

        // a prescription of a drug the store has run out of is warned of
        jdbc.update("DELETE FROM mos_drug_detail WHERE main_id = 'cat-j10-main'");
        // The delete just before this removes both detail rows a previous run left under main id
        // cat-j10-main. The store's only stock row is then marked sold out, so the prescription's
        // drug is out of stock there.
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, drug_id) VALUES ('cat-j10-detail', 'cat-j10-main', 'cat-j10-on')");
        jdbc.update("UPDATE mos_store_stock_rel SET stock_status = 0 WHERE store_id = ?", storeId);
        stores = (List<?>) rest.postForObject("/api/drugstore/v1/list", Map.of("organCode", APP, "xId", storeId, "mainId", "cat-j10-main"), Map.class).get("data");
        assertThat(((Map<?, ?>) stores.get(0)).get("stockStatus")).isEqualTo("部分药品已售空，请谨慎选择！");
        // a sold-out drug keeps the warning though an in-stock drug of the prescription follows it
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, drug_id) VALUES ('cat-j10-detail2', 'cat-j10-main', 'cat-j10-on2')");
        // The added drug is in stock in the same store, and the warning must still be reported for
        // the prescription.
        jdbc.update("INSERT INTO mos_store_stock_rel (x_id, store_id, drug_id, status, stock_status) VALUES ('~cat-j10-stock2', ?, 'cat-j10-on2', 1, 1)", storeId);
        stores = (List<?>) rest.postForObject("/api/drugstore/v1/list", Map.of("organCode", APP, "xId", storeId, "mainId", "cat-j10-main"), Map.class).get("data");
        assertThat(((Map<?, ?>) stores.get(0)).get("stockStatus")).isEqualTo("部分药品已售空，请谨慎选择！");

        Map<?, ?> detail = (Map<?, ?>) rest.postForObject("/api/drugstore/v1/manage/detail", Map.of("xId", storeId), Map.class).get("data");
        assertThat(detail.get("storeName")).isEqualTo("猫三药房");
        assertThat(String.valueOf(detail.get("doctorList"))).contains("cat-d3");

        // With onlineStatus [1] only the online store counts, so total is 1. An empty list gives
        // total 0 rather than dropping the filter, and a missing pageNum is rejected.
        Map<?, ?> page = (Map<?, ?>) rest.postForObject("/api/drugstore/v1/manage/pagingList",
                Map.of("appCode", APP, "pageNum", 1, "pageSize", 10, "onlineStatus", List.of(1)), Map.class).get("data");
        assertThat(page.get("total")).isEqualTo(1);
        assertThat(String.valueOf(page.get("content"))).contains("猫三药房").doesNotContain("猫四药房");
        page = (Map<?, ?>) rest.postForObject("/api/drugstore/v1/manage/pagingList",
                Map.of("appCode", APP, "pageNum", 1, "pageSize", 10, "onlineStatus", List.of()), Map.class).get("data");
        assertThat(page.get("total")).isEqualTo(0);
        assertThat(rest.postForObject("/api/drugstore/v1/manage/pagingList", Map.of("appCode", APP, "pageSize", 10), Map.class).get("msg"))
                .isEqualTo("页数不能为空");
    }

    @Test
    void pagesTheStockAndListsTheSuppliers() {
        clear();
        save(Map.of("storeCode", "CAT-S5", "storeName", "猫五药房", "distributionStatus", 1));
        // every store's live stock rows count (other tests may add some meanwhile)
        String count = "SELECT COUNT(*) FROM mos_store_stock_rel WHERE status = 1";
        int before = jdbc.queryForObject(count, Integer.class);
        // Stock paging is not limited to one store or app, so its total is compared with the
        // live-row count taken before and after the request.
        Map<?, ?> page = (Map<?, ?>) rest.postForObject("/api/drugstore/v1/stock/pagingList", Map.of("pageNum", 1, "pageSize", 2), Map.class).get("data");
        int total = (Integer) page.get("total");
        assertThat(total).isBetween(before, jdbc.queryForObject(count, Integer.class));
        // Page size 2 caps the content at min(total, 2) rows; the page reports x_create_time as
        // its ordering.
        assertThat((List<?>) page.get("content")).hasSize(Math.min(total, 2));
        assertThat(page.get("orderBy")).isEqualTo("x_create_time");

        // The supplier is re-seeded by id prefix, so the list must contain the new id and name.
        jdbc.update("DELETE FROM mos_pharmaceutical_company WHERE id LIKE 'cat-pc%'");
        jdbc.update("INSERT INTO mos_pharmaceutical_company (id, name) VALUES ('cat-pc1', '猫药企')");
        assertThat(String.valueOf(rest.postForObject("/api/pharmaceuticalcompany/v1/list", null, Map.class).get("data"))).contains("cat-pc1", "猫药企");
    }

    @Test
    void removesAStoreOnlyWithoutOpenOrders() {
        clear();
        String storeId = (String) save(Map.of("storeCode", "CAT-S6", "storeName", "猫六药房", "distributionStatus", 1)).get("data");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = 'cat-j10-open'");
        // An order in item_status 90 blocks deletion with a message; after it moves to 110 the
        // same delete succeeds.
        jdbc.update("INSERT INTO mos_drug_main (x_id, store_id, item_status) VALUES ('cat-j10-open', ?, 90)", storeId);
        assertThat(rest.postForObject("/api/drugstore/v1/delete", List.of(storeId), Map.class).get("msg")).isEqualTo("药房存在未签收的订单不可删除");

        jdbc.update("UPDATE mos_drug_main SET item_status = 110 WHERE x_id = 'cat-j10-open'");
        assertThat(rest.postForObject("/api/drugstore/v1/delete", List.of(storeId), Map.class).get("data")).isEqualTo(1);
        // Deletion sets the store's status and all its stock rows to 0 instead of removing them,
        // and the store no longer appears in the app's list.
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drugstore WHERE x_id = ?", Integer.class, storeId)).isZero();
        assertThat(jdbc.queryForList("SELECT DISTINCT status FROM mos_store_stock_rel WHERE store_id = ?", Integer.class, storeId)).containsExactly(0);
        assertThat((List<?>) rest.postForObject("/api/drugstore/v1/list", Map.of("organCode", APP), Map.class).get("data")).isEmpty();
    }
}
