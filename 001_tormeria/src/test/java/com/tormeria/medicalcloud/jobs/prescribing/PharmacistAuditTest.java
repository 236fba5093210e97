/*
 * Opens a prescription through obtainPres on a fresh visit per test, audits it as a pharmacist
 * through auditOperation, and checks the resulting status, remarks, pushes, the pharmacist's
 * filtered list and the audit counts. open() must come first in each test, because it registers
 * the visit and clears that visit's earlier prescriptions. audit() with 1 approves and with 2
 * sends back.
 */
package com.tormeria.medicalcloud.jobs.prescribing;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/**
 * The pharmacist approves or sends back a prescription a doctor opened; the patient is told.
 */
class PharmacistAuditTest extends JobTestBase {

    /**
     * Each test appends its own suffix to these, so visits and orders never collide across tests.
     */
    private static final String ADM = "B1ADM18";
    private static final String ORDER = "B1ORD18";

    /** Opens a prescription on visit ADM + suffix (each test its own visit and order). */
    private String open(String suffix) {
        // Registers the visit and order, seeds the drug, then deletes this visit's earlier
        // prescriptions so obtainPres creates a new one.
        PrescribingData.remote(ADM + suffix, ORDER + suffix);
        PrescribingData.drug(jdbc);
        PrescribingData.clearPrescriptions(jdbc, ADM + suffix);
        Map<?, ?> res = rest.postForObject("/api/prescription/v1/obtainPres", PrescribingData.obtainPres(ADM + suffix, ORDER + suffix), Map.class);
        assertThat(res.get("code")).as(String.valueOf(res)).isEqualTo("0");
        // The returned xId is the main id used by every later call and query.
        return (String) ((Map<?, ?>) res.get("data")).get("xId");
    }

    /**
     * opration and oprationUser keep the request's own field spelling; operationId is the
     * pharmacist's id as text.
     */
    private Map<?, ?> audit(String mainId, int opration) {
        return rest.postForObject("/api/prescription/v1/auditOperation", Map.of("mainId", mainId, "opration", opration,
                "oprationUser", "乙药师", "operationId", String.valueOf(PrescribingData.PHARMACIST), "content", "用药合理"), Map.class);
    }

    /** The pharmacist's list (getDrugMainList) filtered to prescription mainId, in audit state status. */
    private List<?> listed(String mainId, int status, String doctorId) {
        // Map.of rejects null values, so doctorId, which may be null, is put into the HashMap
        // afterwards.
        Map<String, Object> q = new HashMap<>(Map.of("appCode", PrescribingData.APP, "status", status, "search", mainId,
                "appSearch", "乙一片", "organId", String.valueOf(PrescribingData.ORGAN)));
        q.put("doctorId", doctorId);
        Map<?, ?> res = rest.postForObject("/api/prescription/v1/getDrugMainList", q, Map.class);
        assertThat(res.get("code")).as(String.valueOf(res)).isEqualTo("0");
        Object content = ((Map<?, ?>) res.get("data")).get("content");
        // A null content becomes an empty list, so callers can use isEmpty and get(0) alike.
        return content == null ? List.of() : (List<?>) content;
    }

    @Test
    void approvesPrescription() {
        String mainId = open("A");
        Map<?, ?> res = audit(mainId, 1);
        assertThat(res.get("code")).as(String.valueOf(res)).isEqualTo("0");

        // Approval sets status 20 and stores the content as a remark of type 30.
        assertThat(jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, mainId)).isEqualTo(20);
        assertThat(jdbc.queryForObject("select remark_content from mos_drug_remark where main_id = ? and remark_type = 30",
                String.class, mainId)).isEqualTo("用药合理");
        assertThat(PrescribingData.pushed("医生给您开具了一个处方", mainId)).contains(mainId);
        // and it is pushed on to the circulation platform
        assertThat(new RestTemplate().getForObject(PrescribingData.STANDIN + "/standin/circulation/pushed?mainId=" + mainId, Map.class).get("pushed")).isNotNull();
        // the pharmacist's list shows it as rational (not as waiting), with its drugs and verifier
        assertThat(listed(mainId, 1, null)).isEmpty();
        // Filtered to state 2 with the pharmacist's id, the list shows the approved prescription,
        // which state 1 no longer returns.
        Map<?, ?> row = (Map<?, ?>) listed(mainId, 2, String.valueOf(PrescribingData.PHARMACIST)).get(0);
        assertThat(row.get("itemStatusDesc")).isEqualTo("合理");
        assertThat(row.get("drugNameDes")).isEqualTo("含乙一片共1种药品");
        assertThat(row.get("verifier")).isEqualTo("乙药师");
        // a doctor without the prescription-review service sees none
        assertThat(listed(mainId, 2, String.valueOf(PrescribingData.DOCTOR))).isEmpty();
        // The valid total must equal the audited plus the waiting count.
        Map<?, ?> count = (Map<?, ?>) rest.postForObject("/api/prescription/v1/getAuditPrescriptionCount", Map.of(), Map.class).get("data");
        assertThat((Integer) count.get("alreadyAuditPrescriptionNum")).isPositive();
        assertThat(count.get("validTotalPrescriptionNum"))
                .isEqualTo((Integer) count.get("alreadyAuditPrescriptionNum") + (Integer) count.get("waitAuditPrescriptionNum"));

        // a second audit within 31 s is refused (then: already audited); an unknown one too
        assertThat(audit(mainId, 2).get("msg")).isEqualTo("处方正在审核中!");
        assertThat(audit("B1NO" + mainId, 1).get("msg")).isEqualTo("此处方不存在");

        // the pharmacist's note is kept with the prescription
        Map<?, ?> note = rest.postForObject("/api/prescription/v1/addNotes",
                Map.of("mainId", mainId, "oprationUser", "乙药师", "content", "请按时服药"), Map.class);
        // addNotes stores oprationUser as remark_user; an unknown main id gets the same not-found
        // message as audit.
        assertThat(note.get("data")).isEqualTo("备注添加成功");
        assertThat(jdbc.queryForObject("select remark_user from mos_drug_remark where main_id = ? and remark_content = '请按时服药'",
                String.class, mainId)).isEqualTo("乙药师");
        assertThat(rest.postForObject("/api/prescription/v1/addNotes", Map.of("mainId", "B1NOSUCH", "content", "x"), Map.class)
                .get("msg")).isEqualTo("此处方不存在");
    }

    @Test
    void approvesPrescriptionWithoutOutpatientLink() {
        String mainId = open("C");
        // Deleting the visit link shows that approval still succeeds without it.
        jdbc.update("delete from mos_outpatient_main_rel where main_id = ?", mainId);
        Map<?, ?> res = audit(mainId, 1);
        assertThat(res.get("code")).as(String.valueOf(res)).isEqualTo("0");
        assertThat(jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, mainId)).isEqualTo(20);
    }

    @Test
    void sendsPrescriptionBack() {
        String mainId = open("B");
        Map<?, ?> res = audit(mainId, 2);
        assertThat(res.get("code")).as(String.valueOf(res)).isEqualTo("0");
        // Sending back sets status 60, and the list filtered to state 3 shows the prescription as
        // not rational.
        assertThat(jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, mainId)).isEqualTo(60);
        assertThat(((Map<?, ?>) listed(mainId, 3, null).get(0)).get("itemStatusDesc")).isEqualTo("不合理");
        // the doctor is told by SMS
        assertThat(PrescribingData.pushed("B1SIGNP", "13900009150")).contains("13900009150");
        // the SDY front machine is told the prescription is withdrawn (status "0")
        assertThat(new RestTemplate().getForObject(PrescribingData.STANDIN + "/standin/sdy/delPrescription?prescriptionId=" + mainId,
                Map.class)).containsEntry("prescriptionStatus", "0");
    }
}
