/*
 * Drives the drug cart endpoints over HTTP and checks both their replies and the Redis value they
 * write. Each cart is stored under a key made of the order number, app code, drug type and order
 * source joined by underscores, so an empty source leaves a trailing underscore, as in
 * CAT-ORD-1_CATAPP_1_. Each test deletes its keys and seeds the usage, frequency or item rows it
 * needs before acting, so a rerun starts from a known state. Orders with source "1" go through a
 * stock lookup at the HIS, which the third test fills first by posting stock levels to a local
 * endpoint.
 */
package com.tormeria.medicalcloud.jobs.catalogue;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;
import com.tormeria.medicalcloud.utils.RedisUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.client.RestTemplate;

/**
 * The drug cart of a draft prescription, kept in Redis; HIS-sourced orders check stock first.
 */
class DrugCartTest extends JobTestBase {

    /**
     * Reads the cart keys directly, so the tests can check what the endpoints stored and not only
     * what they return.
     */
    @Autowired
    private RedisUtil redisUtil;

    /**
     * Builds one cart line. The fields are split over two Map.of calls because Map.of takes at
     * most ten pairs, and the HashMap copy gives a mutable map. The frequency and usage
     * descriptions match the rows seeded by the first test.
     */
    private static Map<String, Object> drug(String code, double price, double dosage) {
        Map<String, Object> d = new HashMap<>(Map.of("drugCode", code, "xId", "id-" + code, "commonName", "药" + code, "price", price,
                "drugDosage", dosage, "singleDoes", 1, "measureUnit", "片", "wholePackingUnit", "盒", "frequencyDesc", "CAT一日三次"));
        d.putAll(Map.of("drugUsageDesc", "CAT口服", "reason", "CAT发热", "type", 1));
        return d;
    }

    /**
     * Posts one drug into the cart of the given order under app code CATAPP; the source becomes
     * the last part of the Redis key.
     */
    private Map<?, ?> save(String order, String source, Map<String, Object> drug) {
        return rest.postForObject("/api/manage/drugItem/saveDrugRecord",
                Map.of("orderNumber", order, "appCode", "CATAPP", "orderSource", source, "drugRecordDto", drug), Map.class);
    }

    @Test
    void buildsReadsAndClearsACart() {
        // Deleting before inserting avoids a clash with rows left by an earlier run; the cart
        // detail later resolves these descriptions to the seeded ids.
        jdbc.update("DELETE FROM mos_drug_usage WHERE x_id = 'cat-j4-use'");
        jdbc.update("DELETE FROM mos_drug_frequency WHERE x_id = 'cat-j4-freq'");
        jdbc.update("INSERT INTO mos_drug_usage (x_id, usage_desc) VALUES ('cat-j4-use', 'CAT口服')");
        jdbc.update("INSERT INTO mos_drug_frequency (x_id, frequency_desc) VALUES ('cat-j4-freq', 'CAT一日三次')");
        redisUtil.del("CAT-ORD-1_CATAPP_1_", "CAT-ORD-2_CATAPP_1_T");

        assertThat(save("CAT-ORD-1", "", drug("A", 2.5, 2)).get("data")).isEqualTo("保存成功");
        // Saving drug A again replaces its line rather than adding a second one: the cart
        // afterwards holds A once, with dosage 3.
        assertThat(save("CAT-ORD-1", "", drug("A", 2.5, 3)).get("data")).isEqualTo("保存成功");
        // The group save adds B but leaves the existing A line alone: A keeps price 2.5 and dosage
        // 3 rather than taking 9 and 9.
        assertThat(rest.postForObject("/api/manage/drugItem/saveDrugGroupRecord", Map.of("orderNumber", "CAT-ORD-1", "appCode", "CATAPP",
                "orderSource", "", "drugRecordDto", List.of(drug("A", 9, 9), drug("B", 1.2, 5))), Map.class).get("data")).isEqualTo("保存成功");
        assertThat(redisUtil.get("CAT-ORD-1_CATAPP_1_").toString()).contains("\"drugCode\":\"A\"", "\"drugCode\":\"B\"");

        List<Map<String, Object>> cart = (List<Map<String, Object>>) rest.postForObject(
                "/api/manage/drugItem/findDrugRecordDetail?orderNumber=CAT-ORD-1&appCode=CATAPP&type=1", null, Map.class).get("data");
        assertThat(cart).extracting(m -> m.get("drugCode")).containsExactly("A", "B");
        // Item price is price times dosage: A is 2.5 x 3 = 7.5 and B is 1.2 x 5 = 6.0. The total
        // on the A line is their sum, 13.5.
        assertThat(cart).extracting(m -> m.get("itemPrice")).containsExactly(7.5, 6.0);
        assertThat(cart.get(0)).containsEntry("totalPrice", 13.5).containsEntry("usageId", "cat-j4-use").containsEntry("frequencyId", "cat-j4-freq");

        // the cart view with its total; one drug changed, then removed from the cart
        Map<String, Object> cartKey = Map.of("orderNumber", "CAT-ORD-1", "appCode", "CATAPP", "type", 1, "orderSource", "");
        Map<?, ?> view = (Map<?, ?>) rest.postForObject("/api/manage/drugItem/v1/findDrugRecord", cartKey, Map.class).get("data");
        assertThat(view.get("totalPrice")).isEqualTo(13.5);
        // numberUtil joins the dosage with the whole-packing unit, so dosages 3 and 5 show as 3盒
        // and 5盒.
        assertThat((List<Map<String, Object>>) view.get("drugShoppingCartDtoList")).extracting(m -> m.get("numberUtil")).containsExactly("3盒", "5盒");
        assertThat(rest.postForObject("/api/manage/drugItem/updateDrugRecordDetail", Map.of("orderNumber", "CAT-ORD-1", "appCode", "CATAPP",
                "orderSource", "", "drugRecordDto", drug("B", 1.2, 10)), Map.class).get("data")).isEqualTo("修改成功");
        assertThat(redisUtil.get("CAT-ORD-1_CATAPP_1_").toString()).contains("\"drugDosage\":10");
        assertThat(rest.postForObject("/api/manage/drugItem/v1/deleteDrugRecordDetail", new HashMap<>(Map.of("orderNumber", "CAT-ORD-1",
                "appCode", "CATAPP", "type", 1, "orderSource", "", "drugCode", "B")), Map.class).get("data")).isEqualTo("删除成功");
        assertThat(redisUtil.get("CAT-ORD-1_CATAPP_1_").toString()).contains("\"drugCode\":\"A\"").doesNotContain("\"drugCode\":\"B\"");

        // Clearing the cart removes the key entirely, whereas removing its last drug leaves an
        // empty list, as the last test shows.
        assertThat(rest.postForObject("/api/manage/drugItem/deleteDrugRecord?orderNumber=CAT-ORD-1&appCode=CATAPP&type=1", null, Map.class)
                .get("data")).isEqualTo("成功清除");
        assertThat(redisUtil.hasKey("CAT-ORD-1_CATAPP_1_")).isFalse();
        // An empty order number is refused before anything is stored.
        assertThat(save("", "", drug("A", 1, 1)).get("msg")).isEqualTo("订单编号不存在");

        // a prescription template put into the cart
        assertThat(rest.postForObject("/api/presTemplate/shopPingSaveTemple", Map.of("orderNumber", "CAT-ORD-2", "organCode", "CATAPP",
                "drugType", 1, "orderSource", "T", "drugRecordDto", List.of(drug("C", 1, 1))), Map.class).get("data")).isEqualTo("保存成功");
        // The template endpoint calls the app code organCode and the type drugType, yet the key is
        // built the same way and ends in source T.
        assertThat(redisUtil.get("CAT-ORD-2_CATAPP_1_T").toString()).contains("\"drugCode\":\"C\"");
    }

    @Test
    void keepsTheCartOfAnAppCodeThatIsTranslated() {
        // The request sends BYHYY while the key uses BYH, so the server maps that app code before
        // it builds the key; the read and the clear that use BYHYY must reach the same key.
        redisUtil.del("CAT-ORD-4_BYH_1_");
        assertThat(rest.postForObject("/api/manage/drugItem/saveDrugRecord", Map.of("orderNumber", "CAT-ORD-4", "appCode", "BYHYY",
                "orderSource", "", "drugRecordDto", drug("D", 1, 1)), Map.class).get("data")).isEqualTo("保存成功");
        List<Map<String, Object>> cart = (List<Map<String, Object>>) rest.postForObject(
                "/api/manage/drugItem/findDrugRecordDetail?orderNumber=CAT-ORD-4&appCode=BYHYY&type=1", null, Map.class).get("data");
        assertThat(cart).extracting(m -> m.get("drugCode")).containsExactly("D");
        rest.postForObject("/api/manage/drugItem/deleteDrugRecord?orderNumber=CAT-ORD-4&appCode=BYHYY&type=1", null, Map.class);
        assertThat(redisUtil.hasKey("CAT-ORD-4_BYH_1_")).isFalse();
    }

    @Test
    void hospitalOrdersCheckTheStockAtTheHis() {
        // Each item row ties a cart drug code, its x_id, to a product code; only CATP-LOW and
        // CATP-OK get stock at the HIS, and CATP-NONE gets none.
        jdbc.update("DELETE FROM mos_drug_item WHERE x_id IN ('cat-j4-low', 'cat-j4-ok', 'cat-j4-nohis')");
        jdbc.update("INSERT INTO mos_drug_item (x_id, product_code, common_name) VALUES ('cat-j4-low', 'CATP-LOW', '低库存药'),"
                + "('cat-j4-ok', 'CATP-OK', '有库存药'), ('cat-j4-nohis', 'CATP-NONE', '院外药')");
        RestTemplate his = new RestTemplate();
        // Stock levels are sent to the HIS endpoint the server queries: 3 for the low item and 40
        // for the other.
        his.postForObject("http://localhost:9098/standin/roc/drugStorage", Map.of("drugCode", "CATP-LOW", "leftStoreSum", 3), Map.class);
        his.postForObject("http://localhost:9098/standin/roc/drugStorage", Map.of("drugCode", "CATP-OK", "leftStoreSum", 40), Map.class);
        redisUtil.del("CAT-ORD-3_CATAPP_1_1");

        // Each refusal covers one branch: too little stock, no stock record at the HIS, and a drug
        // code with no item row. None of them writes to the cart.
        assertThat(save("CAT-ORD-3", "1", drug("cat-j4-low", 1, 1)).get("msg")).isEqualTo("该药库存不足！");
        assertThat(save("CAT-ORD-3", "1", drug("cat-j4-nohis", 1, 1)).get("msg")).isEqualTo("未查询到药品库存");
        assertThat(save("CAT-ORD-3", "1", drug("cat-none", 1, 1)).get("msg")).isEqualTo("院内药品不存在");
        assertThat(save("CAT-ORD-3", "1", drug("cat-j4-ok", 1, 1)).get("data")).isEqualTo("保存成功");
        assertThat(redisUtil.get("CAT-ORD-3_CATAPP_1_1").toString()).contains("cat-j4-ok").doesNotContain("cat-j4-low");
        assertThat(rest.postForObject("/api/manage/drugItem/deleteDrugRecordDetail?orderNumber=CAT-ORD-3&appCode=CATAPP&type=1&orderSource=1"
                + "&drugCode=cat-j4-ok", null, Map.class).get("data")).isEqualTo("删除成功");
        // Deleting the only drug through the query-parameter endpoint keeps the key, now holding
        // [], rather than removing it.
        assertThat(redisUtil.get("CAT-ORD-3_CATAPP_1_1").toString()).isEqualTo("[]");
    }
}
