/*
 * Contract for medicare prescription work: pushing prescriptions built from a MedicalMoveMainVO or
 * PrescUploadDto, uploading and revoking prescriptions, and looking up a doctor record by
 * hpDoctor.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.entity.DoctorYbInfoEntrty;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainVO;
import com.tormeria.medicalcloud.pojo.vo.webservice.presciption.PrescriptionReqVO;
import com.tormeria.medicalcloud.pojo.yb.PrescUploadDto;

public interface MedicarePrescriptionService {

    /**
     * Returns nothing, unlike pushPrescriptionNew, which reports its outcome in a raw
     * BaseResponse.
     */
    void pushPrescription(MedicalMoveMainVO moveMainVO);

    BaseResponse pushPrescriptionNew(MedicalMoveMainVO moveMainVO);

    BaseResponse<DoctorYbInfoEntrty> getDoctorYbinfo(String hpDoctor);

    BaseResponse revokePresc(String prescriptionUploadId, String hpDoctor);

    /**
     * 处方上传
     *
     * @param reqVO reqVO
     * @return retValue
     */
    String uploadPresc(PrescriptionReqVO reqVO);

    /**
     * Takes the same request type as uploadPresc and likewise returns a plain String.
     */
    String revokeHisPresc(PrescriptionReqVO reqVO);

    BaseResponse bmPushPrescriptionNew(PrescUploadDto prescUploadDto);
}
