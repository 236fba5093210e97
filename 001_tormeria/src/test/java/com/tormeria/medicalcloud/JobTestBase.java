package com.tormeria.medicalcloud;

import com.tormeria.ServiceMedicalcloudServerApplication;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The server's whole context, started once for all job tests, on MariaDB, Redis, RabbitMQ and the
 * stand-in of the remote systems (stubs/remote on port 9098).
 */
@SpringBootTest(classes = ServiceMedicalcloudServerApplication.class,
        webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class JobTestBase {

    /**
     * Subclasses share one cached context and database, so each test cleans up and names its own
     * rows to avoid clashes.
     */
    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;
}
