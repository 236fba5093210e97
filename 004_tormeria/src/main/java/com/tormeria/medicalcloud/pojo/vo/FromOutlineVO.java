/*
 * Flat snapshot of an online consultation: patient identity and contact, the prescribing doctor
 * and department on both the platform and HIS sides, visit and order numbers, complaint details,
 * service and price, and a pharmacy with a drug list kept as raw JSON text. No field is validated,
 * so any of them may be null.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;

/**
 * 线上问诊信息
 */
@Data
public class FromOutlineVO {
    @ApiModelProperty(value = "患者ID")
    private String patientId;

    @ApiModelProperty(value = "患者用户ID")
    private String patientUserId;

    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    @ApiModelProperty(value = "患者性别")
    private String patientGender;

    /**
     * Age is a string held apart from birthDates; this class does not derive one from the other.
     */
    @ApiModelProperty(value = "患者年龄")
    private String patientAge;

    /**
     * Expected as yyyy-MM-dd text, but nothing here parses or checks it.
     */
    @ApiModelProperty(value = "出生日期 yyyy-MM-dd")
    private String birthDates;

    @ApiModelProperty(value = "患者手机号")
    private String patientPhone;

    @ApiModelProperty(value = "患者身份证号")
    private String patientIdCard;

    @ApiModelProperty(value = "患者卡号")
    private String patientNo;

    @ApiModelProperty(value = "开方医生ID")
    private String presDoctorId;

    @ApiModelProperty(value = "开方医生编码")
    private String presDoctorCode;

    @ApiModelProperty(value = "开方医生姓名")
    private String presDoctorName;

    @ApiModelProperty(value = "开方医生手机号")
    private String presDoctorPhone;

    @ApiModelProperty(value = "开方科室编码")
    private String presDeptCode;

    @ApiModelProperty(value = "开方科室名称")
    private String presDeptName;

    @ApiModelProperty(value = "HIS医生ID")
    private String hisDoctorId;

    @ApiModelProperty(value = "HIS科室ID")
    private String hisDeptId;

    @ApiModelProperty(value = "HIS科室名称")
    private String hisDeptName;

    @ApiModelProperty(value = "机构名称")
    private String organName;

    @ApiModelProperty(value = "挂号流水号")
    private String clinicCode;

    /**
     * clinicCode (registration serial) and clincCode (visit serial) differ by one letter and hold
     * different numbers, so take care not to swap them.
     */
    @ApiModelProperty(value = "就诊流水号")
    private String clincCode;

    @ApiModelProperty(value = "问诊订单号")
    private String orderSeq;

    @ApiModelProperty(value = "病历号")
    private String medicalRecordNo;

    @ApiModelProperty(value = "诊断ID")
    private String diagnoseId;

    @ApiModelProperty(value = "病情描述")
    private String description;

    @ApiModelProperty(value = "疾病标签")
    private String tags;

    @ApiModelProperty(value = "需要的帮助")
    private String question;

    @ApiModelProperty(value = "服务编码")
    private String servCode;

    @ApiModelProperty(value = "服务名称")
    private String servCodeName;

    /**
     * BigDecimal keeps the price exact as money.
     */
    @ApiModelProperty(value = "问诊价格")
    private BigDecimal price;

    /**
     * A java.util.Date, unlike birthDates, which stays a string.
     */
    @ApiModelProperty(value = "挂号时间")
    private Date registerTime;

    @ApiModelProperty(value = "订单类型")
    private String orderType;

    @ApiModelProperty(value = "电子订单号")
    private String elecOrder;

    @ApiModelProperty(value = "药店编码")
    private String storeCode;

    /**
     * JSON held as a plain string; whoever reads or writes it must serialize and parse it.
     */
    @ApiModelProperty(value = "药品清单JSON")
    private String drugList;
}
