/*
 * Gathers logistics, user-code, medical-service and unified-pay settings from the Spring
 * environment into one bean, with accessors, equals, hashCode and toString generated by Lombok's
 * @Data.
 */
package com.tormeria.medicalcloud.config;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Data
@Configuration
public class CommonConfig {

    /**
     * None of these placeholders gives a default after a colon, so under Spring's default
     * placeholder handling a missing key makes creating this bean fail at startup.
     */
    @Value("${logistics.mchId}")
    private String mchId;
    @Value("${logistics.mchSecret}")
    private String mchSecret;
    @Value("${logistics.appId}")
    private String appId;
    @Value("${logistics.merchantId}")
    private String merchantId;
    @Value("${logistics.appSecret}")
    private String appSecret;

    @Value("${logistics.callBackUrl}")
    private String callBackUrl;

    @Value("${logistics.localAppId}")
    private String localAppId;
    @Value("${logistics.localAppSecret}")
    private String localAppSecret;
    /**
     * Integer fields go through Spring's type conversion, so a non-numeric value for
     * localMerchantId or shopType fails at startup.
     */
    @Value("${logistics.localMerchantId}")
    private Integer localMerchantId;
    @Value("${logistics.shopType}")
    private Integer shopType;

    @Value("${userCode.hisUserCode}")
    private String hisUserCode;

    @Value("${userCode.gyhhUserCode}")
    private String gyhhUserCode;

    @Value("${userCode.hytUserCode}")
    private String hytUserCode;

    @Value("${logistics.channelType}")
    private String channelType;

    @Value("${logistics.logisticsUrl}")
    private String logisticsUrl;

    @Value("${medical.medicalUrl}")
    private String medicalUrl;

    @Value("${unifiedPay.unifiedCallBackAddr}")
    private String unifiedCallBackAddr;

    @Value("${unifiedPay.unifiedPayDomain}")
    private String unifiedPayDomain;
}
