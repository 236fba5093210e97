/*
 * Maps one row of the mos_drug_main table, through MyBatis-Plus, to a prescription header holding
 * prescriber, department, visit, patient, status, payment and dispensing data. Lombok generates
 * the accessors, toString, equals and hashCode. Because callSuper is false, equality compares only
 * the fields declared here and ignores any inherited from BaseEntity. The ApiModelProperty texts
 * only document fields for Swagger, and the class itself checks no values.
 */
package com.tormeria.medicalcloud.pojo.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * 处方主表
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "mos_drug_main")
public class DrugMainEntity extends BaseEntity {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 处方机构
     */
    private String presOrgan;

    /**
     * 处方机构名称
     */
    private String presOrganName;

    /**
     * 处方医生
     */
    private String presDoctorId;

    /**
     * Fields without a comment or annotation are still mapped to columns by MyBatis-Plus naming
     * rules, like every other field.
     */
    private String presDoctorCode;

    /**
     * 处方医生姓名
     */
    private String presDoctorName;

    /**
     * 处方医生手机号
     */
    private String presDoctorPhone;

    /**
     * 处方科室
     */
    private String presDeptCode;

    private String presHisDeptCode;

    /**
     * 处方科室名称
     */
    private String presDeptName;

    /**
     * 就诊id
     */
    private String admId;

    /**
     * Hos就诊id
     */
    private String hisAdmId;

    /**
     * 患者id
     */
    private String patientId;

    /**
     * His患者ID
     */
    private String patientHisId;

    /**
     * 患者姓名
     */
    private String patientName;

    /**
     * 患者手机号
     */
    private String patientPhone;

    /**
     * 患者编号
     */
    private String patientNo;

    /**
     * 编号类型
     */
    private Integer patientNoType;

    /**
     * 患者性别
     */
    private Integer patientGender;

    /**
     * 患者年龄
     */
    private Integer patientAge;

    private String recDeptCode;

    /**
     * 接收科室名称
     */
    private String recDeptName;

    /**
     * 处方单状态
     */
    private Integer status;

    /**
     * 处方详情状态
     */
    private Integer itemStatus;

    /**
     * 备注
     */
    private String remark;

    /**
     * 流水ID
     */
    private String transactionId;

    /**
     * HIS反馈信息
     */
    private String hisMessage;

    /**
     * 失效时间
     */
    private Date failureTime;

    private String patientUserId;

    /**
     * 退方标识
     */
    private Integer refundStatus;

    /**
     * 处方医生签名
     */
    private String doctorSign;

    /**
     * 补方药品
     */
    private String complementDrug;

    private String appCode;

    /**
     * Code 4 is not among the listed types, so readers of this field should not assume the codes
     * run without gaps.
     */
    @ApiModelProperty(value = "处方类型 1-西药 2-中成药 3-中药 5检验 检查开单,6自助开单")
    private Integer presType;

    /**
     * This field, useMethod and decoction are marked required for herbal prescriptions (presType
     * 3), but that rule is only documentation here.
     */
    @ApiModelProperty(value = "饮片剂量【中药必填】")
    private Integer drugAmount;

    @ApiModelProperty(value = "用药方法【中药必填】")
    private Integer useMethod;

    @ApiModelProperty(value = "煎煮法【中药必填】")
    private String decoction;

    @ApiModelProperty(value = "机构ID")
    private String organId;

    @ApiModelProperty(value = "药品种类数量")
    private Integer drugSpeciesNum;

    @ApiModelProperty(value = "复诊科室Code")
    private String servCode;

    @ApiModelProperty(value = "复诊科室名称")
    private String servCodeName;

    @ApiModelProperty(value = "患者身份证号")
    private String patientCredNo;

    @ApiModelProperty(value = "一级科室名称")
    private String stdFirstDeptName;

    @ApiModelProperty(value = "二级科室名称")
    private String stdSecondDeptName;

    /**
     * The same field holds a pharmacy id or, for express purchase orders, a drug store id.
     */
    @ApiModelProperty(value = "药房ID（极速购药为药店id）")
    private String storeId;

    @ApiModelProperty(value = "订单类型")
    private Integer orderType;

    @ApiModelProperty(value = "取药码")
    private String fetchMedicalCode;

    @ApiModelProperty(value = "医院名称首字母")
    private String hospitalNameFirstLetter;

    @ApiModelProperty(value = "药品标识")
    private Integer drugFlag;

    @ApiModelProperty(value = "his返回的配送方式")
    private Integer expressFlag;

    /**
     * Unlike feeType and paymentType, this code tells where the prescription came from (1 his, 2
     * app), not how it is paid.
     */
    @ApiModelProperty(value = "处方来源 1.his 2app")
    private Integer prescriptionSource;

    @ApiModelProperty(value = "费用类别 1.自费 2工费")
    private Integer feeType;

    /**
     * Self-pay is 1 here and in feeType, while the other value differs: 2 in feeType and 9 here,
     * so the two codes cannot be used in place of each other.
     */
    @ApiModelProperty(value = "9医保 1自费")
    private Integer paymentType;

    @ApiModelProperty(value = "门诊号(病历号)")
    private String medicalRecordNo;

    @ApiModelProperty(value = "诊断")
    private String diagnostic;

    /**
     * This time is kept as a String, unlike failureTime, which is a Date, so callers must format
     * and parse it themselves.
     */
    @ApiModelProperty(value = "开药时间")
    private String obtainTime;

    @ApiModelProperty(value = "处方笺url")
    private String ossUrl;

    @ApiModelProperty(value = "处方笺htmlurl")
    private String htmlUrl;

    private String hospitalCode;

    private String ybInfo;

    private String isYbCirculation;

    /**
     * 订单来源
     */
    @ApiModelProperty("订单来源")
    private String orderSource;

    /**
     * 诊断ID
     */
    @ApiModelProperty("诊断ID")
    private String diagnoseId;
}
