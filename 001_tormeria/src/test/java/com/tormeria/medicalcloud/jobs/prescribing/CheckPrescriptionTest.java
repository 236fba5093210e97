package com.tormeria.medicalcloud.jobs.prescribing;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/**
 * J14: before opening a prescription the doctor has it checked by the review front machine, which
 * answers the warnings for each drug.
 */
class CheckPrescriptionTest extends JobTestBase {

    @Test
    void returnsWarningsOfReview() {
        PrescribingData.remote("B1ADM14", "B1ORD14");
        PrescribingData.drug(jdbc);
        new RestTemplate().postForObject(PrescribingData.STANDIN + "/standin/circulation/rule", Map.of("drugLoId", "B1PC01",
                "NAME", "肝功能", "WARNING_LEVEL", "慎用", "WARNING_INFO", "肝功能不全者慎用"), Map.class);

        Map<?, ?> res = rest.postForObject("/api/prescription/v1/checkPrescription", PrescribingData.obtainPres("B1ADM14", "B1ORD14"), Map.class);
        assertThat(res.get("code")).as(String.valueOf(res)).isEqualTo("0");
        Map<?, ?> data = (Map<?, ?>) res.get("data");
        assertThat(data.get("warningInfo")).isEqualTo("乙一片(0.25g)肝功能不全者慎用，");
        assertThat(data.get("warningLevel")).isEqualTo("慎用");
        assertThat(data.get("warningShow")).isEqualTo("存在慎用的用药问题");
    }

    @Test
    void refusesWithoutDrugVisitOrCard() {
        Map<String, Object> req = PrescribingData.obtainPres("B1ADM14X", "B1ORD14X");
        assertThat(rest.postForObject("/api/prescription/v1/checkPrescription", req, Map.class).get("msg"))
                .isEqualTo("获取在线复诊信息异常");
        PrescribingData.remote("B1ADM14Y", "B1ORD14Y", "B1NOCARD");
        req = PrescribingData.obtainPres("B1ADM14Y", "B1ORD14Y");
        assertThat(rest.postForObject("/api/prescription/v1/checkPrescription", req, Map.class).get("msg"))
                .isEqualTo("该患者没有实体就诊卡！");
        req.put("drugRegimenInfoDtoList", List.of());
        assertThat(rest.postForObject("/api/prescription/v1/checkPrescription", req, Map.class).get("msg"))
                .isEqualTo("请选择药品");
    }
}
