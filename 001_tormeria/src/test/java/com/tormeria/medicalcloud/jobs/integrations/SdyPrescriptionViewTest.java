/*
 * Drives the SDY prescription endpoints over HTTP and checks the JSON they return or the rows they
 * change. The data comes from rows written straight into the database and from records posted to
 * the service on localhost:9098. seedDetail builds one paid two-drug prescription with its drug
 * order, and each detail test calls it first, so those tests start from the same rows whatever ran
 * before. The detail views read prices from the tables and the doctor and the pending fee from the
 * service. The callback test reads the main rows back after the call.
 */
package com.tormeria.medicalcloud.jobs.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/**
 * The SDY prescription views (the detail and the status of a prescription).
 */
class SdyPrescriptionViewTest extends JobTestBase {

    /** A paid prescription of two drugs by doctor 95101, its drug order and the pharmacist's review. */
    void seedDetail() {
        // Rows that point to the main go first and the mains after, including int-j51-m3 that the
        // patient test adds, so the seed can run again and again without clashing ids.
        jdbc.update("DELETE FROM mos_drug_detail WHERE main_id = 'int-j51-m2'");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id = 'int-j51-m2'");
        jdbc.update("DELETE FROM mos_drug_order WHERE main_id = 'int-j51-m2'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id IN ('int-j51-m2', 'int-j51-m3')");
        jdbc.update("DELETE FROM mos_outpatient_main_rel WHERE his_reg_no = 'INT-J51-REG'");
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, item_status, patient_name, pres_doctor_id, patient_his_id, "
                + "transaction_id, hospital_code, pres_organ) VALUES ('int-j51-m2', NOW(), 85, '赵六', '95101', 'INT-J51-PID', "
                + "'INT-J51-SN', 'INT-J51-HOS', 'INTAPP')");
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no, price, store_price) VALUES "
                + "('int-j51-p2', 'int-j51-m2', 'INT-J51-R2', 4.56, 4.5549)");
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, pres_id, drug_name, amount, unit_price, total_price) VALUES "
                + "('int-j51-d1', 'int-j51-m2', 'int-j51-p2', '阿莫西林胶囊', 1, 1.23, 1.23), "
                + "('int-j51-d2', 'int-j51-m2', 'int-j51-p2', '布洛芬片', 1, 3.33, 3.33)");
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, status, pay_amount, physician_service_amount) VALUES "
                + "('int-j51-o2', 'int-j51-m2', 200, 4.5500, 20)");
        // The doctor's phone, profession and portrait exist only in this record at the service on
        // port 9098, not in the tables; it carries the same id as the main's pres_doctor_id.
        new RestTemplate().postForObject("http://localhost:9098/standin/doctor", Map.of("id", "95101",
                "contactMobile", "13900000051", "profession", "主任医师", "headPortrait", "http://img.example/95101.png"), Map.class);
    }

    /**
     * Posts the main id to one SDY view and returns the whole reply, so callers can check code and
     * msg as well as data.
     */
    Map<?, ?> detail(String path, String mainId) {
        return rest.postForObject("/api/prescription/v1/sdy/" + path, Map.of("mainId", mainId), Map.class);
    }

    @Test
    void detailOfAPrescriptionWithItsDrugsDoctorAndPendingFee() {
        seedDetail();
        // The fee is keyed by the patient, hospital and register numbers seeded on the main; its
        // cost 12.345 comes back as payRelAmount 12.35, two places with the half rounded up.
        new RestTemplate().postForObject("http://localhost:9098/standin/sdy/pendingFee", Map.of("pid", "INT-J51-PID",
                "hospitalCode", "INT-J51-HOS", "registerSn", "INT-J51-SN", "cost", "12.345"), Map.class);

        Map<?, ?> res = detail("mainDetail", "int-j51-m2");
        assertThat(res.get("code")).isEqualTo("0");
        Map<?, ?> data = (Map<?, ?>) res.get("data");
        assertThat(data.get("verifyStatus")).isEqualTo("通过");
        assertThat(data.get("presDoctorPhone")).isEqualTo("13900000051");
        assertThat(data.get("profession")).isEqualTo("主任医师");
        // drugPayAmount follows the order's pay_amount 4.5500, shown with two decimals.
        assertThat(data.get("drugPayAmount")).isEqualTo("4.55");
        // the stored price (4.5549 -> 4.55) wins over the computed one (4.56)
        assertThat(data.get("payAmount")).isEqualTo("4.55");
        assertThat(data.get("payRelAmount")).isEqualTo("12.35");
        List<?> pres = (List<?>) data.get("presDetailList");
        assertThat(pres).hasSize(1);
        // One prescription row holds both drug rows, so the drugs come nested under their
        // prescription rather than as a flat list.
        assertThat((List<?>) ((Map<?, ?>) pres.get(0)).get("drugDetailList")).hasSize(2);
    }

    @Test
    void aPatientSeesTheDoctorsPortraitAndWhetherAnotherPrescriptionOfTheVisitAwaitsShipping() {
        seedDetail();
        // Linking the main to a HIS register number lets the view look at the other prescriptions
        // of the same visit; with only this main linked, logisticsFlag stays false.
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, his_reg_no) VALUES ('int-j51-r2', 'int-j51-m2', 'INT-J51-REG')");
        Map<?, ?> data = (Map<?, ?>) rest.postForObject("/api/prescription/v1/sdy/mainDetail", Map.of("mainId", "int-j51-m2",
                "type", "patient"), Map.class).get("data");
        assertThat(data.get("presDoctorAvatar")).isEqualTo("http://img.example/95101.png");
        assertThat(data.get("logisticsFlag")).isEqualTo(false);

        // a delivered prescription of the same visit waits to be shipped
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, item_status, order_type) VALUES ('int-j51-m3', NOW(), 90, 2)");
        // Status 90 with order type 2, linked under the same register number, is what turns
        // logisticsFlag to true for int-j51-m2.
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, his_reg_no) VALUES ('int-j51-r3', 'int-j51-m3', 'INT-J51-REG')");
        data = (Map<?, ?>) rest.postForObject("/api/prescription/v1/sdy/mainDetail", Map.of("mainId", "int-j51-m2",
                "type", "patient"), Map.class).get("data");
        assertThat(data.get("logisticsFlag")).isEqualTo(true);
    }

    @Test
    void detailWithoutMergingUsesThePhysicianServiceAmountAndUnknownMainsAreEmpty() {
        seedDetail();
        Map<?, ?> data = (Map<?, ?>) detail("mainDetailNew", "int-j51-m2").get("data");
        // This view shows the physician service amount 20 as payAmount instead of the 4.55 that
        // mainDetail shows; the value is compared as a number, so trailing zeros do not matter.
        assertThat(new BigDecimal((String) data.get("payAmount"))).isEqualByComparingTo("20");
        assertThat((List<?>) data.get("presDetailList")).hasSize(1);

        // An unknown main is not an error: code stays 0 and data is null on both views.
        Map<?, ?> none = detail("mainDetailNew", "int-j51-none");
        assertThat(none.get("code")).isEqualTo("0");
        assertThat(none.get("data")).isNull();
        assertThat(detail("mainDetail", "int-j51-none").get("data")).isNull();
    }

    @Test
    void statusOfAPrescriptionAndOfAnUnknownOne() {
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = 'int-j51-m1'");
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, item_status, patient_name) VALUES ('int-j51-m1', NOW(), 30, '王五')");

        Map<?, ?> res = rest.postForObject("/api/prescription/v1/sdy/queryMainStatus", Map.of("mainId", "int-j51-m1"), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        // itemStatus comes back as the stored integer 30, not as text.
        assertThat(((Map<?, ?>) res.get("data")).get("itemStatus")).isEqualTo(30);
        assertThat(((Map<?, ?>) res.get("data")).get("patientName")).isEqualTo("王五");

        // An unknown main gets a message and no data.
        Map<?, ?> none = rest.postForObject("/api/prescription/v1/sdy/queryMainStatus", Map.of("mainId", "int-j51-none"), Map.class);
        assertThat(none.get("msg")).isEqualTo("未查询到");
    }

    @Test
    void thePharmacysCallbackMarksPrescriptionsPreparedAndFinishesSelfPickup() {
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id IN ('int-j51-m4', 'int-j51-m5')");
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, item_status) VALUES ('int-j51-m4', NOW(), 85), ('int-j51-m5', NOW(), 85)");

        // presNo is SDY followed by the main id, for example SDYint-j51-m4 for main int-j51-m4.
        Map<?, ?> res = rest.postForObject("/api/prescription/v1/presCirculation", List.of(Map.of("presNo", "SDYint-j51-m4", "deliveryType", "1"),
                Map.of("presNo", "SDYint-j51-m5", "deliveryType", "2")), Map.class);
        assertThat(res.get("code")).isEqualTo("0");
        // Delivery type 1 moves the main from 85 to 120, type 2 leaves it at 85, and both get the
        // same remark.
        assertThat(jdbc.queryForMap("SELECT item_status, x_remark FROM mos_drug_main WHERE x_id = 'int-j51-m4'"))
                .containsEntry("item_status", 120).containsEntry("x_remark", "已备药");
        assertThat(jdbc.queryForMap("SELECT item_status, x_remark FROM mos_drug_main WHERE x_id = 'int-j51-m5'"))
                .containsEntry("item_status", 85).containsEntry("x_remark", "已备药");
    }
}
