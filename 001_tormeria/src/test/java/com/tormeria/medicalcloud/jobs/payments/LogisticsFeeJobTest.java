/*
 * Takes one delivery-fee payment through its whole life. createTrade/logistics builds a logistics
 * order and its registration row from the request and PAYD40's hospital config. The payment site's
 * notify endpoint, called through a fresh RestTemplate, then marks the order paid. A refund
 * request, followed by the site's refund notice, closes it. data clears and reseeds the
 * prescription, the hospital config and two merchant configs before the test. The final request,
 * with an unknown appCode, shows that the hospital config is required.
 */
package com.tormeria.medicalcloud.jobs.payments;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/**
 * The patient pays the delivery fee: createTrade/logistics makes the logistics order and a trade
 * at the payment site; the site's notice (v1/logistics/payCall) marks it paid; the fee is refunded
 * (v1/apply/refund/logistics) and the site's refund notice (v1/refund/logistics) closes it.
 */
class LogisticsFeeJobTest extends JobTestBase {

    @BeforeEach
    void data() {
        // The logistics order and pay bill rows get generated ids, so they are cleared by app code
        // or main id.
        jdbc.update("DELETE FROM mos_service_pay_bill WHERE app_code = 'PAYD40'");
        jdbc.update("DELETE FROM mos_drug_logistics_order WHERE app_code = 'PAYD40'");
        jdbc.update("DELETE FROM mos_drug_logistics_order_reg WHERE main_id = 'payd40-main'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = 'payd40-main'");
        jdbc.update("DELETE FROM mos_hospital_config WHERE x_id = 'payd40-hc'");
        jdbc.update("DELETE FROM mos_merchant_config WHERE x_id IN ('payd40-mch', 'payd40-mch1')");
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, pres_organ_name, patient_name, item_status) VALUES ('payd40-main', 'PAYD40', '配送医院', '孙七', 60)");
        // The hospital config gives the origin coordinates and address, overweight_amount 1.00 and
        // pack_standard_money 3.00. The asserted logistics_basis_amount of 8 equals the extra of
        // 12 less these 1.00 and 3.00.
        jdbc.update("INSERT INTO mos_hospital_config (x_id, app_code, latitude, longitude, overweight_amount, pack_standard_money, province, city, district, detail_address, name, phone)"
                + " VALUES ('payd40-hc', 'PAYD40', '28.68', '115.89', 1.00, 3.00, '江西省', '南昌市', '东湖区', '医院路1号', '药房', '0791-1')");
        // Of the two merchant configs, type 2 carries apply_id payd40-apply, the value later
        // asserted as the order's mch_id and sent with the refund notice.
        jdbc.update("INSERT INTO mos_merchant_config (x_id, organ_code, merchant_type, merchant_seq, biz_sys_seq, apply_id, apply_key) VALUES ('payd40-mch', 'PAYD40', 2, 'payd40-apply', 'payd40-biz', 'payd40-apply', 'payd40-key')");
        jdbc.update("INSERT INTO mos_merchant_config (x_id, organ_code, merchant_type, merchant_seq, apply_key) VALUES ('payd40-mch1', 'PAYD40', 1, 'payd40-apply1', 'payd40-key1')");
    }

    @Test
    void deliveryFeeIsPaidThroughThePaymentSite() {
        // Map.of takes at most ten pairs, so the request starts as a HashMap and the dest fields
        // are added with putAll. The mutable map also lets appCode be replaced at the end.
        Map<String, Object> req = new HashMap<>(Map.of("appCode", "PAYD40", "mainIds", List.of("payd40-main"), "payChannel", "APP",
                "payMethod", "WX", "logisticsPayeMthod", "1", "extra", 12.00, "latitude", "28.70", "longitude", "115.90"));
        req.putAll(Map.of("destProvince", "江西省", "destCity", "南昌市", "destDistrict", "西湖区", "destAddress", "患者路2号",
                "destName", "孙七", "destPhone", "13800000000"));
        Map<?, ?> res = rest.postForObject("/api/order/pay/v1/createTrade/logistics", req, Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        Map<String, Object> order = jdbc.queryForMap("SELECT * FROM mos_drug_logistics_order WHERE app_code = 'PAYD40'");
        // dest_address is the four dest parts joined without separators: 江西省 + 南昌市 + 西湖区 + 患者路2号.
        assertThat(order).containsEntry("order_status", 1).containsEntry("mch_id", "payd40-apply").containsEntry("dest_address", "江西省南昌市西湖区患者路2号");
        assertThat((BigDecimal) order.get("pay_amount")).isEqualByComparingTo("12");
        assertThat((BigDecimal) order.get("logistics_basis_amount")).isEqualByComparingTo("8");
        // The registration row points payd40-main at the logistics order through its numeric id.
        assertThat(jdbc.queryForObject("SELECT logistics_order_id FROM mos_drug_logistics_order_reg WHERE main_id = 'payd40-main'", Long.class))
                .isEqualTo(((Number) order.get("id")).longValue());
        assertThat(((Map<?, ?>) res.get("data")).get("outTradeNo")).isEqualTo(order.get("order_seq"));

        // The site posts its notice to rest's root URI with bank number payd40-bank; code 0 is the
        // application's answer to that notice.
        Map<?, ?> notice = new RestTemplate().postForObject("http://localhost:9098/standin/pay/" + order.get("order_seq") + "/notify",
                Map.of("serverAddress", rest.getRootUri(), "bankTradeNo", "payd40-bank"), Map.class);
        assertThat(notice.get("code")).isEqualTo("0");
        assertThat(jdbc.queryForMap("SELECT order_status, bank_trade_no FROM mos_drug_logistics_order WHERE app_code = 'PAYD40'"))
                .containsEntry("order_status", 2).containsEntry("bank_trade_no", "payd40-bank");
        // Paying the fee moves the prescription from item_status 60 to 70 and sets order_type to
        // 2.
        assertThat(jdbc.queryForMap("SELECT item_status, order_type FROM mos_drug_main WHERE x_id = 'payd40-main'"))
                .containsEntry("item_status", 70).containsEntry("order_type", 2);
        assertThat(jdbc.queryForObject("SELECT status FROM mos_service_pay_bill WHERE app_code = 'PAYD40'", Integer.class)).isEqualTo(1);

        // refund of the fee at the payment site, then the site's signed refund notice
        Map<String, Object> refund = Map.of("logisticsId", String.valueOf(order.get("id")), "oprationUser", "payd40-admin");
        // The first refund request is accepted. The second, sent before any refund notice, is
        // refused as already refunding or refunded.
        assertThat(rest.postForObject("/api/order/pay/v1/apply/refund/logistics", refund, Map.class).get("code")).isEqualTo("0");
        assertThat(rest.postForObject("/api/order/pay/v1/apply/refund/logistics", refund, Map.class).get("msg"))
                .isEqualTo("物流费用正在退款中或已退款，请勿重复操作！");
        // The refund notice is built with applyId and applyKey equal to the type 2 merchant
        // config's apply_id and apply_key.
        Map<?, ?> refunded = new RestTemplate().postForObject("http://localhost:9098/standin/pay/" + order.get("order_seq") + "/refund-notify",
                Map.of("serverAddress", rest.getRootUri(), "applyId", "payd40-apply", "applyKey", "payd40-key"), Map.class);
        assertThat(refunded.get("data")).isEqualTo("SUCCESS");
        assertThat(jdbc.queryForObject("SELECT order_status FROM mos_drug_logistics_order WHERE app_code = 'PAYD40'", Integer.class)).isEqualTo(5);
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'payd40-main'", Integer.class)).isEqualTo(80);
        // In id order, the pay bills end as status 1 from the payment and status 4 from the
        // refund.
        assertThat(jdbc.queryForList("SELECT status FROM mos_service_pay_bill WHERE app_code = 'PAYD40' ORDER BY id", Integer.class)).containsExactly(1, 4);

        // Only appCode changes, so a missing hospital config is the one difference behind the
        // refusal.
        req.put("appCode", "PAYD40-NONE");
        assertThat(rest.postForObject("/api/order/pay/v1/createTrade/logistics", req, Map.class).get("msg")).isEqualTo("请联系管理员配置医院信息");
    }
}
