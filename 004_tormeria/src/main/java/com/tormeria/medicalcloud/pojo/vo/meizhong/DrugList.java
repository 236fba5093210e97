/*
 * Describes one prescribed drug order as a flat record of strings, serialized with fastjson and
 * documented with Swagger, with Lombok @Data supplying its accessors. Every field starts as an
 * empty string, so an unset value is written out as "" rather than left out as a null would be.
 */
package com.tormeria.medicalcloud.pojo.vo.meizhong;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DrugList {
    /**
     * The explicit JSON names keep the capitalized keys; without them fastjson would derive
     * lower-camel keys such as orderCode from the Lombok getters.
     */
    @ApiModelProperty(value = "医嘱号")
    @JSONField(name = "OrderCode")
    private String OrderCode = "";

    @ApiModelProperty(value = "医嘱类型")
    @JSONField(name = "OrderType")
    private String OrderType = "";

    @ApiModelProperty(value = "开医嘱时间")
    @JSONField(name = "OrderDate")
    private String OrderDate = "";

    @ApiModelProperty(value = "医嘱医生代码")
    @JSONField(name = "OrderDoctor")
    private String OrderDoctor = "";

    @ApiModelProperty(value = "是否当前处方(医嘱)")
    @JSONField(name = "IsCurrent")
    private String IsCurrent = "";

    @ApiModelProperty(value = "药品编码")
    @JSONField(name = "DrugCode")
    private String DrugCode = "";

    @ApiModelProperty(value = "药品名称")
    @JSONField(name = "DrugName")
    private String DrugName = "";

    @ApiModelProperty(value = "药品规格")
    @JSONField(name = "DrugSpec")
    private String DrugSpec = "";

    @ApiModelProperty(value = "给药途径")
    @JSONField(name = "UsingType")
    private String UsingType = "";

    @ApiModelProperty(value = "给药频次")
    @JSONField(name = "Frequency")
    private String Frequency = "";

    @ApiModelProperty(value = "一天给药的次数")
    @JSONField(name = "FreqTimes")
    private String FreqTimes = "";

    /**
     * Dose, quantity and price are kept as text; no numeric parsing or unit conversion happens
     * here.
     */
    @ApiModelProperty(value = "单次剂量")
    @JSONField(name = "Dcl")
    private String Dcl = "";

    @ApiModelProperty(value = "单次量单位")
    @JSONField(name = "DclUnit")
    private String DclUnit = "";

    @ApiModelProperty(value = "药品数量")
    @JSONField(name = "Qnty")
    private String Qnty = "";

    @ApiModelProperty(value = "数量单位")
    @JSONField(name = "QntyUnit")
    private String QntyUnit = "";

    @ApiModelProperty(value = "药品单价")
    @JSONField(name = "Price")
    private String Price = "";

    @ApiModelProperty(value = "组号")
    @JSONField(name = "GroupNo")
    private String GroupNo = "";

    /**
     * Time strings are not checked against the stated pattern.
     */
    @ApiModelProperty(value = "开始用药时间 格式：yyyy-MM-dd HH:mm:ss")
    @JSONField(name = "BeginUseDate")
    private String BeginUseDate = "";

    @ApiModelProperty(value = "停止用药时间 格式：yyyy-MM-dd HH:mm:ss")
    @JSONField(name = "EndUseDate")
    private String EndUseDate = "";

    /**
     * With no JSONField name, this one serializes under its plain field name surgeryGoal.
     */
    @ApiModelProperty("抗菌药品的用药目的  0治疗1预防")
    private String surgeryGoal = "";
}
