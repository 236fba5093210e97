package com.tormeria.medicalcloud.jobs.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.medicalcloud.JobTestBase;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.web.util.HtmlUtils;

/**
 * J46: the HIS SOAP service OutReachService, published by CXF at /outReach/cloudMedicalService.asmx.
 */
class OutReachSoapTest extends JobTestBase {

    static final String ADDRESS = "/outReach/cloudMedicalService.asmx";

    /** Calls one operation of the service with its three string arguments; returns the reply XML. */
    String soap(String operation, String a0, String a1, String a2) {
        String env = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<ns:" + operation + " xmlns:ns=\"http://service.webservice.medicalcloud.tormeria.com/\">"
                + "<arg0>" + a0 + "</arg0><arg1>" + a1 + "</arg1><arg2>" + HtmlUtils.htmlEscape(a2) + "</arg2>"
                + "</ns:" + operation + "></soap:Body></soap:Envelope>";
        HttpHeaders h = new HttpHeaders();
        h.setContentType(MediaType.TEXT_XML);
        String reply = rest.postForObject(ADDRESS, new HttpEntity<>(env, h), String.class);
        return HtmlUtils.htmlUnescape(reply);
    }

    @BeforeEach
    void seed() {
        jdbc.update("DELETE FROM mos_drug_order WHERE main_id LIKE 'int-soap-%'");
        jdbc.update("DELETE FROM mos_drug_prescription WHERE x_id LIKE 'int-soap-%'");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id LIKE 'int-soap-%'");
        jdbc.update("DELETE FROM mos_his_log WHERE request LIKE '%INT-SOAP-%'");
        jdbc.update("INSERT INTO mos_drug_main (x_id, x_create_time, pres_organ, item_status, order_type) VALUES "
                + "('int-soap-m1', NOW(), 'INT-ORG', 56, 2), ('int-soap-m2', NOW(), 'INT-ORG', 85, 1)");
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no) VALUES "
                + "('int-soap-p1', 'int-soap-m1', 'INT-SOAP-R1'), ('int-soap-p2', 'int-soap-m2', 'INT-SOAP-R2')");
    }

    @Test
    void hytPaymentCallbackStoresTheHisPaidOrder() {
        String xml = "<Request><hisRegNo>INT-SOAP-REG</hisRegNo><cardNo>0001</cardNo><totalCost>90</totalCost>"
                + "<selfCost>30</selfCost><healCost>60</healCost><bankTransNO>INT-SOAP-BANK</bankTransNO>"
                + "<payMethod>WX</payMethod><feeDate>2020-09-22 18:22:11</feeDate><merID>INT-MER</merID>"
                + "<RecipeList><Recipeno>INT-SOAP-R1</Recipeno><Recipeno>INT-SOAP-NONE</Recipeno></RecipeList></Request>";
        String reply = soap("hytProcess", "8001", "HYT_USER_CODE", xml);
        assertThat(reply).contains("<ResultCode>0</ResultCode>").contains("操作成功");

        Map<String, Object> order = jdbc.queryForMap("SELECT * FROM mos_drug_order WHERE main_id = 'int-soap-m1'");
        assertThat(order.get("status")).isEqualTo(200);
        assertThat(order.get("pay_method")).isEqualTo("WECHAT");
        assertThat(order.get("bank_trade_no")).isEqualTo("INT-SOAP-BANK");
        assertThat(((Number) order.get("fund_amount")).intValue()).isEqualTo(60);
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'int-soap-m1'", Integer.class))
                .isEqualTo(120);
        assertThat(jdbc.queryForObject("SELECT response FROM mos_his_log WHERE interface_name = 'SERVICE_PAYMENT_8001' "
                + "AND request LIKE '%INT-SOAP-BANK%'", String.class)).contains("<ResultCode>0</ResultCode>");
    }

    @Test
    void deliveryPushAndTheChecksOnCallerAndMethodCode() {
        String xml = "<Request><item><prescribeNo>INT-SOAP-R2</prescribeNo><deliverStatus>31</deliverStatus>"
                + "<deliverNo>INT-SOAP-D1</deliverNo><operationTime>2020-09-22 18:22:11</operationTime></item></Request>";
        assertThat(soap("deliverProcess", "GYHH_USER_CODE", "7001", xml)).contains("<ResultCode>0</ResultCode>");
        // a self-pickup prescription that is signed for is marked as collected
        assertThat(jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = 'int-soap-m2'", Integer.class))
                .isEqualTo(105);
        assertThat(soap("deliverProcess", "GYHH_USER_CODE", "7002", xml)).contains("<ResultCode>0</ResultCode>");

        assertThat(soap("process", "WRONG", "6001", "<Request/>")).contains("<ResultCode>1</ResultCode>")
                .contains("用户身份校验失败！");
        assertThat(soap("deliverProcess", "GYHH_USER_CODE", "9999", xml)).contains("方法编码不存在");
        assertThat(soap("hytProcess", "9999", "HYT_USER_CODE", xml)).contains("方法编码不存在");
        // the server's other endpoints still answer beside the CXF servlet
        assertThat(rest.getForObject("/check_health", Map.class).get("code")).isEqualTo("0");
    }
}
