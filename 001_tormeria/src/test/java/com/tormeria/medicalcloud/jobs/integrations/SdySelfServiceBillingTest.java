/*
 * Exercises the self-service registration and lab/exam billing endpoints end to end. The tests
 * call the API and read back both the tables and the service's record of bills and registrations.
 * seed runs before every test and removes what earlier runs left, then writes two register rows
 * and posts the patient card, the billing doctor and the HIS registration to the service on
 * localhost:9098. invoicing builds the billing request, and BLOOD_TEST is the item most tests
 * bill. An order is tied to a registration through the main's transaction_id, which equals the
 * register_no.
 */
package com.tormeria.medicalcloud.jobs.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/**
 * SDY self-service registration and lab/exam orders (/patientInvoic/v1/*): the patient's
 * registration of the day, an order billed on it and pushed to the HIS, and its cancellation.
 */
class SdySelfServiceBillingTest extends JobTestBase {

    /**
     * Base URL of the service on port 9098 that holds cards, registrations, bills and the lab
     * catalogue for these tests.
     */
    static final String STANDIN = "http://localhost:9098";

    @BeforeEach
    void seed() {
        // Mains created by Invoicing get generated ids, so they are found through the registration
        // number rather than by an id prefix.
        List<String> mains = jdbc.queryForList("SELECT x_id FROM mos_drug_main WHERE transaction_id = 'INT-J50-REG'", String.class);
        for (String id : mains) {
            // Rows that point to a main are removed before the main itself.
            jdbc.update("DELETE FROM mos_invoic_detail WHERE main_id = ?", id);
            jdbc.update("DELETE FROM mos_drug_remark WHERE main_id = ?", id);
            jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id = ?", id);
            jdbc.update("DELETE FROM mos_outpatient_main_rel WHERE main_id = ?", id);
            jdbc.update("DELETE FROM mos_drug_main WHERE x_id = ?", id);
        }
        jdbc.update("DELETE FROM mos_invoic_register WHERE card_id LIKE 'INT-J50-CARD%'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'int-j50-%'");
        // today's registration (paid through the self-service, not yet settled) and an older, finished one
        jdbc.update("INSERT INTO mos_invoic_register (hospital_code, create_time, update_time, status, order_seq, order_no, "
                + "register_no, doctor_code, doctor_name, dept_code, dept_name, register_date, card_id, card_no, medical_no, "
                + "patient_name, cred_no, is_pay) VALUES ('INT-J50-HOS', NOW(), NOW(), 2, 'INT-J50-SEQ', 'INT-J50-ORD', "
                + "'INT-J50-REG', '81199', '李文静', '1200500', '方便门诊', NOW(), 'INT-J50-CARD', 'INT-J50-CNO', 'INT-J50-MED', "
                + "'周八', '320102199001011234', 2), ('INT-J50-HOS', NOW() - INTERVAL 3 DAY, NOW(), 4, 'INT-J50-SEQ0', "
                + "'INT-J50-ORD0', 'INT-J50-REG0', '81199', '李文静', '1200500', '方便门诊', NOW() - INTERVAL 3 DAY, "
                + "'INT-J50-CARD', 'INT-J50-CNO', 'INT-J50-MED', '周八', '320102199001011234', 1)");
        RestTemplate standIn = new RestTemplate();
        standIn.postForObject(STANDIN + "/standin/card", Map.of("cardNo", "INT-J50-CNO", "cardId", "INT-J50-CARD",
                "cardTypeCode", "1", "patientId", "INT-J50-P", "patientName", "周八", "organPmi", "INT-J50-PMI",
                "gender", 1, "tel", "13900000050", "credNo", "320102199001011234", "age", "36"), Map.class);
        // These billing doctor and clinic values are what getRegisterinfo offers and what the
        // register rows carry.
        standIn.postForObject(STANDIN + "/standin/sdy/selfServiceConfig", Map.of("BillingDoctorID", "81199",
                "BillingDoctor", "李文静", "BillingDeptCode", "1200500", "BillingDeptName", "方便门诊"), Map.class);
        // The service holds this HIS registration by order number, and the cancellation test later
        // expects it CANCELLED.
        standIn.postForObject(STANDIN + "/standin/sdy/registration", Map.of("orderNo", "INT-J50-ORD"), Map.class);
    }

    /**
     * outLineOrderId gets System.nanoTime, so each call is a new order; repeating one is refused
     * as a second click, as the last test shows.
     */
    Map<?, ?> invoicing(String card, List<?> items) {
        return rest.postForObject("/patientInvoic/v1/Invoicing", Map.of("appCode", "SDY", "hospitalCode", "INT-J50-HOS",
                "cardId", card, "organId", "INT-J50", "outLineOrderId", "INT-J50-" + System.nanoTime(), "presType", 5,
                "freeType", 1, "invoceInfoDtoList", items), Map.class);
    }

    /**
     * The add-ons travel as a JSON array inside a string field; with unit price 2, amount 3 and
     * extra fee 1, they add 7 to the item price of 20.
     */
    static final List<?> BLOOD_TEST = List.of(Map.of("itemId", "INT-J50-I1", "itemName", "血常规", "type", "JY",
            "price", 20, "totalPrice", 20, "invoicDept", "检验科", "invoicDeptCode", "INT-J50-D1",
            "additainalItem", "[{\"unitPrice\":\"2\",\"amount\":\"3\",\"cxfPrice\":\"1\"}]"));

    @Test
    void labOrderIsBilledOnTodaysRegistrationPushedToTheHisAndCancelled() {
        Map<?, ?> res = invoicing("INT-J50-CARD", BLOOD_TEST);
        assertThat(res.get("code")).isEqualTo("0");

        // Finding the main through transaction_id shows the order was billed on today's
        // INT-J50-REG and not on the older INT-J50-REG0.
        Map<String, Object> main = jdbc.queryForMap("SELECT * FROM mos_drug_main WHERE transaction_id = 'INT-J50-REG'");
        String mainId = (String) main.get("x_id");
        assertThat(main.get("item_status")).isEqualTo(55);
        assertThat(main.get("patient_name")).isEqualTo("周八");
        assertThat(main.get("order_type")).isEqualTo(6);
        // the item with its add-ons: 20 + 2 x 3 + 1
        assertThat(jdbc.queryForObject("SELECT price FROM mos_drug_prescription WHERE main_id = ?", BigDecimal.class, mainId))
                .isEqualByComparingTo("27");
        assertThat(jdbc.queryForObject("SELECT total_price FROM mos_invoic_detail WHERE main_id = ?", BigDecimal.class, mainId))
                .isEqualByComparingTo("27");
        // his_adm_id holds the number under which the bill was pushed to the HIS, so the same
        // value looks the bill up at the service.
        String billNo = (String) main.get("his_adm_id");
        Map<?, ?> bill = new RestTemplate().getForObject(STANDIN + "/standin/sdy/bill?orderNo=" + billNo, Map.class);
        assertThat(bill.get("status")).isEqualTo("PUSHED");
        assertThat(bill.toString()).contains("INT-J50-I1");

        // The day's records are matched by item code and credential number, not by card; the one
        // order of the day gives one record.
        List<?> today = (List<?>) rest.postForObject("/patientInvoic/v1/dayInvoicRecord", Map.of("itemCodes",
                List.of("INT-J50-I1"), "credNo", "320102199001011234"), Map.class).get("data");
        assertThat(today).hasSize(1);

        // Cancelling moves the main to 45 and revokes the pushed bill; it was the only unpaid
        // order on the registration, so the registration goes to status 3 as well.
        Map<?, ?> cancel = rest.getForObject("/patientInvoic/v1/InvoicingCancel?mainId=" + mainId, Map.class);
        assertThat(cancel.get("data")).isEqualTo("取消成功！");
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = ?", Integer.class, mainId)).isEqualTo(45);
        assertThat(new RestTemplate().getForObject(STANDIN + "/standin/sdy/bill?orderNo=" + billNo, Map.class).get("status"))
                .isEqualTo("REVOKED");
        // no unpaid order is left on the registration: it is cancelled at the HIS too
        assertThat(jdbc.queryForObject("SELECT status FROM mos_invoic_register WHERE register_no = 'INT-J50-REG'", Integer.class))
                .isEqualTo(3);
        assertThat(new RestTemplate().getForObject(STANDIN + "/standin/sdy/registration?orderNo=INT-J50-ORD", Map.class)
                .get("status")).isEqualTo("CANCELLED");
    }

    @Test
    void aPatientNotRegisteredTodayIsRegisteredAtTheHisOnce() {
        new RestTemplate().postForObject(STANDIN + "/standin/card", Map.of("cardNo", "INT-J50-CNO2", "cardId", "INT-J50-CARD2",
                "cardTypeCode", "1", "patientId", "INT-J50-P2", "patientName", "吴九", "organPmi", "INT-J50-PMI2",
                "credNo", "320102199202021234"), Map.class);
        Map<String, Object> req = Map.of("cardId", "INT-J50-CARD2", "hospitalCode", "INT-J50-HOS", "responseType", "1");
        // With responseType 1 and no register row for this card, the call registers the patient at
        // the HIS and stores the row.
        Map<?, ?> reg = (Map<?, ?>) rest.postForObject("/patientInvoic/v1/isRegister", req, Map.class).get("data");
        String orderNo = (String) reg.get("orderNo");

        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM mos_invoic_register WHERE card_id = 'INT-J50-CARD2'");
        assertThat(row.get("status")).isEqualTo(2);
        assertThat(row.get("is_pay")).isEqualTo(2);
        assertThat(row.get("order_no")).isEqualTo(orderNo);
        // medical_no is taken from the card's organPmi, and the patient name also comes from the
        // card.
        assertThat(row.get("medical_no")).isEqualTo("INT-J50-PMI2");
        assertThat(row.get("patient_name")).isEqualTo("吴九");
        assertThat(new RestTemplate().getForObject(STANDIN + "/standin/sdy/registration?orderNo=" + orderNo, Map.class)
                .get("status")).isEqualTo("REGISTERED");
        // the same day the registration is reused
        assertThat(((Map<?, ?>) rest.postForObject("/patientInvoic/v1/isRegister", req, Map.class).get("data")).get("orderNo"))
                .isEqualTo(orderNo);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_invoic_register WHERE card_id = 'INT-J50-CARD2'", Integer.class))
                .isOne();

        // A card the service does not know cannot be registered, and the reply carries a failure
        // message instead of data.
        assertThat(rest.postForObject("/patientInvoic/v1/isRegister", Map.of("cardId", "INT-J50-CARD-NONE",
                "hospitalCode", "INT-J50-HOS"), Map.class).get("msg")).isEqualTo("挂号失败");
    }

    @Test
    void registrationOfTheDayAndTheRecords() {
        // With two rows on the card, the call returns today's registration, not the three-day-old
        // one.
        Map<?, ?> reg = (Map<?, ?>) rest.postForObject("/patientInvoic/v1/isRegister", Map.of("cardId", "INT-J50-CARD",
                "hospitalCode", "INT-J50-HOS"), Map.class).get("data");
        assertThat(reg.get("registerNo")).isEqualTo("INT-J50-REG");
        Map<?, ?> detail = (Map<?, ?>) rest.postForObject("/patientInvoic/v1/getRegister", Map.of("cardId", "INT-J50-CARD",
                "hospitalCode", "INT-J50-HOS"), Map.class).get("data");
        assertThat(detail.get("orderNo")).isEqualTo("INT-J50-ORD");
        assertThat(detail.get("birthday")).asString().contains("1990");

        // statusList filters by register status: 2 and 4 match both seeded rows, while 3 matches
        // none and gets a message instead.
        List<?> records = (List<?>) rest.postForObject("/patientInvoic/v1/registerRecord", Map.of("cardId", "INT-J50-CARD",
                "hospitalCode", "INT-J50-HOS", "statusList", List.of(2, 4)), Map.class).get("data");
        assertThat(records).hasSize(2);
        assertThat(rest.postForObject("/patientInvoic/v1/registerRecord", Map.of("cardId", "INT-J50-CARD",
                "hospitalCode", "INT-J50-HOS", "statusList", List.of(3)), Map.class).get("msg")).isEqualTo("未查询到挂号订单");
        // the self-service registration always offers the same clinic, doctor and fee
        Map<?, ?> offer = (Map<?, ?>) rest.postForObject("/patientInvoic/v1/getRegisterinfo", null, Map.class).get("data");
        // The values match the selfServiceConfig posted in seed, the fee comes back as the string
        // 0, and a null body is accepted.
        assertThat(List.of(offer.get("deptName"), offer.get("doctorCode"), offer.get("regFee"))).containsExactly("方便门诊", "81199", "0");
    }

    @Test
    void labCatalogueOfTheHisForDoctorsAndPatientsWithAddOns() {
        RestTemplate standIn = new RestTemplate();
        // Each catalogue item carries a patient flag: I1 may be ordered by patients, I2 is not.
        standIn.postForObject(STANDIN + "/standin/sdy/medicalItem", Map.of("orderCode", "INT-J50-I1", "orderName", "血常规",
                "medicalItemPrice", "20", "orderType", "JY", "patient", true), Map.class);
        standIn.postForObject(STANDIN + "/standin/sdy/medicalItem", Map.of("orderCode", "INT-J50-I2", "orderName", "胃镜",
                "medicalItemPrice", "300", "orderType", "JC", "patient", false), Map.class);
        // The add-on is attached to I2 through its order code.
        standIn.postForObject(STANDIN + "/standin/sdy/medicalItemAdd", Map.of("orderCode", "INT-J50-I2", "chargeCode",
                "INT-J50-A1", "chargeName", "麻醉费", "amount", "1", "unitPrice", "80"), Map.class);

        // An empty body lists the whole catalogue; type patient keeps only the items flagged for
        // patients.
        List<?> all = (List<?>) rest.postForObject("/inspection/medicalItemAddList", Map.of(), Map.class).get("data");
        assertThat(all.toString()).contains("INT-J50-I1", "INT-J50-I2");
        List<?> forPatients = (List<?>) rest.postForObject("/inspection/medicalItemAddList", Map.of("type", "patient"), Map.class)
                .get("data");
        assertThat(forPatients.toString()).contains("INT-J50-I1").doesNotContain("INT-J50-I2");

        List<?> adds = (List<?>) rest.postForObject("/inspection/medicalItemOther", Map.of("orderCode", "INT-J50-I2"), Map.class)
                .get("data");
        assertThat(((Map<?, ?>) adds.get(0)).get("chargeName")).isEqualTo("麻醉费");
        // an item without add-ons answers none
        Map<?, ?> none = rest.postForObject("/inspection/medicalItemOther", Map.of("orderCode", "INT-J50-I1"), Map.class);
        assertThat(none.get("code")).isEqualTo("0");
        assertThat(none.get("data")).isNull();
    }

    @Test
    void theHospitalPushesTheOfflineStateOfOrders() {
        // Both mains belong to card INT-J50-CNO at status 55; only m1 sits on today's
        // registration, so only it can change the register row.
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, pres_type, item_status, patient_his_id, transaction_id) VALUES "
                + "('int-j50-m1', NOW(), 5, 55, 'INT-J50-CNO', 'INT-J50-REG'), ('int-j50-m2', NOW(), 5, 55, 'INT-J50-CNO', 'INT-J50-X')");
        // the order numbers are the main id plus three digits
        Map<?, ?> res = rest.postForObject("/patientInvoic/v1/synchronous", List.of(
                Map.of("orderSn", "int-j50-m1123", "patId", "INT-J50-CNO", "status", "CC"),
                Map.of("orderSn", "int-j50-m2456", "patId", "INT-J50-CNO", "status", "CA")), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        // a charged lab order waits to be done, and its registration counts as paid
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'int-j50-m1'", Integer.class)).isEqualTo(85);
        Map<String, Object> reg = jdbc.queryForMap("SELECT status, is_pay FROM mos_invoic_register WHERE register_no = 'INT-J50-REG'");
        assertThat(reg.get("status")).isEqualTo(4);
        assertThat(reg.get("is_pay")).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'int-j50-m2'", Integer.class)).isEqualTo(45);

        // another patient's order is not touched
        assertThat(rest.postForObject("/patientInvoic/v1/synchronous", List.of(Map.of("orderSn", "int-j50-m2456",
                "patId", "INT-J50-OTHER", "status", "RF")), Map.class).get("msg")).isEqualTo("未找到该订单，请检查RecordFlow");
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'int-j50-m2'", Integer.class)).isEqualTo(45);
    }

    @Test
    void anOrderNeedsItemsARegistrationAndOneClick() {
        // An empty item list is refused with a message.
        assertThat(invoicing("INT-J50-CARD", List.of()).get("msg")).isEqualTo("请选择项目");
        assertThat(invoicing("INT-J50-NONE", BLOOD_TEST).get("msg")).isEqualTo("请先挂号");
        // This card has no registration, yet the second call with the same outLineOrderId is still
        // answered as a repeated click.
        Map<String, Object> twice = Map.of("appCode", "SDY", "hospitalCode", "INT-J50-HOS", "cardId", "INT-J50-NONE",
                "organId", "INT-J50", "outLineOrderId", "INT-J50-TWICE-" + System.nanoTime(), "invoceInfoDtoList", BLOOD_TEST);
        rest.postForObject("/patientInvoic/v1/Invoicing", twice, Map.class);
        assertThat(rest.postForObject("/patientInvoic/v1/Invoicing", twice, Map.class).get("msg")).isEqualTo("请勿重复点击");
        // Without appCode and hospitalCode, the request is refused for the missing platform code.
        assertThat(rest.postForObject("/patientInvoic/v1/Invoicing", Map.of("cardId", "INT-J50-CARD",
                "invoceInfoDtoList", BLOOD_TEST), Map.class).get("msg")).isEqualTo("诊疗平台Code不能为空");
        // None of the refused calls left a main on today's registration.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_main WHERE transaction_id = 'INT-J50-REG'", Integer.class))
                .isZero();
    }
}
