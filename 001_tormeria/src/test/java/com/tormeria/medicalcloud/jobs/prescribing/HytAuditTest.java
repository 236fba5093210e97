/*
 * Checks the HYT pharmacist audit and the insurance-drug confirmation. A prescription is opened
 * through obtainPres and appears at status 50 in the pharmacist's audit list, but not in a plain
 * doctor's list. Auditing it sets status 20, records the pharmacist's remark and notifies the
 * doctor, and a repeat or unknown audit is refused. A second test ties two prescriptions to one
 * HIS registration. It confirms one of them and follows both payFlag from tips and how the
 * confirmed main joins a pending courier shipment.
 */
package com.tormeria.medicalcloud.jobs.prescribing;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The HYT pharmacist audit of a prescription; the doctor is told of the result.
 */
class HytAuditTest extends JobTestBase {

    /**
     * Operation 1, with the pharmacist's id as operationCode, is the approving audit. The
     * operationUser value is later read back as remark_user.
     */
    private Map<?, ?> audit(String mainId) {
        return rest.postForObject("/api/prescription/v1/audit", Map.of("mainId", mainId, "operation", 1,
                "operationCode", String.valueOf(PrescribingData.PHARMACIST), "operationUser", "乙药师", "content", "审核通过"), Map.class);
    }

    /** The state the pharmacist's audit list (main/auditlist) shows for mainId, null when not listed. */
    private Object listedState(String mainId, int doctorId) {
        // The list is filtered by organ and by the doctor id given. A page size of 500 keeps the
        // main on the first page even when many earlier rows exist.
        Map<?, ?> res = rest.postForObject("/api/prescription/v1/main/auditlist", Map.of("organId", String.valueOf(PrescribingData.ORGAN),
                "doctorId", String.valueOf(doctorId), "pageNum", 1, "pageSize", 500), Map.class);
        assertThat(res.get("code")).as(String.valueOf(res)).isEqualTo("0");
        Object content = ((Map<?, ?>) res.get("data")).get("content");
        // content can be null when nothing is listed. Otherwise the itemStatus of the first row
        // whose mainId matches is returned, or null if no row matches.
        return content == null ? null : ((List<?>) content).stream().map(r -> (Map<?, ?>) r)
                .filter(r -> mainId.equals(r.get("mainId"))).map(r -> r.get("itemStatus")).findFirst().orElse(null);
    }

    private String open(String adm) {
        // Seeds a visit whose order id is adm plus "O" and clears its earlier prescriptions.
        // Success is asserted before the id is returned, so callers always get a real main id.
        PrescribingData.remote(adm, adm + "O");
        PrescribingData.drug(jdbc);
        PrescribingData.clearPrescriptions(jdbc, adm);
        Map<?, ?> res = rest.postForObject("/api/prescription/v1/obtainPres", PrescribingData.obtainPres(adm, adm + "O"), Map.class);
        assertThat(res.get("code")).as(String.valueOf(res)).isEqualTo("0");
        return (String) ((Map<?, ?>) res.get("data")).get("xId");
    }

    @Test
    void auditsPrescription() {
        PrescribingData.remote("B1ADM19", "B1ORD19");
        PrescribingData.drug(jdbc);
        PrescribingData.clearPrescriptions(jdbc, "B1ADM19");
        Map<?, ?> res = rest.postForObject("/api/prescription/v1/obtainPres", PrescribingData.obtainPres("B1ADM19", "B1ORD19"), Map.class);
        String mainId = (String) ((Map<?, ?>) res.get("data")).get("xId");
        // waiting in the pharmacist's list; a doctor without the review service sees none of it
        assertThat(listedState(mainId, PrescribingData.PHARMACIST)).isEqualTo(50);
        assertThat(listedState(mainId, PrescribingData.DOCTOR)).isNull();

        res = audit(mainId);
        assertThat(res.get("code")).as(String.valueOf(res)).isEqualTo("0");
        // The audit moves the main to 20 and writes a type-30 remark in the pharmacist's name.
        assertThat(jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, mainId)).isEqualTo(20);
        assertThat(jdbc.queryForObject("select remark_user from mos_drug_remark where main_id = ? and remark_type = 30",
                String.class, mainId)).isEqualTo("乙药师");
        assertThat(PrescribingData.pushed("您的处方已通过审核", mainId)).contains(mainId);
        // The list reports 200 for this main while mos_drug_main holds 20, so the list's
        // itemStatus is not the raw column.
        assertThat(listedState(mainId, PrescribingData.PHARMACIST)).isEqualTo(200);

        // A second audit of the same main is refused, and so is one for an unknown main id.
        assertThat(audit(mainId).get("msg")).isEqualTo("该处方已经被审核，请确认后再操作");
        assertThat(audit("B1NO" + mainId).get("msg")).isEqualTo("医嘱不存在");
    }

    @Test
    void confirmsInsuranceDrugsAndJoinsPendingShipment() {
        String first = open("B1ADM19C1");
        String second = open("B1ADM19C2");
        // Giving both mains one HIS registration number makes tips and confirm treat them as
        // prescriptions of one visit.
        jdbc.update("update mos_outpatient_main_rel set his_reg_no = 'B1REG19' where main_id in (?, ?)", first, second);
        Map<String, Object> tips = Map.of("hisRegNo", "B1REG19", "status", 10);
        // Before any confirmation, tips at status 10 reports that there is nothing to pay.
        assertThat(((Map<?, ?>) rest.postForObject("/api/prescription/v1/tips", tips, Map.class).get("data")).get("payFlag")).isEqualTo(false);

        Map<String, Object> confirm = Map.of("hisRegNo", "B1REG19", "mainIds", List.of(first));
        assertThat(rest.postForObject("/api/prescription/v1/confirm/medical", confirm, Map.class).get("code")).isEqualTo("0");
        // Confirming moves the first main to 56, and tips then reports a payment due.
        assertThat(jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, first)).isEqualTo(56);
        // now a prescription of the visit waits for its delivery fee
        assertThat(((Map<?, ?>) rest.postForObject("/api/prescription/v1/tips", tips, Map.class).get("data")).get("payFlag")).isEqualTo(true);

        // with another prescription of the visit waiting to be shipped (a courier order), the confirmed one joins its shipment
        jdbc.update("delete from mos_drug_logistics_order_reg where logistics_order_id = 919001");
        jdbc.update("delete from mos_drug_logistics_order where id = 919001");
        jdbc.update("insert into mos_drug_logistics_order (id, order_seq, create_time) values (919001, 'B1LO19', now())");
        jdbc.update("insert into mos_drug_logistics_order_reg (main_id, logistics_order_id) values (?, 919001)", second);
        // Status 90 with order_type 2 marks the second main as waiting to be shipped by courier.
        jdbc.update("update mos_drug_main set item_status = 90, order_type = 2 where x_id = ?", second);
        assertThat(rest.postForObject("/api/prescription/v1/confirm/medical", confirm, Map.class).get("code")).isEqualTo("0");
        // Confirming the already-confirmed main again now moves it to 90 and registers it on the
        // second main's order 919001.
        assertThat(jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, first)).isEqualTo(90);
        assertThat(jdbc.queryForObject("select logistics_order_id from mos_drug_logistics_order_reg where main_id = ?", Long.class, first))
                .isEqualTo(919001L);

        // An empty list of main ids is refused with the empty-list message.
        assertThat(rest.postForObject("/api/prescription/v1/confirm/medical", Map.of("hisRegNo", "B1REG19", "mainIds", List.of()), Map.class)
                .get("msg")).isEqualTo("医嘱ID集合不能为空");
    }
}
