/*
 * Holds remote endpoint addresses and an organisation id, which Spring Boot binds from properties
 * under the remote prefix. As a component, the class can be injected wherever these URLs are
 * needed.
 */
package com.tormeria.medicalcloud.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties(prefix = "remote")
public class NodeConfig {

    private String address;

    private String his;

    /**
     * 支付地址
     */
    private String paySite;

    /**
     * 同步数据地址
     */
    private String synchronizationDeugItem;
    /**
     *   处方药品添加地址
     */
    private String addHospitalPrescription;

    /***
     * 物流地址
     */
    private String logistics;

    /**
     * 取药机前置机地址
     */
    private String frontEndMachine;
    /**
     * 远程存储处方信息
     */
    private String meiZhUseDrug;

    private String mainPush;

    private String transfer;
    /**
     * 处方笺
     */
    private String eleAddress;

    private String sdyPayCenter;

    private String findByPatientId;

    /**
     * 互联网问诊地址
     */
    private String netInquiry;

    /**
     * 机构id
     */
    private String organId;
}
