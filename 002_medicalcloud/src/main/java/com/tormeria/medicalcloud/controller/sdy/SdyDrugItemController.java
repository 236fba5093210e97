/*
 * Provides two GET endpoints under /sdy/drug, one to trigger a manual drug catalogue sync and one
 * to query a drug's real-time stock. Both delegate to DrugsService without logic of their own.
 */
package com.tormeria.medicalcloud.controller.sdy;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.service.sdy.DrugsService;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sdy/drug")
public class SdyDrugItemController {

    @Autowired
    DrugsService drugsService;

    @ApiOperation("手动同步药品目录")
    @RequestMapping(value = "/synQueryDrugs", method = RequestMethod.GET)
    public BaseResponse synQueryDrugs() {
        // The sync runs only when this endpoint is called, and it takes no parameters.
        return drugsService.synQueryDrugs();
    }


    @ApiOperation("查询药品实时库存")
    @RequestMapping(value = "/realTimeinventoryDrug", method = RequestMethod.GET)
    public BaseResponse realTimeinventoryDrug(@RequestParam("drugId") String drugId) {
        // drugId is a required request parameter, so Spring rejects a request without it before
        // this method runs.
        return drugsService.realTimeinventoryDrug(drugId);
    }

}
