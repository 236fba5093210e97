/*
 * Exposes GET /check_health, which answers by running a real ICD diagnosis-name search through
 * IcdItemService (the same service call the ICD name-search endpoint makes) and returns that
 * response unchanged.
 */
package com.tormeria.medicalcloud.controller;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchNameReqVO;
import com.tormeria.medicalcloud.pojo.vo.icd.ICDSearchNameResVO;
import com.tormeria.medicalcloud.service.IcdItemService;

import io.swagger.annotations.ApiModelProperty;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Description: 运维接口控制
 */
@RestController
public class CheckHealthController {

    private static final Logger log = LoggerFactory.getLogger(CheckHealthController.class);

    @Resource
    private IcdItemService icdItemService;


    /**
     * 健康检查：执行一次ICD诊断名称搜索
     */
    @GetMapping("/check_health")
    @ApiModelProperty(value = "诊断名称搜索",notes = "根据诊断名称模糊搜索ICD信息")
    public BaseResponse<PageResult<ICDSearchNameResVO>> searchName() {
        // The request is built in code rather than read from the caller: keyword "病", page 1 and
        // page size 1, so the check asks only for the first single-row page.
        ICDSearchNameReqVO icdSearchNameReqVO = new ICDSearchNameReqVO();
        icdSearchNameReqVO.setKeyword("病");
        icdSearchNameReqVO.setPageNum(1);
        icdSearchNameReqVO.setPageSize(1);
        return icdItemService.searchName(icdSearchNameReqVO);
    }

}
