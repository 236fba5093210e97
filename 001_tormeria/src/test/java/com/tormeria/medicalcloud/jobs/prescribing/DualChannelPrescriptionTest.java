/*
 * Opens a dual-channel prescription with no online visit, for the PrescribingData doctor and
 * patient. It checks with JDBC that the main, the diagnosis and the drug detail are stored with
 * drug_flag 1 and the looked-up doctor and patient names. It then checks the prescription-info
 * query for a known and an unknown main, and that a request without a doctor id is refused.
 */
package com.tormeria.medicalcloud.jobs.prescribing;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * A dual-channel prescription is opened for a doctor and patient without an online visit and
 * is marked as such.
 */
class DualChannelPrescriptionTest extends JobTestBase {

    @Test
    void opensDualChannelPrescription() {
        PrescribingData.remote("B1ADM16", "B1ORD16");
        PrescribingData.drug(jdbc);
        // Deletes this doctor's earlier dual-channel mains so reruns start from none.
        jdbc.update("delete from mos_drug_main where pres_doctor_id = ? and drug_flag = 1", String.valueOf(PrescribingData.DOCTOR));
        Map<String, Object> req = PrescribingData.obtainPres(null, null);
        // The ICD code is dropped and a free-text diagnosis is given instead. The join below, from
        // the prescription's adm_id to mos_diagnostic, shows that the text is stored as icd_name.
        req.remove("icdCode");
        req.put("diagnostic", "高血压");
        req.put("doctorId", String.valueOf(PrescribingData.DOCTOR));
        req.put("patientId", PrescribingData.PATIENT);

        Map<?, ?> res = rest.postForObject("/api/dualChannel/drugObtainPres", req, Map.class);
        assertThat(res.get("code")).as(String.valueOf(res)).isEqualTo("0");
        String mainId = (String) ((Map<?, ?>) res.get("data")).get("xId");
        Map<String, Object> main = jdbc.queryForMap("select * from mos_drug_main where x_id = ?", mainId);
        assertThat(main.get("drug_flag")).isEqualTo(1);
        assertThat(main.get("patient_name")).isEqualTo("乙患者");
        assertThat(main.get("pres_doctor_name")).isEqualTo("乙医生");
        assertThat(jdbc.queryForObject("select d.icd_name from mos_drug_prescription p join mos_diagnostic d on d.x_id = p.adm_id"
                + " where p.main_id = ?", String.class, mainId)).isEqualTo("高血压");
        assertThat(jdbc.queryForObject("select drug_name from mos_drug_detail where main_id = ?", String.class, mainId)).isEqualTo("乙一片");

        // A stored main answers the string "1" in data, and an unknown id answers the not-found
        // message in msg.
        assertThat(rest.getForObject("/api/dualChannel/queryPrescInfo?mainId=" + mainId, Map.class).get("data")).isEqualTo("1");
        assertThat(rest.getForObject("/api/dualChannel/queryPrescInfo?mainId=B1NOSUCH", Map.class).get("msg"))
                .isEqualTo("未查询到处方信息！");

        // Removing doctorId from the otherwise valid request yields the required-doctor message.
        req.remove("doctorId");
        assertThat(rest.postForObject("/api/dualChannel/drugObtainPres", req, Map.class).get("msg")).isEqualTo("医生doctorId不可为空");
    }
}
