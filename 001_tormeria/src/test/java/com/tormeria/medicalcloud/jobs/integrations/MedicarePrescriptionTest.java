/*
 * Drives the medicare prescription endpoints end to end against the insurance platform at STANDIN.
 * Before each test, organisation makes a fresh SM2 key pair and registers the public key with the
 * platform. It stores the platform's key and the private key in yb_prescription_config for two
 * organ codes and evicts their cached Redis config, so the application rereads the table. The
 * tests call the newer and older pre-check, sign, upload, undo, stock and catalogue paths through
 * post. They then check the platform's kept record, the local mos_medical_pres_info row and Redis.
 * The uploadPresc tests build a full prescription with seedPrescription and differ only in whether
 * a pharmacist review and a slip template exist.
 */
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
import org.springframework.http.HttpEntity;
import org.springframework.web.client.RestTemplate;

/**
 * The medicare e-prescription upload to the insurance platform (stand-in MedicareStandIn, which
 * speaks the platform's SM4/SM2 message protocol): pre-check, signature, upload and revocation of a
 * prescription, the stock query, the circulation catalogue, and the refusals of the configuration, the platform and
 * the upload rule.
 */
class MedicarePrescriptionTest extends JobTestBase {

    /**
     * Base URL of the external services. The configuration rows below point insurance_url and
     * yb_url here, so the application's platform calls reach the same service the test registers
     * with.
     */
    static final String STANDIN = "http://localhost:9098";
    static final String ORGAN = "INTJ49";

    /**
     * Plain client for direct calls to STANDIN, unlike rest, which takes paths relative to the
     * application.
     */
    final RestTemplate standin = new RestTemplate();

    @Autowired
    RedisUtil redisUtil;

    /** Registers the organisation with the platform (a fresh key pair each run) and stores its configuration. */
    @BeforeEach
    void organisation() {
        // sm2p256v1 is the SM2 curve from BouncyCastle's GM named curves.
        X9ECParameters sm2 = GMNamedCurves.getByName("sm2p256v1");
        // A 250-bit random number plus one gives a scalar of at least 1 and below 2^250 + 1. It is
        // nonzero and far below the curve order of about 2^256, so no range check is needed.
        BigInteger d = new BigInteger(250, new SecureRandom()).add(BigInteger.ONE);
        // The public key is G·d, normalised to affine coordinates and encoded uncompressed (65
        // bytes with a 0x04 prefix), then Base64-encoded.
        String orgPublic = Base64.getEncoder().encodeToString(sm2.getG().multiply(d).normalize().getEncoded(false));
        // The platform answers with its own public key under data.platformPublicKey, which is
        // stored with each configuration row below.
        Map<?, ?> reg = (Map<?, ?>) standin.postForObject(STANDIN + "/standin/medicare/org", Map.of("appId", "INTJ49APP0000001",
                "secret", "int-j49-secret", "orgPublicKey", orgPublic, "accessKey", "int-j49-ak", "secretKey", "int-j49-sk"), Map.class)
                .get("data");
        // the upload itself (fileUpld) is always made as the fixed organisation 130134
        for (String organ : List.of(ORGAN, "130134")) {
            // Delete then insert, so each run replaces the row and its keys with this run's key
            // pair.
            jdbc.update("DELETE FROM yb_prescription_config WHERE organ_code = ?", organ);
            // The private key is stored as Base64 of BigInteger.toByteArray, the big-endian
            // two's-complement form of d.
            jdbc.update("INSERT INTO yb_prescription_config (organ_name, organ_code, digital_key, org_app_id, private_key, "
                    + "platform_public_key, insurance_url, access_key, secret_key, yb_url, api_version) VALUES "
                    + "('医保测试机构', ?, 'int-j49-secret', 'INTJ49APP0000001', ?, ?, ?, 'int-j49-ak', 'int-j49-sk', ?, '1.0.0')",
                    organ, Base64.getEncoder().encodeToString(d.toByteArray()), reg.get("platformPublicKey"),
                    STANDIN + "/medicare/epc", STANDIN + "/yb");
            // The application caches each configuration in Redis under "yb_config" plus the organ
            // code, which the first test checks later. Evicting it forces the next call to read
            // the fresh row with the new keys.
            redisUtil.del("yb_config" + organ);
        }
    }

    /**
     * Prefixes the medicare prescription controller path. The response map carries code, msg and
     * data.
     */
    Map<?, ?> post(String path, Map<String, Object> body) {
        return rest.postForObject("/medicare/prescription/" + path, body, Map.class);
    }

    /**
     * Minimal pre-check body with one drug line. hospRxno varies per test so each platform record
     * can be found by its own number.
     */
    static Map<String, Object> uploadChk(String hospRxno) {
        return Map.of("organCode", ORGAN, "hospRxno", hospRxno, "rxTypeCode", "1", "mdtrtinfo", Map.of("patnName", "医患者", "certno",
                "110101199001011234"), "rxdrugdetail", List.of(Map.of("medListCodg", "XA01CAA001", "drugGenname", "阿莫西林胶囊",
                "drugCnt", "2")));
    }

    @Test
    void aPrescriptionIsCheckedSignedUploadedAndRevoked() {
        // The pre-check returns the platform's hiRxno and rxTraceCode, and the upload step needs
        // both.
        Map<?, ?> chk = (Map<?, ?>) post("uploadChkNew", uploadChk("int-j49-rx1")).get("data");
        String hiRxno = (String) chk.get("hiRxno");
        assertThat(hiRxno).startsWith("HIRX");

        String original = Base64.getEncoder().encodeToString("{\"hiRxno\":\"x\"}".getBytes(StandardCharsets.UTF_8));
        Map<?, ?> sign = (Map<?, ?>) post("fixmedinsSignNew", Map.of("organCode", ORGAN, "fixmedinsCode", "H00000000000",
                "originalValue", original, "originalRxFile", "UERGLTEuNA==")).get("data");
        assertThat(sign.get("rxFile")).isEqualTo("UERGLTEuNA==");
        assertThat(sign.get("signCertDn")).isEqualTo("CN=H00000000000");

        // The upload combines the pre-check's hiRxno and trace code with the signing step's file
        // and digest, so the order must be check, sign, then upload.
        Map<?, ?> upld = (Map<?, ?>) post("fileUpldNew", Map.of("organCode", ORGAN, "hiRxno", hiRxno,
                "rxTraceCode", chk.get("rxTraceCode"), "rxFile", sign.get("rxFile"), "signDigest", sign.get("signDigest"))).get("data");
        assertThat(upld.get("rxStasName")).isEqualTo("有效");
        // Reading the platform record directly confirms the upload arrived with the hospital
        // number and status code "1".
        Map<?, ?> kept = (Map<?, ?>) standin.getForObject(STANDIN + "/standin/medicare/rx/" + hiRxno, Map.class).get("data");
        assertThat(kept.get("hospRxno")).isEqualTo("int-j49-rx1");
        assertThat(kept.get("rxStasCodg")).isEqualTo("1");

        // Revoking the same hiRxno changes its status name on the platform, which the response
        // echoes.
        Map<?, ?> undo = (Map<?, ?>) post("rxUndoNew", Map.of("organCode", ORGAN, "hiRxno", hiRxno, "undoRea", "患者要求")).get("data");
        assertThat(undo.get("rxStasName")).isEqualTo("已撤销");
        // the configuration read from the table is kept in Redis for the next calls
        assertThat(redisUtil.get("yb_config" + ORGAN)).isNotNull();
    }

    @Test
    void theStockQueryAndTheProvincialPreCheckUseTheSameProtocol() {
        // The stock query goes through the same signed message protocol. An accept of "1" in data
        // shows the platform decoded the request.
        Map<?, ?> stock = post("rxSetlStockQueryNew", Map.of("organCode", ORGAN, "fixmedinsCode", "H00000000000",
                "drugList", List.of(Map.of("medListCodg", "XA01CAA001"))));
        assertThat(((Map<?, ?>) stock.get("data")).get("accept")).isEqualTo("1");
        // the older provincial paths (version 1.0.0 messages, no API signature headers)
        Map<?, ?> chk = (Map<?, ?>) post("uploadChk", uploadChk("int-j49-rx2")).get("data");
        assertThat((String) chk.get("rxTraceCode")).startsWith("RXTC");
    }

    @Test
    void theCirculationCatalogueMarksTheLocalDrugsItLists() {
        // Item i9 starts with is_yb_circulation '0', and its yb_code matches the drug registered
        // in the platform's circulation catalogue just after.
        jdbc.update("DELETE FROM mos_drug_item WHERE x_id = 'int-j49-i9'");
        jdbc.update("INSERT INTO mos_drug_item (x_id, common_code, yb_code, is_yb_circulation) VALUES ('int-j49-i9', 'J49C', 'XA01J49C', '0')");
        standin.postForObject(STANDIN + "/standin/medicare/circDrug", Map.of("medListCodg", "XA01J49C", "drugGenname", "头孢克肟"), Map.class);
        Map<?, ?> res = post("queryCircDrugNew", Map.of("organCode", ORGAN, "fixmedinsCode", "H00000000000", "medListCodg", "XA01J49C",
                "pageNum", 1, "pageSize", 10));
        // One drug is listed. The query also sets the local flag from '0' to '1' for the item
        // whose yb_code matches.
        assertThat((List<?>) ((Map<?, ?>) res.get("data")).get("list")).hasSize(1);
        assertThat(jdbc.queryForObject("SELECT is_yb_circulation FROM mos_drug_item WHERE x_id = 'int-j49-i9'", String.class)).isEqualTo("1");
    }

    @Test
    void refusalsReachTheCaller() {
        // Three refusals, each surfaced in msg. The first is an organ code with no configuration
        // row. The second is an hiRxno the platform does not know, with that number carried in the
        // message. The third is a pre-check body without hospRxno.
        Map<String, Object> noConfig = Map.of("organCode", "INTJ49-NONE", "hiRxno", "HIRX0");
        assertThat(post("rxUndoNew", noConfig).get("msg")).isEqualTo("获取电子处方配置信息失败");
        assertThat(post("rxUndoNew", Map.of("organCode", ORGAN, "hiRxno", "HIRX-none")).get("msg")).isEqualTo("处方不存在:HIRX-none");
        assertThat(post("uploadChk", Map.of("organCode", ORGAN, "mdtrtinfo", Map.of("patnName", "医患者"))).get("msg"))
                .isEqualTo("hospRxno不能为空");
    }

    @Test
    void uploadPrescRejectsUncheckedPrescriptionsAndRecordsAFailedOrderLookup() {
        // The pres_info rows are keyed by main_id, so they are cleared by that column before the
        // mains go.
        jdbc.update("DELETE FROM mos_medical_pres_info WHERE main_id LIKE 'int-j49-%'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'int-j49-%'");
        jdbc.update("DELETE FROM mos_outpatient_main_rel WHERE x_id LIKE 'int-j49-%'");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE x_id LIKE 'int-j49-%'");
        // m1 at item_status 50 has no review. m2 at 70 has a prescription and a revisit relation
        // whose order id has no admission at STANDIN.
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, status, item_status, organ_id) VALUES "
                + "('int-j49-m1', NOW(), 1, 50, ?), ('int-j49-m2', NOW(), 1, 70, ?)", ORGAN, ORGAN);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, adm_id) VALUES ('int-j49-p2', 'int-j49-m2', 'int-j49-a2')");
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, order_id, status) VALUES ('int-j49-r2', 'int-j49-m2', 'INTJ49-NOORDER', 1)");

        // m1 is refused and leaves no mos_medical_pres_info row.
        assertThat(post("v1/uploadPresc", Map.of("mainId", "int-j49-m1")).get("msg")).isEqualTo("审核未通过！");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_medical_pres_info WHERE main_id = 'int-j49-m1'", Integer.class)).isZero();

        // a dispensing prescription goes on to the revisit order, which the revisit system does not know
        assertThat(post("v1/uploadPresc", Map.of("mainId", "int-j49-m2")).get("msg")).isEqualTo("查询复诊订单信息失败");
        // m2 gets a row with status code "0" and the error text, so a failure after the review
        // check is recorded locally.
        assertThat(jdbc.queryForMap("SELECT rx_stas_codg, rx_stas_name, err_info FROM mos_medical_pres_info WHERE main_id = 'int-j49-m2'"))
                .containsEntry("rx_stas_codg", "0").containsEntry("err_info", "查询复诊订单信息失败");
    }

    /** A dispensing prescription of organisation ORGAN with its detail, diagnosis, revisit order and prescribing doctor. */
    void seedPrescription() {
        // The table names come from this fixed list. Every seeded row in them uses the int-j49-
        // prefix.
        for (String t : List.of("mos_drug_main", "mos_drug_detail", "mos_drug_prescription", "mos_diagnostic", "mos_outpatient_main_rel",
                "mos_icd10_compare", "mos_drug_item", "mos_drug_extend")) {
            jdbc.update("DELETE FROM " + t + " WHERE x_id LIKE 'int-j49-%'");
        }
        jdbc.update("DELETE FROM mos_medical_pres_info WHERE main_id LIKE 'int-j49-%'");
        // Insurance info is cached per code under "yb_info" plus the code. Evicting it makes the
        // application look up the mappings registered below again.
        redisUtil.del("yb_infoJ49DOC");
        redisUtil.del("yb_infoJ49PHAR");
        // item_status 70 is the status that got m2 past the review check in the earlier test.
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, x_update_time, status, item_status, organ_id, pres_type, "
                + "patient_name, patient_cred_no, patient_age, patient_gender, pres_dept_code, pres_dept_name, pres_doctor_id, "
                + "pres_doctor_code, pres_doctor_name) VALUES ('int-j49-m3', NOW(), NOW(), 1, 70, ?, 1, '医患者', '110101199001011234', "
                + "36, 1, 'D49', '内科', '94901', 'J49DOC', '医医生')", ORGAN);
        // drug_common_code J49DRUG links this detail line to catalogue item i3, whose yb_code
        // XA01J49 is the insurance code.
        jdbc.update("INSERT INTO mos_drug_detail (x_id, x_create_time, main_id, drug_common_code, drug_name, usage_desc, duration, amount, "
                + "single_dose, frequency_desc) VALUES ('int-j49-d3', NOW(), 'int-j49-m3', 'J49DRUG', '阿莫西林胶囊', '口服', 3, 2.00, 1, '每日三次')");
        jdbc.update("INSERT INTO mos_drug_item (x_id, common_code, app_code, yb_code, type, common_name, drug_spec) VALUES "
                + "('int-j49-i3', 'J49DRUG', 'SDFYY', 'XA01J49', 1, '阿莫西林胶囊', '0.25g*24')");
        // adm_id int-j49-a3 is the diagnostic row's x_id. Its icd_code R51 maps through
        // mos_icd10_compare to R51.x00, which the platform record must show as maindiagCode.
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, adm_id) VALUES ('int-j49-p3', 'int-j49-m3', 'int-j49-a3')");
        jdbc.update("INSERT INTO mos_diagnostic (x_id, x_update_time, icd_code, icd_name, doctor_code, doctor_name) VALUES "
                + "('int-j49-a3', NOW(), 'R51', '头痛', 'J49DOC', '医医生')");
        jdbc.update("INSERT INTO mos_icd10_compare (x_id, icd_code, medical_code, medical_name) VALUES "
                + "('int-j49-c3', 'R51', 'R51.x00', '头痛(医保)')");
        // order_id INTJ49-ORDER matches the admission registered next. That admission's
        // insuSettlement JSON supplies mdtrtId MDT49 for the upload.
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, x_create_time, main_id, order_id, status) VALUES "
                + "('int-j49-r3', NOW(), 'int-j49-m3', 'INTJ49-ORDER', 1)");
        standin.postForObject(STANDIN + "/standin/admission", Map.of("admissionId", "INTJ49-ADM", "orderId", "INTJ49-ORDER",
                "insuSettlement", "{\"mdtrtId\":\"MDT49\",\"psnNo\":\"PSN49\",\"insuplcAdmdvs\":\"130100\"}"), Map.class);
        // Maps doctor code J49DOC to YBJ49DOC, expected as dr_code. The doctor with id 94901
        // matches pres_doctor_id and supplies the expected dr_certno.
        standin.postForObject(STANDIN + "/standin/sdy/doctorYb", Map.of("doctorCode", "J49DOC", "ybCode", "YBJ49DOC"), Map.class);
        standin.postForObject(STANDIN + "/standin/doctor", Map.of("id", 94901, "name", "医医生", "organId", 94901,
                "profession", "主任医师", "credNo", "110101198001011230"), Map.class);
    }

    @Test
    void uploadPrescChecksDrawsSignsAndUploadsTheReviewedPrescription() {
        seedPrescription();
        // the pharmacist's review, the pharmacist at the doctor service and his insurance code
        jdbc.update("INSERT INTO mos_drug_extend (x_id, x_create_time, main_id, verifier, verifier_code, verify_time, verify_sign) VALUES "
                + "('int-j49-e3', NOW(), 'int-j49-m3', '药药师', '94902', '2026-01-02 10:30:00', 'int-j49-vsign')");
        standin.postForObject(STANDIN + "/standin/doctor", Map.of("id", 94902, "name", "药药师", "profession", "主管药师",
                "professionCode", "243", "credNo", "110101198501011231", "doctorCertCode", "YSZG49", "emplCode", "J49PHAR"), Map.class);
        standin.postForObject(STANDIN + "/standin/sdy/doctorYb", Map.of("doctorCode", "J49PHAR", "ybCode", "YBJ49PHAR"), Map.class);
        // the slip template lies in object storage under prescpdf.basePath
        standin.put(STANDIN + "/oss/template/sdy-fz-caseTemplate-new17.html", new HttpEntity<>(("<html xmlns=\"http://www.w3.org/1999/xhtml\">"
                + "<body style=\"font-family: 'WenQuanYi Zen Hei'\"><p>${vo.pName} ${vo.presCode} ${vo.diagnostic}</p><#list vo.drugInfos "
                + "as d><p>${d.drugName} ${d.amount}</p></#list></body></html>").getBytes(StandardCharsets.UTF_8)));

        // Success is reported in data rather than msg.
        assertThat(post("v1/uploadPresc", Map.of("mainId", "int-j49-m3")).get("data")).isEqualTo("上传成功");
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM mos_medical_pres_info WHERE main_id = 'int-j49-m3'");
        assertThat(row).containsEntry("rx_stas_codg", "1").containsEntry("rx_stas_name", "有效").containsEntry("dr_code", "YBJ49DOC")
                .containsEntry("dr_name", "医医生").containsEntry("dr_certno", "110101198001011230").containsEntry("sign_cert_dn", "CN=H00000000000");
        // the slip was drawn, stored and signed as it lies in object storage
        byte[] pdf = standin.getForObject((String) row.get("pdf_address"), byte[].class);
        assertThat(new String(pdf, 0, 4, StandardCharsets.ISO_8859_1)).isEqualTo("%PDF");
        assertThat(row.get("rx_file")).isEqualTo(Base64.getEncoder().encodeToString(pdf));

        // On the platform, hospRxno is the prescription's x_id int-j49-p3, not the main id.
        Map<?, ?> kept = (Map<?, ?>) standin.getForObject(STANDIN + "/standin/medicare/rx/" + row.get("hi_rxno"), Map.class).get("data");
        assertThat(kept.get("hospRxno")).isEqualTo("int-j49-p3");
        assertThat(((Map<?, ?>) kept.get("mdtrtinfo")).get("maindiagCode")).isEqualTo("R51.x00");
        assertThat(kept.get("rxStasName")).isEqualTo("有效");
        @SuppressWarnings("unchecked")
        Map<String, Object> upload = (Map<String, Object>) kept.get("upload");
        // These entries tie the local row to the platform record: trace code and digest must match
        // the row, and the codes must match the mappings seeded above.
        assertThat(upload).containsEntry("rxTraceCode", row.get("rx_trace_code")).containsEntry("mdtrtId", "MDT49")
                .containsEntry("drCode", "YBJ49DOC").containsEntry("pharCode", "YBJ49PHAR").containsEntry("pharName", "药药师")
                .containsEntry("pharProfttlCodg", "243").containsEntry("pharPracCertNo", "YSZG49")
                .containsEntry("pharChkTime", "2026-01-02 10:30:00").containsEntry("signDigest", row.get("sign_digest"));
    }

    @Test
    void uploadPrescWithoutThePharmacistReviewFailsAfterThePreCheck() {
        // With no mos_drug_extend row, the pre-check still runs but the upload fails. startsWith
        // allows detail after the failure prefix, and the row is still written with its status
        // name.
        seedPrescription();
        assertThat((String) post("v1/uploadPresc", Map.of("mainId", "int-j49-m3")).get("msg")).startsWith("上传失败,系统异常！");
        assertThat(jdbc.queryForObject("SELECT rx_stas_name FROM mos_medical_pres_info WHERE main_id = 'int-j49-m3'", String.class))
                .isEqualTo("无效");
    }
}
