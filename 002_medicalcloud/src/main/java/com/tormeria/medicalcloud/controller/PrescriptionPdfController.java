/*
 * Handles prescription PDF work: it regenerates one prescription's document, regenerates in bulk
 * over a time window, exports batches straight into the HTTP response, generates PDFs for external
 * callers and looks up a stored PDF URL by main id. Generation and export go to
 * PrescriptionPdfService. Records are read through the prescription service or mapper.
 */
package com.tormeria.medicalcloud.controller;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.feign.IOnlineApiClient;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.vo.PresPdfVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PresExportReqVo;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.PrescriptionPdfService;
import com.tormeria.medicalcloud.utils.DateUtils;

import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 生成处方单pdf
 */
@RestController
@RequestMapping("/api/prescription")
public class PrescriptionPdfController {

    @Autowired
    PrescriptionPdfService prescriptionPdfService;

    @Autowired
    MosDrugPrescriptionService mosDrugPrescriptionService;

    @Autowired
    private IOnlineApiClient iOnlineApiClient;

    @Autowired
    private MosDrugPrescriptionMapper drugPrescriptionMapper;

    /**
     * Regenerates the document for one main and prescription id, then re-reads the record by
     * mainId. The URL returned is the htmlUrl stored once setPresPdf has run, or "ERROR" when no
     * record exists.
     */
    @PostMapping(value = "/v1/reloadTemplate")
    public String reloadTemplate(String mainId, String presId) {
        prescriptionPdfService.setPresPdf(mainId,presId);
        DrugPrescriptionEntity entity =  mosDrugPrescriptionService.queryByMainId(mainId);
        if(entity == null){
            return "ERROR";
        }
        return entity.getHtmlUrl();
    }

    @PostMapping(value = "/v1/reloadTemplateTest")
    public String reloadTemplateTest(String mainId, String begin, String end) {
        // A probe entity carries the parsed begin and end values in its create and update time
        // fields into the mapper query.
        DrugPrescriptionEntity  prescriptionEntity = new DrugPrescriptionEntity();
        prescriptionEntity.setxCreateTime(DateUtils.parseFullFormatDate(begin));
        prescriptionEntity.setxUpdateTime(DateUtils.parseFullFormatDate(end));
        List<DrugPrescriptionEntity>  query = drugPrescriptionMapper.query(prescriptionEntity);
        for (DrugPrescriptionEntity entity:query
        ) {
            // Each matched record is regenerated with its own main id and xId, and the reply
            // reports how many records were processed.
            prescriptionPdfService.setPresPdf(entity.getMainId(), entity.getxId());
        }
        return "更新成功"+query.size()+"条";
    }

    @GetMapping(value = "/v1/test")
    public String test() {
        // Sends a fixed admId and status "2" through updatePreStatus and replies "ok" without
        // looking at the result.
        JSONObject param = new JSONObject();
        param.put("admId", "cba8f7f18d03405895c2d6de7bfff8dd");
        param.put("status", "2");
        iOnlineApiClient.updatePreStatus(param);
        return "ok";
    }

    @GetMapping(value = "/v1/exportBatchPrescriptionPdf")
    @ApiOperation("清单打印")
    public void exportBatchPrescriptionPdf(String mainIds, HttpServletResponse response){
        // mainIds arrives as one query-string value, and the service writes the export into the
        // response, so nothing is returned.
        prescriptionPdfService.exportBatchPrescriptionPdf(mainIds,response);
    }

    @PostMapping(value = "/v2/exportBatchPrescriptionPdf")
    @ApiOperation("清单打印")
    public void exportBatchPrescriptionPdfV2(@RequestBody PresExportReqVo presExportReqVo, HttpServletResponse response){
        // Same export, with mainIds read from a JSON body.
        prescriptionPdfService.exportBatchPrescriptionPdf(presExportReqVo.getMainIds(),response);
    }

    @PostMapping(value = "/v1/generatePresPdf")
    @ApiOperation("生成处方笺（对外提供接口）")
    public BaseResponse<String> generatePresPdf(@RequestBody PresPdfVo presPdfVo){
        return prescriptionPdfService.generatePresPdf(presPdfVo);
    }

    @GetMapping(value = "/v1/getPresPdfByMainId")
    @ApiOperation("根据mainId查询处方笺")
    public BaseResponse<String> getPresPdfByMainId(String mainId){
        // Returns the record's ossUrl, not the htmlUrl that reloadTemplate returns, and gives an
        // error message when no prescription exists for the main id.
        DrugPrescriptionEntity prescriptionEntity = drugPrescriptionMapper.queryByMainId(mainId);
        if(Objects.isNull(prescriptionEntity)){
            return BaseResponse.error("未查询到处方信息请核对参数");
        }
        return BaseResponse.success(prescriptionEntity.getOssUrl());
    }
}
