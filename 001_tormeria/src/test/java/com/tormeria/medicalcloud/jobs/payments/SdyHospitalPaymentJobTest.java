/*
 * Exercises the SDY payment endpoints of the server under test against the HIS and pay centre
 * served at STANDIN, checking both database rows and the state STANDIN reports back.
 * prescription() seeds a drug main row at item_status 55 with a 25.00 prescription and registers a
 * matching pending fee at STANDIN; fundPay is 0 for self-pay and 20.00 for medicare. createTrade()
 * then orders self-pay for it. Payment and refund notices are fired at STANDIN, which posts them
 * to the server when serverAddress is given; leaving it out gives a payment that never reaches the
 * server. hisOrderNo links the HIS fee, the order and the medicare notice.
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
 * A prescription of the SDY hospital is paid against the HIS's pending fee: self-pay through the
 * hospital pay centre (v1/createTrade/drug, then its notice v1/notifyurl or v1/checkPaymentResults;
 * refund through /api/prescription/v1/applyRefund and the notice v1/sdyPrescriptionback),
 * or through medicare (medicalPay, its notice medicalCallbackSdy; the refund request of
 * /api/prescription/v1/applyRefund, the refund sdyRefund and its notice prescriptionbackSdy). A paid
 * self-service registration is settled at the HIS (v1/invoicRegister/notifyurl).
 */
class SdyHospitalPaymentJobTest extends JobTestBase {

    /**
     * Address of the HIS and pay centre server. Its /standin paths let a test register fees and
     * registrations and fire notices.
     */
    static final String STANDIN = "http://localhost:9098";

    /** new each run: the HIS stand-in remembers its pending fees */
    String hisOrderNo = "payd42-his-" + System.currentTimeMillis();

    /**
     * Plain client for STANDIN with no root URI, so each call gives the full address.
     */
    RestTemplate standin = new RestTemplate();

    @BeforeEach
    void data() {
        // Clears rows of earlier runs by app_code or the payd42 prefix, so the single-row queries
        // in each test match only the rows that test seeds.
        jdbc.update("DELETE FROM mos_service_pay_bill WHERE app_code = 'PAYD42'");
        jdbc.update("DELETE FROM medical_pay_notify WHERE med_org_ord LIKE 'payd42-%'");
        jdbc.update("DELETE FROM mos_drug_order WHERE main_id LIKE 'payd42-%'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'payd42-%'");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id LIKE 'payd42-%'");
        jdbc.update("DELETE FROM mos_drug_remark WHERE main_id LIKE 'payd42-%'");
    }

    /** a prescription waiting for payment (55), to be delivered (order type 2), and its fee at the HIS */
    private void prescription(String mainId, String fundPay) {
        // transaction_id is mainId-reg, the same value sent as registerSn for the fee below, just
        // as patient_his_id and hospital_code equal the fee's pid and hospitalCode. order_type 2
        // and item_status 55 are the starting state each test checks against.
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, patient_his_id, hospital_code, transaction_id, patient_name, patient_cred_no, order_type, pres_type, item_status)"
                + " VALUES (?, 'PAYD42', 'payd42-pid', 'PAYD42H', ?, '周八', '320501199001011234', 2, 1, 55)", mainId, mainId + "-reg");
        // The 25.00 price equals the fee's cost; the self-pay order and bill later carry 25 as
        // their amount.
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price) VALUES (?, ?, 25.00)", mainId + "-pres", mainId);
        // fundPay is the medicare part of the 25.00 fee. In the medicare test it is 20.00 and
        // shows up again as fund_pay of the stored notice. orderNo is this run's hisOrderNo.
        standin.postForObject(STANDIN + "/standin/sdy/pendingFee", Map.of("pid", "payd42-pid", "hospitalCode", "PAYD42H",
                "registerSn", mainId + "-reg", "cost", "25.00", "fundPay", fundPay, "orderNo", hisOrderNo), Map.class);
    }

    /**
     * Orders self-pay for one prescription on channel WX_XCX. openId is required for that channel,
     * as the unknown-orders test shows.
     */
    private Map<?, ?> createTrade(String mainId) {
        return rest.postForObject("/api/sdy/MedicalPay/v1/createTrade/drug", Map.of("mainIds", List.of(mainId),
                "payChannel", "WX_XCX", "openId", "payd42-open", "fundType", "1"), Map.class);
    }

    @Test
    void selfPayIsOrderedAtThePayCentreAndItsNoticeSettlesTheFee() {
        prescription("payd42-self", "0");
        Map<?, ?> res = createTrade("payd42-self");
        assertThat(res.get("code")).isEqualTo("0");
        // tsPayId is the pay centre's trade id. It comes back as prepay_id in packageValue, is
        // saved as the order's deal_seq, and later becomes the bill's out_trade_no.
        String tsPayId = (String) ((Map<?, ?>) res.get("data")).get("tsPayId");
        assertThat(((Map<?, ?>) res.get("data")).get("packageValue")).isEqualTo("prepay_id=" + tsPayId);
        Map<String, Object> order = jdbc.queryForMap("SELECT * FROM mos_drug_order WHERE main_id = 'payd42-self'");
        // The order starts at status 1. order_seq takes the HIS fee's orderNo, so order_seq,
        // his_adm_id and the fee all hold hisOrderNo; the 25 goes into physician_service_amount,
        // and payment_type becomes 1.
        assertThat(order).containsEntry("status", 1).containsEntry("order_seq", hisOrderNo).containsEntry("deal_seq", tsPayId)
                .containsEntry("pay_method", "WECHAT").containsEntry("organ_code", "PAYD42");
        assertThat((BigDecimal) order.get("physician_service_amount")).isEqualByComparingTo("25");
        assertThat(jdbc.queryForMap("SELECT his_adm_id, payment_type FROM mos_drug_main WHERE x_id = 'payd42-self'"))
                .containsEntry("his_adm_id", hisOrderNo).containsEntry("payment_type", 1);
        // A second trade for a prescription that already has an open order is refused with the
        // repeated-click message, and no second order is made.
        assertThat(createTrade("payd42-self").get("msg")).isEqualTo("请勿重复点击");

        // bank_trade_no is the order number at the pay centre; STANDIN's notify path is keyed by
        // it.
        String ordNo = (String) order.get("bank_trade_no");
        // With serverAddress set, STANDIN posts the pay notice to the server, which settles the
        // HIS fee. The fee gets a realNo starting with R, the order moves from 1 to 2, item_status
        // goes from 55 to 90 with realNo in remark, and one bill with status 1 is written.
        Map<?, ?> notice = standin.postForObject(STANDIN + "/standin/sdy/pay/" + ordNo + "/notify",
                Map.of("serverAddress", rest.getRootUri()), Map.class);
        assertThat(notice.get("code")).isEqualTo("0");
        String realNo = (String) standin.getForObject(STANDIN + "/standin/sdy/fee?orderNo=" + hisOrderNo, Map.class).get("realNo");
        assertThat(realNo).startsWith("R");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE main_id = 'payd42-self'", Integer.class)).isEqualTo(2);
        assertThat(jdbc.queryForMap("SELECT item_status, remark FROM mos_drug_main WHERE x_id = 'payd42-self'"))
                .containsEntry("item_status", 90).containsEntry("remark", realNo);
        // The bill links both ids: out_trade_no is tsPayId, trade_no is the pay centre order
        // number, and deal_amount is the 25.
        Map<String, Object> bill = jdbc.queryForMap("SELECT * FROM mos_service_pay_bill WHERE app_code = 'PAYD42'");
        assertThat(bill).containsEntry("out_trade_no", tsPayId).containsEntry("trade_no", ordNo).containsEntry("status", 1);
        assertThat((BigDecimal) bill.get("deal_amount")).isEqualByComparingTo("25");
    }

    @Test
    void selfPaidOrderIsRefundedAtThePayCentre() {
        prescription("payd42-refund", "0");
        createTrade("payd42-refund");
        // Paid the same way as in the first test, so the order is at status 2 before the refund is
        // asked for.
        String ordNo = jdbc.queryForObject("SELECT bank_trade_no FROM mos_drug_order WHERE main_id = 'payd42-refund'", String.class);
        standin.postForObject(STANDIN + "/standin/sdy/pay/" + ordNo + "/notify", Map.of("serverAddress", rest.getRootUri()), Map.class);

        // the patient asks for the refund (002 /api/prescription/v1/applyRefund): a WeChat payment is refunded at the pay centre
        Map<?, ?> apply = rest.postForObject("/api/prescription/v1/applyRefund", Map.of("mainId", "payd42-refund", "content", "患者申请退款",
                "oprationUser", "payd42-doctor"), Map.class);
        assertThat(apply.get("code")).isEqualTo("0");
        // The accepted request leaves the order at 20 with the request's content as a remark. The
        // order reaches its refunded state only when the notice below arrives.
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE main_id = 'payd42-refund'", Integer.class)).isEqualTo(20);
        assertThat(jdbc.queryForObject("SELECT remark_content FROM mos_drug_remark WHERE main_id = 'payd42-refund'", String.class)).isEqualTo("患者申请退款");

        // The refund notice from the pay centre is acknowledged with SUCCESS and sets order status
        // 5, item_status 80 and refund_status 5.
        Map<?, ?> notice = standin.postForObject(STANDIN + "/standin/sdy/pay/" + ordNo + "/refund-notify",
                Map.of("serverAddress", rest.getRootUri()), Map.class);
        assertThat(notice.get("data")).isEqualTo("SUCCESS");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE main_id = 'payd42-refund'", Integer.class)).isEqualTo(5);
        assertThat(jdbc.queryForMap("SELECT item_status, refund_status FROM mos_drug_main WHERE x_id = 'payd42-refund'"))
                .containsEntry("item_status", 80).containsEntry("refund_status", 5);
        // An unknown mainId is answered with the missing-prescription message.
        assertThat(rest.postForObject("/api/prescription/v1/applyRefund", Map.of("mainId", "payd42-none"), Map.class).get("msg"))
                .isEqualTo("电子处方信息不存在");
    }

    @Test
    void aSecondRefundRequestIsNotSentToThePayCentreAgain() {
        prescription("payd42-twice", "0");
        createTrade("payd42-twice");
        String ordNo = jdbc.queryForObject("SELECT bank_trade_no FROM mos_drug_order WHERE main_id = 'payd42-twice'", String.class);
        standin.postForObject(STANDIN + "/standin/sdy/pay/" + ordNo + "/notify", Map.of("serverAddress", rest.getRootUri()), Map.class);
        // The same body is sent twice, once to start the refund and once to see the repeat
        // answered.
        Map<String, Object> apply = Map.of("mainId", "payd42-twice", "content", "患者申请退款", "oprationUser", "payd42-doctor");
        assertThat(rest.postForObject("/api/prescription/v1/applyRefund", apply, Map.class).get("code")).isEqualTo("0");

        // the order is already being refunded: the request is answered without a new refund at the pay centre
        Map<?, ?> again = rest.postForObject("/api/prescription/v1/applyRefund", apply, Map.class);
        // The repeat is answered under data with the already-refunding message, and the order
        // stays at 20.
        assertThat(again.get("data")).isEqualTo("此订单正在退款中或已退款，请勿重复操作！");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE main_id = 'payd42-twice'", Integer.class)).isEqualTo(20);
    }

    @Test
    void aPaymentTheNoticeMissedIsFoundByAskingThePayCentre() {
        prescription("payd42-check", "0");
        createTrade("payd42-check");
        String ordNo = jdbc.queryForObject("SELECT bank_trade_no FROM mos_drug_order WHERE main_id = 'payd42-check'", String.class);
        // paid at the pay centre, but no notice reaches the server
        standin.postForObject(STANDIN + "/standin/sdy/pay/" + ordNo + "/notify", Map.of(), Map.class);
        // Without the notice the order is still at 1.
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE main_id = 'payd42-check'", Integer.class)).isEqualTo(1);

        // checkPaymentResults asks the pay centre about the prescription's order and applies the
        // result as the notice would: order 1 becomes 2 and item_status becomes 90, answered under
        // data.
        Map<?, ?> res = rest.postForObject("/api/sdy/MedicalPay/v1/checkPaymentResults", Map.of("mainId", "payd42-check"), Map.class);
        assertThat(res.get("data")).isEqualTo("完成");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE main_id = 'payd42-check'", Integer.class)).isEqualTo(2);
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'payd42-check'", Integer.class)).isEqualTo(90);

        // An empty mainId and an unknown one get separate messages, one for the missing id and one
        // for no order found.
        assertThat(rest.postForObject("/api/sdy/MedicalPay/v1/checkPaymentResults", Map.of("mainId", ""), Map.class).get("msg"))
                .isEqualTo("医嘱id不能为空");
        assertThat(rest.postForObject("/api/sdy/MedicalPay/v1/checkPaymentResults", Map.of("mainId", "payd42-none"), Map.class).get("msg"))
                .isEqualTo("没有查询到订单");
    }

    @Test
    void medicarePaymentAndItsRefund() {
        prescription("payd42-ins", "20.00");
        // medicalPay takes the same mainIds as createTrade but answers code 1 with a payUrl for
        // the patient. The link ends with medOrgOrd set to hisOrderNo.
        Map<?, ?> res = rest.postForObject("/api/sdy/MedicalPay/medicalPay", Map.of("mainIds", List.of("payd42-ins"), "payChannel", "WX_XCX"), Map.class);
        assertThat(res.get("code")).isEqualTo("1");
        // the pay centre's link the patient is sent on to pay
        assertThat((String) ((Map<?, ?>) res.get("data")).get("payUrl")).endsWith("medOrgOrd=" + hisOrderNo);
        Map<String, Object> order = jdbc.queryForMap("SELECT * FROM mos_drug_order WHERE main_id = 'payd42-ins'");
        // A medicare order keeps hisOrderNo as bank_trade_no, with merchant_id MEDICAL_INS and
        // pay_method SDY_ONLINE_MEDICAL_INS. STANDIN's medicare notify and refund-notify paths are
        // keyed by that number.
        assertThat(order).containsEntry("status", 1).containsEntry("bank_trade_no", hisOrderNo).containsEntry("merchant_id", "MEDICAL_INS")
                .containsEntry("pay_method", "SDY_ONLINE_MEDICAL_INS");

        // The medicare notice settles the order like the self-pay one (status 2, item_status 90)
        // and stores the notice in medical_pay_notify. Its fund_pay is the 20.00 given with the
        // fee, and its ttp_pay_sn becomes the out_trade_no of a bill with channel 医保.
        Map<?, ?> notice = standin.postForObject(STANDIN + "/standin/sdy/medical/" + hisOrderNo + "/notify",
                Map.of("serverAddress", rest.getRootUri()), Map.class);
        assertThat(notice.get("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE main_id = 'payd42-ins'", Integer.class)).isEqualTo(2);
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'payd42-ins'", Integer.class)).isEqualTo(90);
        Map<String, Object> stored = jdbc.queryForMap("SELECT * FROM medical_pay_notify WHERE med_org_ord = ?", hisOrderNo);
        assertThat((BigDecimal) stored.get("fund_pay")).isEqualByComparingTo("20");
        assertThat(jdbc.queryForMap("SELECT out_trade_no, pay_channel, status FROM mos_service_pay_bill WHERE app_code = 'PAYD42'"))
                .containsEntry("out_trade_no", stored.get("ttp_pay_sn")).containsEntry("pay_channel", "医保").containsEntry("status", 1);
        // Settling also gives the HIS fee a realNo here.
        assertThat(standin.getForObject(STANDIN + "/standin/sdy/fee?orderNo=" + hisOrderNo, Map.class).get("realNo")).isNotNull();

        // the patient asks for the refund (002 /api/prescription/v1/applyRefund): a medicare order is only marked, refunded at the medicare cashier
        Map<?, ?> apply = rest.postForObject("/api/prescription/v1/applyRefund", Map.of("mainId", "payd42-ins", "content", "患者申请退款",
                "oprationUser", "payd42-doctor"), Map.class);
        // For medicare, the request only moves the order to 20 and stores the remark; the refund
        // itself is started with sdyRefund.
        assertThat(apply.get("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE main_id = 'payd42-ins'", Integer.class)).isEqualTo(20);
        assertThat(jdbc.queryForObject("SELECT remark_content FROM mos_drug_remark WHERE main_id = 'payd42-ins'", String.class)).isEqualTo("患者申请退款");
        String orderId = (String) order.get("x_id");
        // Without payToken, sdyRefund answers under data with a message pointing the patient
        // elsewhere. With payToken, an unknown orderId is refused and the real order's x_id is
        // accepted.
        assertThat(rest.postForObject("/api/sdy/MedicalPay/sdyRefund", Map.of("orderId", orderId), Map.class).get("data"))
                .isEqualTo("医保订单暂时只支持小程序退款，请前往小程序授权退款");
        assertThat(rest.postForObject("/api/sdy/MedicalPay/sdyRefund", Map.of("orderId", "payd42-none", "payToken", "payd42-token"), Map.class)
                .get("msg")).isEqualTo("订单信息不存在");
        assertThat(rest.postForObject("/api/sdy/MedicalPay/sdyRefund", Map.of("orderId", orderId, "payToken", "payd42-token"), Map.class)
                .get("code")).isEqualTo("0");
        // The medicare refund notice, keyed by hisOrderNo, ends in the same state as the self-pay
        // refund: order 5, item_status 80, refund_status 5.
        Map<?, ?> refunded = standin.postForObject(STANDIN + "/standin/sdy/medical/" + hisOrderNo + "/refund-notify",
                Map.of("serverAddress", rest.getRootUri()), Map.class);
        assertThat(refunded.get("data")).isEqualTo("SUCCESS");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE main_id = 'payd42-ins'", Integer.class)).isEqualTo(5);
        assertThat(jdbc.queryForMap("SELECT item_status, refund_status FROM mos_drug_main WHERE x_id = 'payd42-ins'"))
                .containsEntry("item_status", 80).containsEntry("refund_status", 5);
    }

    @Test
    void aPaidSelfServiceRegistrationIsSettledAtTheHis() {
        // Per-run order number, because STANDIN keeps its registrations between runs.
        String orderNo = "payd42-reg-" + System.currentTimeMillis();
        // Registers the order at the HIS first, so the notice has a registration to settle there.
        standin.postForObject(STANDIN + "/standin/sdy/registration", Map.of("orderNo", orderNo), Map.class);
        jdbc.update("DELETE FROM mos_invoic_register WHERE order_seq = 'payd42-regseq'");
        // The local registration is keyed by order_seq payd42-regseq and starts at status 1,
        // pointing at the HIS orderNo. The notice's ordNo is this order_seq.
        jdbc.update("INSERT INTO mos_invoic_register (order_seq, order_no, hospital_code, card_no, cred_no, response_type, own_cost, insu_settlement, status)"
                + " VALUES ('payd42-regseq', ?, 'PAYD42H', 'payd42-pid', '320501199001011234', '1', '2.00', '{}', 1)", orderNo);
        // ordSts 1 is the value that settles; the last call sends 2.
        Map<String, Object> notice = Map.of("ordNo", "payd42-regseq", "tsPayId", "payd42-ts", "ordSts", "1");

        // The notice settles the registration at the HIS, which records order_seq as
        // paymentSerialNo and returns a registerSn. That registerSn is stored as register_no, and
        // the row moves from status 1 to 2.
        assertThat(rest.postForObject("/api/sdy/MedicalPay/v1/invoicRegister/notifyurl", notice, Map.class).get("code")).isEqualTo("0");
        Map<?, ?> registration = standin.getForObject(STANDIN + "/standin/sdy/registration?orderNo=" + orderNo, Map.class);
        assertThat(registration.get("paymentSerialNo")).isEqualTo("payd42-regseq");
        assertThat(jdbc.queryForMap("SELECT status, register_no FROM mos_invoic_register WHERE order_seq = 'payd42-regseq'"))
                .containsEntry("status", 2).containsEntry("register_no", registration.get("registerSn"));
        // settled once only: the HIS refuses a second notice
        assertThat(rest.postForObject("/api/sdy/MedicalPay/v1/invoicRegister/notifyurl", notice, Map.class).get("msg")).isEqualTo("挂号不存在或已结算");
        // ordSts 2 is answered with the payment-failed message, even though the registration row
        // exists.
        assertThat(rest.postForObject("/api/sdy/MedicalPay/v1/invoicRegister/notifyurl", Map.of("ordNo", "payd42-regseq", "ordSts", "2"), Map.class)
                .get("msg")).isEqualTo("支付失败");
    }

    @Test
    void paymentRequestsAndNoticesForUnknownOrders() {
        // Each request here refers to nothing, and each is stopped by its own check: empty
        // mainIds, a missing openId for WX_XCX, and empty mainIds for medicare.
        assertThat(rest.postForObject("/api/sdy/MedicalPay/v1/createTrade/drug", Map.of("mainIds", List.of(), "fundType", "1"), Map.class)
                .get("msg")).isEqualTo("当前没有需要支付的处方");
        assertThat(rest.postForObject("/api/sdy/MedicalPay/v1/createTrade/drug", Map.of("mainIds", List.of("payd42-x"), "payChannel", "WX_XCX"),
                Map.class).get("msg")).isEqualTo("微信小程序openId不能为空!");
        assertThat(rest.postForObject("/api/sdy/MedicalPay/medicalPay", Map.of("mainIds", List.of()), Map.class).get("msg"))
                .isEqualTo("当前没有需要支付的处方");
        // Notices for unknown orders are answered FAIL. nanoTime gives an ordNo that no earlier
        // run can have left behind.
        assertThat(rest.postForObject("/api/sdy/MedicalPay/v1/notifyurl", Map.of("ordNo", "payd42-none-" + System.nanoTime(),
                "tsPayId", "payd42-none", "ordSts", "1"), Map.class).get("msg")).isEqualTo("FAIL");
        assertThat(rest.postForObject("/api/sdy/MedicalPay/medicalCallbackSdy", Map.of("data", Map.of("medOrgOrd", "payd42-none")), Map.class)
                .get("msg")).isEqualTo("FAIL");
        assertThat(rest.postForObject("/api/sdy/MedicalPay/v1/sdyPrescriptionback", Map.of("orgPayOrdNo", "payd42-none"), Map.class)
                .get("msg")).isEqualTo("FAIL");
        // An unknown registration gets the registration-failed message, not the
        // settled-registration one seen above.
        assertThat(rest.postForObject("/api/sdy/MedicalPay/v1/invoicRegister/notifyurl", Map.of("ordNo", "payd42-none", "ordSts", "1"), Map.class)
                .get("msg")).isEqualTo("挂号失败");
    }
}
