/*
 * Binds configuration properties under the "special" prefix onto six string fields, with Lombok
 * @Data generating the accessors that the binding relies on.
 */
package com.tormeria.medicalcloud.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "special")
@Data
public class SpecialNodeConfig {
    private String zryh;
    private String accessToken;
    private String hyt;
    private String ncefy;
    private String ncdxdefsyy;
    private String appCode;
}
