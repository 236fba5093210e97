/*
 * Carries a prescription upload as one object: a main prescription record, a prescription record,
 * a diagnosis, an extension record and a list of detail lines, plus three optional parts
 * (outpatient relation, remark and YbMdtrtinfo). Callers fill it through the setters. The five
 * @NotNull parts are checked only when a Bean Validation validator is run on the object; the
 * setters themselves accept null. equals, hashCode and toString each read every field through its
 * getter in the same declaration order, so a new field must be added to all three to keep equal
 * objects hashing alike.
 */
package com.tormeria.medicalcloud.pojo.yb;

import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugExtendEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;

import io.swagger.annotations.ApiModel;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * 处方上传
 *
 */
@ApiModel
public class PrescUploadDto {

    /**
     * 处方主信息
     */
    @NotNull(message = "处方信息不能为空")
    private DrugMainEntity drugMainEntity;
    /**
     * 处方信息
     */
    @NotNull(message = "处方信息不能为空")
    private DrugPrescriptionEntity drugPrescriptionEntity;

    /**
     * 诊断信息
     */
    @NotNull(message = "诊断信息不能为空")
    private DiagnosticEntity diagnosticEntity;

    /**
     * 处方扩展信息
     */
    @NotNull(message = "处方扩展信息不能为空")
    private DrugExtendEntity drugExtendEntity;

    /**
     * 处方详情
     */
    @NotNull(message = "处方详情不能为空")
    private List<DrugDetailEntity> drugDetailList;

    /**
     * Optional, unlike the fields above. It carries no constraint, so it may stay null and still
     * pass validation.
     */
    private MosOutpatientMainRelEntity mosOutpatientMainRelEntity;

    private DrugRemarkEntity drugRemarkEntity;

    /**
     * Also unconstrained. Null is accepted here and is compared in equals and hashCode like any
     * other field.
     */
    private YbMdtrtinfo ybMdtrtinfo;

    public DrugMainEntity getDrugMainEntity() {
        return drugMainEntity;
    }

    public DrugPrescriptionEntity getDrugPrescriptionEntity() {
        return drugPrescriptionEntity;
    }

    public DiagnosticEntity getDiagnosticEntity() {
        return diagnosticEntity;
    }

    public DrugExtendEntity getDrugExtendEntity() {
        return drugExtendEntity;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes through it show up in
     * this object's equals, hashCode and toString.
     */
    public List<DrugDetailEntity> getDrugDetailList() {
        return drugDetailList;
    }

    public MosOutpatientMainRelEntity getMosOutpatientMainRelEntity() {
        return mosOutpatientMainRelEntity;
    }

    public DrugRemarkEntity getDrugRemarkEntity() {
        return drugRemarkEntity;
    }

    public YbMdtrtinfo getYbMdtrtinfo() {
        return ybMdtrtinfo;
    }

    public void setDrugMainEntity(DrugMainEntity drugMainEntity) {
        this.drugMainEntity = drugMainEntity;
    }

    public void setDrugPrescriptionEntity(DrugPrescriptionEntity drugPrescriptionEntity) {
        this.drugPrescriptionEntity = drugPrescriptionEntity;
    }

    public void setDiagnosticEntity(DiagnosticEntity diagnosticEntity) {
        this.diagnosticEntity = diagnosticEntity;
    }

    public void setDrugExtendEntity(DrugExtendEntity drugExtendEntity) {
        this.drugExtendEntity = drugExtendEntity;
    }

    public void setDrugDetailList(List<DrugDetailEntity> drugDetailList) {
        this.drugDetailList = drugDetailList;
    }

    public void setMosOutpatientMainRelEntity(MosOutpatientMainRelEntity mosOutpatientMainRelEntity) {
        this.mosOutpatientMainRelEntity = mosOutpatientMainRelEntity;
    }

    public void setDrugRemarkEntity(DrugRemarkEntity drugRemarkEntity) {
        this.drugRemarkEntity = drugRemarkEntity;
    }

    public void setYbMdtrtinfo(YbMdtrtinfo ybMdtrtinfo) {
        this.ybMdtrtinfo = ybMdtrtinfo;
    }

    @Override
    public boolean equals(Object o) {
        // The identity shortcut comes first, then the type test, then canEqual on the other
        // object. If a subclass narrows canEqual, it is then not counted equal to a plain
        // PrescUploadDto from either side, which keeps the comparison symmetric.
        if (o == this) return true;
        if (!(o instanceof PrescUploadDto)) return false;
        final PrescUploadDto other = (PrescUploadDto) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$drugMainEntity = this.getDrugMainEntity();
        final Object other$drugMainEntity = other.getDrugMainEntity();
        // Each field is compared null-safely: two nulls match, a single null does not, and
        // otherwise the field's own equals decides. The first mismatch returns false without
        // checking the remaining fields.
        if (this$drugMainEntity == null ? other$drugMainEntity != null : !this$drugMainEntity.equals(other$drugMainEntity))
            return false;
        final Object this$drugPrescriptionEntity = this.getDrugPrescriptionEntity();
        final Object other$drugPrescriptionEntity = other.getDrugPrescriptionEntity();
        if (this$drugPrescriptionEntity == null ? other$drugPrescriptionEntity != null : !this$drugPrescriptionEntity.equals(other$drugPrescriptionEntity))
            return false;
        final Object this$diagnosticEntity = this.getDiagnosticEntity();
        final Object other$diagnosticEntity = other.getDiagnosticEntity();
        if (this$diagnosticEntity == null ? other$diagnosticEntity != null : !this$diagnosticEntity.equals(other$diagnosticEntity))
            return false;
        final Object this$drugExtendEntity = this.getDrugExtendEntity();
        final Object other$drugExtendEntity = other.getDrugExtendEntity();
        if (this$drugExtendEntity == null ? other$drugExtendEntity != null : !this$drugExtendEntity.equals(other$drugExtendEntity))
            return false;
        final Object this$drugDetailList = this.getDrugDetailList();
        final Object other$drugDetailList = other.getDrugDetailList();
        // For the detail list, equality follows List.equals: the lists must be the same size and
        // hold equal elements in the same order.
        if (this$drugDetailList == null ? other$drugDetailList != null : !this$drugDetailList.equals(other$drugDetailList))
            return false;
        final Object this$mosOutpatientMainRelEntity = this.getMosOutpatientMainRelEntity();
        final Object other$mosOutpatientMainRelEntity = other.getMosOutpatientMainRelEntity();
        if (this$mosOutpatientMainRelEntity == null ? other$mosOutpatientMainRelEntity != null : !this$mosOutpatientMainRelEntity.equals(other$mosOutpatientMainRelEntity))
            return false;
        final Object this$drugRemarkEntity = this.getDrugRemarkEntity();
        final Object other$drugRemarkEntity = other.getDrugRemarkEntity();
        if (this$drugRemarkEntity == null ? other$drugRemarkEntity != null : !this$drugRemarkEntity.equals(other$drugRemarkEntity))
            return false;
        final Object this$ybMdtrtinfo = this.getYbMdtrtinfo();
        final Object other$ybMdtrtinfo = other.getYbMdtrtinfo();
        if (this$ybMdtrtinfo == null ? other$ybMdtrtinfo != null : !this$ybMdtrtinfo.equals(other$ybMdtrtinfo))
            return false;
        return true;
    }

    /**
     * equals calls this on the other object. A subclass that adds state can override it to refuse
     * equality with plain PrescUploadDto instances.
     */
    protected boolean canEqual(Object other) {
        return other instanceof PrescUploadDto;
    }

    @Override
    public int hashCode() {
        // Folds the eight fields in declaration order as result = result * 59 + fieldHash, with 43
        // standing in for a null field. With the first field null, 1*59+43 = 102; a second null
        // field gives 102*59+43 = 6061. Later steps may overflow, and int arithmetic simply wraps.
        final int PRIME = 59;
        int result = 1;
        final Object $drugMainEntity = this.getDrugMainEntity();
        result = result * PRIME + ($drugMainEntity == null ? 43 : $drugMainEntity.hashCode());
        final Object $drugPrescriptionEntity = this.getDrugPrescriptionEntity();
        result = result * PRIME + ($drugPrescriptionEntity == null ? 43 : $drugPrescriptionEntity.hashCode());
        final Object $diagnosticEntity = this.getDiagnosticEntity();
        result = result * PRIME + ($diagnosticEntity == null ? 43 : $diagnosticEntity.hashCode());
        final Object $drugExtendEntity = this.getDrugExtendEntity();
        result = result * PRIME + ($drugExtendEntity == null ? 43 : $drugExtendEntity.hashCode());
        final Object $drugDetailList = this.getDrugDetailList();
        result = result * PRIME + ($drugDetailList == null ? 43 : $drugDetailList.hashCode());
        final Object $mosOutpatientMainRelEntity = this.getMosOutpatientMainRelEntity();
        result = result * PRIME + ($mosOutpatientMainRelEntity == null ? 43 : $mosOutpatientMainRelEntity.hashCode());
        final Object $drugRemarkEntity = this.getDrugRemarkEntity();
        result = result * PRIME + ($drugRemarkEntity == null ? 43 : $drugRemarkEntity.hashCode());
        final Object $ybMdtrtinfo = this.getYbMdtrtinfo();
        result = result * PRIME + ($ybMdtrtinfo == null ? 43 : $ybMdtrtinfo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field through its own toString, so the nested entities and the whole detail
        // list appear in full, and null fields print as the text null.
        return "PrescUploadDto(drugMainEntity=" + this.getDrugMainEntity() + ", drugPrescriptionEntity=" + this.getDrugPrescriptionEntity() + ", diagnosticEntity=" + this.getDiagnosticEntity() + ", drugExtendEntity=" + this.getDrugExtendEntity() + ", drugDetailList=" + this.getDrugDetailList() + ", mosOutpatientMainRelEntity=" + this.getMosOutpatientMainRelEntity() + ", drugRemarkEntity=" + this.getDrugRemarkEntity() + ", ybMdtrtinfo=" + this.getYbMdtrtinfo() + ")";
    }
}
