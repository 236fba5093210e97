/*
 * Spring configuration bean that collects logistics and unified-payment settings, with Lombok
 * @Data generating accessors. The @Value fields are filled from keys under "logistics" and
 * "unifiedPay". None of the placeholders gives a default, so each of those keys has to resolve.
 */
package com.tormeria.medicalcloud.config;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Data
@Configuration
public class CommonConfig {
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

    private String localAppId;

    private String localAppSecret;

    private Integer localMerchantId;

    private Integer shopType;

    private String hisUserCode;

    private String gyhhUserCode;

    private String hytUserCode;

    @Value("${logistics.channelType}")
    private String channelType;

    @Value("${logistics.logisticsUrl}")
    private String logisticsUrl;

    @Value("${unifiedPay.unifiedCallBackAddr}")
    private String unifiedCallBackAddr ;

    @Value("${unifiedPay.unifiedPayDomain}")
    private String unifiedPayDomain;
}
