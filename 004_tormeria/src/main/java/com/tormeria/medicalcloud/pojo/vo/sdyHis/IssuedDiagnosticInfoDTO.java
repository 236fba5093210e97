/*
 * Carries one issued diagnosis record for a patient visit, with visit, ward and creator
 * identifiers plus a list of diagnosis nodes.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates accessors, equals, hashCode and toString over every field, so two records are
 * equal only if their node lists are equal too.
 */
@Data
public class IssuedDiagnosticInfoDTO {
    @ApiModelProperty("就诊流水号【住院、门诊、急诊等】患者就诊流水号")
    private String ioePid;

    @ApiModelProperty("就诊流水号")
    private String visitSerialNo;

    @ApiModelProperty("患者病历号")
    private String pid;

    @ApiModelProperty("挂号流水号")
    private String registerSn;

    /**
     * Kept as a three-digit code string rather than a number, so leading zeros survive.
     */
    @ApiModelProperty("病情【001-有、002-临床未确定、003-情况不明、004-无")
    private String stateOfIllness;

    @ApiModelProperty("科室名称")
    private String deptName;

    @ApiModelProperty("科室代码")
    private String deptCode;

    @ApiModelProperty("病区名称")
    private String wardName;

    @ApiModelProperty("院区编码")
    private String hospitalCode;

    @ApiModelProperty("病区代码")
    private String wardCode;

    @ApiModelProperty("诊断标记")
    private String manageType;

    @ApiModelProperty("创建人工号")
    private String creatorId;

    @ApiModelProperty("创建人姓名")
    private String creator;

    /**
     * No initializer, so this stays null until set.
     */
    @ApiModelProperty("诊断节点")
    private List<IssuedDiagnosticInfoNodeDTO> issuedDiagnosticInfoNodeDTOS;



}
