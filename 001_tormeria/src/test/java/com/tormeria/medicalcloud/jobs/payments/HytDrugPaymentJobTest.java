/*
 * Drives the HYT drug payment flow from end to end. data() seeds one prescription at status 80
 * with one drug line and a merchant config for organ PAYD37H, and registers the matching recipe at
 * the STANDIN HIS under a per-run clinic code; every test depends on that seed running first.
 * Tests then call createTrade/drug, sometimes after changing the seeded rows. They cover a
 * successful trade and the refused repeat, two prescriptions paid by one notice, a payment the HIS
 * will not settle, and recipes the HIS holds differently or not at all.
 */
package com.tormeria.medicalcloud.jobs.payments;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/**
 * HYT hospital: createTrade/drug checks the prescription against the HIS's copy of the visit,
 * pre-settles it at the HIS and opens the trade at the payment site.
 */
class HytDrugPaymentJobTest extends JobTestBase {

    /**
     * Base URL of the server that plays both the HIS and the payment site; it is called with a
     * plain RestTemplate rather than the application's rest client.
     */
    static final String STANDIN = "http://localhost:9098";

    /** new each run: the HIS stand-in remembers the recipes of a visit */
    String clinicCode = "payd37h-clinic-" + System.currentTimeMillis();

    @BeforeEach
    void data() {
        // The prefix patterns also catch payd37h-main2, payd37h-main3 and payd37h-other, which
        // single tests add or rename, so no test's rows survive into the next.
        jdbc.update("DELETE FROM mos_drug_order WHERE main_id LIKE 'payd37h-%'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'payd37h-%'");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id LIKE 'payd37h-main%'");
        jdbc.update("DELETE FROM mos_drug_detail WHERE main_id LIKE 'payd37h-main%'");
        jdbc.update("DELETE FROM mos_merchant_config WHERE x_id = 'payd37h-mch'");
        // Organ code PAYD37H ties this prescription to the merchant row inserted below through
        // organ_code.
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, pres_organ_name, patient_name, item_status) VALUES ('payd37h-main', 'PAYD37H', '和医院', '吴九', 80)");
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price, his_recipe_no, own_flag) VALUES ('payd37h-pres', 'payd37h-main', 12.00, 'payd37h-rcp', 0)");
        // Stored drug line: 3 units at 4.00 make 12.00, with dose 1.0; the server compares it with
        // the HIS item posted below.
        jdbc.update("INSERT INTO mos_drug_detail (x_id, pres_id, main_id, drug_common_code, drug_name, duration, single_dose, measure_unit, unit_price, amount, total_price, drug_spec, usage_desc, frequency_desc)"
                + " VALUES ('payd37h-detail', 'payd37h-pres', 'payd37h-main', 'payd37h-drug', '布洛芬', 3, 1.0, '片', 4.00, 3, 12.00, '0.3g*24', '口服', 'tid')");
        jdbc.update("INSERT INTO mos_merchant_config (x_id, organ_code, merchant_type, merchant_seq, biz_sys_seq, apply_key) VALUES ('payd37h-mch', 'PAYD37H', 1, 'payd37h-apply', 'payd37h-biz', 'payd37h-key')");
        // The HIS item mirrors the stored line field by field (days 3, dose 1, price 4, qty 3,
        // cost 12, recipeNO equal to the seeded his_recipe_no), so the comparison finds no
        // difference.
        Map<String, Object> item = Map.of("itemCode", "payd37h-drug", "recipeNO", "payd37h-rcp", "days", "3", "doseNoce", "1", "doseUnit", "片",
                "price", "4", "qty", "3", "cost", "12", "specs", "0.3g*24", "useName", "口服");
        // Map.of is immutable and takes at most ten pairs, so the eleventh field, freqName, goes
        // into a HashMap copy.
        Map<String, Object> feeItem = new java.util.HashMap<>(item);
        feeItem.put("freqName", "tid");
        new RestTemplate().postForObject(STANDIN + "/standin/hythis/prescription", Map.of("clinicCode", clinicCode, "recipeNO", "payd37h-rcp",
                "feeItem", Map.of("feeItemList", List.of(feeItem))), Map.class);
    }

    /**
     * hisRegNo names the visit whose recipes the HIS is asked for; the channel and method are
     * fixed.
     */
    private Map<?, ?> createTrade(List<String> mainIds, String hisRegNo) {
        return rest.postForObject("/api/order/pay/hyt/v1/createTrade/drug", Map.of("mainIds", mainIds,
                "hisRegNo", hisRegNo, "payChannel", "APP", "payMethod", "WX"), Map.class);
    }

    @Test
    void prescriptionIsPreSettledAtTheHisAndTheTradeOpened() {
        Map<?, ?> res = createTrade(List.of("payd37h-main"), clinicCode);
        assertThat(res.get("code")).isEqualTo("0");
        // merchant_id and biz_sys_seq come from the seeded merchant row's merchant_seq and
        // biz_sys_seq, and pay_amount equals the recipe's 12.00.
        Map<String, Object> order = jdbc.queryForMap("SELECT * FROM mos_drug_order WHERE main_id = 'payd37h-main'");
        assertThat(order).containsEntry("status", 1).containsEntry("merchant_id", "payd37h-apply").containsEntry("biz_sys_seq", "payd37h-biz")
                .containsEntry("pay_method", "WX");
        assertThat((String) order.get("invoice_no")).startsWith("INV");
        assertThat((BigDecimal) order.get("pay_amount")).isEqualByComparingTo("12");
        // The trade number returned to the caller is the order's order_seq.
        assertThat(((Map<?, ?>) res.get("data")).get("outTradeNo")).isEqualTo(order.get("order_seq"));
        // A second call for the same prescription is refused with the repeated-click message.
        assertThat(createTrade(List.of("payd37h-main"), clinicCode).get("msg")).isEqualTo("请勿重复点击");
    }

    @Test
    void aTradeOfTwoPrescriptionsIsPaidByOneNotice() {
        jdbc.update("DELETE FROM mos_outpatient_main_rel WHERE main_id LIKE 'payd37h-%'");
        jdbc.update("DELETE FROM mos_pres_roam_process_reg WHERE app_code = 'PAYD37H'");
        // Registers PAYD37H under HYT_PROCESS with the letters PAYD37HH, which the next update
        // copies onto both main rows.
        jdbc.update("INSERT INTO mos_pres_roam_process_reg (process_code, app_code, hospital_name_first_letter) VALUES ('HYT_PROCESS', 'PAYD37H', 'PAYD37HH')");
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, pres_organ_name, patient_name, item_status) VALUES ('payd37h-main2', 'PAYD37H', '和医院', '吴九', 80)");
        jdbc.update("UPDATE mos_drug_main SET hospital_name_first_letter = 'PAYD37HH' WHERE x_id LIKE 'payd37h-main%'");
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price, his_recipe_no, own_flag) VALUES ('payd37h-pres2', 'payd37h-main2', 12.00, 'payd37h-rcp2', 0)");
        // The first drug line is copied onto the second prescription so both recipes match their
        // HIS copies.
        jdbc.update("INSERT INTO mos_drug_detail (x_id, pres_id, main_id, drug_common_code, drug_name, duration, single_dose, measure_unit, unit_price, amount, total_price, drug_spec, usage_desc, frequency_desc)"
                + " SELECT 'payd37h-detail2', 'payd37h-pres2', 'payd37h-main2', drug_common_code, drug_name, duration, single_dose, measure_unit, unit_price, amount, total_price, drug_spec, usage_desc, frequency_desc"
                + " FROM mos_drug_detail WHERE x_id = 'payd37h-detail'");
        // Both prescriptions are linked to the same visit, clinicCode, through
        // mos_outpatient_main_rel.
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, his_reg_no) VALUES ('payd37h-rel1', 'payd37h-main', ?), ('payd37h-rel2', 'payd37h-main2', ?)",
                clinicCode, clinicCode);
        // The second recipe is registered at the HIS under the same clinic code; Map.ofEntries is
        // used because the item has eleven fields.
        new RestTemplate().postForObject(STANDIN + "/standin/hythis/prescription", Map.of("clinicCode", clinicCode, "recipeNO", "payd37h-rcp2",
                "feeItem", Map.of("feeItemList", List.of(Map.ofEntries(Map.entry("itemCode", "payd37h-drug"), Map.entry("recipeNO", "payd37h-rcp2"),
                        Map.entry("days", "3"), Map.entry("doseNoce", "1"), Map.entry("doseUnit", "片"), Map.entry("price", "4"), Map.entry("qty", "3"),
                        Map.entry("cost", "12"), Map.entry("specs", "0.3g*24"), Map.entry("useName", "口服"), Map.entry("freqName", "tid"))))), Map.class);
        // One trade covers both main ids, so a single order_seq is shared by two mos_drug_order
        // rows.
        String outTradeNo = (String) ((Map<?, ?>) createTrade(List.of("payd37h-main", "payd37h-main2"), clinicCode).get("data")).get("outTradeNo");

        // STANDIN is asked to send this trade's payment notice to the application at rest's root
        // URI.
        Map<?, ?> notice = new RestTemplate().postForObject(STANDIN + "/standin/pay/" + outTradeNo + "/notify",
                Map.of("serverAddress", rest.getRootUri()), Map.class);
        assertThat(notice.get("data")).isEqualTo("SUCCESS");
        // containsExactly(2, 2) shows that both orders under the one trade number went from status
        // 1 to 2.
        assertThat(jdbc.queryForList("SELECT status FROM mos_drug_order WHERE order_seq = ?", Integer.class, outTradeNo)).containsExactly(2, 2);
    }

    @Test
    void aPaymentTheHisDoesNotSettleIsNotAnsweredAsSettled() {
        jdbc.update("DELETE FROM mos_outpatient_main_rel WHERE main_id LIKE 'payd37h-%'");
        jdbc.update("DELETE FROM mos_pres_roam_process_reg WHERE app_code = 'PAYD37H'");
        jdbc.update("INSERT INTO mos_pres_roam_process_reg (process_code, app_code, hospital_name_first_letter) VALUES ('HYT_PROCESS', 'PAYD37H', 'PAYD37HH')");
        // the prescription of the first test under another id, as a trade of its own
        jdbc.update("UPDATE mos_drug_main SET x_id = 'payd37h-main3', hospital_name_first_letter = 'PAYD37HH' WHERE x_id = 'payd37h-main'");
        // The prescription and detail rows follow the renamed main id, so the recipe stays whole.
        jdbc.update("UPDATE mos_drug_prescription SET main_id = 'payd37h-main3' WHERE main_id = 'payd37h-main'");
        jdbc.update("UPDATE mos_drug_detail SET main_id = 'payd37h-main3' WHERE main_id = 'payd37h-main'");
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, his_reg_no) VALUES ('payd37h-rel3', 'payd37h-main3', ?)", clinicCode);
        String outTradeNo = (String) ((Map<?, ?>) createTrade(List.of("payd37h-main3"), clinicCode).get("data")).get("outTradeNo");
        // paid short of the recipe's 12.00: the HIS refuses to settle the payment
        jdbc.update("UPDATE mos_drug_order SET pay_amount = 10 WHERE order_seq = ?", outTradeNo);
        Map<?, ?> notice = new RestTemplate().postForObject(STANDIN + "/standin/pay/" + outTradeNo + "/notify",
                Map.of("serverAddress", rest.getRootUri()), Map.class);
        // The notice is answered with the settlement-failure message instead of success.
        assertThat(notice.get("msg")).isEqualTo("结算失败，请联系客服");
    }

    @Test
    void aRecipeTheHisHoldsOtherwiseOrNotAtAllIsNotPaid() {
        // This second main row has no prescription or drug rows of its own.
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, item_status) VALUES ('payd37h-other', 'PAYD37H', 80)");
        // the HIS's recipe differs from the stored one (another dose): the patient must see the doctor again
        jdbc.update("UPDATE mos_drug_detail SET single_dose = 2.0 WHERE x_id = 'payd37h-detail'");
        // One changed recipe in the list is enough to refuse the whole trade with the
        // recipe-updated message.
        assertThat(createTrade(List.of("payd37h-main", "payd37h-other"), clinicCode).get("msg"))
                .isEqualTo("您好，您的处方内容已更新，请前往聊天页面与医生联系，确认处方后再进行支付");
        // A visit number the HIS does not know makes the recipe query fail.
        assertThat(createTrade(List.of("payd37h-other"), "payd37h-none").get("msg")).isEqualTo("查询处方失败，请稍后重试");
        // Neither refusal left an order behind.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_order WHERE main_id LIKE 'payd37h-%'", Integer.class)).isZero();
    }
}
