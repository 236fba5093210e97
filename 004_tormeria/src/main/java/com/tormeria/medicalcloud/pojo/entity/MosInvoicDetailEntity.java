/*
 * Holds one invoice detail row, mapped by MyBatis-Plus to the mos_invoic_detail table, with Lombok
 * generating accessors, equals, hashCode and toString from every field.
 */
package com.tormeria.medicalcloud.pojo.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
@TableName(value = "mos_invoic_detail")
public class MosInvoicDetailEntity {
    private static final long serialVersionUID = -42293230466867543L;

    private String xId;

    /**
     * 发票主表ID
     */
    private String mainId;

    /**
     * 处方ID
     */
    private String presId;

    /**
     * 创建时间
     */
    private Date xCreateTime;

    /**
     * 更新时间
     */
    private Date xUpdateTime;
    private String itemId;
    private String itemName;
    private String remark;
    private String part;
    private String reason;
    private String type;
    /**
     * Price and totalPrice use BigDecimal so amounts keep exact decimal values instead of binary
     * floating-point rounding.
     */
    private BigDecimal price;
    private String additainalItem;
    private String invoicDept;
    private String invoicDeptCode;
    private BigDecimal totalPrice;

    /**
     * The Swagger annotation only labels this field in API documentation.
     */
    @ApiModelProperty(value = "患者身份证号")
    private String patientCredNo;


}
