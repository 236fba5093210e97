/*
 * Gathers one rational-drug-use check request for a patient visit: who the patient is, the visit,
 * doctor and department codes, liver, kidney and pregnancy flags, body measurements, and lists of
 * diagnoses, drugs, surgeries and bacteria. Lombok's @Data generates the accessors, and fastjson's
 * @JSONField fixes each wire key to the capitalised spelling shown.
 */
package com.tormeria.medicalcloud.pojo.vo.meizhong;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 美中数据来源类
 */
@Data
public class RationalUseDrugReqVo {

    /**
     * Every scalar field starts as an empty string, so a request built with the no-arg constructor
     * holds no null scalar values and callers overwrite only what they know.
     */
    @ApiModelProperty(value = "是否保存处方 0为不保存，1为保存")
    @JSONField(name = "IsSave")
    private String IsSave="";

    @ApiModelProperty(value = "调用方式0合理用药  默认为0")
    @JSONField(name = "iState")
    private String iState="";

    @ApiModelProperty(value = "患者姓名")
    @JSONField(name = "PatientName")
    private String PatientName="";

    @ApiModelProperty(value = "患者类别")
    @JSONField(name = "PatientType")
    private String PatientType="";

    @ApiModelProperty(value = "出生日期")
    @JSONField(name = "Birthday")
    private String Birthday="";

    /**
     * Age is counted in days, not years, so a two-year-old is sent as roughly "730".
     */
    @ApiModelProperty(value = "患者年龄（单位：天）")
    @JSONField(name = "Age")
    private String Age="";

    @ApiModelProperty(value = "患者性别 0男 1女")
    @JSONField(name = "Gender")
    private String Gender="";

    @ApiModelProperty(value = "就诊唯一号")
    @JSONField(name = "PreNo")
    private String PreNo="";

    @ApiModelProperty(value = "病历号")
    @JSONField(name = "BlCode")
    private String BlCode="";

    @ApiModelProperty(value = "医院分支 全院为99")
    @JSONField(name = "Branch")
    private String  Branch="";

    @ApiModelProperty(value = "处方号(住院号)")
    @JSONField(name = "PreCode")
    private String PreCode="";

    @ApiModelProperty(value = "0急诊1门诊2住院")
    @JSONField(name = "PreType")
    private String PreType="";

    @ApiModelProperty(value = "门诊或入院日期")
    @JSONField(name = "InDate")
    private String InDate = "";

    @ApiModelProperty(value = "出院日期")
    @JSONField(name = "OutDate")
    private String OutDate = "";

    @ApiModelProperty(value = "医生代码")
    @JSONField(name = "DoctCode")
    private String DoctCode="";

    @ApiModelProperty(value = "科室代码")
    @JSONField(name = "DeptCode")
    private String DeptCode ="";

    @ApiModelProperty(value = "肝功能状况 0-肝功能不全;2-严重肝功能不全")
    @JSONField(name = "LiverStatus")
    private String LiverStatus=""; //病人肝功能情况写入编码为：0-肝功能不全;2-严重肝功能不全

    @ApiModelProperty(value = "肾功能状况 0-肾功能不全;2-严重肾功能不全")
    @JSONField(name = "KidneyStatus")
    private String  KidneyStatus="";

    @ApiModelProperty(value = "妊娠/哺乳 1-妊娠期;0-哺乳期")
    @JSONField(name = "WomanStatus")
    private String WomanStatus="";

    @ApiModelProperty(value = "过敏源代码")
    @JSONField(name = "AllegeInfo")
    private String AllegeInfo="";

    @ApiModelProperty(value = "患者身高 单位cm")
    @JSONField(name = "Height")
    private String Height ="";//病人身高单位厘米

    @ApiModelProperty(value = "患者体重 单位kg")
    @JSONField(name = "Weight")
    private String Weight="";

    private List<Bacterias> bacterias = new ArrayList<>();
    private RenalValue renalValue = new RenalValue();
    /**
     * Unlike the other lists, ICDList has its key fixed, so the upper-case spelling survives
     * serialisation whatever accessor name Lombok generates.
     */
    @JSONField(name = "ICDList")
    private List<ICDList> ICDList = new ArrayList<>();
    private List<DrugList> drugList = new ArrayList<>();
    private List<SurgeryList> surgeryList = new ArrayList<>();

}
