/*
 * Carries one rational drug use check request: patient, visit and prescription details as plain
 * strings, plus nested lists of bacteria, diagnoses, drugs and surgeries and one renal value
 * object. Only isSave, patientName and birthday carry @NotBlank, and those checks run only where
 * the bean is validated; every other field may arrive null.
 */
package com.tormeria.medicalcloud.pojo.vo.meizhong;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;

@Data
public class NormRationalUseDrugReqVo {

    /**
     * '是否保存处方 0为不保存，1为保存',
     */
    @NotBlank(message = "是否保存处方必传")
    @ApiModelProperty("是否保存处方 0为不保存，1为保存")
    private String isSave;

    /**
     * 默认为0
     */
    @ApiModelProperty("调用方式0合理用药  默认为0")
    private String iState;

    /**
     * 患者姓名
     */
    @NotBlank(message = "患者姓名不为空")
    @ApiModelProperty("患者姓名")
    private String patientName;

    /**
     * 患者类别
     */
    @ApiModelProperty("患者类别")
    private String patientType;


    /**
     * 出生日期
     */
    @NotBlank(message = "出生日期必传")
    @ApiModelProperty("出生日期")
    private String birthday;

    /**
     * 患者年龄（单位：天）
     */
    @ApiModelProperty("患者年龄（单位：天）")
    private String age;

    /**
     * 患者性别 0男 1女
     */
    @ApiModelProperty("患者性别 0男 1女")
    private String gender;

    /**
     * 就诊唯一号
     */
    @ApiModelProperty("就诊唯一号")
    private String preNo;

    /**
     *病历号
     */
    @ApiModelProperty("病历号")
    private String blCode;

    /**
     * 医院分支 全院为99
     */
    @ApiModelProperty("医院分支 全院为99")
    private String branch;

    /**
     *处方号(住院号)
     */
    @ApiModelProperty("处方号(住院号)")
    private String preCode;

    /**
     * 0急诊1门诊2住院
     */
    @ApiModelProperty("0急诊1门诊2住院")
    private String preType;

    /**
     * 门诊或入院日期
     */
    @ApiModelProperty("门诊或入院日期")
    private String inDate;

    /**
     * 出院日期
     */
    @ApiModelProperty("出院日期")
    private String outDate;

    /**
     * 医生代码
     */
    @ApiModelProperty("医生代码")
    private String doctCode;

    /**
     * 科室代码
     */
    @ApiModelProperty("科室代码")
    private String deptCode;

    /**
     * 肝功能状况
     * 0-肝功能不全;2-严重肝功能不全
     */
    @ApiModelProperty("肝功能状况 0-肝功能不全;2-严重肝功能不全")
    private String liverStatus;

    /**
     * 肾功能状况
     * 0-肾功能不全;2-严重肾功能不全
     */
    @ApiModelProperty("肾功能状况 0-肾功能不全;2-严重肾功能不全")
    private String kidneyStatus;

    /**
     * 妊娠/哺乳
     * 1-妊娠期;0-哺乳期
     */
    @ApiModelProperty("妊娠/哺乳 1-妊娠期;0-哺乳期")
    private String womanStatus;

    /**
     * 过敏源代码
     */
    @ApiModelProperty("过敏源代码")
    private String allegeInfo;

    /**
     * 患者身高 单位cm
     */
    @ApiModelProperty("患者身高 单位cm")
    private String height;

    /**
     * 患者体重 单位kg
     */
    @ApiModelProperty("患者体重 单位kg")
    private String weight;

    private List<NormBacterias> bacterias;

    /**
     * This is a single object rather than a list, so each request carries one set of renal lab
     * values.
     */
    private NormRenalValue renalValue;

    private List<NormICDList> icdList;

    private List<NormDrugList> drugList;

    /**
     * Like the other nested fields, surgeryList has no validation or Swagger annotation, so
     * callers may leave it out entirely.
     */
    private List<NormSurgeryList> surgeryList;
}
