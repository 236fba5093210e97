/*
 * Carries one dual-channel drug approval record as a flat set of fields with no logic of its own,
 * and Lombok's @Data generates its getters, setters, equals, hashCode and toString. Dates, ages,
 * amounts and signatures are held as strings, so this class checks no format and any parsing
 * happens wherever the values are filled or read.
 */
package com.tormeria.medicalcloud.pojo.vo.dualChannel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DualChannelApprovalInfoPdfVo {

    private String xId;

    @ApiModelProperty(value = "创建时间")
    private String createTime;

    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    @ApiModelProperty(value = "患者年龄")
    private String patientAge;

    @ApiModelProperty(value = "患者性别")
    private String gender;

    @ApiModelProperty(value = "患者身份证号")
    private String patientIdCard;

    @ApiModelProperty(value = "患者就诊卡号")
    private String patientCardNo;

    @ApiModelProperty(value = "就诊卡类型")
    private String patientCardNoType;

    @ApiModelProperty(value = "患者手机号")
    private String patientPhone;

    /**
     * The coded fields use boxed Integer, so a null means no value was set rather than a default
     * code of zero.
     */
    @ApiModelProperty(value = "1为职工医保 2为城乡居民医保")
    private Integer personnelType;

    @ApiModelProperty(value = "参保属地")
    private String insuredTerritory;

    @ApiModelProperty(value = "工作单位")
    private String workPlace;

    @ApiModelProperty(value = "双通道医疗机构")
    private String medicalInstitution;

    @ApiModelProperty(value = "双通道零售药店")
    private String retailPharmacies;

    @ApiModelProperty(value = "0为不住院  1为住院")
    private Integer hospFlag;

    @ApiModelProperty(value = "患者签名")
    private String patientSign;

    /**
     * The codes 1 to 3 are successive review stages, and 4, 5 and 6 are end states, so code that
     * checks for a finished review must treat all three end codes.
     */
    @ApiModelProperty(value = "1(医生审核中)2(医保科室审核中)3(医疗保障分局审核中)4(审核通过)5(审核不通过)6(已过期)")
    private Integer status;

    @ApiModelProperty(value = "确诊时间")
    private String diagnosisTime;

    @ApiModelProperty(value = "是否首次（0为否，1为是）")
    private Integer isFirst;

    /**
     * startTime and endTime are kept as separate strings, and no rule here makes the start come
     * before the end.
     */
    @ApiModelProperty(value = "方案起始时间")
    private String startTime;

    @ApiModelProperty(value = "方案结束时间")
    private String endTime;

    @ApiModelProperty(value = "诊断判断")
    private String diagnosticJudgment;

    @ApiModelProperty(value = "使用药品")
    private String drugInfo;

    @ApiModelProperty(value = "药品用法")
    private String drugUsage;

    @ApiModelProperty(value = "药品编码")
    private String medicalCode;

    @ApiModelProperty(value = "治疗方案")
    private String treatmentPlan;

    @ApiModelProperty(value = "已使用量")
    private String usedAmount;

    @ApiModelProperty(value = "本次外购药量")
    private String purchasedDrugAmount;

    /**
     * The 1 to 4 codes order the drug from auxiliary use through later treatment lines.
     */
    @ApiModelProperty(value = "1(辅助)2(一线)3(二线)4(三线及以上)")
    private Integer belong;

    @ApiModelProperty(value = "联合用药")
    private String combinedMedication;

    @ApiModelProperty(value = "医生签名")
    private String doctorSign;

    @ApiModelProperty(value = "备案备注")
    private String recordRemark;

    @ApiModelProperty(value = "医生审核提交时间")
    private String doctorSubmitTime;

    @ApiModelProperty(value = "审核通过时间")
    private String transitTime;

    @ApiModelProperty(value = "医保卡号")
    private String medicalInsuranceCardNumber;

    @ApiModelProperty(value = "医生科室")
    private String doctorDept;
}
