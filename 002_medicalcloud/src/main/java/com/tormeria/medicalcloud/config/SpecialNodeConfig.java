/*
 * Binds third-party integration keys and ids under the special prefix through Lombok setters.
 * Being a @Configuration bean, it is injected wherever services need these values.
 */
package com.tormeria.medicalcloud.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * special 前缀下的第三方对接参数
 */
@Configuration
@ConfigurationProperties(prefix = "special")
@Data
public class SpecialNodeConfig {
    /**
     * Any property missing from configuration simply leaves its field null, and startup does not
     * fail because of it.
     */
    private String zryh;
    /**一网通办秘钥*/
    private String accessToken ;
    private String hyt;
    /**首单优惠的秘钥*/
    private String ncefy;
    /**优惠参数appid及appkey*/
    private String ncdxdefsyy;
    //支付宝小程序appCode
    private String appCode;
    private  String sdfyy;

    //微信开发者ID
    private String appid;

    //微信商户号
    private String mchid;

    //微信开发者密码
    private String appSecret;

    //微信支付密钥
    private String signkey;
}
