/*
 * Checks the unified cashier endpoints of the server under test against the regional platform at
 * STANDIN, and against the HIS settlement slip held there. data() makes two fresh RSA key pairs
 * each run. The server's private key and the platform's public key go into mos_unified_pay for the
 * organ, while the other halves, with the same des key, are registered at STANDIN, so each side
 * can check what the other signs and encrypts. settleRequest() builds the order request. STANDIN's
 * pay path marks the order paid and, when given serverAddress, posts the settlement notice to the
 * server.
 */
package com.tormeria.medicalcloud.jobs.payments;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

/**
 * The unified H5 cashier: an order is placed at the regional payment platform (encrypted and
 * signed messages), its status read, and once paid it is refunded, which refunds the drug order.
 */
class UnifiedCashierJobTest extends JobTestBase {

    /**
     * Address of the platform and HIS server, which the tests call with plain RestTemplate
     * instances.
     */
    static final String STANDIN = "http://localhost:9098";

    /** new each run: the platform stand-in remembers its orders */
    String orderSeq = "payd41-" + System.currentTimeMillis();

    @BeforeEach
    void data() throws Exception {
        // Keys are generated anew for each test, so the halves stored in the database and at
        // STANDIN always belong together, whatever an earlier run left.
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        KeyPair server = gen.generateKeyPair();
        KeyPair platform = gen.generateKeyPair();
        Base64.Encoder b64 = Base64.getEncoder();
        // Clears the organ config, refund bills and drug rows of earlier runs before they are
        // inserted again.
        jdbc.update("DELETE FROM mos_unified_pay WHERE organ_id = 'payd41-organ'");
        jdbc.update("DELETE FROM mos_unified_pay_bill WHERE original_out_trans_id LIKE 'payd41-%'");
        jdbc.update("DELETE FROM mos_drug_order WHERE main_id = 'payd41-main'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = 'payd41-main'");
        // Both keys are stored as Base64 of their encoded forms. settleConfirmPay finds this row
        // by organId, and an unknown organ gets the missing-config message.
        jdbc.update("INSERT INTO mos_unified_pay (organ_id, business_id, mer_id, product_id, des_key, private_key, rsa_key) VALUES ('payd41-organ', 'payd41-biz', 'payd41-mer', 'payd41-prod', 'payd41-des-key', ?, ?)",
                b64.encodeToString(server.getPrivate().getEncoded()), b64.encodeToString(platform.getPublic().getEncoded()));
        // STANDIN gets the opposite halves under the same businessId and des key.
        new RestTemplate().postForObject(STANDIN + "/standin/unifiedpay/merchant", Map.of("businessId", "payd41-biz", "desKey", "payd41-des-key",
                "serverPublicKey", b64.encodeToString(server.getPublic().getEncoded()),
                "platformPrivateKey", b64.encodeToString(platform.getPrivate().getEncoded())), Map.class);
        // The drug main row starts at item_status 85 and the order at status 2 with 9.00, a paid
        // state the first test refunds. The settlement tests move them back to 80 and 1.
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, item_status) VALUES ('payd41-main', 'PAYD41', 85)");
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, order_seq, pay_amount, status) VALUES ('payd41-order', 'payd41-main', ?, 9.00, 2)", orderSeq);
    }

    /**
     * outTransId is orderSeq, so the status, refund and notice calls match the drug order. amount
     * is 900 for the 9.00 order, and the saved bills also hold 900.
     */
    private Map<String, Object> settleRequest() {
        Map<String, Object> settle = new HashMap<>(Map.of("outTransId", orderSeq, "amount", "900", "credentialType", "01",
                "credentialNum", "360101199001011234", "name", "赵六", "tradeType", "1", "source", "H5", "subject", "处方缴费",
                "treatDate", "2026-12-12", "frontUrl", "http://localhost/front"));
        // Map.of takes at most ten pairs, so the last two are added after copying into a HashMap.
        // The copy is also mutable, which the first test needs to change organId.
        settle.putAll(Map.of("outTransDate", "20261212100000", "organId", "payd41-organ"));
        return settle;
    }

    @Test
    void cashierOrderIsPlacedPaidAndRefunded() {
        Map<String, Object> settle = settleRequest();
        Map<?, ?> res = rest.postForObject("/api/unifiedPay/settleConfirmPay", settle, Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        // The confirm URL the platform returns ends with the order's outTransId.
        assertThat((String) ((Map<?, ?>) res.get("data")).get("settleConfirmUrl")).endsWith(orderSeq);

        Map<?, ?> status = rest.postForObject("/api/unifiedPay/getPayStatus", Map.of("organId", "payd41-organ", "outTransId", orderSeq), Map.class);
        // Before payment the platform reports status 0, and a refund of the unpaid order is
        // refused.
        assertThat((String) ((Map<?, ?>) status.get("data")).get("busiData")).contains("\"status\":\"0\"");
        Map<String, Object> refundReq = Map.of("organId", "payd41-organ", "outTransId", orderSeq + "-r",
                "outTransDate", "20261212110000", "originalOutTransId", orderSeq);
        assertThat(rest.postForObject("/api/unifiedPay/refund", refundReq, Map.class).get("msg")).isEqualTo("原支付订单不存在或不可退款");

        // Paying at STANDIN without serverAddress sends no notice to the server, yet the refund
        // now succeeds. The drug order goes to 5, and a refund bill is saved under the refund's
        // own outTransId with status 2 and amount 900.
        new RestTemplate().postForObject(STANDIN + "/standin/unifiedpay/" + orderSeq + "/pay", Map.of(), Map.class);
        assertThat(rest.postForObject("/api/unifiedPay/refund", refundReq, Map.class).get("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE x_id = 'payd41-order'", Integer.class)).isEqualTo(5);
        assertThat(jdbc.queryForMap("SELECT out_trans_id, status, amount FROM mos_unified_pay_bill WHERE original_out_trans_id = ?", orderSeq))
                .containsEntry("out_trans_id", orderSeq + "-r").containsEntry("status", "2").containsEntry("amount", "900");
        // The refund is read back by its own outTransId, orderSeq-r, and reported with status 2.
        Map<?, ?> refundStatus = rest.postForObject("/api/unifiedPay/getRefundStatus", Map.of("organId", "payd41-organ", "outTransId", orderSeq + "-r"), Map.class);
        assertThat((String) ((Map<?, ?>) refundStatus.get("data")).get("busiData")).contains("\"status\":\"2\"");

        // Reuses the mutable request for an organ that has no config row.
        settle.put("organId", "payd41-none");
        assertThat(rest.postForObject("/api/unifiedPay/settleConfirmPay", settle, Map.class).get("msg")).isEqualTo("对接参数为空");
    }

    @Test
    void platformsSettlementNoticeSettlesTheHisSlipAndMarksTheOrderPaid() {
        // Turns the seeded paid order back into an unpaid one (order status 1, item_status 80,
        // order_type 1) with a prescription whose his_recipe_no names the HIS slip.
        jdbc.update("DELETE FROM mos_service_pay_bill WHERE out_trade_no LIKE 'payd41-%'");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id = 'payd41-main'");
        jdbc.update("UPDATE mos_drug_order SET status = 1 WHERE x_id = 'payd41-order'");
        jdbc.update("UPDATE mos_drug_main SET item_status = 80, order_type = 1, patient_no = 'payd41-pat' WHERE x_id = 'payd41-main'");
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price, his_recipe_no) VALUES ('payd41-pres', 'payd41-main', 9.00, ?)", orderSeq + "-set");
        // Registers the slip at the HIS, with settle_no equal to his_recipe_no and pre_amount
        // equal to the prescription's price.
        new RestTemplate().postForObject(STANDIN + "/standin/sdy/settle", Map.of("pat_no", "payd41-pat", "settle_no", orderSeq + "-set",
                "pre_no", "payd41-pre", "pre_amount", "9.00"), Map.class);
        assertThat(rest.postForObject("/api/unifiedPay/settleConfirmPay", settleRequest(), Map.class).get("code")).isEqualTo("0");

        // provider 1 and serverAddress make STANDIN post the settlement notice. The server settles
        // the slip, the reply code is 00, and the order is marked paid: status 2, pay_method ZFB,
        // item_status back to 85.
        Map<String, Object> reply = new RestTemplate().postForObject(STANDIN + "/standin/unifiedpay/" + orderSeq + "/pay",
                Map.of("serverAddress", rest.getRootUri(), "provider", "1"), Map.class);
        assertThat(reply).containsEntry("code", "00").containsEntry("outTransId", orderSeq);
        Map<String, Object> slip = new RestTemplate().getForObject(STANDIN + "/standin/sdy/settle?settle_no=" + orderSeq + "-set", Map.class);
        // The settled slip now carries pay_code orderSeq and an rcpt_no.
        assertThat(slip).containsEntry("pay_code", orderSeq).containsKey("rcpt_no");
        Map<String, Object> order = jdbc.queryForMap("SELECT status, pay_method, deal_seq FROM mos_drug_order WHERE x_id = 'payd41-order'");
        assertThat(order).containsEntry("status", 2).containsEntry("pay_method", "ZFB");
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'payd41-main'", Integer.class)).isEqualTo(85);
        // The unified bill's pay_no equals the order's deal_seq and total_amout is the 900. A
        // service pay bill with channel ZFB and status 1 is written as well.
        assertThat(jdbc.queryForMap("SELECT pay_no, status, total_amout FROM mos_unified_pay_bill WHERE out_trans_id = ?", orderSeq))
                .containsEntry("pay_no", order.get("deal_seq")).containsEntry("status", "1").containsEntry("total_amout", "900");
        assertThat(jdbc.queryForMap("SELECT pay_channel, status FROM mos_service_pay_bill WHERE out_trade_no = ?", orderSeq))
                .containsEntry("pay_channel", "ZFB").containsEntry("status", 1);

        // The callback is posted as raw JSON text with its content type set. An unknown businessId
        // gets an empty body back.
        HttpHeaders json = new HttpHeaders();
        json.setContentType(MediaType.APPLICATION_JSON);
        assertThat(rest.postForObject("/api/unifiedPay/payCallback", new HttpEntity<>("{\"businessId\":\"payd41-none\"}", json), String.class))
                .isNull();
    }

    @Test
    void settlementNoticeIsNotAcknowledgedWhenTheHisSlipCannotBeSettled() {
        jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id = 'payd41-main'");
        jdbc.update("UPDATE mos_drug_order SET status = 1 WHERE x_id = 'payd41-order'");
        jdbc.update("UPDATE mos_drug_main SET item_status = 80, order_type = 1, patient_no = 'payd41-pat' WHERE x_id = 'payd41-main'");
        // his_recipe_no names a slip that was never registered at STANDIN, so settling it at the
        // HIS fails.
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price, his_recipe_no) VALUES ('payd41-pres', 'payd41-main', 9.00, ?)", orderSeq + "-none");
        assertThat(rest.postForObject("/api/unifiedPay/settleConfirmPay", settleRequest(), Map.class).get("code")).isEqualTo("0");

        Map<String, Object> reply = new RestTemplate().postForObject(STANDIN + "/standin/unifiedpay/" + orderSeq + "/pay",
                Map.of("serverAddress", rest.getRootUri(), "provider", "1"), Map.class);
        // The notice is then not answered with 00, and the order stays unpaid at status 1.
        assertThat(reply.get("code")).isNotEqualTo("00");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE x_id = 'payd41-order'", Integer.class)).isEqualTo(1);
    }
}
