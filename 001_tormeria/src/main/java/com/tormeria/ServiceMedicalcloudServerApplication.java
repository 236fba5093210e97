/*
 * Starts the medical cloud service as a Spring Boot application and switches on async methods,
 * Eureka registration, annotation-driven transactions, MyBatis mapper scanning of
 * com.tormeria.medicalcloud.mapper, Feign clients, scheduled tasks and RabbitMQ listeners.
 */
package com.tormeria;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.amqp.rabbit.annotation.EnableRabbit;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@SpringBootApplication
@EnableAsync //支持异步执行
@EnableEurekaClient
@EnableTransactionManagement
@MapperScan(basePackages = "com.tormeria.medicalcloud.mapper")
@EnableFeignClients
@EnableScheduling
@EnableRabbit
public class ServiceMedicalcloudServerApplication {
    /**
     * Passes the arguments to Spring, which builds and starts the context from the annotations on
     * this class.
     */
    public static void main(String[] args) {
        SpringApplication.run(ServiceMedicalcloudServerApplication.class, args);
    }
}
