/*
 * Checks the Baoding payment poll by seeding a trade at the pay site on localhost:9098, a main at
 * status 55 and its order at status 1. Each test then publishes a main id on
 * BD_PAY_ORDER_QUERY_QUEUE and reads the rows back. clean removes the jobF60 rows before each
 * test, and order ties main, order and trade together through the order's deal_seq.
 */
package com.tormeria.medicalcloud.jobs.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Baoding payment poll asks the pay site for the trade and marks a paid self-pickup order. */
class BdPayQueryListenerTest extends ListenerTestBase {

    /**
     * The pay site and its notify hook both live on this port.
     */
    static final String PAY = "http://localhost:9098";

    @BeforeEach
    void clean() {
        jdbc.update("DELETE FROM mos_drug_order WHERE main_id LIKE 'jobF60-%'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'jobF60-%'");
        jdbc.update("DELETE FROM mos_drug_logistics_order WHERE order_seq = 'jobF60-ship'");
        jdbc.update("DELETE FROM mos_drug_logistics_order_reg WHERE main_id LIKE 'jobF60-%'");
        jdbc.update("DELETE FROM mos_hospital_config WHERE x_id = 'jobF60'");
    }

    /** A self-pickup prescription whose order (trade outTradeNo) was created minutesAgo and is not paid yet. */
    String order(String mainId, int minutesAgo, boolean paid) {
        return order(mainId, minutesAgo, paid, 1);
    }

    String order(String mainId, int minutesAgo, boolean paid, int orderType) {
        // Taking nanoTime modulo one billion keeps the trade number to at most nine digits while
        // it still differs between calls.
        String outTradeNo = String.valueOf(System.nanoTime() % 1000000000L);
        rest.postForObject(PAY + "/trade/create-order", Map.of("outTradeNo", outTradeNo, "totalAmount", 1), Map.class);
        if (paid) {
            // Posting the notify marks the trade paid at the pay site; without it the site knows
            // the trade but not as paid.
            rest.postForObject(PAY + "/standin/pay/" + outTradeNo + "/notify", Map.of(), Map.class);
        }
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, item_status, order_type) VALUES (?, 'jobF60', 55, ?)", mainId, orderType);
        // pay_time is set minutesAgo in the past; per the test below, 10 minutes passes the
        // five-minute limit and expires the order, while 0 does not.
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, status, deal_seq, pay_time, x_create_time)"
                + " VALUES (?, ?, 1, ?, NOW() - INTERVAL ? MINUTE, NOW())", mainId, mainId, outTradeNo, minutesAgo);
        return outTradeNo;
    }

    Object orderStatus(String mainId) {
        return jdbc.queryForObject("SELECT status FROM mos_drug_order WHERE main_id = ?", Object.class, mainId);
    }

    @Test
    void paidTradeMakesThePrescriptionReadyForPickup() {
        order("jobF60-unpaid", 0, false);
        order("jobF60-late", 10, false);
        order("jobF60-paid", 0, true);
        // The unpaid order is published once with no wait for a result; its state is checked only
        // at the end of the test.
        publish("BD_PAY_ORDER_QUERY_QUEUE", "jobF60-unpaid");
        assertEquals(85, publishUntil("BD_PAY_ORDER_QUERY_QUEUE", "jobF60-paid", 85, "SELECT item_status FROM mos_drug_main WHERE x_id = 'jobF60-paid'"));
        // A paid trade moves the order to 2 and the main to 85, and sets the main's failure_time.
        assertEquals(2, orderStatus("jobF60-paid"));
        assertNotNull(jdbc.queryForObject("SELECT failure_time FROM mos_drug_main WHERE x_id = 'jobF60-paid'", Object.class));
        // more than 5 minutes without payment: the order expires
        assertEquals(-1, publishUntil("BD_PAY_ORDER_QUERY_QUEUE", "jobF60-late", -1, "SELECT status FROM mos_drug_order WHERE main_id = 'jobF60-late'"));
        // the pay site knows the trade but it is not paid: the order keeps waiting
        assertEquals(1, orderStatus("jobF60-unpaid"));
        assertEquals(55, status("jobF60-unpaid"));
    }

    @Test
    void paidDeliveryIsHandedToTheLogisticsPlatform() {
        // The config is found through app_code jobF60, the same value as the main's pres_organ,
        // and holds the hospital's name, phone and address.
        jdbc.update("INSERT INTO mos_hospital_config (x_id, app_code, name, phone, province, city, district, detail_address)"
                + " VALUES ('jobF60', 'jobF60', '保定医院', '0312000000', '河北省', '保定市', '竞秀区', '朝阳北大街1号')");
        jdbc.update("INSERT INTO mos_drug_logistics_order (order_seq, dest_name, dest_phone, dest_city, dest_address)"
                + " VALUES ('jobF60-ship', '张三', '13800000060', '保定市', '河北省保定市竞秀区东风路2号')");
        // The link row takes the shipment's generated id, so it can only be written after the
        // shipment row exists.
        jdbc.update("INSERT INTO mos_drug_logistics_order_reg (main_id, logistics_order_id)"
                + " SELECT 'jobF60-courier', id FROM mos_drug_logistics_order WHERE order_seq = 'jobF60-ship'");
        // Order type 2 makes this a delivery, and paying it moves the main to 90 instead of 85.
        order("jobF60-courier", 0, true, 2);
        assertEquals(90, publishUntil("BD_PAY_ORDER_QUERY_QUEUE", "jobF60-courier", 90, "SELECT item_status FROM mos_drug_main WHERE x_id = 'jobF60-courier'"));
        Map<String, Object> shipment = jdbc.queryForMap("SELECT * FROM mos_drug_logistics_order WHERE order_seq = 'jobF60-ship'");
        // Handing the shipment to the logistics platform gives it order status 15, a remark and a
        // deal_seq.
        assertEquals(15, shipment.get("order_status"));
        assertEquals("物流下单成功", shipment.get("remark"));
        assertNotNull(shipment.get("deal_seq"));
        assertEquals(2, orderStatus("jobF60-courier"));
    }
}
