/*
 * Carries one lab test application as a plain request body. Lombok's @Data generates getters,
 * setters, equals, hashCode and toString for every field. The Swagger annotations only describe
 * each field in the generated API documentation. Their required flags appear in that documentation
 * but are not enforced by this class, so any field of an instance can still be null.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * LIS检验申请请求体
 */
@ApiModel(description = "检验申请请求体")
@Data
public class LisApplyRequest {

    /**
     * Marked required along with patientId, medicalRecordNo, name, itemCode, itemName, mainSuit
     * and phi. Each example value only shows a sample format in the documentation and is not
     * checked against input.
     */
    @ApiModelProperty(value = "申请单号", required = true, example = "LAB123456789")
    private String examNo;

    @ApiModelProperty(value = "患者id", required = true, example = "PID123456789")
    private String patientId;

    @ApiModelProperty(value = "病历号", required = true, example = "MRN123456789")
    private String medicalRecordNo;

    /**
     * The fields marked not required, from here through operator1, may be left out of the request
     * and then stay null after deserialization.
     */
    @ApiModelProperty(value = "执行科室", required = false, example = "检验科")
    private String performedBy;

    @ApiModelProperty(value = "开单科室code", required = false, example = "DEPT123")
    private String reqDeptCode;

    @ApiModelProperty(value = "开单科室", required = false, example = "内科")
    private String reqDept;

    @ApiModelProperty(value = "患者姓名", required = true, example = "张三")
    private String name;

    @ApiModelProperty(value = "申请单名称", required = false, example = "血液检查申请单")
    private String spcm;

    @ApiModelProperty(value = "申请单code", required = false, example = "SPCM001")
    private String spcmCode;

    @ApiModelProperty(value = "条形码", required = false, example = "BARCODE123456789")
    private String barCode;

    @ApiModelProperty(value = "病史资料", required = false)
    private String medicalHistory;

    @ApiModelProperty(value = "医生嘱托", required = false)
    private String docEntrust;

    @ApiModelProperty(value = "临床诊断", required = false)
    private String clinDiag;

    @ApiModelProperty(value = "临床诊断code", required = false)
    private String clinDiagCode;

    @ApiModelProperty(value = "检查项目code", required = true, example = "ITEM001")
    private String itemCode;

    @ApiModelProperty(value = "检查项目", required = true, example = "血常规")
    private String itemName;

    @ApiModelProperty(value = "标本类型", required = false, example = "血液")
    private String sampleType;

    @ApiModelProperty(value = "医生代码", required = false, example = "DOC123")
    private String docNo;

    @ApiModelProperty(value = "挂号序号", required = false, example = "REG123456")
    private String jzlsh;

    @ApiModelProperty(value = "操作员", required = false, example = "OPERATOR123")
    private String operator1;

    /**
     * The label text itself says this value must be sent, which matches its required flag; phi
     * below uses the same wording.
     */
    @ApiModelProperty(value = "主诉（必传）", required = true, example = "头痛")
    private String mainSuit;

    @ApiModelProperty(value = "现病史（必传）", required = true, example = "最近一周内有头晕现象")
    private String phi;


}
