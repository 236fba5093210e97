/*
 * Carries a doctor's approval decision for a dual-channel drug case: the record id, doctor,
 * hospital code and treatment details. Lombok generates accessors, equals/hashCode, toString and
 * both constructors, with the all-args constructor taking fields in declaration order.
 */
package com.tormeria.medicalcloud.pojo.vo.dualChannel;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DualChannelDoctorApprovalVo {

    @ApiModelProperty("id")
    @NotBlank(message = "传入id为空")
    private String xId;

    @ApiModelProperty("医生id")
    @NotBlank(message = "传入医生id为空")
    private String doctorId;

    @ApiModelProperty("确诊时间")
    private String diagnosisTime;

    /**
     * Integer codes here, in belong and in agree carry no range constraint, so null or
     * undocumented values pass validation.
     */
    @ApiModelProperty("是否首次（0为否，1为是）")
    private Integer isFirst;

    @ApiModelProperty("方案起始时间")
    private String startTime;

    @ApiModelProperty("方案结束时间")
    private String endTime;

    @ApiModelProperty("诊断判断")
    private String diagnosticJudgment;

    @ApiModelProperty("使用药品")
    private String drugInfo;

    @ApiModelProperty("药品用法")
    private String drugUsage;

    @ApiModelProperty("药品编码")
    private String medicalCode;

    @ApiModelProperty("治疗方案")
    private String treatmentPlan;

    @ApiModelProperty("已使用量")
    private String usedAmount;

    @ApiModelProperty("本次外购药量")
    private String purchasedDrugAmount;

    @ApiModelProperty("1(辅助)2(一线)3(二线)4(三线及以上)")
    private Integer belong;

    @ApiModelProperty("联合用药")
    private String  combinedMedication;

    @ApiModelProperty("医生签名")
    private String doctorSign;

    @ApiModelProperty("是否同意0不同意1同意")
    private Integer agree;

    @ApiModelProperty("拒绝备注")
    private String xRemark;

    @ApiModelProperty("医院code")
    @NotBlank(message = "医院code不能为空")
    private String appCode;

}
