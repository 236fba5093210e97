/*
 * Declares MyBatis access for records linking outpatient orders and admissions to drug main
 * records, looked up by order id, admission id, main id, HIS registration number and visit id. It
 * has no @Mapper annotation and no BaseMapper, so it must be registered through mapper scanning or
 * configuration and offers only the methods declared. Single and list forms exist for several
 * keys.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.dto.OutpatientQueryResDTO;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (MosOutpatientMainRel)表数据库访问层
 *
 */
public interface MosOutpatientMainRelMapper {

    MosOutpatientMainRelEntity queryById(String id);

    List<MosOutpatientMainRelEntity> queryAll(MosOutpatientMainRelEntity mosOutpatientMainRelEntity);

    int insert(MosOutpatientMainRelEntity mosOutpatientMainRelEntity);

    int update(MosOutpatientMainRelEntity mosOutpatientMainRelEntity);

    /**
     * The single-row form throws if more than one row matches; getByOrderIdAndAdmissionIds below
     * returns all matches for the same two keys.
     */
    MosOutpatientMainRelEntity getByOrderIdAndAdmissionId(@Param("orderId") String orderId, @Param("admissionId") String admissionId);

    List<MosOutpatientMainRelEntity> getPrescriptionDetail(@Param("orderId") String orderId, @Param("admissionId") String admissionId);

    MosOutpatientMainRelEntity getByMainId(@Param("mainId") String mainId);

    List<MosOutpatientMainRelEntity> getByAdmissionId(@Param("admissionId") String admissionId);

    List<MosOutpatientMainRelEntity> getByOrderIdAndAdmissionIds(@Param("orderId") String orderId, @Param("admissionId") String admissionId);

    MosOutpatientMainRelEntity getByHisRegNo(String hisRegNo);

    List<MosOutpatientMainRelEntity> getByOrderId(@Param("orderId") String orderId);

    /**
     * The argument is bound as accessVisitId.
     */
    List<MosOutpatientMainRelEntity> getByOrderSeq(@Param("accessVisitId") String accessVisitId);

    /**
     * The name suggests the SQL keeps only the first row, so this can be used where getByHisRegNo
     * might match several.
     */
    MosOutpatientMainRelEntity getByHisRegNoLimitFirst(@Param("hisRegNo") String hisRegNo);

    List<String> getPresByClinicCode(@Param("hisRegNo") String hisRegNo, @Param("appCode") String appCode);

    /**
     * The Java parameter is called appCode, but it is an Integer bound as status.
     */
    List<MosOutpatientMainRelEntity> getMainByClinicCode(@Param("hisRegNo") String hisRegNo, @Param("status") Integer appCode);

    List<String> getByClinicCode(@Param("hisRegNo") String hisRegNo, @Param("appCode") String appCode);

    List<OutpatientQueryResDTO> queryAdmissId (String admissionId);

    /**
     * Returns id strings filtered by admission, app code and presType.
     */
    List<String> queryByAdmissionIdAndAppCode (@Param("admissionId") String admissionId,
                                               @Param("appCode") String appCode,
                                               @Param("presType") Integer presType);
}
