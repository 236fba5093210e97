/*
 * Exposes endpoints for printing prescriptions. One regenerates a single prescription's document
 * and returns its stored URL. Two stream a batch PDF export straight into the servlet response. A
 * test route pushes a fixed prescription status through the online API client. All document work
 * is delegated to PrescriptionPdfService, and MosDrugPrescriptionService is used only to read back
 * the regenerated record.
 */
package com.tormeria.medicalcloud.controller;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.medicalcloud.feign.IOnlineApiClient;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.vo.pres.PresExportReqVo;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.PrescriptionPdfService;

import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 处方单打印
 */
@RestController
@RequestMapping("/api/prescription")
public class PrescriptionPdfController {

    @Autowired
    PrescriptionPdfService prescriptionPdfService;

    @Autowired
    MosDrugPrescriptionService mosDrugPrescriptionService;

    /**
     * Used only by the test route to send a status update.
     */
    @Autowired
    private IOnlineApiClient iOnlineApiClient;

    /**
     * Sends a hard-coded admId and status through updatePreStatus and always answers "ok",
     * whatever the client returns.
     */
    @GetMapping(value = "/v1/test")
    public String test() {
        JSONObject param = new JSONObject();
        param.put("admId", "cba8f7f18d03405895c2d6de7bfff8dd");
        param.put("status", "2");
        iOnlineApiClient.updatePreStatus(param);
        return "ok";
    }

    /**
     * Regenerates the document for mainId and presId first, then looks the prescription up.
     */
    @PostMapping("/v1/reloadTemplate")
    public String reloadTemplate(@RequestParam(value = "mainId") String mainId, @RequestParam(value = "presId") String presId) {
        prescriptionPdfService.setPresPdf(mainId, presId);

        // The lookup runs after setPresPdf, so it reads the record as it stands once regeneration
        // has finished. A missing record yields the text "ERROR" rather than a URL.
        DrugPrescriptionEntity entity = mosDrugPrescriptionService.queryByMainId(mainId);
        if(entity == null){
            return "ERROR";
        }
        return entity.getHtmlUrl();
    }



    /**
     * The ids come from the JSON body. The PDF is written into response by the service, so the
     * method returns nothing.
     */
    @PostMapping("/v2/exportBatchPrescriptionPdf")
    @ApiOperation(value = "清单打印")
    public void exportBatchPrescriptionPdfV2(@RequestBody PresExportReqVo presExportReqVo, HttpServletResponse response) {
        prescriptionPdfService.exportBatchPrescriptionPdf(presExportReqVo.getMainIds(),response);
    }


    /**
     * The GET variant takes mainIds as a plain query parameter, bound by name with no annotation.
     * It calls the service's separate New export method.
     */
    @GetMapping("/v1/exportBatchPrescriptionPdf")
    @ApiOperation(value = "下载清单 .pdf")
    public void exportBatchPrescriptionPdfV2test(String mainIds, HttpServletResponse response) {
        prescriptionPdfService.exportBatchPrescriptionPdfNew(mainIds,response);
    }




}
