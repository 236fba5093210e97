/*
 * Exercises two prescription checks that depend on rules registered at the STANDIN server.
 * checkPrescription turns a circulation warning rule into warning text, a level and a summary. The
 * MeiZh rational-use review joins the problems of each drug into one reason and one level.
 * PrescribingData supplies the visits, drugs and request bodies, and the last test covers an
 * unknown visit, a patient without a card and an empty drug list.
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
 * Before opening a prescription the doctor has it checked by the review front machine, which
 * answers the warnings for each drug; the rational-drug-use system (MeiZh) reviews a prescription's
 * drugs on its own.
 */
class CheckPrescriptionTest extends JobTestBase {

    @Test
    void returnsWarningsOfReview() {
        PrescribingData.remote("B1ADM14", "B1ORD14");
        PrescribingData.drug(jdbc);
        // Registers a warning rule at STANDIN that the review is expected to return for the
        // prescribed drug.
        new RestTemplate().postForObject(PrescribingData.STANDIN + "/standin/circulation/rule", Map.of("drugLoId", "B1PC01",
                "NAME", "肝功能", "WARNING_LEVEL", "慎用", "WARNING_INFO", "肝功能不全者慎用"), Map.class);

        Map<?, ?> res = rest.postForObject("/api/prescription/v1/checkPrescription", PrescribingData.obtainPres("B1ADM14", "B1ORD14"), Map.class);
        // as(...) puts the whole response into the failure message.
        assertThat(res.get("code")).as(String.valueOf(res)).isEqualTo("0");
        Map<?, ?> data = (Map<?, ?>) res.get("data");
        // The warning text is the drug's name and spec followed by the rule's info, with a
        // trailing comma.
        assertThat(data.get("warningInfo")).isEqualTo("乙一片(0.25g)肝功能不全者慎用，");
        assertThat(data.get("warningLevel")).isEqualTo("慎用");
        assertThat(data.get("warningShow")).isEqualTo("存在慎用的用药问题");
    }

    @Test
    void reviewsRationalDrugUseAtMeiZh() {
        RestTemplate standin = new RestTemplate();
        // Two drugs get rules, with problem levels 2 and 1; the third, B1MZ03, has none.
        standin.postForObject(PrescribingData.STANDIN + "/standin/meizh/rule", Map.of("drugCode", "B1MZ01", "problemLevel", "2", "msgDesp", "与头孢类同用需间隔"), Map.class);
        standin.postForObject(PrescribingData.STANDIN + "/standin/meizh/rule", Map.of("drugCode", "B1MZ02", "problemLevel", "1", "msgDesp", "超过最大日剂量"), Map.class);
        // A HashMap copy, so drugList can be replaced in place later in the test.
        Map<String, Object> req = new HashMap<>(Map.of("patientName", "乙患者", "preNo", "B1ADM14M",
                "icdList", List.of(Map.of("icdCode", PrescribingData.ICD, "icdName", "急性支气管炎")),
                "drugList", List.of(Map.of("drugCode", "B1MZ01", "drugName", "甲药"), Map.of("drugCode", "B1MZ02", "drugName", "乙药"),
                        Map.of("drugCode", "B1MZ03", "drugName", "丙药"))));

        Map<?, ?> data = (Map<?, ?>) rest.postForObject("/api/meizh/rational_use_drug", req, Map.class).get("data");
        // The reasons join drug name and message with ';' in list order, and the reported level is
        // "1", the smaller of the two rule levels.
        assertThat(data.get("reason")).isEqualTo("甲药与头孢类同用需间隔;乙药超过最大日剂量");
        assertThat(data.get("level")).isEqualTo("1");
        assertThat(data.get("desc")).isEqualTo("严重");

        // no problem found: an empty result; a refused review: an error with the review's message
        req.put("drugList", List.of(Map.of("drugCode", "B1MZ03", "drugName", "丙药")));
        // A drug without a rule still yields a data object, only with no level.
        Map<?, ?> rational = (Map<?, ?>) rest.postForObject("/api/meizh/rational_use_drug", req, Map.class).get("data");
        assertThat(rational).isNotNull();
        assertThat(rational.get("level")).isNull();
        req.put("drugList", List.of());
        Map<?, ?> refused = rest.postForObject("/api/meizh/rational_use_drug", req, Map.class);
        assertThat(refused.get("code")).isEqualTo("-1");
        assertThat(refused.get("msg")).isEqualTo("药品信息为空");
        assertThat(refused.get("data")).isNull();
    }

    @Test
    void refusesWithoutDrugVisitOrCard() {
        // A visit never registered through PrescribingData.remote fails the online-visit lookup.
        Map<String, Object> req = PrescribingData.obtainPres("B1ADM14X", "B1ORD14X");
        assertThat(rest.postForObject("/api/prescription/v1/checkPrescription", req, Map.class).get("msg"))
                .isEqualTo("获取在线复诊信息异常");
        // Registered with the extra argument B1NOCARD, this visit passes the lookup but is refused
        // over the patient's card.
        PrescribingData.remote("B1ADM14Y", "B1ORD14Y", "B1NOCARD");
        req = PrescribingData.obtainPres("B1ADM14Y", "B1ORD14Y");
        assertThat(rest.postForObject("/api/prescription/v1/checkPrescription", req, Map.class).get("msg"))
                .isEqualTo("该患者没有实体就诊卡！");
        // With a valid visit and card, an empty drug list gets its own refusal.
        req.put("drugRegimenInfoDtoList", List.of());
        assertThat(rest.postForObject("/api/prescription/v1/checkPrescription", req, Map.class).get("msg"))
                .isEqualTo("请选择药品");
    }
}
