/*
 * Tests the endpoints a reconciliation platform calls. data seeds organ PAYD43 with one paid order
 * (paidSeq, status 2, paid now) and one unpaid order (payd43-seq2, status 1), plus a pay bill for
 * the paid one. queryOrderData and flatAccount then work on these rows. flatAccount type 1 refunds
 * through the payment site, found by bank number, and type 2 sets the payment state, found by
 * dealSeq. A last test reads the unified and service pay bill tables by day or organ.
 */
package com.tormeria.medicalcloud.jobs.payments;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/**
 * The reconciliation platform reads a day's orders (queryOrderData) and squares accounts
 * (flatAccount): marks an order paid or refunded, or refunds it through the payment site.
 */
class ReconciliationJobTest extends JobTestBase {

    static final String STANDIN = "http://localhost:9098";
    static final String ORGAN = "PAYD43";

    /** order_seq of the paid order, new each run: the payment site stand-in remembers its trades */
    String paidSeq = "payd43-" + System.currentTimeMillis();

    @BeforeEach
    void data() {
        // The prefix covers both seeded orders, payd43-paid and payd43-topay.
        jdbc.update("DELETE FROM mos_drug_order WHERE x_id LIKE 'payd43-%'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = 'payd43-main'");
        jdbc.update("DELETE FROM mos_drug_detail WHERE x_id = 'payd43-detail'");
        jdbc.update("DELETE FROM mos_drug_remark WHERE main_id = 'payd43-main'");
        jdbc.update("DELETE FROM mos_merchant_config WHERE x_id = 'payd43-mch'");
        // Both the fixed seq payd43-seq2 and paidSeq start with payd43-, so one pattern clears all
        // their pay bills.
        jdbc.update("DELETE FROM mos_service_pay_bill WHERE out_trade_no LIKE 'payd43-%'");
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, pres_organ_name, item_status) VALUES ('payd43-main', ?, '对账医院', 30)", ORGAN);
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, drug_name) VALUES ('payd43-detail', 'payd43-main', '阿莫西林')");
        jdbc.update("INSERT INTO mos_merchant_config (x_id, organ_code, merchant_type, merchant_seq, apply_id, apply_key) VALUES ('payd43-mch', ?, 1, 'payd43-apply', 'payd43-apply', 'payd43-key')", ORGAN);
        // pay_time NOW puts this order on today's date for queryOrderData. Its bank_trade_no,
        // paidSeq plus -bank, is the value flatAccount type 1 searches for.
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, order_seq, deal_seq, bank_trade_no, merchant_id, pay_method, pay_amount, organ_code, status, pay_time)"
                + " VALUES ('payd43-paid', 'payd43-main', ?, 'payd43-deal1', ?, 'payd43-apply', 'WX', 12.50, ?, 2, NOW())", paidSeq, paidSeq + "-bank", ORGAN);
        // This order has no bank number or merchant, so type 2 must be given them before it can
        // mark the order paid.
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, order_seq, deal_seq, pay_amount, organ_code, status)"
                + " VALUES ('payd43-topay', 'payd43-main', 'payd43-seq2', 'payd43-deal2', 8.00, ?, 1)", ORGAN);
        // The refund test later expects this row to be followed by a second one with status 3.
        jdbc.update("INSERT INTO mos_service_pay_bill (out_trade_no, app_code, status, deal_amount) VALUES (?, ?, 1, 12.50)", paidSeq, ORGAN);
    }

    @Test
    void queryOrderDataListsTheDaysPaidOrders() {
        // date is today as eight BASIC_ISO_DATE digits (yyyyMMdd), and organCode is sent in lower
        // case; the test expects it to still find PAYD43's orders.
        Map<?, ?> res = rest.postForObject("/api/order/pay/v1/queryOrderData",
                Map.of("date", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), "organCode", ORGAN.toLowerCase()), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        List<Map<String, Object>> rows = (List<Map<String, Object>>) res.get("data");
        // Only the status 2 order appears; the unpaid one is left out.
        assertThat(rows).extracting(r -> r.get("orderSeq")).containsExactly(paidSeq);
        assertThat(rows.get(0).get("statusDesc")).isEqualTo("已支付");

        Map<?, ?> noDate = rest.postForObject("/api/order/pay/v1/queryOrderData", Map.of("organCode", ORGAN), Map.class);
        assertThat(noDate.get("msg")).isEqualTo("请求日期不能为空");
    }

    @Test
    void flatAccountMarksAnOrderPaidThenRefunded() {
        // SUCCESS with only dealSeq is refused, an unknown dealSeq is refused, and the same
        // request with bankTradeNo, payTime and mchId added succeeds.
        assertThat(flat(Map.of("type", 2, "value", "SUCCESS", "dealSeq", "payd43-deal2")).get("msg"))
                .isEqualTo("修改为支付状态必要条件缺失，请检查");
        assertThat(flat(Map.of("type", 2, "value", "SUCCESS", "dealSeq", "payd43-none")).get("msg"))
                .isEqualTo("不存在此订单，请检查支付系统订单编号");

        Map<?, ?> paid = flat(Map.of("type", 2, "value", "SUCCESS", "dealSeq", "payd43-deal2", "bankTradeNo", "payd43-b2",
                "payTime", "2026-01-02 10:00:00", "mchId", "payd43-m"));
        assertThat(paid.get("data")).isEqualTo("SUCCESS");
        // The payTime string is stored as the matching timestamp.
        assertThat(jdbc.queryForMap("SELECT status, bank_trade_no, mch_id, pay_time FROM mos_drug_order WHERE x_id = 'payd43-topay'"))
                .containsEntry("status", 2).containsEntry("bank_trade_no", "payd43-b2").containsEntry("mch_id", "payd43-m")
                .containsEntry("pay_time", java.sql.Timestamp.valueOf("2026-01-02 10:00:00"));

        // value REFUND with a refundTime moves the same order to status 5.
        assertThat(flat(Map.of("type", 2, "value", "REFUND", "dealSeq", "payd43-deal2", "refundTime", "2026-01-03 09:00:00")).get("data"))
                .isEqualTo("SUCCESS");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE x_id = 'payd43-topay'", Integer.class)).isEqualTo(5);
    }

    @Test
    void flatAccountRefundsThroughThePaymentSite() {
        // type 1 takes the bank number in value; a number no order holds is refused.
        assertThat(flat(Map.of("type", 1, "value", "payd43-nobank")).get("msg")).isEqualTo("无此订单，请核对第三方流水号是否正确");
        // the payment site never had this trade: it refuses the refund
        assertThat(flat(Map.of("type", 1, "value", paidSeq + "-bank")).get("msg")).isEqualTo("平账失败");

        RestTemplate site = new RestTemplate();
        // Registers paidSeq with amount 12.50 at the payment site and posts its notify, so the
        // site now has this trade when the refund is retried.
        site.postForObject(STANDIN + "/trade/create-order", Map.of("outTradeNo", paidSeq, "totalAmount", 12.50), Map.class);
        site.postForObject(STANDIN + "/standin/pay/" + paidSeq + "/notify", Map.of(), Map.class);

        // The refund now succeeds: the order goes to status 20, a remark row is written, and a
        // second pay bill follows.
        assertThat(flat(Map.of("type", 1, "value", paidSeq + "-bank")).get("data")).isEqualTo("SUCCESS");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE x_id = 'payd43-paid'", Integer.class)).isEqualTo(20);
        assertThat(jdbc.queryForObject("SELECT remark_content FROM mos_drug_remark WHERE main_id = 'payd43-main'", String.class))
                .isEqualTo("对账平台平账退款");
        assertThat(jdbc.queryForList("SELECT status FROM mos_service_pay_bill WHERE out_trade_no = ? ORDER BY id", Integer.class, paidSeq))
                .containsExactly(1, 3);

        // Once refunded, the same request is refused.
        assertThat(flat(Map.of("type", 1, "value", paidSeq + "-bank")).get("msg")).isEqualTo("此订单已退款或正在退款中，不能重复退款");
    }

    @Test
    void billsOfADayComeFromThePayBillTables() {
        jdbc.update("DELETE FROM mos_unified_pay_bill WHERE out_trans_id LIKE 'payd43-%'");
        // total_amout '1250' is expected back as money 12.5, a division by 100; status '4' comes
        // back as orderTransType '0', and payChannel WX comes back too.
        jdbc.update("INSERT INTO mos_unified_pay_bill (out_trans_id, pay_no, total_amout, final_pay_time, status) VALUES (?, 'payd43-u1', '1250', '2026-03-04 10:00:00', '4')", paidSeq);
        // Both bounds are epoch milliseconds for one day; operDate is expected as the row's
        // final_pay_time in milliseconds, in string form.
        Map<?, ?> unified = rest.postForObject("/api/unifiedPay/getUnifyBillByDate",
                Map.of("startTime", millis("2026-03-04 00:00:00"), "endTime", millis("2026-03-04 23:59:59")), Map.class);
        List<Map<String, Object>> rows = (List<Map<String, Object>>) unified.get("data");
        assertThat(rows).hasSize(1);
        assertThat(rows.get(0)).containsEntry("orderNo", paidSeq).containsEntry("platPayCode", "payd43-u1")
                .containsEntry("orderTransType", "0").containsEntry("money", 12.5).containsEntry("payChannel", "WX")
                .containsEntry("operDate", String.valueOf(millis("2026-03-04 10:00:00")));
        // A day with no rows answers with the not-found msg instead of an empty list.
        Map<?, ?> none = rest.postForObject("/api/unifiedPay/getUnifyBillByDate",
                Map.of("startTime", millis("2001-01-01 00:00:00"), "endTime", millis("2001-01-01 23:59:59")), Map.class);
        assertThat(none.get("msg")).isEqualTo("未查询订单！");

        // A status 2 bill for the same organ is added, yet getPayBill is expected to list only
        // paidSeq's status 1 bill.
        jdbc.update("INSERT INTO mos_service_pay_bill (out_trade_no, app_code, status, trade_time) VALUES ('payd43-b2', ?, 2, NOW())", ORGAN);
        Map<?, ?> bills = rest.postForObject("/bill/v1/getPayBill", Map.of("appCode", ORGAN), Map.class);
        assertThat((List<Map<String, Object>>) bills.get("data")).extracting(b -> b.get("outTradeNo")).containsExactly(paidSeq);
    }

    /** the request's dates are java.util.Date, read from JSON as epoch milliseconds */
    private static long millis(String time) {
        // Timestamp.valueOf reads the time in the JVM's default time zone.
        return java.sql.Timestamp.valueOf(time).getTime();
    }

    private Map<?, ?> flat(Map<String, Object> req) {
        // Every flatAccount request goes through here; the map's type field picks the path.
        return rest.postForObject("/api/order/pay/v1/flatAccount", req, Map.class);
    }
}
