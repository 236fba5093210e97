/*
 * Declares an empty REST controller with a logger and no mapped endpoints.
 */
package com.tormeria.medicalcloud.controller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RestController;

/**
 * 三方调用类
 */
@RestController
public class ThirdApiController {

    private static final Logger log = LoggerFactory.getLogger(ThirdApiController.class);

}
