/*
 * Exposes the provincial medicare e-prescription calls as POST endpoints under
 * /medicare/prescription. Each handler reads a JSON body, hands it to PrescriptionService and
 * returns the service's BaseResponse as the HTTP reply. The controller keeps no state beyond the
 * injected service and does no validation. The pre-check, signing, upload, stock-check and undo
 * steps may need to run in some order, but nothing here enforces one. Most routes come in pairs: a
 * base path and a path ending in "New". Both paths of a pair take the same request and response
 * types but call differently named service methods.
 */
package com.tormeria.medicalcloud.controller.medicare;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.FileUpldRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.FixmedinsSignRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.MainIdVO;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.QueryCircDrugRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.RxSetlStockQueryRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.RxUodoRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.UploadChkRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.response.FileUpldResponse;
import com.tormeria.medicalcloud.pojo.medicare.prescription.response.FixmedinsSignResponse;
import com.tormeria.medicalcloud.pojo.medicare.prescription.response.RxSetlStockQueryResponse;
import com.tormeria.medicalcloud.pojo.medicare.prescription.response.RxUndoResponse;
import com.tormeria.medicalcloud.pojo.medicare.prescription.response.UploadChkResponse;
import com.tormeria.medicalcloud.service.medicare.PrescriptionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/medicare/prescription")
@Api(tags = "对接省医保中心处方上传")
public class MedicarePrescriptionController {


    /**
     * Spring injects this field once. Every request thread handled by this singleton controller
     * shares the same service reference.
     */
    @Autowired
    private PrescriptionService prescriptionService;

    /**
     * 电子处方（处方上传）
     */
    @PostMapping("/v1/uploadPresc")
    @ApiOperation(value="上传处方")
    public BaseResponse uploadPresc(@RequestBody MainIdVO requestVo){
       // Only the main identifier is read from the body and forwarded; any other fields in the
       // request are ignored.
       return prescriptionService.uploadPresc(requestVo.getMainId());
    }

    /**
     * 处方预校验接口
     */
    @PostMapping("/uploadChk")
    @ApiOperation(value = "处方预校验接口")
    public BaseResponse<UploadChkResponse> prescriptionUploadChk(@RequestBody UploadChkRequest uploadChkRequest) {
        // The request object is passed through untouched, so all field checks for the pre-check
        // live in the service.
        return prescriptionService.prescriptionUploadChk(uploadChkRequest);
    }



    /**
     * 医保电子处方电子签名
     */
    @PostMapping("/fixmedinsSign")
    @ApiOperation(value = "医保电子处方电子签名")
    public BaseResponse<FixmedinsSignResponse> prescriptionFixmedinsSign(@RequestBody FixmedinsSignRequest fixmedinsSignRequest) {
        // Signing is handled entirely by the service. The typed response is returned as-is,
        // including its error state.
        return prescriptionService.prescriptionFixmedinsSign(fixmedinsSignRequest);
    }

    /**
     * 电子处方上传
     */
    @PostMapping("/fileUpld")
    @ApiOperation(value = "电子处方上传")
    public BaseResponse<FileUpldResponse> prescriptionFileUpld(@RequestBody FileUpldRequest fileUpldRequest){
        // Uploads the prescription file by passing the whole request on to the service.
        return prescriptionService.prescriptionFileUpld(fileUpldRequest);
    }

    /**
     * 库存校验接口
     */
    @PostMapping("/rxSetlStockQuery")
    @ApiOperation(value = "库存校验接口")
    public BaseResponse<RxSetlStockQueryResponse> rxSetlStockQuery(@RequestBody RxSetlStockQueryRequest rxSetlStockQueryRequest) {
        // Stock validation is delegated entirely to the service.
        return prescriptionService.rxSetlStockQuery(rxSetlStockQueryRequest);
    }

    /**
     * 撤销处方接口
     */
    @PostMapping("/rxUndo")
    @ApiOperation(value = "撤销处方接口")
    public BaseResponse<RxUndoResponse> rxUndo(@RequestBody RxUodoRequest rxUodoRequest) {
        // The undo request type is spelled RxUodoRequest while the response type is
        // RxUndoResponse; both are used as declared.
        return prescriptionService.rxUndo(rxUodoRequest);
    }


    /**
     * 查询药品目录接口
     */
    @PostMapping("/queryCircDrugNew")
    @ApiOperation(value = "查询药品目录接口")
    public BaseResponse<JSONObject> queryCircDrugNew(@RequestBody QueryCircDrugRequest queryCircDrugRequest) {

        // Unlike the other routes, this one returns an untyped JSONObject, so callers get whatever
        // structure the service builds and not a fixed schema.
        return prescriptionService.queryCircDrugNew(queryCircDrugRequest);
    }

    /**
     * 处方预校验接口
     */
    @PostMapping("/uploadChkNew")
    @ApiOperation(value = "处方预校验接口")
    public BaseResponse<UploadChkResponse> prescriptionUploadChkNew(@RequestBody UploadChkRequest uploadChkRequest) {
        // Shares its request and response types with /uploadChk. Any difference in behaviour
        // between the two paths comes only from the service method chosen.
        return prescriptionService.prescriptionUploadChkNew(uploadChkRequest);
    }



    /**
     * 医保电子处方电子签名
     */
    @PostMapping("/fixmedinsSignNew")
    @ApiOperation(value = "医保电子处方电子签名")
    public BaseResponse<FixmedinsSignResponse> fixmedinsSignNew(@RequestBody FixmedinsSignRequest fixmedinsSignRequest) {
        return prescriptionService.prescriptionFixmedinsSignNew(fixmedinsSignRequest);
    }

    /**
     * 电子处方上传
     */
    @PostMapping("/fileUpldNew")
    @ApiOperation(value = "电子处方上传")
    public BaseResponse<FileUpldResponse> prescriptionFileUpldNew(@RequestBody FileUpldRequest fileUpldRequest){
        // Paired with /fileUpld, but this route calls the service's ...New upload method.
        return prescriptionService.prescriptionFileUpldNew(fileUpldRequest);
    }

    /**
     * 库存校验接口
     */
    @PostMapping("/rxSetlStockQueryNew")
    @ApiOperation(value = "库存校验接口")
    public BaseResponse<RxSetlStockQueryResponse> rxSetlStockQueryNew(@RequestBody RxSetlStockQueryRequest rxSetlStockQueryRequest) {
        // Paired with /rxSetlStockQuery, but this route calls the service's ...New stock method.
        return prescriptionService.rxSetlStockQueryNew(rxSetlStockQueryRequest);
    }

    /**
     * 撤销处方接口
     */
    @PostMapping("/rxUndoNew")
    @ApiOperation(value = "撤销处方接口")
    public BaseResponse<RxUndoResponse> rxUndoNew(@RequestBody RxUodoRequest rxUodoRequest) {
        // Paired with /rxUndo, but this route calls the service's ...New undo method.
        return prescriptionService.rxUndoNew(rxUodoRequest);
    }



}
