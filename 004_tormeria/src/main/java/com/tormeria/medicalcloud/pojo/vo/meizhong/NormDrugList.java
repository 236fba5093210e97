/*
 * Holds one drug order line as a plain data object, with every field stored as a String, including
 * dates, doses, quantities and price. Lombok's @Data generates getters, setters, equals, hashCode
 * and toString over all twenty fields, and no field has a validation constraint, so any may be
 * null.
 */
package com.tormeria.medicalcloud.pojo.vo.meizhong;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class NormDrugList {



    @ApiModelProperty(value = "医嘱号")
    private String orderCode   ;

    @ApiModelProperty(value = "医嘱类型")
    private String orderType  ;

    @ApiModelProperty(value = "开医嘱时间")
    private String orderDate  ;

    @ApiModelProperty(value = "医嘱医生代码")
    private String orderDoctor  ;

    @ApiModelProperty(value = "是否当前处方(医嘱)")
    private String isCurrent  ;

    @ApiModelProperty(value = "药品编码")
    private String drugCode   ;

    @ApiModelProperty(value = "药品名称")
    private String drugName  ;

    @ApiModelProperty(value = "药品规格")
    private String drugSpec  ;

    @ApiModelProperty(value = "给药途径")
    private String usingType  ;

    @ApiModelProperty(value = "给药频次")
    private String frequency  ;

    /**
     * This is text like the dose and quantity fields, so callers must parse it before doing
     * arithmetic, and a non-numeric value is not rejected here.
     */
    @ApiModelProperty(value = "一天给药的次数")
    private String freqTimes  ;

    @ApiModelProperty(value = "单次剂量")
    private String dcl ;

    @ApiModelProperty(value = "单次量单位")
    private String dclUnit ;

    @ApiModelProperty(value = "药品数量")
    private String qnty ;

    @ApiModelProperty(value = "数量单位")
    private String qntyUnit ;

    @ApiModelProperty(value = "药品单价")
    private String price  ;

    @ApiModelProperty(value = "组号")
    private String groupNo  ;

    /**
     * The format in the description is documentation only, and nothing here checks it.
     */
    @ApiModelProperty(value = "开始用药时间 格式：yyyy-MM-dd HH:mm:ss")
    private String beginUseDate  ;

    @ApiModelProperty(value = "停止用药时间 格式：yyyy-MM-dd HH:mm:ss")
    private String endUseDate  ;

    /**
     * Per its description, 0 means treatment and 1 means prevention, and no other value is
     * rejected.
     */
    @ApiModelProperty(value = "抗菌药品的用药目的  0治疗1预防")
    private String surgeryGoal  ;



}
