/*
 * Builds the fixture that the prescribing tests share. remote registers, on the HTTP service at
 * STANDIN, an organisation, a doctor, a pharmacist, the patient, a card, an SMS configuration and
 * one admission. drug resets and inserts, through JDBC, one drug together with its units, usage,
 * frequency, organ relation, price and ICD row. obtainPres builds a request body whose drugId,
 * usageId, frequencyId and icdCode are the ids that drug inserts, so both drug and remote must run
 * before that body is posted. clearPrescriptions removes what a test created for an admission, and
 * pushed polls the push log until an expected message appears.
 */
package com.tormeria.medicalcloud.jobs.prescribing;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.client.RestTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data the prescribing tests share: a doctor, organisation, patient, card and visit registered in
 * the stand-in (http://localhost:9098), and one western drug with its units, usage, frequency,
 * price and diagnosis in the database. Ids start with "B1" / 915.
 */
final class PrescribingData {

    /**
     * Base URL that every remote and pushed call is prefixed with.
     */
    static final String STANDIN = "http://localhost:9098";
    /**
     * APP is sent as appCode to the remote service and also written as app_code and organ_code in
     * the database rows, so the two sides agree only while both use this constant.
     */
    static final String APP = "HKDEFY";
    static final String DRUG = "B1DRUG01";
    static final String ICD = "B1ICD01";
    /**
     * ORGAN is posted as a number to the remote service, but obtainPres sends it as
     * String.valueOf(ORGAN).
     */
    static final int ORGAN = 9150;
    static final int DOCTOR = 91501;
    static final int PHARMACIST = 91503;
    /**
     * "B1U" + PATIENT is the user id that ties the patient, card and admission together on the
     * remote service.
     */
    static final String PATIENT = "91502";

    private PrescribingData() {
    }

    /** Registers the visit admissionId (order orderId) of patient 91502 with doctor 91501 in the stand-in. */
    static void remote(String admissionId, String orderId) {
        // Defaults to "B1CARD", the same card number that the overload registers.
        remote(admissionId, orderId, "B1CARD");
    }

    /** As above, the patient showing the visit card cardNo. */
    static void remote(String admissionId, String orderId, String cardNo) {
        // A new RestTemplate is made on each call, so no state is shared. With the default error
        // handler a 4xx or 5xx answer throws, which fails the calling test.
        RestTemplate standin = new RestTemplate();
        // The organisation is posted first because both doctors name ORGAN.
        standin.postForObject(STANDIN + "/standin/organ", Map.of("organId", ORGAN, "organName", "乙一医院"), Map.class);
        standin.postForObject(STANDIN + "/standin/doctor", Map.of("id", DOCTOR, "name", "乙医生", "organId", ORGAN,
                "appCode", APP, "userId", "B1U" + DOCTOR, "contactMobile", "13900009150"), Map.class);
        // This map has ten pairs, the most Map.of accepts. Adding an eleventh field would need a
        // HashMap, as the admission below uses.
        standin.postForObject(STANDIN + "/standin/doctor", Map.of("id", PHARMACIST, "name", "乙药师", "organId", ORGAN,
                "appCode", APP, "serviceCodes", "cfgl", "userId", "B1U" + PHARMACIST, "doctorCode", String.valueOf(PHARMACIST),
                "deviceType", "ANDROID", "deviceNumber", "B1DEV",
                "workInfo", List.of(Map.of("serviceCode", "cfgl", "authStatus", 1, "status", 1))), Map.class);
        standin.postForObject(STANDIN + "/standin/patient", Map.of("patientId", PATIENT, "name", "乙患者", "gender", 1,
                "credNo", "110101199001011234", "userId", "B1U" + PATIENT), Map.class);
        // The card is always registered as "B1CARD", whatever cardNo is. Only the admission's
        // patientNo takes cardNo.
        standin.postForObject(STANDIN + "/standin/card", Map.of("cardNo", "B1CARD", "userId", "B1U" + PATIENT,
                "patientId", PATIENT, "cardTypeCode", "1", "organPmi", "B1PMI"), Map.class);
        // clientCode is a JSON text held inside a string value, not a nested map, so it is sent as
        // a string.
        standin.postForObject(STANDIN + "/standin/configuration", Map.of("appCode", APP, "type", "sms", "clientCode",
                "{\"clientCode\":\"B1SMS\",\"signCode\":{\"doctorCode\":\"B1SIGND\",\"patientCode\":\"B1SIGNP\"}}"), Map.class);
        // A HashMap is used because the admission has fifteen fields, more than the ten pairs
        // Map.of allows.
        Map<String, Object> adm = new HashMap<>();
        adm.put("admissionId", admissionId);
        adm.put("orderId", orderId);
        adm.put("patientId", PATIENT);
        adm.put("patientUserId", "B1U" + PATIENT);
        adm.put("patientName", "乙患者");
        adm.put("patientGender", "1");
        adm.put("birthDates", "1990-01-01");
        adm.put("patientPhone", "13900009152");
        adm.put("patientNo", cardNo);
        adm.put("presDoctorId", String.valueOf(DOCTOR));
        adm.put("presDoctorCode", "B1DOC");
        adm.put("presDoctorName", "乙医生");
        adm.put("presDeptCode", "9151");
        adm.put("presDeptName", "内科");
        adm.put("description", "咳嗽三天");
        // The admission is posted last, after the patient and doctor it refers to.
        standin.postForObject(STANDIN + "/standin/admission", adm, Map.class);
    }

    /** One western drug (price 12.50 a box) with its units, usage, frequency and a diagnosis. */
    static void drug(JdbcTemplate jdbc) {
        // Every row is deleted before it is inserted again, so drug can run before each test
        // without adding the same fixed ids twice. The LIKE 'B1U%' delete removes the three unit
        // rows inserted below.
        jdbc.update("delete from mos_drug_item where x_id = ?", DRUG);
        jdbc.update("delete from mos_drug_price where drug_id = ?", DRUG);
        jdbc.update("delete from mos_drug_unit where x_id like 'B1U%'");
        jdbc.update("delete from mos_drug_usage where x_id = 'B1USAGE'");
        jdbc.update("delete from mos_drug_frequency where x_id = 'B1FREQ'");
        jdbc.update("delete from mos_organ_drug_rel where x_id = 'B1REL'");
        jdbc.update("delete from mos_icd_item where x_id = ?", ICD);
        jdbc.update("insert into mos_drug_unit (x_id, unit_code, unit_name) values ('B1UBOX','box','盒'),('B1UPCS','pcs','片'),('B1UMG','mg','mg')");
        jdbc.update("insert into mos_drug_usage (x_id, usage_code, usage_desc) values ('B1USAGE','po','口服')");
        jdbc.update("insert into mos_drug_frequency (x_id, frequency_code, frequency_desc, frequency_rate) values ('B1FREQ','tid','每日三次','3')");
        // The packing is 1 box of 24 tablets of 250 mg each, which matches the spec 0.25g*24. So
        // the 2 boxes in obtainPres come to 48 tablets.
        jdbc.update("insert into mos_drug_item (x_id, type, common_name, product_name, drug_spec, status, app_code, price,"
                + " whole_packing_unit_id, whole_packing_num, min_bill_packing_unit_id, min_bill_packing_num, measure_unit_id, measure_num,"
                + " whole_packing_unit_name, min_bill_packing_unit_name, measure_unit_name, manufacturer, product_code, item_name_full)"
                + " values (?, 1, '乙一片', '乙一片', '0.25g*24片', 1, ?, 12.50, 'B1UBOX', 1, 'B1UPCS', 24, 'B1UMG', 250, '盒', '片', 'mg', '乙一药厂', 'B1PC01', '乙一片(0.25g)')",
                DRUG, APP);
        // The relation links APP, as organ_code, to the drug. The price row then points at this
        // relation through 'B1REL'.
        jdbc.update("insert into mos_organ_drug_rel (x_id, organ_code, drug_id, status) values ('B1REL', ?, ?, 1)", APP, DRUG);
        jdbc.update("insert into mos_drug_price (x_id, drug_id, organ_drug_rel_id, price) values ('B1PRICE', ?, 'B1REL', 12.50)", DRUG);
        // ICD is used both as the row id and as icd_code, so the icdCode in obtainPres matches the
        // code.
        jdbc.update("insert into mos_icd_item (x_id, icd_code, icd_name, status) values (?, ?, '急性支气管炎', 1)", ICD, ICD);
    }

    /** Removes the prescriptions of an admission (main, prescription, details, remarks, relation). */
    static void clearPrescriptions(JdbcTemplate jdbc, String admissionId) {
        // The main ids are read first because the child tables are keyed by main_id. Deleting
        // mos_drug_main first would lose the ids that the child deletes need.
        List<String> mains = jdbc.queryForList("select x_id from mos_drug_main where adm_id = ?", String.class, admissionId);
        for (String m : mains) {
            for (String t : new String[]{"mos_drug_prescription", "mos_drug_detail", "mos_drug_remark", "mos_outpatient_main_rel"}) {
                // Only the table name, taken from the fixed array, is concatenated. The id is
                // bound as a parameter.
                jdbc.update("delete from " + t + " where main_id = ?", m);
            }
        }
        jdbc.update("delete from mos_drug_main where adm_id = ?", admissionId);
    }

    /** The request body of obtainPres for one drug, 2 boxes, 3 times a day for 7 days. */
    static Map<String, Object> obtainPres(String admissionId, String orderId) {
        // Both maps are mutable HashMaps, so a caller can change or remove fields of the body
        // before posting it.
        Map<String, Object> drug = new HashMap<>();
        drug.put("drugId", DRUG);
        drug.put("singleDose", "1");
        drug.put("usageId", "B1USAGE");
        drug.put("frequencyId", "B1FREQ");
        // With frequency B1FREQ (rate 3) and a duration of 7, this is 21 single doses.
        drug.put("duration", 7);
        drug.put("amount", 2);
        Map<String, Object> req = new HashMap<>();
        req.put("appCode", APP);
        req.put("organId", String.valueOf(ORGAN));
        req.put("admissionId", admissionId);
        // The order id travels as outLineOrderId, next to the admission id that remote registered.
        req.put("outLineOrderId", orderId);
        req.put("icdCode", ICD);
        req.put("presType", 1);
        req.put("remark", "饭后服用");
        req.put("drugRegimenInfoDtoList", List.of(drug));
        return req;
    }

    /** What the push stand-in was sent containing text, waiting up to 10 s for a message that also holds also. */
    static String pushed(String text, String also) {
        String sent = "";
        // Up to 20 tries with 500 ms between them gives the 10 s limit. If also never appears, the
        // last response is returned anyway, so the caller's assertion decides.
        for (int i = 0; i < 20 && !sent.contains(also); i++) {
            sent = new RestTemplate().getForObject(STANDIN + "/standin/push/sent?contains=" + text, String.class);
            if (!sent.contains(also)) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // Once the interrupt flag is restored, every later Thread.sleep throws at
                    // once, so the remaining tries run back to back.
                    Thread.currentThread().interrupt();
                }
            }
        }
        return sent;
    }
}
