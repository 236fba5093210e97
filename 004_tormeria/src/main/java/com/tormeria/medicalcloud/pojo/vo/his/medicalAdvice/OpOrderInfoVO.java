/*
 * Holds one outpatient medical order as a flat data object with no logic of its own; Lombok's
 * @Data generates its accessors, equals, hashCode and toString. Every field, including quantities,
 * dates, flags and status codes, is a String, so any parsing or checking is up to the code that
 * fills or reads it.
 */
package com.tormeria.medicalcloud.pojo.vo.his.medicalAdvice;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @ClassName OpOrderInfoVO
 * @Description: 门诊医嘱信息VO
 */
@Data
public class OpOrderInfoVO {

    @ApiModelProperty(value = "医嘱流水号")
    private String orderId;

    @ApiModelProperty(value = "门诊患者流水号")
    private String clinicNo;

    @ApiModelProperty(value = "患者ID")
    private String patientId;

    @ApiModelProperty(value = "是否嘱托类医嘱")
    private String discribeFlag;

    @ApiModelProperty(value = "抗生素使用类型")
    private String antibioticType;

    @ApiModelProperty(value = "是否加急")
    private String emcFlag;

    @ApiModelProperty(value = "天数")
    private String days;

    /**
     * Kept as text like the other quantities, and read together with totUnitLv, which gives its
     * unit level.
     */
    @ApiModelProperty(value = "总量")
    private String totQty;

    @ApiModelProperty(value = "总量单位等级")
    private String totUnitLv;

    @ApiModelProperty(value = "取药药房编码")
    private String drugstore;

    @ApiModelProperty(value = "不均等给药量")
    private String execDoses;

    @ApiModelProperty(value = "是否需皮试")
    private String needHypoFlag;

    @ApiModelProperty(value = "院注次数")
    private String injectHos;

    @ApiModelProperty(value = "草药特殊煎制法编码")
    private String herbProcess;

    @ApiModelProperty(value = "特殊煎制法名称")
    private String herbRecipeName;

    @ApiModelProperty(value = "外部申请单(条码)号")
    private String applyNo;

    /**
     * The status codes are two-digit strings, so compare against text such as "30", not integers;
     * nothing here checks that a value is one of the listed codes.
     */
    @ApiModelProperty(value = "门诊医嘱状态:10:待审核;20:提交;30:收费;40:执行;50:完成;90:作废")
    private String moState;

    @ApiModelProperty(value = "项目类型:1药品、2诊疗")
    private String itemType;

    @ApiModelProperty(value = "药品类型")
    private String termClass;

    /**
     * comboNo groups orders, while comboExecSort and comboSeq give their order across and within a
     * group; this class enforces no link between them.
     */
    @ApiModelProperty(value = "组合号")
    private String comboNo;

    @ApiModelProperty(value = "药品编号")
    private String termId;

    @ApiModelProperty(value = "药品名称")
    private String termName;

    @ApiModelProperty(value = "执行科室")
    private String execDept;

    @ApiModelProperty(value = "开始时间")
    private String beginDate;

    @ApiModelProperty(value = "备注")
    private String memo;

    @ApiModelProperty(value = "组使用序号")
    private String comboExecSort;

    @ApiModelProperty(value = "组内使用序号")
    private String comboSeq;

    @ApiModelProperty(value = "顺序号")
    private String sortNo;

    /**
     * Pairs with doseUnitLv, and this class does not decide whether this or customDose applies.
     */
    @ApiModelProperty(value = "每次量")
    private String doseOnce;

    @ApiModelProperty(value = "每次量单位等级")
    private String doseUnitLv;

    @ApiModelProperty(value = "自定义每次量")
    private String customDose;

    @ApiModelProperty(value = "频次编码")
    private String frequencyCode;

    @ApiModelProperty(value = "给药途径编码")
    private String usageCode;
}
