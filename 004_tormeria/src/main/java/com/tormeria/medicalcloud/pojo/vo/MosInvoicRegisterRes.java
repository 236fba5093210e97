/*
 * Holds the result of one visit registration and its invoice. It covers the patient, doctor,
 * department and card identifiers, the registration fee and its cost breakdown, with accessors
 * generated by Lombok.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
public class MosInvoicRegisterRes {
    private Date createTime;
    private Date updateTime;
    /**
     * This is a primitive int, so it reads 0 when unset, while the other fields read null.
     */
    private int status;
    private String orderSeq;
    private String orderNo;
    private String registerNo;
    private String doctorCode;
    private String doctorName;
    private String deptCode;
    private String deptName;
    private Date registerDate;
    private String cardId;
    private String cardNo;
    private String medicalNo;
    private String invoiceNo;
    private String patientName;
    private String regFee;
    /**
     * The money fields are strings, so any arithmetic across them needs parsing first.
     */
    @ApiModelProperty(value="账户支付金额")
    private String payCost;
    @ApiModelProperty(value="统筹金额")
    private String pubCost;
    @ApiModelProperty(value="总费用")
    private String totCost;
    @ApiModelProperty(value="现金支付金额")
    private String ownCost;
    private String responseType;
    private String credNo;
    private String birthday;
    private String insuSettlement;
}
