/*
 * Carries one prescription push request as a flat set of fields: patient identity and card,
 * registration and prescription numbers, herbal decoction details, prescriber and pharmacist
 * audit, prices, plus a nested disease object and a nested drug object. Lombok's @Data generates
 * the accessors, equals, hashCode and toString, and the @ApiModelProperty texts supply the Swagger
 * field documentation; no field is validated here.
 */
package com.tormeria.medicalcloud.pojo.vo.main.yichun;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class MainPushRequestVO {

    /**
     * Separates 1 for Western and patent medicine from 2 for herbal prescriptions, and the code
     * sets documented on rxTypeCode follow this split.
     */
    @ApiModelProperty(value = "处方药品类型 1 西药中成药 2 中药")
    private Integer mainDrugType;

    /**
     * Held as a String, so codes such as 0 and 3 pass through unchanged, and ownFlag documents the
     * same 0 and 3 values.
     */
    @ApiModelProperty(value = "就诊卡类型 0:自费 3:医保")
    private String cardType;

    @ApiModelProperty(value = "就诊卡号")
    private String cardNo;

    @ApiModelProperty(value = " 证件类型 01身份证,02护照,03其他 ")
    private String credType;

    @ApiModelProperty(value = "身份证号")
    private String credNo;

    @ApiModelProperty(value = "患者名称")
    private String patientPhone;

    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    @ApiModelProperty(value = "性别" )
    private Integer sex;

    @ApiModelProperty(value = "出生日期" )
    private String dob;


    @ApiModelProperty(value = "挂号流水号" )
    private String hisRegNo;

    @ApiModelProperty(value = "处方号" )
    private String presNo;


    /**
     * As a String it keeps two-digit Western codes such as 01 distinct from one-digit herbal codes
     * such as 1, and nothing here checks which set a value belongs to.
     */
    @ApiModelProperty(value = "处方分类代码" +
            " 1饮片" +
            " 2颗粒剂" +
            " 3协定"+
            " 4膏方"+
            " 9其他" +
            "   西药中成药 处方 处方分类代码 01普通处方 02急诊处方 03儿科处方 04毒性处方 05精神I类 06精神II类 07戒毒药品 08麻醉处方 09其他处方" )
    private String rxTypeCode;

    @ApiModelProperty(value = "处方分类" +
            "  HERBALRX:中草药处方 " +
            "    " )
    private String rxType;

    @ApiModelProperty(value = "煎药方式编码" )
    private String tcmUseFlagCode;

    @ApiModelProperty(value = "煎药方式名称 " )
    private String tcmUseFlagName;

    @ApiModelProperty(value = "用药方法编码" )
    private Integer tcmUseCode;

    @ApiModelProperty(value = "用药方法名称" )
    private String tcmUseName;

    @ApiModelProperty(value = "煎药方法名称 1水煎 2浓煎 9其他" )
    private String tcmDecoctName;

    @ApiModelProperty(value = "频次" )
    private String tcmFrequencyName;


    @ApiModelProperty(value = "处方帖数" )
    private Integer tcmPasteCnt;

    /**
     * rxAmount, price and cost are all Strings, so any decimal formatting is left to whoever fills
     * them.
     */
    @ApiModelProperty(value = "处方药品总金额(元)" )
    private String rxAmount;

    @ApiModelProperty(value = "处方备注说明" )
    private String rxDescription;

    @ApiModelProperty(value = "开处方科室编码" )
    private String deptCode;

    @ApiModelProperty(value = "开处方科室名称" )
    private String deptName;

    @ApiModelProperty(value = "开处方医师姓名" )
    private String doctorName;

    @ApiModelProperty(value = "身份证" )
    private String doctorIdcardNo;

    @ApiModelProperty(value = "开处方医师编码" )
    private String doctorCode;

    @ApiModelProperty(value = "审方药师姓名" )
    private String auditDoctorName;


    @ApiModelProperty(value = "审方药师Code" )
    private String auditDoctorCode;

    @ApiModelProperty(value = "审核结果" )
    private String auditResult;

    @ApiModelProperty(value = "yyyyMMdd hh:mm:ss" )
    private String openTime;


    @ApiModelProperty(value = "每次用量" )
    private String doseNoce;

    @ApiModelProperty(value = "用量单位" )
    private String doseUnit;

    @ApiModelProperty(value = "单价" )
    private String  price;


    @ApiModelProperty(value = "金额" )
    private String cost;

    @ApiModelProperty(value = "自费药标识" +
            " 0:自费 " +
            "3：医保  " +
            "" )
    private String ownFlag;

    @ApiModelProperty(value = "中药药品剂量" )
    private Integer drugAmount;

    /**
     * Each of these two fields is a single nested object rather than a collection, and its
     * contents are defined by its own class.
     */
    private MainWestPushDiseaseListRequestVO diseaseList;

    private MainWestPushDrugListRequestVO drugList;
}
