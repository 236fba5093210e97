/*
 * Ships a paid courier prescription and checks both the database and what outside services
 * received: the carrier's waybill, the report to the SDY pay centre, the HIS logistics recipe and
 * the cash-on-delivery order. Each test builds the same prescription with paidPrescription, calls
 * one logistics or prescription endpoint, then reads the local rows and asks the service on port
 * 9098 what it recorded. A successful shipment writes the waybill number onto the logistics order,
 * moves the prescription from 90 to 100 and records who sent it, while the refused calls leave the
 * status at 90. clean deletes every row these tests can create, including the HIS call log under
 * APP.
 */
package com.tormeria.medicalcloud.jobs.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The pharmacy ships a paid prescription through the logistics service (stand-in on 9098). */
class ShipOrderTest extends JobTestBase {

    /**
     * RECIPE is the HIS recipe number the HIS read endpoint later looks the recipe up by.
     */
    static final String MAIN = "jobC-ship-main", APP = "jobC-ship", DRUG = "jobC-ship-drug", RECIPE = "jobC-ship-R1";
    static final long ORDER = 9034001L;

    @BeforeEach
    void clean() {
        // Rows keyed by main_id go first; route rows are keyed by the logistics order, so they are
        // deleted by ORDER.
        for (String t : List.of("mos_drug_extend", "mos_drug_remark", "mos_drug_prescription", "mos_drug_logistics_order_reg", "mos_drug_detail")) {
            jdbc.update("DELETE FROM " + t + " WHERE main_id = ?", MAIN);
        }
        jdbc.update("DELETE FROM mos_drug_logistics_route WHERE logistics_order_id = ?", ORDER);
        jdbc.update("DELETE FROM mos_drug_logistics_order WHERE id = ?", ORDER);
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = ?", MAIN);
        jdbc.update("DELETE FROM mos_hospital_config WHERE app_code = ?", APP);
        jdbc.update("DELETE FROM mos_his_log WHERE organ_code = ?", APP);
        jdbc.update("DELETE FROM mos_drug_item WHERE x_id = ?", DRUG);
    }

    /** a paid courier prescription waiting to be shipped, with its logistics order */
    void paidPrescription(String destPhone) {
        // destPhone is the only varying value, so the refusal test can pass an empty phone; the
        // order's remark is what the carrier remark later starts with, and dest_detail_address is
        // the short street part sent as destAddress.
        jdbc.update("INSERT INTO mos_hospital_config (x_id, app_code, hospital_code, secret_key) VALUES (?, ?, 'H1', 'k')", APP, APP);
        jdbc.update("INSERT INTO mos_drug_main (x_id, app_code, pres_organ, item_status, order_type, patient_name, patient_phone, pres_doctor_name)"
                + " VALUES (?, ?, ?, 90, 2, '赵六', '13900000000', '钱医生')", MAIN, APP, APP);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, pres_type, his_recipe_no) VALUES (?, ?, 1, ?)", MAIN, MAIN, RECIPE);
        jdbc.update("INSERT INTO mos_drug_logistics_order (id, order_seq, app_code, logistics_pay_method, express_type, distribution_type, remark,"
                + " src_name, src_province, src_city, dest_name, dest_phone, dest_province, dest_city, dest_address, dest_detail_address)"
                + " VALUES (?, 'jobC-seq-1', ?, 1, 2, 0, '备注', '医院药房', '江西省', '南昌市', '赵六', ?, '江西省', '九江市', '江西省九江市浔阳区甘棠路1号', '甘棠路1号')",
                ORDER, APP, destPhone);
        jdbc.update("INSERT INTO mos_drug_logistics_order_reg (main_id, logistics_order_id) VALUES (?, ?)", MAIN, ORDER);
    }

    Map<?, ?> post(String path, Object body) {
        return rest.postForObject("/api/logistics/v1/" + path, body, Map.class);
    }

    /**
     * Reads back, by waybill number, the data the service on port 9098 stored for a shipment; its
     * request entry holds what was sent to it.
     */
    Map<?, ?> shipment(String no) {
        return (Map<?, ?>) rest.getForObject("http://localhost:9098/standin/logistics/shipment/" + no, Map.class).get("data");
    }

    @Test
    void confirmShipmentOrdersAnSfWaybill() {
        paidPrescription("13900000000");
        // The order id goes as a string, and sendRemark is also sent to the carrier as the pickup
        // identity value.
        Map<?, ?> res = post("comfire", Map.of("logisticsOrderId", String.valueOf(ORDER), "sender", "发药员", "sendRemark", "取药码8"));
        assertEquals("0", res.get("code"));
        // The order had no waybill number before the call, so this value was assigned by the
        // shipment.
        String mailNo = jdbc.queryForObject("SELECT main_no FROM mos_drug_logistics_order WHERE id = ?", String.class, ORDER);
        assertTrue(mailNo.startsWith("SF"));
        assertEquals(100, jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = ?", Integer.class, MAIN));
        // The shipment adds exactly one remark, of type 50.
        assertEquals(List.of(50), jdbc.queryForList("SELECT remark_type FROM mos_drug_remark WHERE main_id = ?", Integer.class, MAIN));
        // the prescription had no extend row yet: the new one keeps who shipped it, when and the remark
        Map<String, Object> extend = jdbc.queryForMap("SELECT sender, send_time, send_remark FROM mos_drug_extend WHERE main_id = ?", MAIN);
        assertEquals("发药员", extend.get("sender"));
        assertEquals("取药码8", extend.get("send_remark"));
        assertTrue(extend.get("send_time") != null);
        // what the carrier was sent
        Map<?, ?> sent = (Map<?, ?>) shipment(mailNo).get("request");
        // bspOrderNo is the order's order_seq, and destAddress is the short dest_detail_address
        // rather than the full dest_address.
        assertEquals(List.of("jobC-seq-1", "甘棠路1号", "取药码8"),
                List.of(sent.get("bspOrderNo"), sent.get("destAddress"), sent.get("takeMedicineIdentityValue")));
        // the waybill is reported to the SDY pay centre with the carrier's answer
        Map<?, ?> reported = rest.getForObject("http://localhost:9098/standin/sdy/medicalPrescription?bspOrderNo=jobC-seq-1", Map.class);
        assertEquals("甘棠路1号", ((Map<?, ?>) ((Map<?, ?>) reported.get("request")).get("body")).get("destAddress"));
        assertEquals(mailNo, ((Map<?, ?>) ((List<?>) ((Map<?, ?>) ((Map<?, ?>) reported.get("response")).get("data")).get("successResult")).get(0)).get("mailNo"));
    }

    @Test
    void genericConfirmShipsThePrescriptionById() {
        paidPrescription("13900000000");
        // Keyed by prescription id, this endpoint finds ORDER through the reg row and answers with
        // a text message in data.
        Map<?, ?> res = rest.postForObject("/api/prescription/v1/comfire", Map.of("mainId", MAIN, "sender", "发药员", "sendRemark", "取药码9"), Map.class);
        assertEquals("已发货", res.get("data"));
        String mailNo = jdbc.queryForObject("SELECT main_no FROM mos_drug_logistics_order WHERE id = ?", String.class, ORDER);
        assertEquals("顺丰快递", jdbc.queryForObject("SELECT logistics_name FROM mos_drug_logistics_order WHERE id = ?", String.class, ORDER));
        // Exactly one route row is written, carrying the new waybill number.
        assertEquals(List.of(mailNo), jdbc.queryForList("SELECT mail_no FROM mos_drug_logistics_route WHERE logistics_order_id = ?", String.class, ORDER));
        assertEquals(100, jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = ?", Integer.class, MAIN));
        assertEquals("发药员", jdbc.queryForObject("SELECT remark_user FROM mos_drug_remark WHERE main_id = ?", String.class, MAIN));
        // The carrier remark joins the order's remark and sendRemark with four spaces: '备注' + '
        // ' + '取药码9'.
        assertEquals("备注    取药码9", ((Map<?, ?>) shipment(mailNo).get("request")).get("remark"));
    }

    @Test
    void logisticsSendTellsTheHisHowThePrescriptionShips() {
        paidPrescription("13900000000");
        // The pickup code 5678 set here comes back as the recipe's drugReceivingCode.
        jdbc.update("UPDATE mos_drug_main SET organ_id = ?, fetch_medical_code = '5678', patient_no_type = 2, x_create_time = NOW() WHERE x_id = ?", APP, MAIN);
        jdbc.update("UPDATE mos_drug_logistics_order SET dest_delivery_distance = '20000' WHERE id = ?", ORDER);
        // The recipe item takes drugName from this detail line and drugCode and drugManufactor
        // from the drug row's common_code and manufacturer.
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, drug_id, drug_name, amount, whole_packing_unit) VALUES (?, ?, ?, '阿莫西林', 2, '盒')", MAIN, MAIN, DRUG);
        jdbc.update("INSERT INTO mos_drug_item (x_id, common_code, manufacturer, drug_spec) VALUES (?, 'C1', '某药厂', '0.25g')", DRUG);

        // mainId goes as a query parameter, with no request body.
        assertEquals("0", rest.postForObject("/api/logistics/logisticsSend?mainId=" + MAIN, null, Map.class).get("code"));
        Map<?, ?> recipe = rest.getForObject("http://localhost:9098/standin/zryhhis/logisticsRecipe/" + RECIPE, Map.class);
        // a courier order farther than the limit goes by JD (express flag 1)
        assertEquals(List.of("江西省九江市浔阳区甘棠路1号", "5678", "赵六", "13900000000", "1", "1"), List.of(recipe.get("address"),
                recipe.get("drugReceivingCode"), recipe.get("receive"), recipe.get("phoneNumber"), recipe.get("expressFlag"), recipe.get("itemNumber")));
        // prescribeDetail is a list whose first entry holds an item list; the test reads the first
        // item.
        Map<?, ?> item = (Map<?, ?>) ((List<?>) ((Map<?, ?>) ((List<?>) recipe.get("prescribeDetail")).get(0)).get("item")).get(0);
        assertEquals(List.of("C1", "阿莫西林", "某药厂"), List.of(item.get("drugCode"), item.get("drugName"), item.get("drugManufactor")));
        // the call and the HIS's answer are logged
        Map<String, Object> log = jdbc.queryForMap("SELECT interface_name, response FROM mos_his_log WHERE organ_code = ?", APP);
        assertEquals("/zryh-his/api/v1/logistics/synLogisticsRecipe", log.get("interface_name"));
        assertTrue(((String) log.get("response")).contains("\"code\":\"0\""));
    }

    @Test
    void cashOnDeliveryOrdersThroughTheCourierPlatform() {
        paidPrescription("13900000000");
        // cashDeliverySend writes a route row with the waybill number and the sender's name, and
        // the courier platform keeps the order under the logistics order id itself as orderNo.
        assertEquals("0", post("cashDeliverySend", Map.of("logisticsOrderId", String.valueOf(ORDER), "sender", "发药员")).get("code"));
        Map<String, Object> route = jdbc.queryForMap("SELECT * FROM mos_drug_logistics_route WHERE logistics_order_id = ?", ORDER);
        assertEquals(jdbc.queryForObject("SELECT main_no FROM mos_drug_logistics_order WHERE id = ?", String.class, ORDER), route.get("mail_no"));
        assertEquals("发药员", route.get("delivery_name"));
        assertEquals(100, jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = ?", Integer.class, MAIN));
        assertEquals(String.valueOf(ORDER), shipment(String.valueOf(ORDER)).get("orderNo"));
    }

    @Test
    void refusedOrdersLeaveThePrescriptionUnshipped() {
        // paidPrescription hasn't run yet, so no order ORDER exists and the lookup fails first.
        assertEquals("物流订单查询失败", post("comfire", Map.of("logisticsOrderId", String.valueOf(ORDER))).get("msg"));
        paidPrescription("");
        // the carrier refuses a waybill without the receiver's phone; its message comes back
        assertEquals("收件人电话不能为空", post("comfire", Map.of("logisticsOrderId", String.valueOf(ORDER))).get("msg"));
        // The logistics and the prescription confirm endpoints both pass the carrier's message
        // through unchanged.
        assertEquals("收件人电话不能为空", rest.postForObject("/api/prescription/v1/comfire", Map.of("mainId", MAIN), Map.class).get("msg"));
        // the courier platform's refusal carries no order, so the caller sees the code's own message
        assertEquals("调用物流服务异常，请稍后再试", post("cashDeliverySend", Map.of("logisticsOrderId", String.valueOf(ORDER))).get("msg"));
        // None of the three refused calls moved the prescription off 90.
        assertEquals(90, jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = ?", Integer.class, MAIN));
        // the HIS refuses a prescription without its recipe number; its message comes back
        jdbc.update("UPDATE mos_drug_prescription SET his_recipe_no = NULL WHERE main_id = ?", MAIN);
        jdbc.update("UPDATE mos_drug_logistics_order SET dest_delivery_distance = '20000' WHERE id = ?", ORDER);
        jdbc.update("UPDATE mos_drug_main SET x_create_time = NOW() WHERE x_id = ?", MAIN);
        assertEquals("处方号不能为空", rest.postForObject("/api/logistics/logisticsSend?mainId=" + MAIN, null, Map.class).get("msg"));
    }
}
