/*
 * Exposes ICD diagnosis endpoints under /api/icd: fuzzy name search with paging, echoing diagnoses
 * back, a notification that a follow-up visit has ended, and looking up a code by diagnosis name.
 * Every handler validates its body and returns the first field error message on failure. Otherwise
 * it returns whatever IcdItemService produces for the same request object.
 */
package com.tormeria.medicalcloud.controller;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.icd.AdmNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.icd.GetIcdName;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchEchoReqVO;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchEchoResVO;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchNameReqVO;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchNameResVO;
import com.tormeria.medicalcloud.service.IcdItemService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Description: ICD诊断
 */
@RestController
@Api(tags = "ICD API")
@RequestMapping("/api/icd")
public class ICDController {

    private static final Logger log = LoggerFactory.getLogger(ICDController.class);

    @Resource
    private IcdItemService icdItemService;

    /**
     * Makes the same service call as the health check, but with a caller-supplied keyword and
     * paging, so any change to IcdItemService.searchName affects both endpoints.
     */
    @PostMapping("/v1/search/name")
    @ApiModelProperty(value = "诊断名称搜索",notes = "根据诊断名称模糊搜索ICD信息")
    public BaseResponse<PageResult<ICDSearchNameResVO>> searchName(@RequestBody @Validated ICDSearchNameReqVO param, BindingResult bindingResult) {
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return icdItemService.searchName(param);
    }

    /**
     * The echo result is a plain list rather than a PageResult, so no paging parameters are
     * involved.
     */
    @PostMapping("/v1/search/echo")
    @ApiModelProperty(value = "诊断回显",notes = "诊断回显")
    public BaseResponse<List<ICDSearchEchoResVO>> searchEcho(@RequestBody @Validated ICDSearchEchoReqVO param, BindingResult bindingResult) {
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return icdItemService.searchEcho(param);
    }

    /**
     * Per its description, this is called when a follow-up consultation ends, and the service then
     * queries another interface for the diagnosis. The handler itself only validates and forwards.
     */
    @PostMapping("/v1/admission/notify")
    @ApiModelProperty(value = "复诊结束通知",notes = "航天在线复诊结束通知，查询111接口获取诊断")
    public BaseResponse<Object> admNotify(@RequestBody @Validated AdmNotifyReqVO param, BindingResult bindingResult) {
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return icdItemService.admNotify(param);
    }

    /**
     * Callers reach this at /v1/admission/getIcdNmae, and the response carries the looked-up ICD
     * code as a single String.
     */
    @PostMapping("/v1/admission/getIcdNmae")
    @ApiModelProperty(value = "获取icdCode",notes = "通过名称获取icdCode")
    public BaseResponse<String> getIcdNmae(@RequestBody @Validated GetIcdName param, BindingResult bindingResult) {
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return icdItemService.getIcdNmae(param);
    }

}
