/*
 * Starts the server jar as a separate process on a free port, then builds the client application's
 * Spring context against it to check the reconciliation calls end to end. It also checks the
 * server's test audit endpoint. Rows are written and read with plain JDBC against MariaDB, so each
 * test clears its own fixed ids before inserting. The server starts in the @DynamicPropertySource
 * method, because its port must be known before the context is built to set medical.url; @AfterAll
 * stops it.
 */
package com.tormeria.medicalcloud.client;

import static org.assertj.core.api.Assertions.assertThat;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.ServiceMedicalcloudClientApplication;
import com.tormeria.medicalcloud.pojo.dto.pay.FlatAccountReq;
import com.tormeria.medicalcloud.pojo.dto.pay.ReconciliationReq;
import com.tormeria.medicalcloud.pojo.vo.ReconciliationVO;

import java.io.File;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * The client's context calls the reconciliation endpoints of the server, started from its
 * jar on MariaDB, Redis, RabbitMQ and the stand-in of the remote systems; and the SOAP self-test client,
 * which compiles classes at run time, works from that jar.
 */
@SpringBootTest(classes = ServiceMedicalcloudClientApplication.class)
class MedicalOrderClientTest {

    static final String DB = "jdbc:mariadb://localhost:3306/medicalcloud";
    static Process server;
    static int port;

    @Autowired
    MedicalOrderClient client;

    /**
     * Spring calls this before the test context is created, so the server is already starting when
     * the client beans are made.
     */
    @DynamicPropertySource
    static void startServer(DynamicPropertyRegistry registry) throws Exception {
        // Binding port 0 lets the OS pick a free port, which is then released for the server to
        // take.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File log = new File("target/server.log");
        // The jar path is relative to the working directory, so the server module must be built
        // before this test runs.
        server = new ProcessBuilder("java", "-jar", "../001_tormeria/target/medicalcloud-server-1.0.0.jar", "--server.port=" + port)
                .redirectErrorStream(true).redirectOutput(log).start();
        // Polls the log every 500 ms, up to 240 times (about two minutes), for the startup line.
        // The loop ends at the limit either way.
        for (int i = 0; i < 240 && !Files.readString(log.toPath()).contains("Started ServiceMedicalcloudServerApplication"); i++) {
            Thread.sleep(500);
        }
        // The supplier is read when the context resolves medical.url, after port has been set
        // above.
        registry.add("medical.url", () -> "http://localhost:" + port);
    }

    @AfterAll
    static void stopServer() {
        server.destroy();
    }

    @Test
    void readsTheDaysOrdersAndMarksAnOrderPaid() throws Exception {
        try (Connection db = DriverManager.getConnection(DB, "medicalcloud", "medicalcloud")) {
            // Only the row with status 2 and today's pay_time is expected back. The request uses
            // "cli65" against the stored 'CLI65' and still finds it.
            db.createStatement().executeUpdate("DELETE FROM mos_drug_order WHERE x_id LIKE 'cli65-%'");
            db.createStatement().executeUpdate("INSERT INTO mos_drug_order (x_id, main_id, order_seq, deal_seq, pay_amount, organ_code, status, pay_time)"
                    + " VALUES ('cli65-paid', 'cli65-main', 'cli65-seq1', 'cli65-deal1', 12.50, 'CLI65', 2, NOW()),"
                    + " ('cli65-topay', 'cli65-main', 'cli65-seq2', 'cli65-deal2', 8.00, 'CLI65', 1, NULL)");
        }
        ReconciliationReq day = new ReconciliationReq();
        // BASIC_ISO_DATE formats today as yyyyMMdd.
        day.setDate(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        day.setOrganCode("cli65");
        BaseResponse<List<ReconciliationVO>> rows = client.queryOrderData(day);
        assertThat(rows.getData()).extracting(ReconciliationVO::getOrderSeq).containsExactly("cli65-seq1");

        FlatAccountReq flat = new FlatAccountReq();
        flat.setType(2);
        flat.setValue("SUCCESS");
        flat.setDealSeq("cli65-deal2");
        // bankTradeNo, payTime and mchId are still unset here, so the server answers with the
        // missing-conditions message and the order stays unchanged.
        assertThat(client.flatAccount(flat).getMsg()).isEqualTo("修改为支付状态必要条件缺失，请检查");
        flat.setBankTradeNo("cli65-bank2");
        flat.setPayTime("2026-01-02 10:00:00");
        flat.setMchId("cli65-mch");
        // With all fields set, the order found by dealSeq moves from status 1 to 2 and stores the
        // bank trade number, as the query below checks.
        assertThat(client.flatAccount(flat).getData()).isEqualTo("SUCCESS");
        try (Connection db = DriverManager.getConnection(DB, "medicalcloud", "medicalcloud");
             ResultSet order = db.createStatement().executeQuery("SELECT status, bank_trade_no FROM mos_drug_order WHERE x_id = 'cli65-topay'")) {
            order.next();
            assertThat(order.getInt(1)).isEqualTo(2);
            assertThat(order.getString(2)).isEqualTo("cli65-bank2");
        }
    }

    @Test
    void aServerThatCannotBeReachedGivesErrorResponses() {
        // A second context with medical.url on port 1, where nothing is expected to listen. Both
        // calls come back as ERROR_CODE responses instead of throwing.
        try (ConfigurableApplicationContext down = new SpringApplicationBuilder(ServiceMedicalcloudClientApplication.class)
                .run("--medical.url=http://localhost:1")) {
            MedicalOrderClient unreachable = down.getBean(MedicalOrderClient.class);
            assertThat(unreachable.queryOrderData(new ReconciliationReq()).getCode()).isEqualTo(BaseResponse.ERROR_CODE);
            assertThat(unreachable.flatAccount(new FlatAccountReq()).getCode()).isEqualTo(BaseResponse.ERROR_CODE);
        }
    }

    @Test
    void soapSelfTestClientRunsFromTheJar() throws Exception {
        try (Connection db = DriverManager.getConnection(DB, "medicalcloud", "medicalcloud")) {
            db.createStatement().executeUpdate("DELETE FROM mos_drug_prescription WHERE x_id = 'cli47-p1'");
            db.createStatement().executeUpdate("DELETE FROM mos_drug_extend WHERE main_id = 'cli47-m1'");
            db.createStatement().executeUpdate("DELETE FROM mos_drug_main WHERE x_id = 'cli47-m1'");
            // Status 50 on the main row and audit_status 1 on the extend row are the starting
            // state. The audit request names the recipe through its his_recipe_no CLI47-R1.
            db.createStatement().executeUpdate("INSERT INTO mos_drug_main (x_id, x_create_time, pres_organ, item_status, order_type,"
                    + " patient_no_type, fee_type) VALUES ('cli47-m1', NOW(), 'CLI47', 50, 2, 2, 1)");
            db.createStatement().executeUpdate("INSERT INTO mos_drug_prescription (x_id, main_id, his_recipe_no) VALUES ('cli47-p1', 'cli47-m1', 'CLI47-R1')");
            db.createStatement().executeUpdate("INSERT INTO mos_drug_extend (x_id, main_id, audit_status) VALUES ('cli47-e1', 'cli47-m1', 1)");
        }
        HttpRequest audit = HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/api/test/v1/test/auditPre"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"auditPrescriptionVoList\":[{\"recipeNo\":\"CLI47-R1\",\"isChecked\":\"0\"}]}"))
                .build();
        assertThat(HttpClient.newHttpClient().send(audit, HttpResponse.BodyHandlers.ofString()).body()).contains("\"code\":\"0\"");
        try (Connection db = DriverManager.getConnection(DB, "medicalcloud", "medicalcloud");
             ResultSet main = db.createStatement().executeQuery("SELECT item_status FROM mos_drug_main WHERE x_id = 'cli47-m1'")) {
            main.next();
            // A successful audit with isChecked "0" moves the main row from 50 to 60.
            assertThat(main.getInt(1)).isEqualTo(60);
        }
    }
}
