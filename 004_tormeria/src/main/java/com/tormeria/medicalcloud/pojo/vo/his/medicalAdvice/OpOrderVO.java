/*
 * Carries one outpatient medical order as a flat response object. Lombok generates a builder,
 * getters, setters, equals, hashCode and toString over its fields, and the Swagger annotations
 * supply the field descriptions shown in the API documentation. Callers assemble instances through
 * builder(), whose build() hands every field to the explicit constructor below.
 */
package com.tormeria.medicalcloud.pojo.vo.his.medicalAdvice;

import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Because this class declares its own constructors, Lombok does not generate an all-args one. The
 * builder's build() still calls a constructor taking every field in declaration order, so the one
 * below must exist and match.
 */
@Builder
@Data
public class OpOrderVO {

    @ApiModelProperty("医嘱流水号")
    private String orderId;

    @ApiModelProperty("门诊患者流水号")
    private String clinicNo;

    @ApiModelProperty("患者ID")
    private String patientId;

    @ApiModelProperty("门诊医嘱状态")
    private String moState;

    @ApiModelProperty("项目类型")
    private String itemType;

    @ApiModelProperty("术语类型编码")
    private String termClass;

    @ApiModelProperty("医嘱名称")
    private String orderName;

    @ApiModelProperty("组合号")
    private String comboNo;

    @ApiModelProperty("术语编码")
    private String termId;

    @ApiModelProperty("术语名称")
    private String termName;

    @ApiModelProperty("执行科室ID")
    private String execDept;

    /**
     * beginDate is held as a plain string, so no date parsing or format check happens here.
     */
    @ApiModelProperty("开始时间")
    private String beginDate;

    @ApiModelProperty("组使用序号")
    private Integer comboExecSort;

    @ApiModelProperty("组内顺序号")
    private Integer comboSeq;

    @ApiModelProperty("顺序号")
    private Integer sortNo;

    /**
     * doseOnce and totQty use BigDecimal so decimal quantities keep exact values. Their units are
     * carried only as level codes in doseUnitLv and totUnitLv.
     */
    @ApiModelProperty("每次量")
    private BigDecimal doseOnce;

    @ApiModelProperty("每次量单位等级")
    private String doseUnitLv;

    @ApiModelProperty("频次编码")
    private String frequencyCode;

    @ApiModelProperty("给药途径编码")
    private String usageCode;

    @ApiModelProperty("付数、天数")
    private Integer days;

    @ApiModelProperty("总量")
    private BigDecimal totQty;

    @ApiModelProperty("总量单位等级")
    private String totUnitLv;

    @ApiModelProperty("取药药房编码")
    private String drugstore;

    @ApiModelProperty("抗生素使用类型")
    private String antibioticType;

    /**
     * Flags such as emcFlag, discribeFlag and needHypoFlag are strings, not booleans, so their
     * allowed values are set by whatever code fills them.
     */
    @ApiModelProperty("是否加急")
    private String emcFlag;

    @ApiModelProperty("是否描述医嘱")
    private String discribeFlag;

    @ApiModelProperty("外部申请单(条码)号")
    private String applyNo;

    @ApiModelProperty("检验采样部位编码")
    private String labPart;

    @ApiModelProperty("检验送检样本编码")
    private String labSpecimen;

    @ApiModelProperty("检查部位编码")
    private String examPart;

    @ApiModelProperty("草药药方名称")
    private String herbRecipeName;

    @ApiModelProperty("草药特殊煎制法编码")
    private String herbProcess;

    /**
     * injectHos and the other Integer fields are boxed, so an unset value stays null rather than
     * zero.
     */
    @ApiModelProperty("院注次数")
    private Integer injectHos;

    @ApiModelProperty("自定义每次量")
    private String customDose;

    @ApiModelProperty("不均等给药量")
    private String execDoses;

    @ApiModelProperty("备注")
    private String memo;

    @ApiModelProperty("是否需皮试")
    private String needHypoFlag;

    /**
     * Parameter order must match field declaration order exactly, because build() passes the
     * fields positionally. Most parameters are String, so swapping two of them in either list
     * still compiles but silently puts each value in the wrong field.
     */
    OpOrderVO(String orderId, String clinicNo, String patientId, String moState, String itemType, String termClass, String orderName, String comboNo, String termId, String termName, String execDept, String beginDate, Integer comboExecSort, Integer comboSeq, Integer sortNo, BigDecimal doseOnce, String doseUnitLv, String frequencyCode, String usageCode, Integer days, BigDecimal totQty, String totUnitLv, String drugstore, String antibioticType, String emcFlag, String discribeFlag, String applyNo, String labPart, String labSpecimen, String examPart, String herbRecipeName, String herbProcess, Integer injectHos, String customDose, String execDoses, String memo, String needHypoFlag) {
        this.orderId = orderId;
        this.clinicNo = clinicNo;
        this.patientId = patientId;
        this.moState = moState;
        this.itemType = itemType;
        this.termClass = termClass;
        this.orderName = orderName;
        this.comboNo = comboNo;
        this.termId = termId;
        this.termName = termName;
        this.execDept = execDept;
        this.beginDate = beginDate;
        this.comboExecSort = comboExecSort;
        this.comboSeq = comboSeq;
        this.sortNo = sortNo;
        this.doseOnce = doseOnce;
        this.doseUnitLv = doseUnitLv;
        this.frequencyCode = frequencyCode;
        this.usageCode = usageCode;
        this.days = days;
        this.totQty = totQty;
        this.totUnitLv = totUnitLv;
        this.drugstore = drugstore;
        this.antibioticType = antibioticType;
        this.emcFlag = emcFlag;
        this.discribeFlag = discribeFlag;
        this.applyNo = applyNo;
        this.labPart = labPart;
        this.labSpecimen = labSpecimen;
        this.examPart = examPart;
        this.herbRecipeName = herbRecipeName;
        this.herbProcess = herbProcess;
        this.injectHos = injectHos;
        this.customDose = customDose;
        this.execDoses = execDoses;
        this.memo = memo;
        this.needHypoFlag = needHypoFlag;
    }

    /**
     * Only this class, or reflection, can reach the no-argument constructor. Outside code gets
     * instances from the builder or, within this package, from the constructor above.
     */
    private OpOrderVO() {}
}
