/*
 * Opens a prescription from an online visit and checks with JDBC what is stored. The main carries
 * the looked-up doctor, organ and patient and sits at status 50. The prescription, the drug
 * detail, the diagnosis and one remark are stored with it. The type query answers by visit id, and
 * the pharmacists get a notice. The second test submits the prescription for review: first without
 * a hospital config, then with a HIS recipe number the HIS does not know, then after seeding that
 * recipe. The third shows the validation order of obtainPres.
 */
package com.tormeria.medicalcloud.jobs.prescribing;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/**
 * A doctor opens a prescription from an online visit; it is stored waiting for the
 * pharmacist's review, and its type can be read back by visit.
 */
class ObtainPrescriptionTest extends JobTestBase {

    private static final String ADM = "B1ADM15";
    private static final String ORDER = "B1ORD15";

    @Test
    void opensPrescriptionForReview() {
        // Seeds the visit and order, then the drug, then removes earlier prescriptions of the
        // visit. The queryForMap calls below expect exactly one row each.
        PrescribingData.remote(ADM, ORDER);
        PrescribingData.drug(jdbc);
        PrescribingData.clearPrescriptions(jdbc, ADM);

        Map<?, ?> res = rest.postForObject("/api/prescription/v1/obtainPres", PrescribingData.obtainPres(ADM, ORDER), Map.class);
        assertThat(res.get("code")).as(String.valueOf(res)).isEqualTo("0");
        String mainId = (String) ((Map<?, ?>) res.get("data")).get("xId");

        Map<String, Object> main = jdbc.queryForMap("select * from mos_drug_main where x_id = ?", mainId);
        assertThat(main.get("adm_id")).isEqualTo(ADM);
        assertThat(main.get("pres_doctor_name")).isEqualTo("乙医生");
        assertThat(main.get("pres_organ_name")).isEqualTo("乙一医院");
        assertThat(main.get("patient_cred_no")).isEqualTo("110101199001011234");
        // 50 is the status a newly opened prescription waits in for the pharmacist.
        assertThat(main.get("item_status")).isEqualTo(50);
        Map<String, Object> pres = jdbc.queryForMap("select * from mos_drug_prescription where main_id = ?", mainId);
        // Comparing by value accepts any scale, so 25 and 25.00 are equal here.
        assertThat((BigDecimal) pres.get("price")).isEqualByComparingTo("25.00");
        Map<String, Object> detail = jdbc.queryForMap("select * from mos_drug_detail where main_id = ?", mainId);
        assertThat(detail.get("drug_name")).isEqualTo("乙一片");
        assertThat(detail.get("frequency_desc")).isEqualTo("每日三次");
        // The diagnosis row is keyed by the prescription's own adm_id, which is read from the row
        // rather than taken to be ADM.
        assertThat(jdbc.queryForObject("select icd_name from mos_diagnostic where x_id = ?", String.class, pres.get("adm_id")))
                .isEqualTo("急性支气管炎");
        // Opening writes exactly one remark row for the main.
        assertThat(jdbc.queryForObject("select count(*) from mos_drug_remark where main_id = ?", Integer.class, mainId)).isEqualTo(1);

        Map<?, ?> types = rest.getForObject("/api/prescription/v1/queryPresType?admIds=" + ADM, Map.class);
        assertThat(String.valueOf(types.get("data"))).contains(ADM);
        // the pharmacists of the app are told of the new prescription (asynchronously)
        assertThat(PrescribingData.pushed(mainId, "您有一个新的处方待审核")).contains("您有一个新的处方待审核");
    }

    @Test
    void submitsToHisForReview() {
        PrescribingData.remote("B1ADM15S", "B1ORD15S");
        PrescribingData.drug(jdbc);
        PrescribingData.clearPrescriptions(jdbc, "B1ADM15S");
        Map<?, ?> res = rest.postForObject("/api/prescription/v1/obtainPres", PrescribingData.obtainPres("B1ADM15S", "B1ORD15S"), Map.class);
        String mainId = (String) ((Map<?, ?>) res.get("data")).get("xId");
        Map<String, Object> submit = Map.of("mainId", mainId, "orderType", 1, "storeId", "B1STORE");

        // the hospital must be configured, and the HIS must know the recipe
        jdbc.update("delete from mos_hospital_config where x_id = 'B1HC'");
        if (jdbc.queryForObject("select count(*) from mos_hospital_config where app_code = ?", Integer.class, PrescribingData.APP) == 0) {
            assertThat(rest.postForObject("/api/prescription/v1/submitauditing", submit, Map.class).get("msg"))
                    .isEqualTo("请联系管理员进行医院信息配置");
            // with its prescription-slip template (the slip is drawn when a prescription is audited)
            new RestTemplate().put(PrescribingData.STANDIN + "/oss/template/b1-wm.ftl",
                    "<html><body><p>${vo.pName} ${vo.presCode}</p></body></html>".getBytes(StandardCharsets.UTF_8));
            jdbc.update("insert into mos_hospital_config (x_id, app_code, name, wm_template) values ('B1HC', ?, '乙一医院', 'b1-wm.ftl')",
                    PrescribingData.APP);
        }
        String recipeNo = "B1R" + mainId;
        // With a recipe number set but no matching recipe in the HIS, submit answers the
        // prescription-not-found message.
        jdbc.update("update mos_drug_prescription set his_recipe_no = ? where main_id = ?", recipeNo, mainId);
        assertThat(rest.postForObject("/api/prescription/v1/submitauditing", submit, Map.class).get("msg")).isEqualTo("处方不存在");
        // Seeds the HIS recipe detail under the same number, so the next submit finds it.
        new RestTemplate().postForObject(PrescribingData.STANDIN + "/standin/zryhhis/recipeDetail",
                Map.of("recipeNo", recipeNo, "detail", Map.of("recipeNo", recipeNo)), Map.class);

        res = rest.postForObject("/api/prescription/v1/submitauditing", submit, Map.class);
        assertThat(res.get("code")).as(String.valueOf(res)).isEqualTo("0");
        Map<String, Object> main = jdbc.queryForMap("select * from mos_drug_main where x_id = ?", mainId);
        assertThat(main.get("store_id")).isEqualTo("B1STORE");
        assertThat(main.get("order_type")).isEqualTo(1);
        // Submit stores the store and the order type but leaves the main at 50.
        assertThat(main.get("item_status")).isEqualTo(50);

        // An unknown main id yields the missing-electronic-prescription message.
        assertThat(rest.postForObject("/api/prescription/v1/submitauditing", Map.of("mainId", "B1NOSUCH", "orderType", 1), Map.class)
                .get("msg")).isEqualTo("电子处方信息不存在");
    }

    @Test
    void refusesEmptyLongOrUnknownVisit() {
        // Visit B1ADM15X is never seeded, so with the default drug list the request fails at the
        // visit lookup.
        Map<String, Object> req = PrescribingData.obtainPres("B1ADM15X", "B1ORD15X");
        Map<?, ?> res = rest.postForObject("/api/prescription/v1/obtainPres", req, Map.class);
        assertThat(res.get("msg")).isEqualTo("获取在线复诊信息异常");

        // With an empty drug list the drug message comes back instead of the visit error, so the
        // drug checks run before the visit lookup.
        req.put("drugRegimenInfoDtoList", List.of());
        res = rest.postForObject("/api/prescription/v1/obtainPres", req, Map.class);
        assertThat(res.get("msg")).isEqualTo("请选择药品");

        // A duration of 40 breaks the rule of a positive whole number below 31, so the duration
        // check also runs before the visit lookup.
        req.put("drugRegimenInfoDtoList", List.of(Map.of("drugId", PrescribingData.DRUG, "duration", 40)));
        res = rest.postForObject("/api/prescription/v1/obtainPres", req, Map.class);
        assertThat(res.get("msg")).isEqualTo("开药周期请输入小于31的正整数");
    }
}
