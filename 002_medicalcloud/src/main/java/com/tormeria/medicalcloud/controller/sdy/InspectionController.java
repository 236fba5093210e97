/*
 * Serves two POST lookups for inspection and examination items under /inspection, forwarding each
 * request body to InspectionService. The first lookup returns the items themselves and the second
 * returns the extra-charge items. Neither handler adds any logic of its own.
 */
package com.tormeria.medicalcloud.controller.sdy;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.MedicalItemAddReq;
import com.tormeria.medicalcloud.pojo.dto.MedicalItemReq;
import com.tormeria.medicalcloud.pojo.vo.MedicalItemAddResVo;
import com.tormeria.medicalcloud.pojo.vo.MedicalItemResVo;
import com.tormeria.medicalcloud.service.sdy.InspectionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * The explicit bean name "sdyInspectionController" replaces Spring's default, which would be
 * derived from the class name.
 */
@RequestMapping("/inspection")
@RestController("sdyInspectionController")
@Api(tags = "检验检查API")
public class InspectionController {


    @Autowired
    private InspectionService inspectionService;

    @RequestMapping(value = "/medicalItemAddList", method = RequestMethod.POST)
    @ApiOperation(value = "查询互联网医院His检验检测和附加费项目",notes = "medicalItemAndAdd")
    public BaseResponse<List<MedicalItemResVo>> medicalItemAddList(@RequestBody MedicalItemReq param){
        // The request is forwarded as-is, and the service's list response is returned unchanged.
        return inspectionService.medicalItemAddList(param);
    }


    /**
     * This handler reuses the Java name medicalItemAddList as an overload that differs by
     * parameter type. Spring dispatches by URL path, so the shared name does not affect routing.
     */
    @RequestMapping(value = "/medicalItemOther", method = RequestMethod.POST)
    @ApiOperation(value = "查询互联网医院His检验检测附加费项目",notes = "medicalItemOther")
    public BaseResponse<List<MedicalItemAddResVo>> medicalItemAddList(@RequestBody MedicalItemAddReq param){
        // The request goes to the service's medicalItemOther method, not its medicalItemAddList
        // method.
        return inspectionService.medicalItemOther(param);
    }


}
