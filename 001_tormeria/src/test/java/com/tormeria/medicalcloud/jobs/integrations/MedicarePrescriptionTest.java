package com.tormeria.medicalcloud.jobs.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;
import com.tormeria.medicalcloud.utils.RedisUtil;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.client.RestTemplate;

/**
 * J49: the medicare e-prescription upload to the insurance platform (stand-in MedicareStandIn, which
 * speaks the platform's SM4/SM2 message protocol): pre-check, signature, upload and revocation of a
 * prescription, the stock query, and the refusals of the configuration, the platform and the upload rule.
 */
class MedicarePrescriptionTest extends JobTestBase {

    static final String STANDIN = "http://localhost:9098";
    static final String ORGAN = "INTJ49";

    final RestTemplate standin = new RestTemplate();

    @Autowired
    RedisUtil redisUtil;

    /** Registers the organisation with the platform (a fresh key pair each run) and stores its configuration. */
    @BeforeEach
    void organisation() {
        X9ECParameters sm2 = GMNamedCurves.getByName("sm2p256v1");
        BigInteger d = new BigInteger(250, new SecureRandom()).add(BigInteger.ONE);
        String orgPublic = Base64.getEncoder().encodeToString(sm2.getG().multiply(d).normalize().getEncoded(false));
        Map<?, ?> reg = (Map<?, ?>) standin.postForObject(STANDIN + "/standin/medicare/org", Map.of("appId", "INTJ49APP0000001",
                "secret", "int-j49-secret", "orgPublicKey", orgPublic, "accessKey", "int-j49-ak", "secretKey", "int-j49-sk"), Map.class)
                .get("data");
        jdbc.update("DELETE FROM yb_prescription_config WHERE organ_code = ?", ORGAN);
        jdbc.update("INSERT INTO yb_prescription_config (organ_name, organ_code, digital_key, org_app_id, private_key, "
                + "platform_public_key, insurance_url, access_key, secret_key, yb_url, api_version) VALUES "
                + "('医保测试机构', ?, 'int-j49-secret', 'INTJ49APP0000001', ?, ?, ?, 'int-j49-ak', 'int-j49-sk', ?, '1.0.0')",
                ORGAN, Base64.getEncoder().encodeToString(d.toByteArray()), reg.get("platformPublicKey"),
                STANDIN + "/medicare/epc", STANDIN + "/yb");
        redisUtil.del("yb_config" + ORGAN);
    }

    Map<?, ?> post(String path, Map<String, Object> body) {
        return rest.postForObject("/medicare/prescription/" + path, body, Map.class);
    }

    static Map<String, Object> uploadChk(String hospRxno) {
        return Map.of("organCode", ORGAN, "hospRxno", hospRxno, "rxTypeCode", "1", "mdtrtinfo", Map.of("patnName", "医患者", "certno",
                "110101199001011234"), "rxdrugdetail", List.of(Map.of("medListCodg", "XA01CAA001", "drugGenname", "阿莫西林胶囊",
                "drugCnt", "2")));
    }

    @Test
    void aPrescriptionIsCheckedSignedUploadedAndRevoked() {
        Map<?, ?> chk = (Map<?, ?>) post("uploadChkNew", uploadChk("int-j49-rx1")).get("data");
        String hiRxno = (String) chk.get("hiRxno");
        assertThat(hiRxno).startsWith("HIRX");

        String original = Base64.getEncoder().encodeToString("{\"hiRxno\":\"x\"}".getBytes(StandardCharsets.UTF_8));
        Map<?, ?> sign = (Map<?, ?>) post("fixmedinsSignNew", Map.of("organCode", ORGAN, "fixmedinsCode", "H00000000000",
                "originalValue", original, "originalRxFile", "UERGLTEuNA==")).get("data");
        assertThat(sign.get("rxFile")).isEqualTo("UERGLTEuNA==");
        assertThat(sign.get("signCertDn")).isEqualTo("CN=H00000000000");

        Map<?, ?> upld = (Map<?, ?>) post("fileUpldNew", Map.of("organCode", ORGAN, "hiRxno", hiRxno,
                "rxTraceCode", chk.get("rxTraceCode"), "rxFile", sign.get("rxFile"), "signDigest", sign.get("signDigest"))).get("data");
        assertThat(upld.get("rxStasName")).isEqualTo("有效");
        Map<?, ?> kept = (Map<?, ?>) standin.getForObject(STANDIN + "/standin/medicare/rx/" + hiRxno, Map.class).get("data");
        assertThat(kept.get("hospRxno")).isEqualTo("int-j49-rx1");
        assertThat(kept.get("rxStasCodg")).isEqualTo("1");

        Map<?, ?> undo = (Map<?, ?>) post("rxUndoNew", Map.of("organCode", ORGAN, "hiRxno", hiRxno, "undoRea", "患者要求")).get("data");
        assertThat(undo.get("rxStasName")).isEqualTo("已撤销");
        // the configuration read from the table is kept in Redis for the next calls
        assertThat(redisUtil.get("yb_config" + ORGAN)).isNotNull();
    }

    @Test
    void theStockQueryAndTheProvincialPreCheckUseTheSameProtocol() {
        Map<?, ?> stock = post("rxSetlStockQueryNew", Map.of("organCode", ORGAN, "fixmedinsCode", "H00000000000",
                "drugList", List.of(Map.of("medListCodg", "XA01CAA001"))));
        assertThat(((Map<?, ?>) stock.get("data")).get("accept")).isEqualTo("1");
        // the older provincial paths (version 1.0.0 messages, no API signature headers)
        Map<?, ?> chk = (Map<?, ?>) post("uploadChk", uploadChk("int-j49-rx2")).get("data");
        assertThat((String) chk.get("rxTraceCode")).startsWith("RXTC");
    }

    @Test
    void refusalsReachTheCaller() {
        Map<String, Object> noConfig = Map.of("organCode", "INTJ49-NONE", "hiRxno", "HIRX0");
        assertThat(post("rxUndoNew", noConfig).get("msg")).isEqualTo("获取电子处方配置信息失败");
        assertThat(post("rxUndoNew", Map.of("organCode", ORGAN, "hiRxno", "HIRX-none")).get("msg")).isEqualTo("处方不存在:HIRX-none");
        assertThat(post("uploadChk", Map.of("organCode", ORGAN, "mdtrtinfo", Map.of("patnName", "医患者"))).get("msg"))
                .isEqualTo("hospRxno不能为空");
    }

    @Test
    void uploadPrescRejectsUncheckedPrescriptionsAndRecordsAFailedOrderLookup() {
        jdbc.update("DELETE FROM mos_medical_pres_info WHERE main_id LIKE 'int-j49-%'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'int-j49-%'");
        jdbc.update("DELETE FROM mos_outpatient_main_rel WHERE x_id LIKE 'int-j49-%'");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE x_id LIKE 'int-j49-%'");
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, status, item_status, organ_id) VALUES "
                + "('int-j49-m1', NOW(), 1, 50, ?), ('int-j49-m2', NOW(), 1, 70, ?)", ORGAN, ORGAN);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, adm_id) VALUES ('int-j49-p2', 'int-j49-m2', 'int-j49-a2')");
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, order_id, status) VALUES ('int-j49-r2', 'int-j49-m2', 'INTJ49-NOORDER', 1)");

        assertThat(post("v1/uploadPresc", Map.of("mainId", "int-j49-m1")).get("msg")).isEqualTo("审核未通过！");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_medical_pres_info WHERE main_id = 'int-j49-m1'", Integer.class)).isZero();

        // a dispensing prescription goes on to the revisit order, which the revisit system does not know
        assertThat(post("v1/uploadPresc", Map.of("mainId", "int-j49-m2")).get("msg")).isEqualTo("查询复诊订单信息失败");
        assertThat(jdbc.queryForMap("SELECT rx_stas_codg, rx_stas_name, err_info FROM mos_medical_pres_info WHERE main_id = 'int-j49-m2'"))
                .containsEntry("rx_stas_codg", "0").containsEntry("err_info", "查询复诊订单信息失败");
    }
}
