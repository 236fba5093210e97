/*
 * Carries a reviewing doctor's verdict on a drug prescription: 1 for reasonable, -1 for
 * unreasonable, plus the reviewer id, signature, source and signature code, on top of whatever
 * BaseOperationDto supplies. opration and operationId are @NotNull, checked only when the object
 * is validated. @NotNull still lets an empty or blank operationId through. equals, hashCode and
 * toString use only the four fields declared before the accessors.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

@ApiModel
public class OprationDrugMainDto extends BaseOperationDto {
    /**
     * 操作说明  1:合理 -1 不合理
     */
    @NotNull(message = "操作不能为空")
    @ApiModelProperty(value = "操作说明  1:合理 -1 不合理")
    private Integer opration;
    /**
     * 操作者编号
     */
    @NotNull(message = "审核医师编号不能为空")
    @ApiModelProperty(value = "操作者编号")
    private String operationId;
    /**
     * 医师签名
     */
    @ApiModelProperty(value = "医师签名")
    private String doctorSign;
    /**
     * 处方来源 1.his 2app
     */
    @ApiModelProperty(value = "处方来源 1.his 2app")
    private Integer prescriptionSource;

    /**
     * 签名编码
     */
    @ApiModelProperty("签名编码")
    private String signCode;


    public Integer getOpration() {
        return opration;
    }

    public String getOperationId() {
        return operationId;
    }

    public String getDoctorSign() {
        return doctorSign;
    }

    public Integer getPrescriptionSource() {
        return prescriptionSource;
    }

    public void setOpration(Integer opration) {
        this.opration = opration;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setDoctorSign(String doctorSign) {
        this.doctorSign = doctorSign;
    }

    public void setPrescriptionSource(Integer prescriptionSource) {
        this.prescriptionSource = prescriptionSource;
    }

    /**
     * Does not call super.equals, so two objects that differ only in inherited BaseOperationDto
     * fields, or only in signCode, are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OprationDrugMainDto)) return false;
        final OprationDrugMainDto other = (OprationDrugMainDto) o;
        // Asks the other object's canEqual so that a subclass overriding it can decline equality
        // and keep the comparison symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$opration = this.getOpration();
        final Object other$opration = other.getOpration();
        if (this$opration == null ? other$opration != null : !this$opration.equals(other$opration)) return false;
        final Object this$operationId = this.getOperationId();
        final Object other$operationId = other.getOperationId();
        if (this$operationId == null ? other$operationId != null : !this$operationId.equals(other$operationId))
            return false;
        final Object this$doctorSign = this.getDoctorSign();
        final Object other$doctorSign = other.getDoctorSign();
        if (this$doctorSign == null ? other$doctorSign != null : !this$doctorSign.equals(other$doctorSign))
            return false;
        final Object this$prescriptionSource = this.getPrescriptionSource();
        final Object other$prescriptionSource = other.getPrescriptionSource();
        if (this$prescriptionSource == null ? other$prescriptionSource != null : !this$prescriptionSource.equals(other$prescriptionSource))
            return false;
        return true;
    }

    /**
     * Overrides the canEqual hook declared in BaseOperationDto, so this equals accepts only
     * OprationDrugMainDto instances and their subclasses.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof OprationDrugMainDto;
    }

    @Override
    public int hashCode() {
        // With all four fields null: 1*59+43 = 102, 102*59+43 = 6061, 6061*59+43 = 357642, and
        // 357642*59+43 = 21100921. That stays within int range.
        final int PRIME = 59;
        int result = 1;
        final Object $opration = this.getOpration();
        result = result * PRIME + ($opration == null ? 43 : $opration.hashCode());
        final Object $operationId = this.getOperationId();
        result = result * PRIME + ($operationId == null ? 43 : $operationId.hashCode());
        final Object $doctorSign = this.getDoctorSign();
        result = result * PRIME + ($doctorSign == null ? 43 : $doctorSign.hashCode());
        final Object $prescriptionSource = this.getPrescriptionSource();
        result = result * PRIME + ($prescriptionSource == null ? 43 : $prescriptionSource.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints only the four compared fields. Inherited fields and signCode do not appear in the
        // output.
        return "OprationDrugMainDto(opration=" + this.getOpration() + ", operationId=" + this.getOperationId() + ", doctorSign=" + this.getDoctorSign() + ", prescriptionSource=" + this.getPrescriptionSource() + ")";
    }

    /**
     * signCode takes no part in equals, hashCode or toString, so it can change without affecting
     * equality.
     */
    public String getSignCode() {
        return signCode;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }
}
