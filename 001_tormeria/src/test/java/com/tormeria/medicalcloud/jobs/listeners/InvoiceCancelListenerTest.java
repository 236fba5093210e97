/*
 * Inserts lab orders into mos_drug_main and posts bills or a registration to the SDY endpoints,
 * then publishes a transaction id to the delayed-order queue and polls the database until the
 * listener's change shows. The tests then check both the order rows and the state the HIS
 * endpoints report; rows use the jobF58- prefix and are cleared first.
 */
package com.tormeria.medicalcloud.jobs.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Lab orders of a transaction still unpaid after 48 hours are revoked at the SDY HIS and closed. */
class InvoiceCancelListenerTest extends ListenerTestBase {

    static final String SDY = "http://localhost:9098/standin/sdy/bill";

    @BeforeEach
    void clean() {
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'jobF58-%'");
    }

    /**
     * Each order is order_type 6 with an empty complement_drug body, and its HIS bill number is
     * the id plus -bill, which is the number the tests post to the bill endpoint.
     */
    void order(String id, String tx, int status) {
        jdbc.update("INSERT INTO mos_drug_main (x_id, transaction_id, item_status, order_type, his_adm_id, complement_drug)"
                + " VALUES (?, ?, ?, 6, ?, '{\"body\":{}}')", id, tx, status, id + "-bill");
    }

    @Test
    void revokesAndClosesTheUnpaidOrders() {
        // Two orders share jobF58-tx: only the one at 55 is expected to be revoked and closed,
        // while the one at 85 stays as it is.
        order("jobF58-unpaid", "jobF58-tx", 55);
        order("jobF58-paid", "jobF58-tx", 85);
        order("jobF58-unknown", "jobF58-tx2", 55);
        rest.postForObject(SDY, Map.of("orderNo", "jobF58-unpaid-bill"), Map.class);
        // the HIS does not know this bill: the revoke fails and the order stays open
        publish("invoic.delayed_order_routing_name", "jobF58-tx2");
        // the remark is written last
        assertEquals("超时未支付，自动关闭", publishUntil("invoic.delayed_order_routing_name", "jobF58-tx", "超时未支付，自动关闭",
                "SELECT x_remark FROM mos_drug_main WHERE x_id = 'jobF58-unpaid'"));
        // Because the remark was awaited, the status and the HIS bill state are already final when
        // read here.
        assertEquals(45, status("jobF58-unpaid"));
        assertEquals("REVOKED", rest.getForObject(SDY + "?orderNo=jobF58-unpaid-bill", Map.class).get("status"));
        assertEquals(85, status("jobF58-paid"));
        assertEquals(55, status("jobF58-unknown"));
    }
    @Test
    void cancelsTheUnusedRegistrationOfTheTransaction() {
        String reg = "http://localhost:9098/standin/sdy/registration";
        // The register row has a fixed register_no, so it is deleted first to keep the insert
        // below from adding a second one.
        jdbc.update("DELETE FROM mos_invoic_register WHERE register_no = 'jobF58-regtx'");
        order("jobF58-reg", "jobF58-regtx", 55);
        rest.postForObject(SDY, Map.of("orderNo", "jobF58-reg-bill"), Map.class);
        // the registration fee was paid but no lab order of the transaction was (is_pay 2)
        jdbc.update("INSERT INTO mos_invoic_register (register_no, order_no, card_no, status, is_pay)"
                + " VALUES ('jobF58-regtx', 'jobF58-reg-order', 'jobF58-card', 2, 2)");
        rest.postForObject(reg, Map.of("orderNo", "jobF58-reg-order"), Map.class);
        assertEquals(3, publishUntil("invoic.delayed_order_routing_name", "jobF58-regtx", 3,
                "SELECT status FROM mos_invoic_register WHERE register_no = 'jobF58-regtx'"));
        assertEquals("CANCELLED", rest.getForObject(reg + "?orderNo=jobF58-reg-order", Map.class).get("status"));
        assertEquals(45, status("jobF58-reg"));
    }
}
