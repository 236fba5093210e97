/*
 * Holds one row of a pharmacist's prescription query result as a flat bean. Lombok's @Data
 * generates its getters, setters, equals, hashCode and toString, and times are carried as strings
 * rather than date types.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 药师处方查询结果
 */
@Data
public class QueryPharmacistMainDto {
    private String xId;
    private String doctorName;
    private String doctorDeptName;
    private String createTime;
    private String patientName;
    /**
     * Numeric status shown beside its text form in itemStatusDesc; nothing here keeps the two
     * consistent.
     */
    private Integer itemStatus;
    private String updateTime;
    private String remarkUser;
    private String itemStatusDesc;
    private String patientAge;
    private String patientGender;
    private String diagnostic;
    private String drugNameDes;
    private String verifier;
    private String presType;
    private String presTypeMsg;
    @ApiModelProperty("1.自取 2.快递")
    private String orderType;
    @ApiModelProperty("订单状态 1:待审核  2:合理  3:不合理")
    private Integer auditStatus;
    @ApiModelProperty("患者处方号")
    private String hisRecipeNo;
    @ApiModelProperty("订单类型 1 自取订单2 快递订单")
    private String mainOrderType;
    @ApiModelProperty("是否医保处方平台流转")
    private String isYbCirculation;
}
