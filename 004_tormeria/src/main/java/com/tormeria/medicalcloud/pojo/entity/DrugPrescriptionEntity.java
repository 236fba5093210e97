/*
 * Holds one prescription record as a plain data object, with no logic of its own. Lombok @Data
 * generates getters, setters, equals and hashCode, and @ToString(callSuper = true) makes toString
 * also print the fields inherited from BaseEntity. The generated equals and hashCode compare only
 * the fields declared here. Money amounts are BigDecimal, so decimal values stay exact. Status,
 * type and flag codes are Integer or String, so they can be null when unset. recipeDate is a
 * String, so no date format is enforced.
 */
package com.tormeria.medicalcloud.pojo.entity;

import java.math.BigDecimal;

import lombok.Data;
import lombok.ToString;

/**
 * 处方实体类
 **/
@Data
@ToString(callSuper = true)
public class DrugPrescriptionEntity extends BaseEntity {

    /**
     * Fixes the serialized form's version, so changing it makes instances serialized earlier fail
     * to load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 处方数据主键
     */
    private String mainId;
    /**
     * 唯一标识
     */
    private String uniqueId;
    /**
     * 就诊流水号
     */
    private String admId;
    /**
     * 处方总价
     */
    private BigDecimal price;
    /**
     * 到药总价
     */
    private BigDecimal storePrice;
    /**
     * 处方笺PDF路径
     */
    private String ossUrl;
    /**
     * 处方笺图片路径
     */
    private String htmlUrl;
    /**
     * 处方报文编号
     */
    private String hisRecipeNo;
    /**
     * 开方时间
     */
    private String recipeDate;
    /**
     * 医保标志
     */
    private Integer ownFlag;
    /**
     * 总品项数
     */
    private Integer drugKindCount;
    /**
     * 付款方式
     */
    private Integer feeType;
    /**
     * 处方类型
     */
    private Integer presType;
    /**
     * 创建方式
     */
    private String creatFlag;
    /**
     * 电子订单
     */
    private String elecOrder;
    /**
     * 药店编码
     */
    private String storeCode;
    /**
     * 药店名称
     */
    private String storeName;
    /**
     * 药厂编码
     */
    private String pharmaceuticalCompanyId;
    /**
     * 药厂名称
     */
    private String pharmaceuticalCompanyName;
    /**
     * 审核人员
     */
    private String pharmacy;
    /**
     * 调配人员
     */
    private String pharmacist;
    /**
     * 处方状态
     */
    private Integer prescriptionStatus;
    /**
     * 订单状态
     */
    private Integer orderStatus;

    /**
     * 年龄
     */
    private Integer ageNum;

    /**
     * 频次ID
     */
    private String frequencyId;

    /**
     * 用法ID
     */
    private String drugUsageId;

    /**
     * 药品备注金额
     */
    private BigDecimal drugRemarkAmount;

    /**
     * 开方金额
     */
    private BigDecimal creatAmount;

    /**
     * 其他费用HIS处方号
     */
    private String hisRecipeNoOtherFee;
}
