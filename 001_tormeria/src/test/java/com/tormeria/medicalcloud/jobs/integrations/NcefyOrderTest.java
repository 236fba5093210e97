package com.tormeria.medicalcloud.jobs.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * J44: the Ncefy HIS order interface: price update of a prescription line, logical delete of an order.
 */
class NcefyOrderTest extends JobTestBase {

    @BeforeEach
    void seed() {
        jdbc.update("DELETE FROM mos_drug_detail WHERE x_id LIKE 'int-j44-%'");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE x_id LIKE 'int-j44-%'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'int-j44-%'");
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, status, item_status) VALUES ('int-j44-m1', NOW(), 1, 55)");
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no) VALUES ('int-j44-p1', 'int-j44-m1', 'INT-J44-R1')");
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, pres_id, amount, unit_price, total_price) VALUES "
                + "('int-j44-d1', 'int-j44-m1', 'int-j44-p1', 2, 1, 2), ('int-j44-d2', 'int-j44-m1', 'int-j44-p1', 1, 5, 5)");
    }

    @Test
    void priceUpdateRecomputesThePrescriptionTotal() {
        Map<?, ?> res = rest.postForObject("/api/ncefyPrescription/v1/updatePresPriceInfo", Map.of("presDetailId", "int-j44-d1",
                "drugPrice", "3.5", "drugSpec", "10mg", "wholePackingUnitName", "盒"), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        Map<String, Object> d = jdbc.queryForMap("SELECT total_price, whole_packing_unit FROM mos_drug_detail WHERE x_id = 'int-j44-d1'");
        assertThat((BigDecimal) d.get("total_price")).isEqualByComparingTo("7");
        assertThat(d.get("whole_packing_unit")).isEqualTo("盒");
        // 2 x 3.5 + 5
        assertThat(jdbc.queryForObject("SELECT price FROM mos_drug_prescription WHERE x_id = 'int-j44-p1'", BigDecimal.class))
                .isEqualByComparingTo("12");

        Map<?, ?> blank = rest.postForObject("/api/ncefyPrescription/v1/updatePresPriceInfo", Map.of("presDetailId", "int-j44-d1",
                "drugPrice", "", "drugSpec", "10mg", "wholePackingUnitName", "盒"), Map.class);
        assertThat(blank.get("msg")).isEqualTo("药品价格不能为空");
    }

    @Test
    void deleteOrderIsLogical() {
        Map<?, ?> res = rest.postForObject("/api/ncefyPrescription/v1/deleteOrder?mainId=int-j44-m1", null, Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT status FROM mos_drug_main WHERE x_id = 'int-j44-m1'", Integer.class)).isZero();
    }
}
