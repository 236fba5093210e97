/*
 * Exposes four POST endpoints under /api/verifier/v1/manage for adding, deleting, querying and
 * saving pharmacist records. Each handler takes a JSON body checked through @Validated and stops
 * with an error response when binding found violations. Otherwise it hands the request object
 * straight to HytVerifierService and returns whatever BaseResponse that service builds. No state
 * is kept here beyond the injected service.
 */
package com.tormeria.medicalcloud.controller.hyt;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.verifier.AddVerifierReqVO;
import com.tormeria.medicalcloud.pojo.vo.verifier.DeleteVerifierReqVO;
import com.tormeria.medicalcloud.pojo.vo.verifier.QueryVerifierReqVO;
import com.tormeria.medicalcloud.pojo.vo.verifier.QueryVerifierResVO;
import com.tormeria.medicalcloud.pojo.vo.verifier.SaveVerifierReqVO;
import com.tormeria.medicalcloud.service.hyt.HytVerifierService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "药师管理 API")
@RequestMapping("/api/verifier")
@RestController
public class HytVerifierController {

    private static final Logger log = LoggerFactory.getLogger(HytVerifierController.class);
    @Autowired
    private HytVerifierService hytVerifierService;

    /**
     * 新增药师
     */
    @ApiOperation(value = "新增药师", notes = "管理端新增药师")
    @PostMapping("/v1/manage/add")
    public BaseResponse<Object> addVerifier(@RequestBody @Validated AddVerifierReqVO req, BindingResult bindingResult) {
        // BindingResult must directly follow the validated parameter so Spring collects errors
        // here instead of throwing. Only the first field error's default message reaches the
        // client, so a body with three invalid fields reports just one.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Whether the add itself succeeds or fails is decided entirely by the service's response.
        return hytVerifierService.addVerifier(req);
    }

    /**
     * 删除药师
     */
    @ApiOperation(value = "删除药师", notes = "管理端删除药师")
    @PostMapping("/v1/manage/delete")
    public BaseResponse<Object> deleteVerifier(@RequestBody @Validated DeleteVerifierReqVO req, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Deletion runs only after the body passes the DeleteVerifierReqVO constraints.
        return hytVerifierService.deleteVerifier(req);
    }

    /**
     * 查看药师
     */
    @ApiOperation(value = "查看药师", notes = "管理端查看药师")
    @PostMapping("/v1/manage/query")
    public BaseResponse<QueryVerifierResVO> queryVerifier(@RequestBody @Validated QueryVerifierReqVO req, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }

        // The query result comes back wrapped in a BaseResponse typed to QueryVerifierResVO.
        return hytVerifierService.queryVerifier(req);
    }
    /**
     * 保存药师
     */
    @ApiOperation(value = "保存药师", notes = "管理端保存药师")
    @PostMapping("/v1/manage/save")
    public BaseResponse<Object> saveVerifier(@RequestBody @Validated SaveVerifierReqVO req, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Save follows the same validate-then-delegate pattern as add and delete.
        return hytVerifierService.saveVerifier(req);
    }
}
