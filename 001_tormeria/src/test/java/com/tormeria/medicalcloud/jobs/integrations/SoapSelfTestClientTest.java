/*
 * Seeds one prescription at status 50 that a pharmacist has already reviewed, posts a rejection
 * through the SOAP self-test endpoint, and checks that the server's own service wrote the
 * rejection to the database and logged the SOAP reply. The seed first deletes every row keyed by
 * the int-t47- prefix, child tables before the main row, so each run starts from the same state.
 */
package com.tormeria.medicalcloud.jobs.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The SOAP self-test client (/api/test/v1/test/*) calls the server's own OutReachService.
 */
class SoapSelfTestClientTest extends JobTestBase {

    @BeforeEach
    void seed() {
        // Leftovers are removed child to parent; the log rows are matched on their request text
        // because they carry no main id.
        jdbc.update("DELETE FROM mos_drug_remark WHERE main_id LIKE 'int-t47-%'");
        jdbc.update("DELETE FROM mos_drug_extend WHERE main_id LIKE 'int-t47-%'");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE x_id LIKE 'int-t47-%'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'int-t47-%'");
        jdbc.update("DELETE FROM mos_his_log WHERE request LIKE '%INT-T47-%'");
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, pres_organ, organ_id, item_status, order_type, "
                + "patient_no_type, fee_type) VALUES ('int-t47-m1', NOW(), 'INT-ORG', 'INT-ORG-ID', 50, 2, 2, 1)");
        // The recipe number INT-T47-R1 is the key the SOAP request uses to reach this prescription
        // through main_id.
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no) VALUES ('int-t47-p1', 'int-t47-m1', 'INT-T47-R1')");
        // the pharmacist's earlier review of the prescription
        jdbc.update("INSERT INTO mos_drug_extend (x_id, main_id, audit_status) VALUES ('int-t47-e1', 'int-t47-m1', 1)");
    }

    @Test
    void auditRejectionReachesTheServiceAndIsStored() {
        // isChecked "0" together with a reason is the rejecting form of the audit, and the reason
        // text is expected back in three tables below.
        Map<?, ?> res = rest.postForObject("/api/test/v1/test/auditPre", Map.of("auditPrescriptionVoList",
                List.of(Map.of("recipeNo", "INT-T47-R1", "isChecked", "0", "reason", "INT-T47-剂量不符"))), Map.class);
        assertThat(res.get("code")).isEqualTo("0");

        Map<String, Object> main = jdbc.queryForMap("SELECT item_status, fee_type FROM mos_drug_main WHERE x_id = 'int-t47-m1'");
        // The status moves from the seeded 50 to 60, while fee_type keeps its seeded 1.
        assertThat(main.get("item_status")).isEqualTo(60);
        assertThat(main.get("fee_type")).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT remark_content FROM mos_drug_remark WHERE main_id = 'int-t47-m1' "
                + "AND remark_user = 'his'", String.class)).isEqualTo("INT-T47-剂量不符");
        assertThat(jdbc.queryForObject("SELECT verify_remark FROM mos_drug_extend WHERE main_id = 'int-t47-m1'", String.class))
                .isEqualTo("INT-T47-剂量不符");
        // The call is logged under the 6002 interface name, and the stored response must carry a
        // zero ResultCode.
        assertThat(jdbc.queryForObject("SELECT response FROM mos_his_log WHERE interface_name = "
                + "'SEND_CHECKED_EXPRESS_RECIPES_6002' AND request LIKE '%INT-T47-R1%'", String.class))
                .contains("<ResultCode>0</ResultCode>");
    }
}
