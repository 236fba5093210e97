package com.tormeria.medicalcloud.jobs.prescribing;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * J19: the HYT pharmacist audit of a prescription; the doctor is told of the result.
 */
class HytAuditTest extends JobTestBase {

    private Map<?, ?> audit(String mainId) {
        return rest.postForObject("/api/prescription/v1/audit", Map.of("mainId", mainId, "operation", 1,
                "operationCode", "91503", "operationUser", "乙药师", "content", "审核通过"), Map.class);
    }

    @Test
    void auditsPrescription() {
        PrescribingData.remote("B1ADM19", "B1ORD19");
        PrescribingData.drug(jdbc);
        PrescribingData.clearPrescriptions(jdbc, "B1ADM19");
        Map<?, ?> res = rest.postForObject("/api/prescription/v1/obtainPres", PrescribingData.obtainPres("B1ADM19", "B1ORD19"), Map.class);
        String mainId = (String) ((Map<?, ?>) res.get("data")).get("xId");

        res = audit(mainId);
        assertThat(res.get("code")).as(String.valueOf(res)).isEqualTo("0");
        assertThat(jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, mainId)).isEqualTo(20);
        assertThat(jdbc.queryForObject("select remark_user from mos_drug_remark where main_id = ? and remark_type = 30",
                String.class, mainId)).isEqualTo("乙药师");
        assertThat(PrescribingData.pushed("您的处方已通过审核", mainId)).contains(mainId);

        assertThat(audit(mainId).get("msg")).isEqualTo("该处方已经被审核，请确认后再操作");
        assertThat(audit("B1NO" + mainId).get("msg")).isEqualTo("医嘱不存在");
    }
}
