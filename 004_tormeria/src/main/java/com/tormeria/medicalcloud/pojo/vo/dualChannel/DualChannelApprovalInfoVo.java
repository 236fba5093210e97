/*
 * Carries one dual-channel approval record as a Lombok @Data bean, with generated getters,
 * setters, equals, hashCode and toString. It holds the patient's identity and insurance details,
 * uploaded photos and signatures, the doctor's diagnosis and drug plan, and the review status and
 * remarks. Jackson serializes it, and the Swagger annotations describe each field in the API docs.
 */
package com.tormeria.medicalcloud.pojo.vo.dualChannel;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 双通道审批信息表
 *
 */
@Data
public class DualChannelApprovalInfoVo {

    /**
     * Lombok names the x-prefixed accessors like getXId. With Jackson's default naming, that
     * getter maps to the JSON key "xid", so clients should not expect "xId".
     */
    @ApiModelProperty("主键ID")
    private String xId;

    /**
     * The fixed pattern and GMT+8 zone make the output independent of the server's time zone. For
     * example, an instant at 16:00 UTC is written as 00:00 on the following day.
     */
    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date xCreateTime;

    @ApiModelProperty("更新时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date xUpdateTime;

    @ApiModelProperty("拒绝备注")
    private String xRemark;

    @ApiModelProperty("患者id")
    private String patientId;

    @ApiModelProperty("患者姓名")
    private String patientName;

    @ApiModelProperty("患者年龄")
    private String patientAge;

    @ApiModelProperty("患者性别")
    private String gender;

    @ApiModelProperty("患者身份证号")
    private String patientIdCard;

    @ApiModelProperty("患者就诊卡号")
    private String patientCardNo;

    @ApiModelProperty("就诊卡类型")
    private String patientCardNoType;

    @ApiModelProperty("患者手机号")
    private String patientPhone;

    @ApiModelProperty("医生/团队ID")
    private String doctorId;

    @ApiModelProperty("医生名称")
    private String doctorName;


    /**
     * This is an Integer rather than an int, so null can mean the type was never given, which is
     * different from 1 or 2.
     */
    @ApiModelProperty("1为职工医保 2为城乡居民医保")
    private Integer personnelType;

    @ApiModelProperty("参保属地")
    private String insuredTerritory;

    @ApiModelProperty("工作单位")
    private String workPlace;

    @ApiModelProperty("双通道医疗机构")
    private String medicalInstitution;

    @ApiModelProperty("双通道零售药店")
    private String retailPharmacies;

    @ApiModelProperty("0为不住院  1为住院")
    private Integer hospFlag;

    @ApiModelProperty("证件照片")
    private String idPhoto;

    @ApiModelProperty("身份证照片正面")
    private String identityPhotoFront;

    @ApiModelProperty("身份证照片反面")
    private String identityPhotoOpposite;

    @ApiModelProperty("社保卡照片")
    private String socialSecurityCardPhoto;

    @ApiModelProperty("其他材料")
    private List<String> otherPhotos;

    @ApiModelProperty("患者签名")
    private String patientSign;

    @ApiModelProperty("1(医生审核中)2(医保科室审核中)3(医疗保障分局审核中)4(审核通过)5(审核不通过)6(已过期)")
    private Integer status;

    /**
     * With this date-only pattern, the time of day is dropped on output, and parsed values land at
     * midnight GMT+8.
     */
    @ApiModelProperty("确诊时间")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date diagnosisTime;

    @ApiModelProperty("是否首次（0为否，1为是）")
    private Integer isFirst;

    @ApiModelProperty("方案起始时间")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date startTime;

    @ApiModelProperty("方案结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date endTime;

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

    /**
     * Amounts are kept as free text, so this object does no numeric checking or arithmetic on
     * them.
     */
    @ApiModelProperty("已使用量")
    private String usedAmount;

    @ApiModelProperty("本次外购药量")
    private String  purchasedDrugAmount;

    @ApiModelProperty("1(辅助)2(一线)3(二线)4(三线及以上)")
    private Integer belong;

    /**
     * This field has no ApiModelProperty, so Swagger lists it without a description next to the
     * belong code.
     */
    private String  belongName;

    @ApiModelProperty("联合用药")
    private String  combinedMedication;

    @ApiModelProperty("医生签名")
    private String doctorSign;

    @ApiModelProperty("备案备注")
    private String recordRemark;

    @ApiModelProperty("医生审核提交时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date doctorSubmitTime;

    @ApiModelProperty("审核通过时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date transitTime;

    @ApiModelProperty("医保卡号")
    private String medicalInsuranceCardNumber;

    @ApiModelProperty("医生科室")
    private String doctorDept;

    @ApiModelProperty("医保科备注")
    private String deptRemark;

}
