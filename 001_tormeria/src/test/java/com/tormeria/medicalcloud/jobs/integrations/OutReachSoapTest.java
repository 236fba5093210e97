/*
 * Drives the CXF-published SOAP service by posting hand-built envelopes, then checks both the XML
 * reply and the rows the service writes. soap() escapes the request document into arg2 and
 * unescapes the reply, so tests can match inner tags such as ResultCode. seed runs before each
 * test: it removes prescriptions that an earlier 6001 call created and reseeds two fixed ones. The
 * 6001 tests also call seedVisit, which adds the earlier visit, a catalogue drug, the slip
 * template and the HIS answers held on the server at port 9098. The tests cover recipe intake
 * (6001), pharmacist audit (6002), the payment callback (8001), delivery pushes (7001, 7002) and
 * the checks on caller and method code.
 */
package com.tormeria.medicalcloud.jobs.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.HtmlUtils;

/**
 * The HIS SOAP service OutReachService, published by CXF at /outReach/cloudMedicalService.asmx.
 */
class OutReachSoapTest extends JobTestBase {

    /**
     * Relative path, resolved against the base URL of the shared rest client.
     */
    static final String ADDRESS = "/outReach/cloudMedicalService.asmx";

    /** Calls one operation of the service with its three string arguments; returns the reply XML. */
    String soap(String operation, String a0, String a1, String a2) {
        // The operation element sits in the service namespace. arg0 and arg1 go in raw, but arg2
        // is escaped because it carries a whole XML document. For process and deliverProcess arg0
        // is the caller code and arg1 the method code; hytProcess takes them the other way round.
        String env = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<ns:" + operation + " xmlns:ns=\"http://service.webservice.medicalcloud.tormeria.com/\">"
                + "<arg0>" + a0 + "</arg0><arg1>" + a1 + "</arg1><arg2>" + HtmlUtils.htmlEscape(a2) + "</arg2>"
                + "</ns:" + operation + "></soap:Body></soap:Envelope>";
        HttpHeaders h = new HttpHeaders();
        h.setContentType(MediaType.TEXT_XML);
        // Unescaping the reply turns its embedded result document back into tags, which the string
        // checks in the tests depend on.
        String reply = rest.postForObject(ADDRESS, new HttpEntity<>(env, h), String.class);
        return HtmlUtils.htmlUnescape(reply);
    }

    @BeforeEach
    void seed() {
        // what an earlier 6001 call created from the HIS recipes INT-SOAP-R3/R4
        List<String> made = jdbc.queryForList("SELECT main_id FROM mos_drug_prescription WHERE his_recipe_no IN "
                + "('INT-SOAP-R3', 'INT-SOAP-R4', 'INT-SOAP-R6') AND main_id NOT LIKE 'int-soap-%'", String.class);
        // Diagnostics are found through the adm_id of R3 prescriptions, so this must run before
        // the loop below deletes those prescriptions.
        jdbc.update("DELETE FROM mos_diagnostic WHERE x_id IN (SELECT adm_id FROM mos_drug_prescription WHERE his_recipe_no = 'INT-SOAP-R3')");
        // Child rows (details, remarks, prescriptions) are removed before the main row of each
        // prescription the service created.
        for (String id : made) {
            jdbc.update("DELETE FROM mos_drug_detail WHERE main_id = ?", id);
            jdbc.update("DELETE FROM mos_drug_remark WHERE main_id = ?", id);
            jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id = ?", id);
            jdbc.update("DELETE FROM mos_drug_main WHERE x_id = ?", id);
        }
        jdbc.update("DELETE FROM mos_outpatient_main_rel WHERE his_reg_no LIKE 'INT-SOAP-%'");
        jdbc.update("DELETE FROM mos_drug_item WHERE x_id = 'int-soap-i1'");
        jdbc.update("DELETE FROM mos_drug_unit WHERE x_id = 'int-soap-u1'");
        jdbc.update("DELETE FROM mos_drug_order WHERE main_id LIKE 'int-soap-%'");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE x_id LIKE 'int-soap-%'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'int-soap-%'");
        jdbc.update("DELETE FROM mos_his_log WHERE request LIKE '%INT-SOAP-%'");
        // m1 (status 56, order type 2) is the target of the payment test, and m2 (status 85, order
        // type 1) is the target of the delivery test.
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, pres_organ, item_status, order_type) VALUES "
                + "('int-soap-m1', NOW(), 'INT-ORG', 56, 2), ('int-soap-m2', NOW(), 'INT-ORG', 85, 1)");
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no) VALUES "
                + "('int-soap-p1', 'int-soap-m1', 'INT-SOAP-R1'), ('int-soap-p2', 'int-soap-m2', 'INT-SOAP-R2')");
    }

    /** The visit INT-SOAP-REG3 of the online revisit INT-SOAP-A3, with its earlier prescription (recipes R3 and R4). */
    void seedVisit() {
        // m3 is the visit's earlier prescription; its organ_id is copied onto new prescriptions,
        // and its pres_organ INT-SOAP-APP selects the hospital config used for the slip.
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, pres_organ, app_code, organ_id, pres_organ_name, "
                + "patient_phone, patient_no_type, patient_age, item_status) VALUES ('int-soap-m3', NOW(), 'INT-SOAP-APP', 'INTAPP', "
                + "'INT-SOAP-ORG', '示例医院', '13800000046', 2, 30, 120)");
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no) VALUES "
                + "('int-soap-p3', 'int-soap-m3', 'INT-SOAP-R3'), ('int-soap-p4', 'int-soap-m3', 'INT-SOAP-R4')");
        // Links the HIS visit REG3 to m3, the admission A3 and the order O3; 6001 finds the visit
        // through HisRegNo.
        jdbc.update("INSERT INTO mos_outpatient_main_rel (x_id, main_id, his_reg_no, order_id, admission_id, app_code) VALUES "
                + "('int-soap-rel3', 'int-soap-m3', 'INT-SOAP-REG3', 'INT-SOAP-O3', 'INT-SOAP-A3', 'INTAPP')");
        jdbc.update("INSERT INTO mos_drug_unit (x_id, unit_name) VALUES ('int-soap-u1', '粒')");
        // common_code C1 matches the HIS itemCode, so the R3 drug line binds to int-soap-i1 and
        // takes this item's packing of 24 粒 and measure of 250.
        jdbc.update("INSERT INTO mos_drug_item (x_id, common_code, common_name, app_code, min_bill_packing_num, "
                + "min_bill_packing_unit_id, measure_num) VALUES ('int-soap-i1', 'INT-SOAP-C1', '阿莫西林胶囊', 'INTAPP', 24, "
                + "'int-soap-u1', 250)");
        // the hospital's prescription slip template, in object storage
        jdbc.update("DELETE FROM mos_hospital_config WHERE app_code = 'INT-SOAP-APP'");
        jdbc.update("DELETE FROM mos_pdf_address WHERE app_code = 'INT-SOAP-APP'");
        jdbc.update("INSERT INTO mos_hospital_config (x_id, app_code, wm_template) VALUES ('int-soap-hc', 'INT-SOAP-APP', 'int-soap-wm.ftl')");
        // html_path is the prefix that the stored html_url must carry, and oss_host is where the
        // template is uploaded just below.
        jdbc.update("INSERT INTO mos_pdf_address (app_code, oss_host, html_path) VALUES ('INT-SOAP-APP', 'http://localhost:9098/oss', "
                + "'http://h5.example/int-soap/')");
        RestTemplate standIn = new RestTemplate();
        // Uploads the template under oss_host + /template/ + the wm_template name from the
        // hospital config, so the service can build the slip from it.
        standIn.put("http://localhost:9098/oss/template/int-soap-wm.ftl", new HttpEntity<>(("<html xmlns=\"http://www.w3.org/1999/xhtml\">"
                + "<body style=\"font-family: 'WenQuanYi Zen Hei'\"><p>${vo.pName} ${vo.presCode}</p></body></html>")
                .getBytes(StandardCharsets.UTF_8)));
        // Admission data for A3; the patient and doctor names posted here are the ones later found
        // on the new main row.
        standIn.postForObject("http://localhost:9098/standin/admission", Map.of("admissionId", "INT-SOAP-A3",
                "orderId", "INT-SOAP-O3", "patientName", "钱七", "patientGender", "1", "patientUserId", "INT-SOAP-U3",
                "presDoctorId", "95046", "presDoctorName", "孙医生", "presDeptName", "内科"), Map.class);
        // Diagnosis list that the HIS returns for REG3; its name ends up in mos_diagnostic.
        standIn.postForObject("http://localhost:9098/standin/zryhhis/diagnosis", Map.of("hisRegNo", "INT-SOAP-REG3",
                "list", List.of(Map.of("icdcode", "J06.9", "icdname", "上呼吸道感染"))), Map.class);
        // Only R3 gets a recipe detail, so the HIS does not know R4; its one line costs 12.5 × 2 =
        // 25.
        standIn.postForObject("http://localhost:9098/standin/zryhhis/recipeDetail", Map.of("recipeNo", "INT-SOAP-R3",
                "detail", Map.of("list", List.of(Map.ofEntries(Map.entry("itemCode", "INT-SOAP-C1"),
                        Map.entry("itemName", "阿莫西林胶囊"), Map.entry("unitPrice", "12.5"), Map.entry("count", "2"),
                        Map.entry("fee", "25"), Map.entry("dosage", "0.5"), Map.entry("dosageUnit", "g"),
                        Map.entry("days", "3"), Map.entry("frequencyName", "tid"), Map.entry("usageName", "口服"),
                        Map.entry("unit", "盒"), Map.entry("specification", "0.25g*24"))))), Map.class);
    }

    /**
     * Builds a 6001 request with a single ResVOS for the visit REG3; its ExpressFlag of 1 is
     * stored as express_flag 2, as the first intake test checks.
     */
    static String recipe(String recipeNo) {
        return "<Request><ResVOS><RecipeNo>" + recipeNo + "</RecipeNo><HisRegNo>INT-SOAP-REG3</HisRegNo><DrugFlag>1</DrugFlag>"
                + "<RecipeType>1</RecipeType><RecipeDate>2026-12-12 10:00:00</RecipeDate><ExpressFlag>1</ExpressFlag>"
                + "</ResVOS></Request>";
    }

    @Test
    void hisRecipeIsStoredAsANewPrescriptionAwaitingReview() {
        seedVisit();
        assertThat(soap("process", "202004170001", "6001", recipe("INT-SOAP-R3"))).contains("<ResultCode>0</ResultCode>");

        // m3 already holds an R3 row from seedVisit, so the row the service created is picked by
        // excluding m3.
        String mainId = jdbc.queryForObject("SELECT main_id FROM mos_drug_prescription WHERE his_recipe_no = 'INT-SOAP-R3' "
                + "AND main_id <> 'int-soap-m3'", String.class);
        Map<String, Object> main = jdbc.queryForMap("SELECT * FROM mos_drug_main WHERE x_id = ?", mainId);
        // The new prescription waits for review with status 50, and its prescription_source is 1.
        assertThat(main.get("item_status")).isEqualTo(50);
        assertThat(main.get("patient_name")).isEqualTo("钱七");
        assertThat(main.get("pres_doctor_name")).isEqualTo("孙医生");
        assertThat(main.get("organ_id")).isEqualTo("INT-SOAP-ORG");
        assertThat(main.get("express_flag")).isEqualTo(2);
        assertThat(main.get("prescription_source")).isEqualTo(1);
        Map<String, Object> pres = jdbc.queryForMap("SELECT * FROM mos_drug_prescription WHERE main_id = ?", mainId);
        // The price is the sum of the line fees, 25 here.
        assertThat((BigDecimal) pres.get("price")).isEqualByComparingTo("25");
        assertThat(jdbc.queryForObject("SELECT icd_name FROM mos_diagnostic WHERE x_id = ?", String.class, pres.get("adm_id")))
                .isEqualTo("上呼吸道感染");
        // the drug line takes its packing from the catalogue
        Map<String, Object> drug = jdbc.queryForMap("SELECT * FROM mos_drug_detail WHERE main_id = ?", mainId);
        assertThat(drug.get("drug_id")).isEqualTo("int-soap-i1");
        // The unit comes from the catalogue item (粒), not from the HIS unit 盒.
        assertThat(drug.get("min_bill_packing_unit")).isEqualTo("粒");
        assertThat((BigDecimal) drug.get("total_price")).isEqualByComparingTo("25");
        // the prescription slip is made from the hospital's template
        assertThat((String) pres.get("html_url")).startsWith("http://h5.example/int-soap/");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_outpatient_main_rel WHERE his_reg_no = 'INT-SOAP-REG3' "
                + "AND main_id = ?", Integer.class, mainId)).isOne();
        // The diagnosis lookup to the HIS is logged under the visit's organ id.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_his_log WHERE organ_code = 'INT-SOAP-ORG' "
                + "AND interface_name = '/zryh-his/api/v1/recipe/get_diagnosis'", Integer.class)).isPositive();
    }

    @Test
    void aRecipeTheHisDoesNotKnowCreatesNothing() {
        seedVisit();
        // Clearing the log lets the single-row query below find only this call's log entry.
        jdbc.update("DELETE FROM mos_his_log WHERE organ_code = 'INT-SOAP-ORG'");
        // A recipe the HIS does not know still gets ResultCode 0 in the reply.
        assertThat(soap("process", "202004170001", "6001", recipe("INT-SOAP-R4"))).contains("<ResultCode>0</ResultCode>");
        // Only the R4 row seeded on m3 exists, so no new prescription was made.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_prescription WHERE his_recipe_no = 'INT-SOAP-R4'",
                Integer.class)).isOne();
        // The logged HIS response contains 处方不存在 ("the recipe does not exist").
        assertThat(jdbc.queryForObject("SELECT response FROM mos_his_log WHERE organ_code = 'INT-SOAP-ORG' "
                + "AND interface_name = '/zryh-his/api/v1/recipe/queryRecipeDetail'", String.class)).contains("处方不存在");
    }

    @Test
    void aBatchGoesPastAnUnknownRecipeAndStoresANewOneWithADrugOutsideTheCatalogue() {
        seedVisit();
        // R6 is new to the cloud, and its drug is not in the local catalogue
        new RestTemplate().postForObject("http://localhost:9098/standin/zryhhis/recipeDetail", Map.of("recipeNo", "INT-SOAP-R6",
                "detail", Map.of("list", List.of(Map.ofEntries(Map.entry("itemCode", "INT-SOAP-C9"), Map.entry("itemName", "布洛芬片"),
                        Map.entry("unitPrice", "8"), Map.entry("count", "1"), Map.entry("fee", "8"), Map.entry("dosage", "0.2"),
                        Map.entry("dosageUnit", "g"), Map.entry("days", "2"), Map.entry("unit", "盒"))))), Map.class);
        // the HIS does not know R4, the first recipe of the batch
        String batch = recipe("INT-SOAP-R4").replace("</Request>", recipe("INT-SOAP-R6").replace("<Request>", ""));
        // The batch replaces R4's closing tag with R6's ResVOS, so one Request holds two recipes
        // with the unknown R4 first; R6 is stored even so.
        assertThat(soap("process", "202004170001", "6001", batch)).contains("<ResultCode>0</ResultCode>");

        // R6's only drug line, found through its prescription.
        Map<String, Object> drug = jdbc.queryForMap("SELECT d.* FROM mos_drug_detail d JOIN mos_drug_prescription p "
                + "ON p.main_id = d.main_id WHERE p.his_recipe_no = 'INT-SOAP-R6'");
        assertThat(drug.get("drug_name")).isEqualTo("布洛芬片");
        // A drug outside the catalogue is stored with an empty drug_id rather than null, and with
        // no measure_num.
        assertThat(drug.get("drug_id")).isEqualTo("");
        assertThat(drug.get("measure_num")).isNull();
    }

    @Test
    void hisAuditApprovalOfAnUnreviewedPrescriptionMovesItOn() {
        jdbc.update("DELETE FROM mos_drug_extend WHERE main_id = 'int-soap-m5'");
        jdbc.update("DELETE FROM mos_drug_logistics_order_reg WHERE main_id = 'int-soap-m5'");
        // m5 waits for review (status 50), with order type 1 and fee type 1.
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, pres_organ, item_status, order_type, patient_no_type, fee_type, "
                + "patient_name) VALUES ('int-soap-m5', NOW(), 'INT-ORG', 50, 1, 2, 1, '周九')");
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no) VALUES ('int-soap-p5', 'int-soap-m5', 'INT-SOAP-R5')");
        jdbc.update("INSERT INTO mos_drug_logistics_order (dest_name, dest_phone, dest_delivery_distance) VALUES ('周九', '13800000046', '500')");
        // LAST_INSERT_ID() takes the id generated by the insert just before, so these two
        // statements must stay adjacent.
        jdbc.update("INSERT INTO mos_drug_logistics_order_reg (main_id, logistics_order_id) VALUES ('int-soap-m5', LAST_INSERT_ID())");
        // isChecked 1 is an approval, signed by the pharmacist's name and code.
        String xml = "<Request><auditPrescriptionVoList><recipeNo>INT-SOAP-R5</recipeNo><isChecked>1</isChecked><reason>合理</reason>"
                + "<pharmacistName>赵药师</pharmacistName><pharmacistCode>7046</pharmacistCode></auditPrescriptionVoList></Request>";
        assertThat(soap("process", "202004170001", "6002", xml)).contains("<ResultCode>0</ResultCode>");

        Map<String, Object> main = jdbc.queryForMap("SELECT item_status, fetch_medical_code FROM mos_drug_main WHERE x_id = 'int-soap-m5'");
        // Approval moves the prescription from 50 to 55 and gives it a six-character pickup code.
        assertThat(main.get("item_status")).isEqualTo(55);
        assertThat((String) main.get("fetch_medical_code")).hasSize(6);
        assertThat(jdbc.queryForMap("SELECT verifier, verifier_code, audit_status FROM mos_drug_extend WHERE main_id = 'int-soap-m5'"))
                .containsEntry("verifier", "赵药师").containsEntry("verifier_code", "7046").containsEntry("audit_status", 1);
        // What was pushed to the HIS for R5 carries the same pickup code.
        assertThat(new RestTemplate().getForObject("http://localhost:9098/standin/zryhhis/logisticsRecipe/INT-SOAP-R5", Map.class))
                .containsEntry("drugReceivingCode", main.get("fetch_medical_code"));
    }

    @Test
    void hisAuditApprovalOfAnOwnExpenseCourierPrescriptionSendsItsPickupCode() {
        jdbc.update("DELETE FROM mos_drug_extend WHERE main_id = 'int-soap-m7'");
        jdbc.update("DELETE FROM mos_drug_logistics_order_reg WHERE main_id = 'int-soap-m7'");
        // m7 has order type 2 and fee type 1, and the logistics order below carries a destination
        // address.
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, pres_organ, item_status, order_type, patient_no_type, fee_type, "
                + "patient_name) VALUES ('int-soap-m7', NOW(), 'INT-ORG', 50, 2, 2, 1, '吴十')");
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no) VALUES ('int-soap-p7', 'int-soap-m7', 'INT-SOAP-R7')");
        jdbc.update("INSERT INTO mos_drug_logistics_order (dest_name, dest_phone, dest_address, dest_delivery_distance) "
                + "VALUES ('吴十', '13800000047', '示例路7号', '500')");
        jdbc.update("INSERT INTO mos_drug_logistics_order_reg (main_id, logistics_order_id) VALUES ('int-soap-m7', LAST_INSERT_ID())");
        String xml = "<Request><auditPrescriptionVoList><recipeNo>INT-SOAP-R7</recipeNo><isChecked>1</isChecked><reason>合理</reason>"
                + "<pharmacistName>赵药师</pharmacistName><pharmacistCode>7046</pharmacistCode></auditPrescriptionVoList></Request>";
        assertThat(soap("process", "202004170001", "6002", xml)).contains("<ResultCode>0</ResultCode>");

        Map<String, Object> main = jdbc.queryForMap("SELECT fee_type, fetch_medical_code FROM mos_drug_main WHERE x_id = 'int-soap-m7'");
        // Fee type 1 is unchanged by the audit.
        assertThat(main.get("fee_type")).isEqualTo(1);
        assertThat((String) main.get("fetch_medical_code")).hasSize(6);
        // The push for R7 carries both the pickup code and the destination address.
        assertThat(new RestTemplate().getForObject("http://localhost:9098/standin/zryhhis/logisticsRecipe/INT-SOAP-R7", Map.class))
                .containsEntry("drugReceivingCode", main.get("fetch_medical_code")).containsEntry("address", "示例路7号");
    }

    @Test
    void hytPaymentCallbackStoresTheHisPaidOrder() {
        // A payment for the visit REG, where the total of 90 is 30 self-paid plus 60 from the
        // fund; the recipe list includes INT-SOAP-NONE, which matches no prescription and does not
        // fail the call.
        String xml = "<Request><hisRegNo>INT-SOAP-REG</hisRegNo><cardNo>0001</cardNo><totalCost>90</totalCost>"
                + "<selfCost>30</selfCost><healCost>60</healCost><bankTransNO>INT-SOAP-BANK</bankTransNO>"
                + "<payMethod>WX</payMethod><feeDate>2020-09-22 18:22:11</feeDate><merID>INT-MER</merID>"
                + "<RecipeList><Recipeno>INT-SOAP-R1</Recipeno><Recipeno>INT-SOAP-NONE</Recipeno></RecipeList></Request>";
        // hytProcess takes the method code 8001 first and the caller code second.
        String reply = soap("hytProcess", "8001", "HYT_USER_CODE", xml);
        assertThat(reply).contains("<ResultCode>0</ResultCode>").contains("操作成功");

        // A paid order (status 200) is stored for m1; WX is stored as WECHAT and healCost 60 as
        // fund_amount.
        Map<String, Object> order = jdbc.queryForMap("SELECT * FROM mos_drug_order WHERE main_id = 'int-soap-m1'");
        assertThat(order.get("status")).isEqualTo(200);
        assertThat(order.get("pay_method")).isEqualTo("WECHAT");
        assertThat(order.get("bank_trade_no")).isEqualTo("INT-SOAP-BANK");
        assertThat(((Number) order.get("fund_amount")).intValue()).isEqualTo(60);
        // Payment moves m1 from status 56 to 120.
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'int-soap-m1'", Integer.class))
                .isEqualTo(120);
        // The call is logged under SERVICE_PAYMENT_8001, found by its bank transaction number and
        // holding the success reply.
        assertThat(jdbc.queryForObject("SELECT response FROM mos_his_log WHERE interface_name = 'SERVICE_PAYMENT_8001' "
                + "AND request LIKE '%INT-SOAP-BANK%'", String.class)).contains("<ResultCode>0</ResultCode>");
    }

    @Test
    void deliveryPushAndTheChecksOnCallerAndMethodCode() {
        // Delivery status 31 for R2, which belongs to m2.
        String xml = "<Request><item><prescribeNo>INT-SOAP-R2</prescribeNo><deliverStatus>31</deliverStatus>"
                + "<deliverNo>INT-SOAP-D1</deliverNo><operationTime>2020-09-22 18:22:11</operationTime></item></Request>";
        assertThat(soap("deliverProcess", "GYHH_USER_CODE", "7001", xml)).contains("<ResultCode>0</ResultCode>");
        // a self-pickup prescription that is signed for is marked as collected
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'int-soap-m2'", Integer.class))
                .isEqualTo(105);
        // 7002 with the same payload also answers ResultCode 0; only the reply is checked.
        assertThat(soap("deliverProcess", "GYHH_USER_CODE", "7002", xml)).contains("<ResultCode>0</ResultCode>");

        // An unknown caller code is refused with ResultCode 1 and 用户身份校验失败！ ("user identity check
        // failed").
        assertThat(soap("process", "WRONG", "6001", "<Request/>")).contains("<ResultCode>1</ResultCode>")
                .contains("用户身份校验失败！");
        // Unknown method codes are answered with 方法编码不存在 ("method code does not exist"), both here
        // and in the payment service below.
        assertThat(soap("deliverProcess", "GYHH_USER_CODE", "9999", xml)).contains("方法编码不存在");
        assertThat(soap("hytProcess", "9999", "HYT_USER_CODE", xml)).contains("方法编码不存在");
        // the server's other endpoints still answer beside the CXF servlet
        assertThat(rest.getForObject("/check_health", Map.class).get("code")).isEqualTo("0");
    }
}
