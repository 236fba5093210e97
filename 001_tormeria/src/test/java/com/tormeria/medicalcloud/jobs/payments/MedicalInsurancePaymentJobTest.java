/*
 * Covers the insurance payment endpoints for a hospital prescription seeded as payd38-main, priced
 * 15.00. Creating the insurance order returns payOrdId and payToken. Those values drive the
 * STANDIN server's pay step, medicalPayCall and medicalPay. One test shows a paid order refunded
 * through v2/medicalRefund, and another shows settlement opening an ordinary online order. data
 * rebuilds the prescription and its organ's merchant config before each test.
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
 * A hospital prescription is paid through medical insurance: the insurance order is placed
 * (v1/createTrade/drug/medical), and once insurance and Alipay report it paid, medicalPayCall
 * marks the order paid (or v1/createTrade/drug/medicalPay opens its Alipay app payment);
 * v2/medicalRefund refunds it. v1/createTrade/drug/settlement opens the
 * order of an online payment.
 */
class MedicalInsurancePaymentJobTest extends JobTestBase {

    @BeforeEach
    void data() {
        jdbc.update("DELETE FROM mos_service_pay_bill WHERE out_trade_no IN (SELECT order_seq FROM mos_drug_order WHERE main_id = 'payd38-main')");
        jdbc.update("DELETE FROM mos_drug_order WHERE main_id = 'payd38-main'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = 'payd38-main'");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id = 'payd38-main'");
        jdbc.update("DELETE FROM mos_merchant_config WHERE x_id = 'payd38-mch'");
        // order_source '1' is what allows insurance here; the last test flips it to '2' to get the
        // refusal.
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, pres_organ_name, patient_name, patient_cred_no, order_type, item_status, order_source)"
                + " VALUES ('payd38-main', 'PAYD38', '医保医院', '王五', '360101199001011234', 1, 80, '1')");
        // Price 15.00 is the source of pay_amount and own_cost 15, and of the settlement payAmount
        // of 1500, which is 15.00 times 100.
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price) VALUES ('payd38-pres', 'payd38-main', 15.00)");
        // This merchant config has no apply_key; merchant_seq payd38-apply is what the orders copy
        // into merchant_id.
        jdbc.update("INSERT INTO mos_merchant_config (x_id, organ_code, merchant_type, merchant_seq, biz_sys_seq) VALUES ('payd38-mch', 'PAYD38', 1, 'payd38-apply', 'payd38-biz')");
    }

    @Test
    void insuranceOrderIsPlacedAndItsPaymentConfirmed() {
        Map<?, ?> res = rest.postForObject("/api/order/pay/v1/createTrade/drug/medical", Map.of("mainId", "payd38-main",
                "payChannel", "APP", "payMethod", "YB", "psnName", "王五", "insutype", "310"), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        // payOrdId and payToken from this data are needed by the pay step and by medicalPayCall.
        Map<String, Object> data = (Map<String, Object>) res.get("data");
        Map<String, Object> order = jdbc.queryForMap("SELECT * FROM mos_drug_order WHERE main_id = 'payd38-main'");
        assertThat(order).containsEntry("status", 1).containsEntry("order_source", "1").containsEntry("merchant_id", "payd38-apply");
        assertThat((BigDecimal) order.get("pay_amount")).isEqualByComparingTo("15");
        // own_cost comes back as a string, so it is parsed to compare as a number.
        assertThat(new BigDecimal((String) order.get("own_cost"))).isEqualByComparingTo("15");
        // own_flag becomes 2 on the insurance path, against 1 on settlement.
        assertThat(jdbc.queryForObject("SELECT own_flag FROM mos_drug_prescription WHERE main_id = 'payd38-main'", Integer.class)).isEqualTo(2);

        // Tells the STANDIN server that the insurance order payOrdId was paid, under trade number
        // payd38-ali. medicalPayCall must then copy that number into bank_trade_no.
        new RestTemplate().postForObject("http://localhost:9098/standin/medical/" + data.get("payOrdId") + "/pay",
                Map.of("tradeNo", "payd38-ali"), Map.class);
        // The test calls medicalPayCall itself, passing payOrdId and payToken from the order
        // answer.
        Map<?, ?> call = rest.postForObject("/api/order/pay/medicalPayCall", Map.of("mainId", "payd38-main",
                "payOrdId", data.get("payOrdId"), "payToken", data.get("payToken")), Map.class);
        assertThat(call.get("data")).isEqualTo("支付成功");
        assertThat(jdbc.queryForMap("SELECT status, bank_trade_no FROM mos_drug_order WHERE main_id = 'payd38-main'"))
                .containsEntry("status", 2).containsEntry("bank_trade_no", "payd38-ali");
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'payd38-main'", Integer.class)).isEqualTo(85);
    }

    @Test
    void paidInsuranceOrderIsRefundedAtInsuranceAndAlipay() {
        // The payAuthNo given when the order is placed is sent again in the refund request.
        Map<?, ?> data = (Map<?, ?>) rest.postForObject("/api/order/pay/v1/createTrade/drug/medical", Map.of("mainId", "payd38-main",
                "payChannel", "APP", "payMethod", "YB", "payAuthNo", "payd38-auth"), Map.class).get("data");
        // An empty body is enough here, since this test does not check the trade number.
        new RestTemplate().postForObject("http://localhost:9098/standin/medical/" + data.get("payOrdId") + "/pay", Map.of(), Map.class);
        rest.postForObject("/api/order/pay/medicalPayCall", Map.of("mainId", "payd38-main", "payOrdId", data.get("payOrdId"),
                "payToken", data.get("payToken")), Map.class);

        Map<String, Object> refund = Map.of("mainId", "payd38-main", "payAuthNo", "payd38-auth");
        assertThat(rest.postForObject("/api/order/pay/v2/medicalRefund", refund, Map.class).get("data")).isEqualTo("退款成功");
        // After the refund the order is at status 5, and the prescription at item_status 40 with
        // refund_status 5.
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE main_id = 'payd38-main'", Integer.class)).isEqualTo(5);
        assertThat(jdbc.queryForMap("SELECT item_status, refund_status FROM mos_drug_main WHERE x_id = 'payd38-main'"))
                .containsEntry("item_status", 40).containsEntry("refund_status", 5);
        // Refunding the same prescription a second time does not succeed; it ends in the generic
        // error msg.
        assertThat(rest.postForObject("/api/order/pay/v2/medicalRefund", refund, Map.class).get("msg")).isEqualTo("系统异常");
        assertThat(rest.postForObject("/api/order/pay/v2/medicalRefund", Map.of("mainId", "payd38-none"), Map.class).get("msg"))
                .isEqualTo("电子处方信息不存在");
    }

    @Test
    void insuranceOrderIsPaidThroughTheAlipayApp() {
        Map<?, ?> data = (Map<?, ?>) rest.postForObject("/api/order/pay/v1/createTrade/drug/medical", Map.of("mainId", "payd38-main",
                "payChannel", "APP", "payMethod", "YB"), Map.class).get("data");
        // medicalPay reuses payOrdId from the insurance order, and it sends the auth number under
        // the key pay_auth_no rather than payAuthNo.
        Map<?, ?> res = rest.postForObject("/api/order/pay/v1/createTrade/drug/medicalPay", Map.of("mainId", "payd38-main", "orderType", 1,
                "storeId", "payd38-store", "payChannel", "APP", "payMethod", "YB", "payOrdId", data.get("payOrdId"), "pay_auth_no", "payd38-auth"), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        Map<String, Object> order = jdbc.queryForMap("SELECT order_seq, status FROM mos_drug_order WHERE main_id = 'payd38-main'");
        assertThat(order).containsEntry("status", 1);
        // orderStr is checked as text: it must hold out_trade_no equal to the order's order_seq
        // and bill_no equal to payOrdId.
        assertThat((String) ((Map<?, ?>) res.get("data")).get("orderStr")).contains("\"out_trade_no\":\"" + order.get("order_seq") + "\"")
                .contains("\"bill_no\":\"" + data.get("payOrdId") + "\"");
        assertThat(jdbc.queryForMap("SELECT store_id, fetch_medical_code FROM mos_drug_main WHERE x_id = 'payd38-main'"))
                .containsEntry("store_id", "payd38-store").extractingByKey("fetch_medical_code").asString().hasSize(6);
        // The same call without payChannel is refused with the missing-channel msg.
        assertThat(rest.postForObject("/api/order/pay/v1/createTrade/drug/medicalPay", Map.of("mainId", "payd38-main", "payMethod", "YB"), Map.class)
                .get("msg")).isEqualTo("支付渠道不能为空");
    }

    @Test
    void settlementOpensTheOrderForAnOnlinePayment() {
        // Settlement is asked with WX rather than YB, yet it still writes order_source 1 and the
        // merchant_id taken from the merchant config.
        Map<?, ?> res = rest.postForObject("/api/order/pay/v1/createTrade/drug/settlement", Map.of("mainId", "payd38-main", "orderType", 1,
                "storeId", "payd38-store", "payChannel", "APP", "payMethod", "WX"), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        // payAmount 1500 is the price 15.00 times 100.
        assertThat(((Map<?, ?>) ((Map<?, ?>) res.get("data")).get("drugOrderEntity")).get("payAmount")).isEqualTo(1500);
        assertThat(jdbc.queryForMap("SELECT status, order_source, merchant_id, pay_method FROM mos_drug_order WHERE main_id = 'payd38-main'"))
                .containsEntry("status", 1).containsEntry("order_source", "1").containsEntry("merchant_id", "payd38-apply").containsEntry("pay_method", "WX");
        assertThat(jdbc.queryForMap("SELECT order_type, store_id FROM mos_drug_main WHERE x_id = 'payd38-main'"))
                .containsEntry("order_type", 1).containsEntry("store_id", "payd38-store");
        assertThat(jdbc.queryForObject("SELECT own_flag FROM mos_drug_prescription WHERE main_id = 'payd38-main'", Integer.class)).isEqualTo(1);
        // An unknown mainId ends in the pre-settlement error msg.
        assertThat(rest.postForObject("/api/order/pay/v1/createTrade/drug/settlement", Map.of("mainId", "payd38-none"), Map.class).get("msg"))
                .isEqualTo("处方支付预结算异常");
    }

    @Test
    void onlyHospitalPrescriptionsMayUseInsurance() {
        // Changing only order_source to '2' is enough for the insurance order to be refused.
        jdbc.update("UPDATE mos_drug_main SET order_source = '2' WHERE x_id = 'payd38-main'");
        assertThat(rest.postForObject("/api/order/pay/v1/createTrade/drug/medical", Map.of("mainId", "payd38-main",
                "payChannel", "APP", "payMethod", "YB"), Map.class).get("msg")).isEqualTo("非院内药品处方订单，不能进行医保支付！");
        // medicalPayCall for an unknown mainId reports that no order was found.
        assertThat(rest.postForObject("/api/order/pay/medicalPayCall", Map.of("mainId", "payd38-none"), Map.class).get("msg"))
                .isEqualTo("未查到相关订单信息");
    }
}
