/*
 * Carries one prescription transfer payload, grouping the prescription header, its circulation
 * data, diagnosis, extension data and detail lines, with an optional outpatient link and remark,
 * on top of the fields inherited from MedicalMoveMainCommonVO. Bean Validation rejects the payload
 * when any @NotNull member is null, though an empty detail list still passes.
 */
package com.tormeria.medicalcloud.pojo.vo;

import com.tormeria.medicalcloud.pojo.vo.push.DiagnosticEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugDetailEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugExtendEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugMainEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugPrescriptionEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugRemarkEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainCommonVO;
import com.tormeria.medicalcloud.pojo.vo.push.MosOutpatientMainRelEntityPushVO;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * Lombok generates the accessors, toString, equals and hashCode; equals and hashCode compare only
 * the fields declared here, not the inherited ones.
 */
@Data
public class MedicalMoveMainVO  extends MedicalMoveMainCommonVO {

    /**
     * 处方类型
     */
    private String prescriptionType;

    /**
     * 处方信息
     */
    @NotNull(message = "处方信息不能为空")
    private DrugMainEntityPushVO drugMainEntity;

    /**
     * 处方流转信息
     */
    @NotNull(message = "处方信息不能为空")
    private DrugPrescriptionEntityPushVO drugPrescriptionEntity;

    /**
     * 诊断信息
     */
    @NotNull(message = "诊断信息不能为空")
    private DiagnosticEntityPushVO diagnosticEntity;

    /**
     * 处方扩展信息
     */
    @NotNull(message = "处方扩展信息不能为空")
    private DrugExtendEntityPushVO drugExtendEntity;

    /**
     * 处方详情
     */
    @NotNull(message = "处方详情不能为空")
    private List<DrugDetailEntityPushVO> drugDetailEntity;

    /**
     * 门诊关联信息
     */
    private MosOutpatientMainRelEntityPushVO mosOutpatientMainRelEntity;

    /**
     * 处方注释
     */
    private DrugRemarkEntityPushVO drugRemarkEntity;

}
