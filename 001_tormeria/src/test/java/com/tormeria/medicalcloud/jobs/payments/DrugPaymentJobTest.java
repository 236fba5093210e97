/*
 * Drives the drug payment endpoints over HTTP through rest, against seeded prescription, order and
 * merchant rows, and checks both the JSON answers and the rows the application writes. The server
 * at STANDIN acts as the payment platform. Its trade record is read to match the order's
 * merchant_id, and its notify endpoint posts the payment notice back to rest's root URI. Before
 * each test, data seeds prescription payd37-main, priced 30.00, with a merchant config for organ
 * PAYD37. The last test seeds its own organ and order, and the first three tests share the seed.
 */
package com.tormeria.medicalcloud.jobs.payments;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/**
 * A patient pays a self-pickup prescription. createTrade makes the order and a trade at the
 * payment platform (PaymentClient); the platform's notice (/v1/notifyurl) marks it paid.
 */
class DrugPaymentJobTest extends JobTestBase {

    static final String STANDIN = "http://localhost:9098";

    @BeforeEach
    void data() {
        // Must run before the order delete, because the subquery finds the pay bills through the
        // order_seq of this prescription's orders.
        jdbc.update("DELETE FROM mos_service_pay_bill WHERE out_trade_no IN (SELECT order_seq FROM mos_drug_order WHERE main_id = 'payd37-main')");
        jdbc.update("DELETE FROM mos_drug_order WHERE main_id = 'payd37-main'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = 'payd37-main'");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id = 'payd37-main'");
        jdbc.update("DELETE FROM mos_merchant_config WHERE x_id = 'payd37-mch'");
        // The prescription starts at item_status 80; after the platform's notice the first test
        // expects 85.
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, pres_organ_name, patient_name, order_type, item_status) VALUES ('payd37-main', 'PAYD37', '支付医院', '张三', 1, 80)");
        // This single line priced 30.00 is where the asserted pay_amount of 30 comes from.
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price) VALUES ('payd37-pres', 'payd37-main', 30.00)");
        // The created order is expected to copy biz_sys_seq, and the pay bill's apply_code is
        // expected to equal merchant_seq payd37-apply.
        jdbc.update("INSERT INTO mos_merchant_config (x_id, organ_code, merchant_type, merchant_seq, biz_sys_seq, apply_key) VALUES ('payd37-mch', 'PAYD37', 1, 'payd37-apply', 'payd37-biz', 'payd37-key')");
    }

    @Test
    void patientPaysAndThePlatformsNoticeMarksTheOrderPaid() {
        Map<?, ?> res = rest.postForObject("/api/order/pay/v1/createTrade", Map.of("mainId", "payd37-main", "payChannel", "APP",
                "payMethod", "WX", "shippingType", 1), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        // The repeated createTrade further down must return exactly this data map.
        assertThat((Map<String, Object>) res.get("data")).containsKey("packageValue");
        Map<String, Object> order = jdbc.queryForMap("SELECT * FROM mos_drug_order WHERE main_id = 'payd37-main'");
        assertThat(order).containsEntry("status", 1).containsEntry("organ_code", "PAYD37").containsEntry("biz_sys_seq", "payd37-biz");
        assertThat((BigDecimal) order.get("pay_amount")).isEqualByComparingTo("30");
        String orderSeq = (String) order.get("order_seq");
        RestTemplate standin = new RestTemplate();
        // The STANDIN server keeps the trade under the order_seq, with the fields nested in body;
        // its tradeNo must be what the order stored as merchant_id.
        Map<?, ?> trade = (Map<?, ?>) standin.getForObject(STANDIN + "/standin/payment/" + orderSeq, Map.class).get("body");
        assertThat(order.get("merchant_id")).isEqualTo(trade.get("tradeNo"));
        // asked again before paying: the prepay answer comes from Redis, no second order
        assertThat(rest.postForObject("/api/order/pay/v1/createTrade", Map.of("mainId", "payd37-main", "payChannel", "APP",
                "payMethod", "WX", "shippingType", 1), Map.class).get("data")).isEqualTo(res.get("data"));
        // A count of exactly one shows the second createTrade reused the first order instead of
        // inserting another.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_order WHERE main_id = 'payd37-main'", Integer.class)).isEqualTo(1);

        // serverAddress tells the STANDIN server where to post its notice (the application under
        // test), and bankTradeNo is the bank number that notice reports.
        Map<?, ?> notified = standin.postForObject(STANDIN + "/standin/payment/" + orderSeq + "/notify",
                Map.of("serverAddress", rest.getRootUri(), "bankTradeNo", "payd37-bank"), Map.class);
        assertThat(notified.get("data")).isEqualTo("SUCCESS");
        // deal_seq takes the platform tradeNo, the same value merchant_id received at creation.
        assertThat(jdbc.queryForMap("SELECT status, deal_seq, bank_trade_no FROM mos_drug_order WHERE main_id = 'payd37-main'"))
                .containsEntry("status", 2).containsEntry("deal_seq", trade.get("tradeNo")).containsEntry("bank_trade_no", "payd37-bank");
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'payd37-main'", Integer.class)).isEqualTo(85);
        assertThat(jdbc.queryForMap("SELECT status, apply_code, trade_no FROM mos_service_pay_bill WHERE out_trade_no = ?", orderSeq))
                .containsEntry("status", 1).containsEntry("apply_code", "payd37-apply").containsEntry("trade_no", "payd37-bank");

        // Once the order is paid, createTrade no longer creates anything and answers with a
        // refusal msg.
        assertThat(rest.postForObject("/api/order/pay/v1/createTrade", Map.of("mainId", "payd37-main", "payChannel", "APP",
                "payMethod", "WX", "shippingType", 1), Map.class).get("msg")).isEqualTo("此订单已支付或已过期");
    }

    @Test
    void drugPaymentForAPickupStoreThenTheFrontEndCallback() {
        // The /drug variant also takes orderType and storeId: it writes store_id to the
        // prescription and generates a six-character fetch_medical_code.
        Map<?, ?> res = rest.postForObject("/api/order/pay/v1/createTrade/drug", Map.of("mainId", "payd37-main", "orderType", 1,
                "storeId", "payd37-store", "payChannel", "APP", "payMethod", "WX"), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        assertThat((Map<String, Object>) res.get("data")).containsKey("packageValue");
        Map<String, Object> order = jdbc.queryForMap("SELECT * FROM mos_drug_order WHERE main_id = 'payd37-main'");
        assertThat(order).containsEntry("status", 1).containsEntry("channel_code", "APP");
        assertThat((BigDecimal) order.get("pay_amount")).isEqualByComparingTo("30");
        assertThat(jdbc.queryForMap("SELECT store_id, fetch_medical_code FROM mos_drug_main WHERE x_id = 'payd37-main'"))
                .containsEntry("store_id", "payd37-store").extractingByKey("fetch_medical_code").asString().hasSize(6);
        // own_flag is 1 on this path, while the insurance order in MedicalInsurancePaymentJobTest
        // expects 2.
        assertThat(jdbc.queryForObject("SELECT own_flag FROM mos_drug_prescription WHERE main_id = 'payd37-main'", Integer.class)).isEqualTo(1);

        // the front end reports the payment as started: the order is now "paying" and can't be paid again
        assertThat(rest.postForObject("/api/order/pay/v1/createTradeCallBack/drug?mainId=payd37-main", null, Map.class).get("code")).isEqualTo("0");
        // mainId travels as a query parameter with an empty body; status 15 afterwards is what the
        // following repeat runs into.
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE main_id = 'payd37-main'", Integer.class)).isEqualTo(15);
        assertThat(rest.postForObject("/api/order/pay/v1/createTrade/drug", Map.of("mainId", "payd37-main", "orderType", 1,
                "payChannel", "APP", "payMethod", "WX"), Map.class).get("msg")).isEqualTo("订单支付处理中,请勿重复支付");
    }

    @Test
    void aNoticeThatFailedAtDeliveryIsHandledAgainWhenRetried() {
        // Organ PAYD37K gets a HKDEFY_PROCESS registration and an order already at status 1, so
        // this test does not go through createTrade at all.
        jdbc.update("DELETE FROM mos_pres_roam_process_reg WHERE app_code = 'PAYD37K'");
        jdbc.update("DELETE FROM mos_service_pay_bill WHERE out_trade_no = 'payd37k-seq'");
        jdbc.update("DELETE FROM mos_drug_order WHERE x_id = 'payd37k-order'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = 'payd37k-main'");
        jdbc.update("INSERT INTO mos_pres_roam_process_reg (process_code, app_code) VALUES ('HKDEFY_PROCESS', 'PAYD37K')");
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, pres_organ_name, patient_name, order_type, item_status) VALUES ('payd37k-main', 'PAYD37K', '科医院', '孙八', 1, 80)");
        // the payment platform doesn't know this trade: the delivery application fails
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, order_seq, merchant_id, status, pay_amount) VALUES ('payd37k-order', 'payd37k-main', 'payd37k-seq', 'payd37k-none', 1, 20)");
        // dealTradeNo ends with the current time, so each run sends a deal number not seen before;
        // attach is a JSON string holding tranNo and an empty payList.
        Map<String, Object> notice = Map.of("outTradeNo", "payd37k-seq", "returnCode", "SUCCESS", "resultCode", "SUCCESS", "totalAmount", 20,
                "dealTradeNo", "payd37k-deal-" + System.currentTimeMillis(), "attach", "{\"tranNo\":\"payd37k-tran\",\"payList\":\"\"}");

        // The same notice is posted twice and must get the same msg both times, since merchant_id
        // payd37k-none is unknown to the platform.
        assertThat(rest.postForObject("/api/order/pay/v1/notifyurl", notice, Map.class).get("msg")).isEqualTo("调用源启支付-交易撤销接口失败");
        // the platform's retry is handled again, not refused as still in progress
        assertThat(rest.postForObject("/api/order/pay/v1/notifyurl", notice, Map.class).get("msg")).isEqualTo("调用源启支付-交易撤销接口失败");
        // Neither attempt left a pay bill with that pay_channel, and the order is still at status
        // 1.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_service_pay_bill WHERE out_trade_no = 'payd37k-seq' AND pay_channel = '示例支付中心'",
                Integer.class)).isZero();
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE x_id = 'payd37k-order'", Integer.class)).isEqualTo(1);
    }

    @Test
    void createTradeChecksItsRequest() {
        // Requests are checked in turn: a missing mainId, WX_XCX without an openId, and a notice
        // for an unknown outTradeNo, which answers FAIL.
        assertThat(rest.postForObject("/api/order/pay/v1/createTrade", Map.of("payChannel", "APP", "payMethod", "WX", "shippingType", 1),
                Map.class).get("msg")).isEqualTo("处方编号不能为空");
        assertThat(rest.postForObject("/api/order/pay/v1/createTrade", Map.of("mainId", "payd37-main", "payChannel", "WX_XCX",
                "payMethod", "WX", "shippingType", 1), Map.class).get("msg")).isEqualTo("微信小程序支付时openId不能为空！");
        Map<?, ?> unknown = rest.postForObject("/api/order/pay/v1/notifyurl", Map.of("outTradeNo", "payd37-none",
                "returnCode", "SUCCESS", "resultCode", "SUCCESS"), Map.class);
        assertThat(unknown.get("msg")).isEqualTo("FAIL");
    }
}
