/*
 * Holds self-service billing settings as plain strings: registration level, billing department,
 * diagnosis and doctor codes with names and pinyin codes, review mode and reviewer, a notice text
 * and the registration fee. Lombok's @Data generates the accessors, equals, hashCode and toString,
 * so the class has no behaviour of its own.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis.self;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Every value is a String, including flags and the fee: ServiceLimit and CheckMode carry "1" or
 * "0" as text and ClinicFee is never parsed here, so callers compare or convert them. The Swagger
 * required flag only documents fields and does not validate them.
 */
@Data
public class SelfServiceConfigQueryResData {


    //号别
    @ApiModelProperty(value = "号别",required = true)
    private String LevelName;

    //开单科室
    @ApiModelProperty(value = "开单科室",required = true)
    private String BillingDeptCode;


    //开单科室名称
    @ApiModelProperty(value = "开单科室名称",required = true)
    private String BillingDeptName;


    //自定义开单科室名称
    @ApiModelProperty(value = "自定义开单科室名称",required = true)
    private String CustomName;

    //开单诊断
    @ApiModelProperty(value = "开单诊断",required = true)
    private String ZdIcdCode;


    //开单诊断名称
    @ApiModelProperty(value = "开单诊断名称",required = true)
    private String ZdIcdName;

    //开单医生
    @ApiModelProperty(value = "开单医生",required = true)
    private String BillingDoctorID;

    //开单医生姓名
    @ApiModelProperty(value = "开单医生姓名",required = true)
    private String BillingDoctor;

    //开单状态	1=新病人开单 0=不能
    @ApiModelProperty(value = "开单状态 1=新病人开单 0=不能",required = true)
    private String ServiceLimit;

    //自助开单须知
    @ApiModelProperty(value = "自助开单须知",required = true)
    private String Notice;

    //审核模式	1=自动审核 0=手动审核
    @ApiModelProperty(value = "审核模式 1=自动审核 0=手动审核",required = true)
    private String CheckMode;


    //审核人ID
    @ApiModelProperty(value = "审核人ID",required = true)
    private String CollateID;



    //审核人姓名
    @ApiModelProperty(value = "审核人姓名",required = true)
    private String CollateName;


    //科室拼音码
    @ApiModelProperty(value = "科室拼音码",required = true)
    private String UnitPyCode;


    //诊断拼音码
    @ApiModelProperty(value = "诊断拼音码",required = true)
    private String ZdIcdPyCode;


    //开单医生拼音码
    @ApiModelProperty(value = "开单医生拼音码",required = true)
    private String DoctorPyCode;



    //审核人拼音码
    @ApiModelProperty(value = "审核人拼音码",required = true)
    private String CheckPyCode;


    //挂号费
    @ApiModelProperty(value = "挂号费",required = true)
    private String ClinicFee;




}
