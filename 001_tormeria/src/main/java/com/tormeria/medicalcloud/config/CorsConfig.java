/*
 * Declares an empty Spring configuration class that registers no beans.
 */
package com.tormeria.medicalcloud.config;

import org.springframework.context.annotation.Configuration;

@Configuration
public class CorsConfig
{
}
