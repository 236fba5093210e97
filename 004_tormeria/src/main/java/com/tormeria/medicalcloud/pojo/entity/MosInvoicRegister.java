/*
 * Holds one registration invoice record, mapped by MyBatis-Plus to the mos_invoic_register table,
 * with Lombok @Data generating accessors, equals, hashCode and toString from all fields.
 */
package com.tormeria.medicalcloud.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;

@Data
@TableName("mos_invoic_register")
public class MosInvoicRegister {

    private String hospitalCode;

    /**
     * The database assigns this key on insert (IdType.AUTO); as a primitive int it reads 0 until
     * then and is never null.
     */
    @TableId(value = "id",type = IdType.AUTO)
    private int id;

    private Date createTime;

    private Date updateTime;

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

    /**
     * This fee and the amounts below are kept as String, so any arithmetic on them needs parsing
     * first.
     */
    private String regFee;

    @ApiModelProperty("账户支付金额")
    private String payCost;

    @ApiModelProperty("统筹金额")
    private String pubCost;
    @ApiModelProperty("总费用")
    private String totCost;
    @ApiModelProperty("现金支付金额")
    private String ownCost;

    private String responseType;

    private String credNo;

    private String insuSettlement;

    /**
     * Unlike the primitive status, isPay is an Integer and can be null when unset.
     */
    private Integer isPay;
}
