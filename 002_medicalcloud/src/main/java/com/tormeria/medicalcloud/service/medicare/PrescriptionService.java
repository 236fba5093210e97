/*
 * Declares the prescription medical-insurance operations, each taking a typed request and
 * returning a BaseResponse that wraps a typed response. They cover an upload check, a
 * fixed-institution signature, file upload, settlement and stock query, and undo. Each of these
 * exists in a plain form and in a variant whose name ends in New. The remaining methods upload a
 * raw string to the default hospital area, query circulated prescriptions as a JSON object, and
 * look up a doctor's insurance details by doctor code and hospital area code.
 */
package com.tormeria.medicalcloud.service.medicare;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.medicare.prescription.DoctorYbResVO;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.FileUpldRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.FixmedinsSignRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.QueryCircDrugRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.RxSetlStockQueryRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.RxUodoRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.UploadChkRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.response.FileUpldResponse;
import com.tormeria.medicalcloud.pojo.medicare.prescription.response.FixmedinsSignResponse;
import com.tormeria.medicalcloud.pojo.medicare.prescription.response.RxSetlStockQueryResponse;
import com.tormeria.medicalcloud.pojo.medicare.prescription.response.RxUndoResponse;
import com.tormeria.medicalcloud.pojo.medicare.prescription.response.UploadChkResponse;

import org.springframework.stereotype.Service;

/**
 * @Description 处方医保处理类
 */
@Service
public interface PrescriptionService {
    /**
 *
* @Description: 处方信息上传默认院区
* @param param
* @return com.tormeria.framework.response.BaseResponse
*/
    BaseResponse uploadPresc(String param);

    /**
     * Returns the check result for an upload request; prescriptionUploadChkNew has the same
     * signature and is documented as adding hospital-area marking.
     */
    BaseResponse<UploadChkResponse> prescriptionUploadChk(UploadChkRequest request);

    /**
     * Signature step for a fixed medical institution; prescriptionFixmedinsSignNew takes the same
     * request and returns the same response type.
     */
    BaseResponse<FixmedinsSignResponse> prescriptionFixmedinsSign(FixmedinsSignRequest request);

    /**
     * Uploads the prescription file described by the request; prescriptionFileUpldNew is the
     * variant with identical types.
     */
    BaseResponse<FileUpldResponse> prescriptionFileUpld(FileUpldRequest request);

    /**
     * Queries settlement and stock information for a prescription, paired with
     * rxSetlStockQueryNew.
     */
    BaseResponse<RxSetlStockQueryResponse> rxSetlStockQuery(RxSetlStockQueryRequest request);

    /**
     * Undoes a prescription from an RxUodoRequest; rxUndoNew takes the same request type and
     * returns the same response type.
     */
    BaseResponse<RxUndoResponse> rxUndo(RxUodoRequest request);

    /***
     * <p>
     *    处方信息上传需要进行标记的添加院区功能
     * </p>
     * @param request
     * @return com.tormeria.framework.response.BaseResponse<com.tormeria.medicalcloud.pojo.medicare.prescription.response.UploadChkResponse>
     */
    BaseResponse<UploadChkResponse> prescriptionUploadChkNew(UploadChkRequest request);

    /***
     * 处方签名上传
     * @param request
     * @return com.tormeria.framework.response.BaseResponse<com.tormeria.medicalcloud.pojo.medicare.prescription.response.FixmedinsSignResponse>
     */
    BaseResponse<FixmedinsSignResponse> prescriptionFixmedinsSignNew(FixmedinsSignRequest request);

    /***
     * 处方信息上传
     * @param request
     * @return com.tormeria.framework.response.BaseResponse<com.tormeria.medicalcloud.pojo.medicare.prescription.response.FileUpldResponse>
     */
    BaseResponse<FileUpldResponse> prescriptionFileUpldNew(FileUpldRequest request);

    /***
     * 处方结算信息查询
     * @param request
     * @return com.tormeria.framework.response.BaseResponse<com.tormeria.medicalcloud.pojo.medicare.prescription.response.RxSetlStockQueryResponse>
     */
    BaseResponse<RxSetlStockQueryResponse> rxSetlStockQueryNew(RxSetlStockQueryRequest request);

    /***
     * 处方撤销
     * @param request
     * @return com.tormeria.framework.response.BaseResponse<com.tormeria.medicalcloud.pojo.medicare.prescription.response.RxUndoResponse>
     */
    BaseResponse<RxUndoResponse> rxUndoNew(RxUodoRequest request);


    /**
     * 流转处方查询
     * @param request
     * @return
     */
    BaseResponse<JSONObject> queryCircDrugNew(QueryCircDrugRequest request);

/***
 * 查询当前用户医保信息
 * @param doctorCode,hospitalAreaCode
 * @return
 */
    BaseResponse<DoctorYbResVO> getDoctorYbinfo(String doctorCode, Integer hospitalAreaCode);

}
