/*
 * Exposes ICD diagnosis endpoints under /api/icd: a paged fuzzy search by diagnosis name, a
 * diagnosis echo lookup returning a list, and a notification that a partner's online follow-up has
 * ended. Each handler validates its body and returns the first field error's default message on
 * failure; otherwise it hands the request to IcdItemService and returns that response unchanged.
 * The controller keeps no state besides that service.
 */
package com.tormeria.medicalcloud.controller;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.icd.AdmNotifyReqVO;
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
 * ICD Controller
 *
 */
@RestController
@Api(tags = "ICD API")
@RequestMapping("/api/icd")
public class ICDController {

    private static final Logger log = LoggerFactory.getLogger(ICDController.class);

    /**
     * Sole dependency: all three endpoints delegate to it.
     */
    @Resource
    private IcdItemService icdItemService;

    @PostMapping("/v1/search/name")
    @ApiModelProperty(value = "诊断名称搜索", notes = "根据诊断名称模糊搜索ICD信息")
    public BaseResponse<PageResult<ICDSearchNameResVO>> searchName(@RequestBody @Validated ICDSearchNameReqVO vo, BindingResult bindingResult){
        // Validation errors are reported one field at a time, since only the first field error is
        // sent back.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return icdItemService.searchName(vo);
    }

    @PostMapping("/v1/search/echo")
    @ApiModelProperty(value = "诊断回显", notes = "诊断回显")
    public BaseResponse<List<ICDSearchEchoResVO>> searchEcho(@RequestBody @Validated ICDSearchEchoReqVO vo, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return icdItemService.searchEcho(vo);
    }

    /**
     * Called when a partner's online follow-up ends. Per the API notes, the service then queries
     * another interface for the diagnosis, so that lookup and its failures are handled inside the
     * service.
     */
    @PostMapping("/v1/admission/notify")
    @ApiModelProperty(value = "复诊结束通知", notes = "合作方在线复诊结束通知，查询111接口获取诊断")
    public BaseResponse<Object> admNotify(@RequestBody @Validated AdmNotifyReqVO vo, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return icdItemService.admNotify(vo);
    }

}
