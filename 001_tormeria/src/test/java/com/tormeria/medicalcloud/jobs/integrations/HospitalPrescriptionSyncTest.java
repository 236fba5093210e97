package com.tormeria.medicalcloud.jobs.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/**
 * J48: prescriptions handed to hospital-side systems: the manual sync of a ZRYH prescription to the drug
 * enterprise (synchPres) and the outsourcing of a registration's insured HYT recipes (outsidePrescription).
 */
class HospitalPrescriptionSyncTest extends JobTestBase {

    static final String STANDIN = "http://localhost:9098";

    final RestTemplate standin = new RestTemplate();

    @BeforeEach
    void seed() {
        for (String t : List.of("mos_drug_detail", "mos_drug_prescription", "mos_drug_main", "mos_outpatient_main_rel")) {
            jdbc.update("DELETE FROM " + t + " WHERE x_id LIKE 'int-j48-%'");
        }
        jdbc.update("DELETE FROM mos_synch_pres_record WHERE main_id LIKE 'int-j48-%'");
        jdbc.update("DELETE FROM mos_his_log WHERE organ_code = '94802'");
    }

    void zryhPrescription(String mainId, int itemStatus) {
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, status, item_status, pres_organ, pres_organ_name, pres_type, "
                + "patient_id, patient_name, patient_phone, pres_doctor_id, pres_doctor_name, pres_doctor_code) VALUES "
                + "(?, NOW(), 1, ?, 'ZRYH', '中日友好医院', 1, '94811', '冀患者', '13900094811', '94801', '冀医生', 'J48DOC')",
                mainId, itemStatus);
        jdbc.update("INSERT INTO mos_drug_detail (x_id, x_create_time, main_id, drug_id, drug_spec, amount, unit_price, frequency_desc) "
                + "VALUES (?, NOW(), ?, 'J48DRUG', '10mg', 2.5, 3, '每日三次')", mainId + "-d", mainId);
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, disease_description, status) VALUES (?, ?, '咳嗽三天', 1)",
                mainId + "-r", mainId);
    }

    @Test
    void synchPresSendsAZryhPrescriptionAndRecordsTheAnswer() {
        standin.postForObject(STANDIN + "/standin/doctor", Map.of("id", 94801, "name", "冀医生", "organId", 94801), Map.class);
        standin.postForObject(STANDIN + "/standin/patient", Map.of("patientId", "94811", "name", "冀患者", "gender", 2,
                "birthdate", "1990-01-01", "credNo", "130100199001011248"), Map.class);
        zryhPrescription("int-j48-m1", 55);

        Map<?, ?> res = rest.postForObject("/api/prescription/v1/synchPres?mainId=int-j48-m1", null, Map.class);
        assertThat(res.get("data")).isEqualTo("易复诊处方同步成功");
        Map<String, Object> rec = jdbc.queryForMap("SELECT * FROM mos_synch_pres_record WHERE main_id = 'int-j48-m1'");
        assertThat(rec.get("response_code")).isEqualTo(0);
        assertThat(rec.get("response_data")).isEqualTo("int-j48-m1");
        assertThat(rec.get("patient_id_card")).isEqualTo("130100199001011248");
        Map<?, ?> sent = (Map<?, ?>) standin.getForObject(STANDIN + "/standin/drugCompany/prescription/int-j48-m1", Map.class).get("data");
        assertThat(sent.get("projectCode")).isEqualTo("ZRYHYY");
        assertThat(sent.get("symptoms")).isEqualTo("咳嗽三天");
        // 2.5 is rounded half up to whole units
        assertThat(((Map<?, ?>) ((List<?>) sent.get("mesDrugDetailList")).get(0)).get("amount")).isEqualTo("3");

        // a second sync finds the record and sends nothing more
        rest.postForObject("/api/prescription/v1/synchPres?mainId=int-j48-m1", null, Map.class);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_synch_pres_record WHERE main_id = 'int-j48-m1'", Integer.class)).isOne();
    }

    @Test
    void synchPresSkipsOtherStatesAndRejectsAnUnknownPrescription() {
        zryhPrescription("int-j48-m2", 85);
        Map<?, ?> other = rest.postForObject("/api/prescription/v1/synchPres?mainId=int-j48-m2", null, Map.class);
        assertThat(other.get("data")).isEqualTo("易复诊处方同步成功");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_synch_pres_record WHERE main_id = 'int-j48-m2'", Integer.class)).isZero();

        Map<?, ?> unknown = rest.postForObject("/api/prescription/v1/synchPres?mainId=int-j48-none", null, Map.class);
        assertThat(unknown.get("msg")).isEqualTo("需要同步的处方不存在!");
    }

    void hytPrescription(String mainId, String recipeNo, int ownFlag) {
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, status, item_status, organ_id) VALUES (?, NOW(), 1, 55, '94802')", mainId);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no, own_flag) VALUES (?, ?, ?, ?)",
                mainId + "-p", mainId, recipeNo, ownFlag);
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, his_reg_no, status) VALUES (?, ?, 'J48REG', 1)",
                mainId + "-r", mainId);
    }

    @Test
    void outsidePrescriptionUploadsTheInsuredRecipesOfARegistration() {
        standin.postForObject(STANDIN + "/standin/hythis/recipe", Map.of("recipeNo", "J48R1", "state", "1"), Map.class);
        hytPrescription("int-j48-h1", "J48R1", 3);
        hytPrescription("int-j48-h2", "J48R2", 0);

        Map<?, ?> res = rest.postForObject("/api/prescription/v1/outsidePrescription", Map.of("hisRegNo", "J48REG"), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        assertThat(standin.getForObject(STANDIN + "/standin/hythis/uploaded/J48REG", Map.class).get("data")).isEqualTo(List.of("J48R1"));
        // both mains become outsourced orders waiting to be taken
        assertThat(jdbc.queryForList("SELECT CONCAT(order_type, '/', item_status) FROM mos_drug_main WHERE x_id LIKE 'int-j48-h%'",
                String.class)).containsOnly("3/85");
        assertThat(jdbc.queryForObject("SELECT interface_name FROM mos_his_log WHERE organ_code = '94802'", String.class))
                .isEqualTo("/hyt-his/api/v1/card/resetPrescription");
    }

    @Test
    void outsidePrescriptionReportsTheHisRefusal() {
        hytPrescription("int-j48-h3", "J48R-UNKNOWN", 3);
        Map<?, ?> res = rest.postForObject("/api/prescription/v1/outsidePrescription", Map.of("mainId", "int-j48-h3"), Map.class);
        assertThat(res.get("msg")).isEqualTo("处方不存在:J48R-UNKNOWN");
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'int-j48-h3'", Integer.class)).isEqualTo(55);
    }
}
