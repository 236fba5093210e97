/*
 * Drives the refund endpoints of the server under test against the payment platform at STANDIN and
 * checks the rows they leave in the database. data() seeds one paid order: a drug main row at
 * item_status 85, a merchant config whose apply_key the refund notice must be signed with, an
 * order at status 2 and one service pay bill at status 1, all under the payd39 prefix. The
 * platform refunds only a trade it knows, so most tests create the trade and post its pay notice
 * at STANDIN before applyRefund. STANDIN then posts the refund notice to the server at
 * rest.getRootUri().
 */
package com.tormeria.medicalcloud.jobs.payments;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/**
 * A paid drug order is refunded at the payment platform (v1/applyRefund, or v2/applyRefund
 * through the hospital's process), and the platform's signed refund notice (v1/refund) marks the
 * order refunded and the prescription void.
 */
class RefundJobTest extends JobTestBase {

    /**
     * Address of the payment platform server. The tests call it directly, while the server under
     * test is reached through rest.
     */
    static final String STANDIN = "http://localhost:9098";

    /** new each run: the payment platform stand-in remembers its trades */
    String orderSeq = "payd39-" + System.currentTimeMillis();

    /**
     * Plain client with no root URI, so each call to STANDIN spells out the full address.
     */
    RestTemplate standin = new RestTemplate();

    @BeforeEach
    void data() {
        // The deletes run before the inserts so that rows left by an earlier or failed run cannot
        // break the single-row queries in the tests. The bill delete matches by prefix because
        // orderSeq changes each run.
        jdbc.update("DELETE FROM mos_service_pay_bill WHERE out_trade_no LIKE 'payd39-%'");
        jdbc.update("DELETE FROM mos_drug_order WHERE main_id = 'payd39-main'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = 'payd39-main'");
        jdbc.update("DELETE FROM mos_drug_detail WHERE x_id = 'payd39-detail'");
        jdbc.update("DELETE FROM mos_drug_remark WHERE main_id = 'payd39-main'");
        jdbc.update("DELETE FROM mos_merchant_config WHERE x_id = 'payd39-mch'");
        // 85 is the item_status that a failed refund notice leaves unchanged and a signed one
        // moves to 40.
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, patient_name, item_status) VALUES ('payd39-main', 'PAYD39', '李四', 85)");
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, drug_name) VALUES ('payd39-detail', 'payd39-main', '布洛芬')");
        // Merchant row for organ PAYD39. Its apply_key is the key the refund notice must be signed
        // with; the first test signs with another key to see the check fail.
        jdbc.update("INSERT INTO mos_merchant_config (x_id, organ_code, merchant_type, merchant_seq, apply_id, apply_key) VALUES ('payd39-mch', 'PAYD39', 1, 'payd39-apply', 'payd39-apply', 'payd39-key')");
        // The order starts at status 2 with a pay_time. order_seq is the per-run orderSeq that the
        // platform trade and the bill are matched on.
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, order_seq, deal_seq, bank_trade_no, pay_amount, organ_code, status, pay_time)"
                + " VALUES ('payd39-order', 'payd39-main', ?, ?, 'payd39-bank', 20.00, 'PAYD39', 2, NOW())", orderSeq, orderSeq + "-deal");
        // The refund tests read every bill for orderSeq ordered by id and expect a second row
        // after this one, e.g. 1 then 4 once a refund notice succeeds.
        jdbc.update("INSERT INTO mos_service_pay_bill (out_trade_no, app_code, status, deal_amount) VALUES (?, 'PAYD39', 1, 20.00)", orderSeq);
    }

    @Test
    void paidOrderIsRefundedAndThePlatformsNoticeClosesIt() {
        // the platform never had this payment: it refuses the refund
        assertThat(applyRefund().get("code")).isNotEqualTo("0");
        // Creates the trade at STANDIN with businessId equal to order_seq and the same 20.00
        // amount, then marks it paid there, so the platform knows the payment before applyRefund
        // is called again.
        standin.postForObject(STANDIN + "/payment/createOrder", Map.of("body", Map.of("businessId", orderSeq, "payAmount", 20.00)), Map.class);
        standin.postForObject(STANDIN + "/standin/payment/" + orderSeq + "/notify", Map.of(), Map.class);

        // The accepted refund moves the order from 2 to 20 and stores the request's content as a
        // remark. Marking the order refunded is left to the notice.
        assertThat(applyRefund().get("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE x_id = 'payd39-order'", Integer.class)).isEqualTo(20);
        assertThat(jdbc.queryForObject("SELECT remark_content FROM mos_drug_remark WHERE main_id = 'payd39-main'", String.class)).isEqualTo("患者要求退款");
        // With the order now at 20, the same request is answered with the not-found-or-unpaid
        // message.
        assertThat(applyRefund().get("msg")).isEqualTo("此处方不存在或未支付该处方！");

        // STANDIN signs the refund notice with the applyKey given here and posts it to
        // serverAddress. A key other than the merchant's apply_key fails the signature check, and
        // the order stays at 20.
        Map<?, ?> wrongSign = standin.postForObject(STANDIN + "/standin/payment/" + orderSeq + "/refund-notify",
                Map.of("serverAddress", rest.getRootUri(), "applyId", "payd39-apply", "applyKey", "not-the-key"), Map.class);
        assertThat(wrongSign.get("msg")).isEqualTo("验签未通过");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE x_id = 'payd39-order'", Integer.class)).isEqualTo(20);
    }

    @Test
    void signedRefundNoticeMarksTheOrderRefunded() {
        standin.postForObject(STANDIN + "/payment/createOrder", Map.of("body", Map.of("businessId", orderSeq, "payAmount", 20.00)), Map.class);
        standin.postForObject(STANDIN + "/standin/payment/" + orderSeq + "/notify", Map.of(), Map.class);
        // Same setup as above: the order ends at 20, ready for the notice.
        assertThat(applyRefund().get("code")).isEqualTo("0");

        // A notice signed with the merchant's key is acknowledged with SUCCESS. Order status 20
        // becomes 5, the drug main row goes from 85 to item_status 40 with refund_status 5, and a
        // bill with status 4 is appended after the paid one.
        Map<?, ?> notice = standin.postForObject(STANDIN + "/standin/payment/" + orderSeq + "/refund-notify",
                Map.of("serverAddress", rest.getRootUri(), "applyId", "payd39-apply", "applyKey", "payd39-key"), Map.class);
        assertThat(notice.get("data")).isEqualTo("SUCCESS");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE x_id = 'payd39-order'", Integer.class)).isEqualTo(5);
        assertThat(jdbc.queryForMap("SELECT item_status, refund_status FROM mos_drug_main WHERE x_id = 'payd39-main'"))
                .containsEntry("item_status", 40).containsEntry("refund_status", 5);
        assertThat(jdbc.queryForList("SELECT status FROM mos_service_pay_bill WHERE out_trade_no = ? ORDER BY id", Integer.class, orderSeq))
                .containsExactly(1, 4);
        // A notice for an out_trade_no with no bill or order behind it is answered FAIL.
        assertThat(rest.postForObject("/api/order/pay/v1/refund", Map.of("outTradeNo", "payd39-none"), Map.class).get("msg"))
                .isEqualTo("FAIL");
    }

    @Test
    void failedRefundNoticeLeavesTheOrderPaid() {
        standin.postForObject(STANDIN + "/payment/createOrder", Map.of("body", Map.of("businessId", orderSeq, "payAmount", 20.00)), Map.class);
        standin.postForObject(STANDIN + "/standin/payment/" + orderSeq + "/notify", Map.of(), Map.class);
        assertThat(applyRefund().get("code")).isEqualTo("0");

        // returnCode FAIL reports a failed refund. It is still acknowledged with SUCCESS, but the
        // order falls back from 20 to 2, item_status stays 85, and the appended bill has status 5
        // instead of 4.
        Map<?, ?> notice = standin.postForObject(STANDIN + "/standin/payment/" + orderSeq + "/refund-notify",
                Map.of("serverAddress", rest.getRootUri(), "applyId", "payd39-apply", "applyKey", "payd39-key", "returnCode", "FAIL"), Map.class);
        assertThat(notice.get("data")).isEqualTo("SUCCESS");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE x_id = 'payd39-order'", Integer.class)).isEqualTo(2);
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'payd39-main'", Integer.class)).isEqualTo(85);
        assertThat(jdbc.queryForList("SELECT status FROM mos_service_pay_bill WHERE out_trade_no = ? ORDER BY id", Integer.class, orderSeq))
                .containsExactly(1, 5);
    }

    @Test
    void secondVersionRefundsAtThePlatformAndRecordsTheRefundingBill() {
        standin.postForObject(STANDIN + "/payment/createOrder", Map.of("body", Map.of("businessId", orderSeq, "payAmount", 20.00)), Map.class);
        standin.postForObject(STANDIN + "/standin/payment/" + orderSeq + "/notify", Map.of(), Map.class);
        Map<String, Object> req = Map.of("mainId", "payd39-main", "content", "患者要求退款", "oprationUser", "payd39-doctor");

        // Like v1, the v2 refund leaves the order at 20 with the remark, but it appends a bill
        // with status 3 right away, before any notice.
        assertThat(rest.postForObject("/api/order/pay/v2/applyRefund", req, Map.class).get("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE x_id = 'payd39-order'", Integer.class)).isEqualTo(20);
        assertThat(jdbc.queryForObject("SELECT remark_content FROM mos_drug_remark WHERE main_id = 'payd39-main'", String.class)).isEqualTo("患者要求退款");
        assertThat(jdbc.queryForList("SELECT status FROM mos_service_pay_bill WHERE out_trade_no = ? ORDER BY id", Integer.class, orderSeq))
                .containsExactly(1, 3);
        // A repeat v2 request gets the system-error message rather than v1's not-paid one. An
        // unknown mainId is answered with the missing-prescription message.
        assertThat(rest.postForObject("/api/order/pay/v2/applyRefund", req, Map.class).get("msg")).isEqualTo("系统异常");
        assertThat(rest.postForObject("/api/order/pay/v2/applyRefund", Map.of("mainId", "payd39-none"), Map.class).get("msg"))
                .isEqualTo("电子处方信息不存在");
    }

    @Test
    void orderOfAPrescriptionAndItsRefundableMark() {
        // queryOrderDetail returns the drug order of the prescription, matched by main_id, with
        // camel-case keys.
        Map<?, ?> order = (Map<?, ?>) rest.postForObject("/api/order/pay/v1/queryOrderDetail", Map.of("mainId", "payd39-main"), Map.class).get("data");
        assertThat(order.get("xId")).isEqualTo("payd39-order");
        assertThat(order.get("orderSeq")).isEqualTo(orderSeq);

        // isRefund sets the prescription's item_status to 101 and answers with its success message
        // under data. An unknown mainId gets the failure message under msg.
        assertThat(rest.postForObject("/api/order/pay/v1/isRefund", Map.of("mainId", "payd39-main"), Map.class).get("data")).isEqualTo("修改成功！");
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'payd39-main'", Integer.class)).isEqualTo(101);
        assertThat(rest.postForObject("/api/order/pay/v1/isRefund", Map.of("mainId", "payd39-none"), Map.class).get("msg")).isEqualTo("修改失败！");
    }

    /**
     * Posts the v1 refund request for the seeded prescription. content is the text later found in
     * mos_drug_remark, and the reply map carries code, msg and data.
     */
    private Map<?, ?> applyRefund() {
        return rest.postForObject("/api/order/pay/v1/applyRefund", Map.of("mainId", "payd39-main",
                "content", "患者要求退款", "oprationUser", "payd39-doctor"), Map.class);
    }
}
