package com.tormeria.medicalcloud.jobs.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/**
 * J45: the hospital pushes to us over REST (ThirdApiController): audit results of external
 * prescriptions, and the network test.
 */
class HospitalPushTest extends JobTestBase {

    @BeforeEach
    void seed() {
        jdbc.update("DELETE FROM mos_drug_remark WHERE main_id LIKE 'int-j45-%'");
        jdbc.update("DELETE FROM mos_drug_extend WHERE main_id LIKE 'int-j45-%'");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE x_id LIKE 'int-j45-%'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'int-j45-%'");
        jdbc.update("DELETE FROM mos_his_log WHERE organ_code = 'INT-J45-ORG'");
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, pres_organ, organ_id, patient_name, item_status, order_type) VALUES "
                + "('int-j45-m1', NOW(), 'INT-ORG', 'INT-J45-ORG', '张三', 50, 1), ('int-j45-m2', NOW(), 'INT-ORG', 'INT-J45-ORG', '李四', 20, 1)");
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no) VALUES "
                + "('int-j45-p1', 'int-j45-m1', 'INT-J45-R1'), ('int-j45-p2', 'int-j45-m2', 'INT-J45-R2')");
        // the pharmacist's earlier review of the prescription
        jdbc.update("INSERT INTO mos_drug_extend (x_id, main_id, audit_status) VALUES ('int-j45-e1', 'int-j45-m1', 0)");
    }

    Map<?, ?> audit(String recipeNo, String isChecked) {
        return rest.postForObject("/sendCheckedExpressRecipes", Map.of("request", Map.of("data",
                Map.of("recipeNo", recipeNo, "isChecked", isChecked, "reason", "INT-J45-原因", "pharmacistName", "王药师"))), Map.class);
    }

    @Test
    void approvedSelfPickupIsSyncedToHisAndWaitsForPickup() {
        assertThat(audit("INT-J45-R1", "1").get("code")).isEqualTo("0");

        Map<String, Object> main = jdbc.queryForMap("SELECT item_status, fetch_medical_code FROM mos_drug_main WHERE x_id = 'int-j45-m1'");
        assertThat(main.get("item_status")).isEqualTo(85);
        String code = (String) main.get("fetch_medical_code");
        assertThat(code).hasSize(6);
        assertThat(jdbc.queryForObject("SELECT remark_user FROM mos_drug_remark WHERE main_id = 'int-j45-m1'", String.class)).isEqualTo("his");
        assertThat(jdbc.queryForObject("SELECT audit_status FROM mos_drug_extend WHERE main_id = 'int-j45-m1'", Integer.class)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_his_log WHERE organ_code = 'INT-J45-ORG' "
                + "AND interface_name = '/zryh-his/api/v1/logistics/synLogisticsRecipe'", Integer.class)).isPositive();
        // the HIS received the pickup recipe with its fetch code
        Map<?, ?> synced = new RestTemplate().getForObject("http://localhost:9098/standin/zryhhis/logisticsRecipe/INT-J45-R1", Map.class);
        assertThat(synced.get("drugReceivingCode")).isEqualTo(code);
        assertThat(synced.get("patientName")).isEqualTo("张三");
    }

    @Test
    void rejectionUndecidedPatientAndNetworkTest() {
        audit("INT-J45-R1", "0");
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'int-j45-m1'", Integer.class)).isEqualTo(60);
        assertThat(jdbc.queryForObject("SELECT remark_content FROM mos_drug_remark WHERE main_id = 'int-j45-m1'", String.class))
                .isEqualTo("INT-J45-原因");
        // a patient who has not chosen how to get the drugs yet can't be audited: nothing changes
        audit("INT-J45-R2", "1");
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'int-j45-m2'", Integer.class)).isEqualTo(20);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_remark WHERE main_id = 'int-j45-m2'", Integer.class)).isZero();

        Map<?, ?> net = rest.postForObject("/senddata/network/test", null, Map.class);
        assertThat(net.get("code")).isEqualTo("0");
        assertThat(((Map<?, ?>) net.get("data")).get("field")).isEqualTo("Example Corp");
    }
}
