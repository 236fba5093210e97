/*
 * Drives the pharmacist audit-schedule endpoints over HTTP and checks the shared database with
 * JDBC between calls. Two days are added for one app code, read back by app code, as the
 * pharmacist schedule and by id, then one is updated and the other deleted. The single test relies
 * on this order of calls: it first clears every row of the app code, so the counts of two after
 * the adds and one after the delete still hold on a rerun.
 */
package com.tormeria.medicalcloud.jobs.prescribing;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * The rota of pharmacists who review prescriptions, day by day of the month.
 */
class AuditScheduleTest extends JobTestBase {

    private static final String APP = "B1ROTA";

    /**
     * Builds the add request for one schedule day. Every row uses APP, so the clear-up and the
     * counts can be scoped by app code.
     */
    private Map<String, Object> day(String id, int date) {
        return Map.of("xId", id, "scheduleDate", date, "appCode", APP, "doctorIds", "91503", "doctorNames", "乙药师");
    }

    @Test
    void keepsRotaOfPharmacists() {
        jdbc.update("delete from mos_prescription_audit_schedule where app_code = ?", APP);
        Map<?, ?> res = rest.postForObject("/api/prescriptionAuditSchedule/add", day("B1ROTA1", 1), Map.class);
        assertThat(((Map<?, ?>) res.get("data")).get("doctorNames")).isEqualTo("乙药师");
        rest.postForObject("/api/prescriptionAuditSchedule/add", day("B1ROTA2", 2), Map.class);

        List<?> byApp = (List<?>) rest.getForObject("/api/prescriptionAuditSchedule/getByAppCode?appCode=" + APP, Map.class).get("data");
        assertThat(byApp).hasSize(2);
        assertThat(String.valueOf(rest.getForObject("/api/prescriptionAuditSchedule/getPharmacistSchedule?appCode=" + APP, Map.class)
                .get("data"))).contains("91503");

        // The update sends only the id and the doctor fields.
        Map<String, Object> changed = Map.of("xId", "B1ROTA2", "doctorIds", "91504", "doctorNames", "丙药师");
        assertThat(rest.postForObject("/api/prescriptionAuditSchedule/update", changed, Map.class).get("data")).isEqualTo(1);
        assertThat(jdbc.queryForObject("select doctor_names from mos_prescription_audit_schedule where x_id = 'B1ROTA2'", String.class))
                .isEqualTo("丙药师");
        // The later read by id still shows scheduleDate 2, so fields left out of an update keep
        // their stored values.
        assertThat(((Map<?, ?>) rest.getForObject("/api/prescriptionAuditSchedule/getById?id=B1ROTA2", Map.class).get("data"))
                .get("scheduleDate")).isEqualTo(2);

        rest.exchange("/api/prescriptionAuditSchedule/delete?id=B1ROTA1", HttpMethod.DELETE, null, Map.class);
        assertThat(jdbc.queryForObject("select count(*) from mos_prescription_audit_schedule where app_code = ?", Integer.class, APP))
                .isEqualTo(1);

        // Sending only appCode is refused, and the empty-parameter message comes back in data, not
        // in msg.
        assertThat(rest.postForObject("/api/prescriptionAuditSchedule/updatePharmacistSchedule", Map.of("appCode", APP), Map.class)
                .get("data")).isEqualTo("参数不能为空");
    }
}
