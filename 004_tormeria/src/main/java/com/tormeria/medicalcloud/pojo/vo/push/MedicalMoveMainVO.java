/*
 * Bundles one prescription push. It holds the inherited common push settings and a prescription
 * type. It also holds push copies of the main, prescription, diagnosis, extension and remark
 * records, the outpatient link, and a list of detail copies. Five fields carry @NotNull, so bean
 * validation rejects the object when any of them is null. These constraints act only when a
 * validator runs; the setters themselves accept null. A factory's null result for a null entity
 * fails validation if stored in one of the five required fields.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * 推送处方实体类
 **/
public class MedicalMoveMainVO extends MedicalMoveMainCommonVO {

    //处方类型
    private String prescriptionType;

    //处方信息
    @NotNull(message = "处方信息不能为空")
    private DrugMainEntityPushVO drugMainEntity;

    //处方信息
    @NotNull(message = "处方信息不能为空")
    private DrugPrescriptionEntityPushVO drugPrescriptionEntity;

    //诊断
    @NotNull(message = "诊断信息不能为空")
    private DiagnosticEntityPushVO diagnosticEntity;

    //处方拓展信息
    @NotNull(message = "处方扩展信息不能为空")
    private DrugExtendEntityPushVO drugExtendEntity;

    //处方详情
    @NotNull(message = "处方详情不能为空")
    private List<DrugDetailEntityPushVO> drugDetailEntity;

    //处方门诊关联
    private MosOutpatientMainRelEntityPushVO mosOutpatientMainRelEntity;

    //医嘱建议备注表
    private DrugRemarkEntityPushVO drugRemarkEntity;

    /**
     * Returns the stored reference, which is null until set.
     */
    public DrugMainEntityPushVO getDrugMainEntity() {
        return drugMainEntity;
    }

    public DrugPrescriptionEntityPushVO getDrugPrescriptionEntity() {
        return drugPrescriptionEntity;
    }

    public DiagnosticEntityPushVO getDiagnosticEntity() {
        return diagnosticEntity;
    }

    public DrugExtendEntityPushVO getDrugExtendEntity() {
        return drugExtendEntity;
    }

    public List<DrugDetailEntityPushVO> getDrugDetailEntity() {
        return drugDetailEntity;
    }

    /**
     * Optional: it has no constraint, so null passes validation.
     */
    public MosOutpatientMainRelEntityPushVO getMosOutpatientMainRelEntity() {
        return mosOutpatientMainRelEntity;
    }

    /**
     * Optional as well; a remark may be absent.
     */
    public DrugRemarkEntityPushVO getDrugRemarkEntity() {
        return drugRemarkEntity;
    }

    /**
     * Stores the reference as given; later changes to that object show through this getter.
     */
    public void setDrugMainEntity(DrugMainEntityPushVO drugMainEntity) {
        this.drugMainEntity = drugMainEntity;
    }

    public void setDrugPrescriptionEntity(DrugPrescriptionEntityPushVO drugPrescriptionEntity) {
        this.drugPrescriptionEntity = drugPrescriptionEntity;
    }

    public void setDiagnosticEntity(DiagnosticEntityPushVO diagnosticEntity) {
        this.diagnosticEntity = diagnosticEntity;
    }

    public void setDrugExtendEntity(DrugExtendEntityPushVO drugExtendEntity) {
        this.drugExtendEntity = drugExtendEntity;
    }

    /**
     * Keeps the caller's list object itself rather than a copy of it.
     */
    public void setDrugDetailEntity(List<DrugDetailEntityPushVO> drugDetailEntity) {
        this.drugDetailEntity = drugDetailEntity;
    }

    public void setMosOutpatientMainRelEntity(MosOutpatientMainRelEntityPushVO mosOutpatientMainRelEntity) {
        this.mosOutpatientMainRelEntity = mosOutpatientMainRelEntity;
    }

    public void setDrugRemarkEntity(DrugRemarkEntityPushVO drugRemarkEntity) {
        this.drugRemarkEntity = drugRemarkEntity;
    }

    /**
     * Free text with no constraint, so null or any value passes.
     */
    public String getPrescriptionType() {
        return prescriptionType;
    }

    public void setPrescriptionType(String prescriptionType) {
        this.prescriptionType = prescriptionType;
    }
}
