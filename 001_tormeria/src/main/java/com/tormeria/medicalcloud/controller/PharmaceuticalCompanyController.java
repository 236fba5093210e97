/*
 * Lists pharmaceutical companies through one POST endpoint, v1/list under
 * /api/pharmaceuticalcompany. It takes no parameters and returns whatever the service's list call
 * yields, already wrapped in a BaseResponse.
 */
package com.tormeria.medicalcloud.controller;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.entity.PharmaceuticalCompanyEntity;
import com.tormeria.medicalcloud.service.PharmaceuticalCompanyService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 药商信息维护
 */
@Api(tags = "药商 API")
@RequestMapping("/api/pharmaceuticalcompany")
@RestController
public class PharmaceuticalCompanyController {
    private static final Logger log = LoggerFactory.getLogger(PharmaceuticalCompanyController.class);
    /**
     * Injected into a package-private field, and the controller holds no other state.
     */
    @Autowired
    PharmaceuticalCompanyService pharmaceuticalCompanyService;


    @PostMapping("/v1/list")
    @ApiOperation(value = "药商列表", notes = "药商列表")
    public BaseResponse<List<PharmaceuticalCompanyEntity>> list() {
        // No filtering, paging or validation happens here, and the service response is returned as
        // is.
        return pharmaceuticalCompanyService.list();
    }
}
