/*
 * Receives drug comment submissions and export requests under /api/comment and hands each one to
 * DrugCommentService. Submissions are validated first and rejected with the first field error
 * message. Exports turn the service's rows into an Excel file written directly to the HTTP
 * response.
 */
package com.tormeria.medicalcloud.controller;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.DrugCommentVO;
import com.tormeria.medicalcloud.service.DrugCommentService;
import com.tormeria.medicalcloud.utils.ExcelUtils;
import com.tormeria.medicalcloud.utils.excel.DrugCommentExcel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "点评信息 API")
@RequestMapping("/api/comment")
public class DrugCommentController {

    private static final Logger log = LoggerFactory.getLogger(DrugCommentController.class);

    @Autowired
    DrugCommentService drugCommentService;

    /**
     * Accepts POST only. The BindingResult must directly follow the validated body so that Spring
     * passes validation errors here instead of throwing.
     */
    @RequestMapping(value="/addComment",method=RequestMethod.POST)
    @ApiOperation(value = "添加点评信息", notes = "添加点评信息")
    public BaseResponse addComment(@RequestBody @Validated DrugCommentVO param, BindingResult bindingResult){
        //传过来的参数存在异常，则返回 入参错误的response
        if(bindingResult.hasErrors()){

            // Only the first field error's message is reported, even when several fields fail.
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());

        }

        return drugCommentService.addComment(param);
    }


    @ApiOperation("处方订单点评信息批量导出为Excel")
    @PostMapping("/v1/exportCommentExcel")
    public void exportCommentExcel(@RequestParam(value = "mainIds", defaultValue = "") List<String> mainIds, HttpServletResponse response) throws IOException {
        List<DrugCommentExcel> sysUserLoginLogExcels = drugCommentService.exportCommentExcel(mainIds);
        // The workbook is written to the response stream, which is why the method returns void. An
        // IOException from writing propagates out to Spring.
        ExcelUtils.exportExcel(sysUserLoginLogExcels, null, "处方订单及点评信息", DrugCommentExcel.class, "处方订单及点评信息", response);
    }
}
