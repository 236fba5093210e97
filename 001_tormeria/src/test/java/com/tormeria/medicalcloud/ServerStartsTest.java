/*
 * Starts the full server and calls the real-time stock lookup over HTTP against a drug row written
 * straight into the database.
 */
package com.tormeria.medicalcloud;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The server's whole context starts on MariaDB, Redis and RabbitMQ and answers over HTTP.
 */
class ServerStartsTest extends JobTestBase {

    @Test
    void drugStockLookupAnswersFromTheDatabase() {
        // Removing the row first lets the insert below succeed on every run.
        jdbc.update("DELETE FROM mos_drug_item WHERE x_id = 'start-test-drug'");
        // Stored with an empty common_code; the lookup below must call this drug incomplete with a
        // non-zero code.
        jdbc.update("INSERT INTO mos_drug_item (x_id, common_name, common_code) VALUES ('start-test-drug', '阿莫西林', '')");

        Map<?, ?> unknown = rest.getForObject("/sdy/drug/realTimeinventoryDrug?drugId=no-such-drug", Map.class);
        assertThat(unknown.get("msg")).isEqualTo("实时库存查询药品信息失败");

        Map<?, ?> incomplete = rest.getForObject("/sdy/drug/realTimeinventoryDrug?drugId=start-test-drug", Map.class);
        assertThat(incomplete.get("msg")).isEqualTo("阿莫西林药品信息不完善");
        assertThat(incomplete.get("code")).isNotEqualTo("0");
    }
}
