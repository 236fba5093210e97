/*
 * Tests the Ncefy prescription API under /api/ncefyPrescription/v1 against the database, Redis and
 * the services at STANDIN. seed recreates main record int-j44-m1 at status 1 and item_status 55,
 * with one prescription and two detail lines. Each test adapts that record by update or adds its
 * own rows. The registration tests read back what the endpoints put in Redis and delete it
 * afterwards. The price, pay, delete and stop tests check amounts and status columns on the main,
 * order and logistics tables.
 */
package com.tormeria.medicalcloud.jobs.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.tormeria.medicalcloud.JobTestBase;
import com.tormeria.medicalcloud.utils.RedisUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.client.RestTemplate;

/**
 * The Ncefy HIS order interface: order registration (Redis stash + delayed message), the HIS's stop of an
 * order line, price update of a
 * prescription line, logical delete of an order, pharmacy pay confirmation, the unpaid-prescription lookup and the
 * search that binds the found patient's card.
 */
class NcefyOrderTest extends JobTestBase {

    /**
     * Base URL of the external services the tests register organisations, patients and cards with.
     */
    static final String STANDIN = "http://localhost:9098";

    @Autowired
    RedisUtil redisUtil;

    /**
     * Reads values written by the application's own template, which RedisUtil does not read back
     * in the form the test needs.
     */
    @Autowired
    RedisTemplate<Object, Object> redisTemplate;

    @BeforeEach
    void seed() {
        // Detail and prescription rows go before the main they reference. Orders are cleared too
        // because the pay tests insert them.
        jdbc.update("DELETE FROM mos_drug_detail WHERE x_id LIKE 'int-j44-%'");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE x_id LIKE 'int-j44-%'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'int-j44-%'");
        jdbc.update("DELETE FROM mos_drug_order WHERE x_id LIKE 'int-j44-%'");
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, status, item_status) VALUES ('int-j44-m1', NOW(), 1, 55)");
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no) VALUES ('int-j44-p1', 'int-j44-m1', 'INT-J44-R1')");
        // Two lines: amount 2 at unit price 1 (total 2) and amount 1 at unit price 5 (total 5),
        // summing to 7 before any update.
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, pres_id, amount, unit_price, total_price) VALUES "
                + "('int-j44-d1', 'int-j44-m1', 'int-j44-p1', 2, 1, 2), ('int-j44-d2', 'int-j44-m1', 'int-j44-p1', 1, 5, 5)");
    }

    @Test
    void priceUpdateRecomputesThePrescriptionTotal() {
        // drugPrice is sent as a string. Line d1's total becomes 2 × 3.5 = 7.
        Map<?, ?> res = rest.postForObject("/api/ncefyPrescription/v1/updatePresPriceInfo", Map.of("presDetailId", "int-j44-d1",
                "drugPrice", "3.5", "drugSpec", "10mg", "wholePackingUnitName", "盒"), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        Map<String, Object> d = jdbc.queryForMap("SELECT total_price, whole_packing_unit FROM mos_drug_detail WHERE x_id = 'int-j44-d1'");
        assertThat((BigDecimal) d.get("total_price")).isEqualByComparingTo("7");
        assertThat(d.get("whole_packing_unit")).isEqualTo("盒");
        // 2 x 3.5 + 5
        assertThat(jdbc.queryForObject("SELECT price FROM mos_drug_prescription WHERE x_id = 'int-j44-p1'", BigDecimal.class))
                .isEqualByComparingTo("12");

        // An empty price is rejected with a validation message. d1 was already updated, so this
        // checks validation rather than values.
        Map<?, ?> blank = rest.postForObject("/api/ncefyPrescription/v1/updatePresPriceInfo", Map.of("presDetailId", "int-j44-d1",
                "drugPrice", "", "drugSpec", "10mg", "wholePackingUnitName", "盒"), Map.class);
        assertThat(blank.get("msg")).isEqualTo("药品价格不能为空");
    }

    @Test
    void deleteOrderIsLogical() {
        // mainId travels as a query parameter with no body. The row stays and only its status
        // becomes 0.
        Map<?, ?> res = rest.postForObject("/api/ncefyPrescription/v1/deleteOrder?mainId=int-j44-m1", null, Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_main WHERE x_id = 'int-j44-m1'", Integer.class)).isZero();
    }

    @Test
    void addOrdersStashesTheOrderUnderPatientAndVisit() {
        // The stash key is the patient id and the visit number joined by "&&&-&&&". An empty order
        // list is enough for the order to be stored.
        String key = "int-j44-pat&&&-&&&int-j44-visit";
        Map<?, ?> res = rest.postForObject("/api/ncefyPrescription/v1/addOrders", Map.of("patPatientID", "int-j44-pat",
                "paadmVisitNumber", "int-j44-visit", "addOEORIInfoList", List.of()), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        // The stored value is a JSON string with a uuid that the endpoint adds. The key is removed
        // so the next run starts without it.
        Map<?, ?> stashed = JSON.parseObject(String.valueOf(redisUtil.get(key)), Map.class);
        assertThat(stashed.get("patPatientID")).isEqualTo("int-j44-pat");
        assertThat((String) stashed.get("uuid")).isNotBlank();
        redisUtil.del(key);
    }

    @Test
    void patientRegistryKeepsThePatientForTheOrdersThatFollow() {
        // The patient is stored under the patPatientID value itself as the Redis key.
        Map<?, ?> res = rest.postForObject("/api/ncefyPrescription/v1/patientRegistry", Map.of("patPatientID", "int-j44-reg",
                "patName", "赣患者", "patTelephone", "13900094402",
                "patIdentityList", List.of(Map.of("patIdentityNum", "360100199001014402", "patIdTypeCode", "01"))), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        // kept (as the order registration reads it back) with the service's own template
        Map<?, ?> kept = JSON.parseObject(String.valueOf(redisTemplate.opsForValue().get("int-j44-reg")), Map.class);
        assertThat(kept.get("patName")).isEqualTo("赣患者");
        assertThat(kept.get("patIdentityList").toString()).contains("360100199001014402");
        redisTemplate.delete("int-j44-reg");
    }

    @Test
    void confirmPayOfAPickUpOrderMarksItPaidAndToTake() {
        // order_type 1 is the pickup case. Paying moves the order from status 1 to 2 and the main
        // from item_status 55 to 85.
        jdbc.update("UPDATE mos_drug_main SET order_type = 1 WHERE x_id = 'int-j44-m1'");
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, status) VALUES ('int-j44-o1', 'int-j44-m1', 1)");
        Map<?, ?> res = rest.postForObject("/api/ncefyPrescription/v1/confirmPay", Map.of("mainId", "int-j44-m1"), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE x_id = 'int-j44-o1'", Integer.class)).isEqualTo(2);
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'int-j44-m1'", Integer.class)).isEqualTo(85);
    }

    @Test
    void confirmPayOfADeliveryOrderAlsoPaysItsLogisticsOrder() {
        // The logistics order uses a fixed numeric id, so it and its link row are deleted before
        // being inserted again.
        jdbc.update("DELETE FROM mos_drug_logistics_order_reg WHERE main_id = 'int-j44-m1'");
        jdbc.update("DELETE FROM mos_drug_logistics_order WHERE id = 944001");
        jdbc.update("UPDATE mos_drug_main SET order_type = 2 WHERE x_id = 'int-j44-m1'");
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, status) VALUES ('int-j44-o2', 'int-j44-m1', 1)");
        jdbc.update("INSERT INTO mos_drug_logistics_order (id, order_status) VALUES (944001, 1)");
        jdbc.update("INSERT INTO mos_drug_logistics_order_reg (main_id, logistics_order_id) VALUES ('int-j44-m1', 944001)");
        Map<?, ?> res = rest.postForObject("/api/ncefyPrescription/v1/confirmPay", Map.of("mainId", "int-j44-m1"), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        // For order_type 2, the main goes to item_status 70 instead of 85. The linked logistics
        // order goes from status 1 to 2 with its pay method set.
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'int-j44-m1'", Integer.class)).isEqualTo(70);
        assertThat(jdbc.queryForMap("SELECT order_status, pay_method FROM mos_drug_logistics_order WHERE id = 944001"))
                .containsEntry("order_status", 2).containsEntry("pay_method", "NCEFY_OFFLINE_MEDICAL_INS_PAY");
    }

    @Test
    void confirmPayRejectsAMissingIdOrAnUnknownOrder() {
        // An empty mainId fails validation. An unknown one fails later, with the message for a
        // failed order lookup.
        Map<?, ?> blank = rest.postForObject("/api/ncefyPrescription/v1/confirmPay", Map.of("mainId", ""), Map.class);
        assertThat(blank.get("msg")).isEqualTo("处方编号不能为空");
        Map<?, ?> unknown = rest.postForObject("/api/ncefyPrescription/v1/confirmPay", Map.of("mainId", "int-j44-none"), Map.class);
        assertThat(unknown.get("msg")).isEqualTo("确认支付查询订单或医嘱时发生异常！");
    }

    @Test
    void unpaidPatientInfoFindsTheLastUnpaidPrescriptionOfTheBoundCards() {
        // Registers organ 94401 and a patient binding user int-j44-user to the identity code that
        // m1's patient_cred_no carries below.
        RestTemplate standin = new RestTemplate();
        standin.postForObject(STANDIN + "/standin/organ", Map.of("organId", 94401, "organCode", "INTJ44ORG"), Map.class);
        standin.postForObject(STANDIN + "/standin/patient", Map.of("patientId", "int-j44-patient", "userId", "int-j44-user",
                "identityCode", "360100199001011234"), Map.class);
        // Gives m1 the app, organ and identity the lookup matches on. The expected organName comes
        // from pres_organ_name.
        jdbc.update("UPDATE mos_drug_main SET status = 1, app_code = 'INTJ44', organ_id = '94401', patient_name = '赣患者', "
                + "patient_cred_no = '360100199001011234', pres_organ_name = '南昌二附院' WHERE x_id = 'int-j44-m1'");
        Map<String, Object> req = Map.of("appCode", "INTJ44", "cardType", "0", "channelCode", "PATIENT_WX",
                "userId", "int-j44-user", "organCode", "94401");
        Map<?, ?> res = rest.postForObject("/api/ncefyPrescription/v1/getUnpaidPatientInfo", req, Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        assertThat(((Map<?, ?>) res.get("data")).get("patientName")).isEqualTo("赣患者");
        assertThat(((Map<?, ?>) res.get("data")).get("organName")).isEqualTo("南昌二附院");

        // a user without bound cards gets success without data
        Map<?, ?> none = rest.postForObject("/api/ncefyPrescription/v1/getUnpaidPatientInfo",
                Map.of("appCode", "INTJ44", "cardType", "0", "channelCode", "PATIENT_WX", "userId", "int-j44-nobody",
                        "organCode", "94401"), Map.class);
        // A user with no bound patient still gets code 0, with null data.
        assertThat(none.get("code")).isEqualTo("0");
        assertThat(none.get("data")).isNull();
    }

    @Test
    void patientSearchFindsTheUnpaidPrescriptionByPhoneAndBindsACard() {
        RestTemplate standin = new RestTemplate();
        standin.postForObject(STANDIN + "/standin/organ", Map.of("organId", 94401, "organCode", "INTJ44ORG"), Map.class);
        // patient_phone matches the patTelephone sent below, so the search finds m1 by phone
        // alone.
        jdbc.update("UPDATE mos_drug_main SET status = 1, app_code = 'INTJ44', organ_id = '94401', patient_name = '赣患者', "
                + "patient_phone = '13900094401', patient_cred_no = '360100199001014401' WHERE x_id = 'int-j44-m1'");
        Map<?, ?> res = rest.postForObject("/api/ncefyPrescription/v1/getPatientTobind", Map.of("appCode", "INTJ44",
                "organId", "94401", "accountId", "int-j44-acc", "userId", "int-j44-user2", "patTelephone", "13900094401"), Map.class);
        assertThat(((Map<?, ?>) res.get("data")).get("patientCredNo")).isEqualTo("360100199001014401");
        // The card service under /INTJ44/usercenter at STANDIN now holds a card bound to
        // int-j44-user2 with type code 1702.
        Map<?, ?> card = (Map<?, ?>) standin.postForObject(STANDIN + "/INTJ44/usercenter/card/getByCardNo",
                Map.of("cardNo", "360100199001014401"), Map.class).get("data");
        assertThat(card.get("userId")).isEqualTo("int-j44-user2");
        assertThat(card.get("cardTypeCode")).isEqualTo("1702");

        // Neither identity number nor phone is sent, so the request is refused with a validation
        // message.
        Map<?, ?> neither = rest.postForObject("/api/ncefyPrescription/v1/getPatientTobind", Map.of("appCode", "INTJ44",
                "organId", "94401", "accountId", "int-j44-acc", "userId", "int-j44-user2"), Map.class);
        assertThat(neither.get("msg")).isEqualTo("身份证和电话号码不能都为空");
    }

    @Test
    void aStoppedOrderLineVoidsOnlyAnUnpaidPrescription() {
        // the hospital as NcefyAddOrderListenerTest registers it
        new RestTemplate().postForObject(STANDIN + "/standin/organ", Map.of("organId", 9055, "id", 9055,
                "organName", "南昌大学第二附属医院", "appCode", "NCEFY"), Map.class);
        // m2 at item_status 55 and m3 at 85 both belong to organ 9055. Each has a detail line
        // whose pres_details_his_id is the HIS order item id.
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, status, item_status, organ_id) VALUES "
                + "('int-j44-m2', NOW(), 1, 55, '9055'), ('int-j44-m3', NOW(), 1, 85, '9055')");
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, pres_details_his_id) VALUES "
                + "('int-j44-d3', 'int-j44-m2', 'INT-J44-ITEM2'), ('int-j44-d4', 'int-j44-m3', 'INT-J44-ITEM3')");
        // Both lines are stopped in one request. Only m2, at 55, goes to status 0; m3, at 85,
        // keeps status 1.
        Map<?, ?> res = rest.postForObject("/api/ncefyPrescription/v1/updateOrdersState", Map.of("patPatientID", "int-j44-pat",
                "updateOEORIInfoList", List.of(Map.of("oeoriOrderItemID", "INT-J44-ITEM2", "oeoriStatusCode", "D"),
                        Map.of("oeoriOrderItemID", "INT-J44-ITEM3", "oeoriStatusCode", "C"))), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        assertThat(jdbc.queryForList("SELECT CONCAT(x_id, ':', status) FROM mos_drug_main WHERE x_id IN ('int-j44-m2', 'int-j44-m3') "
                + "ORDER BY x_id", String.class)).containsExactly("int-j44-m2:0", "int-j44-m3:1");
    }
}
