/*
 * Starts the Spring Boot application and registers Feign HTTP clients from the client package as
 * injectable beans.
 */
package com.tormeria.medicalcloud;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;

@SpringBootApplication
@EnableFeignClients(basePackages = "com.tormeria.medicalcloud.client")
public class ServiceMedicalcloudClientApplication {

    public static void main(String[] args) {
        // Passes command-line arguments through to Spring.
        SpringApplication.run(ServiceMedicalcloudClientApplication.class, args);
    }
}
