/*
 * Per-hospital settings keyed by app code plus hospital ID and code. One group of fields drives
 * shipping: the logistics secret key, the sender's name, phone and address down to district,
 * latitude and longitude kept as strings, and the monthly card number. Overweight and packing fees
 * are held as exact BigDecimal amounts. Separate template strings serve TCM and Western
 * prescriptions, and the designated-institution code and name identify the hospital to medical
 * insurance. Equality includes BaseEntity fields.
 */
package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 医院配置
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class HospitalConfigEntity extends BaseEntity {

    /**
     * Fixed serialization version; changing it breaks reading earlier serialized instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 应用编码
     */
    @ApiModelProperty("应用编码")
    private String appCode;

    /**
     * 医院ID
     */
    @ApiModelProperty("医院ID")
    private String hospitalId;

    /**
     * 医院编码
     */
    @ApiModelProperty("医院编码")
    private String hospitalCode;

    /**
     * 物流密钥
     */
    @ApiModelProperty("物流密钥")
    private String secretKey;

    /**
     * 寄件人姓名
     */
    @ApiModelProperty("寄件人姓名")
    private String name;

    /**
     * 寄件人电话
     */
    @ApiModelProperty("寄件人电话")
    private String phone;

    /**
     * 省
     */
    @ApiModelProperty("省")
    private String province;

    /**
     * 市
     */
    @ApiModelProperty("市")
    private String city;

    /**
     * 区
     */
    @ApiModelProperty("区")
    private String district;

    /**
     * 详细地址
     */
    @ApiModelProperty("详细地址")
    private String detailAddress;

    /**
     * 纬度
     */
    @ApiModelProperty("纬度")
    private String latitude;

    /**
     * 经度
     */
    @ApiModelProperty("经度")
    private String longitude;

    /**
     * 月结卡号
     */
    @ApiModelProperty("月结卡号")
    private String monthlyCard;

    /**
     * 超重费用
     */
    @ApiModelProperty("超重费用")
    private BigDecimal overweightAmount;

    /**
     * 包装费用
     */
    @ApiModelProperty("包装费用")
    private BigDecimal packStandardMoney;

    /**
     * 中药处方模板
     */
    @ApiModelProperty("中药处方模板")
    private String cmTemplate;

    /**
     * 西药处方模板
     */
    @ApiModelProperty("西药处方模板")
    private String wmTemplate;

    /**
     * 定点医药机构编号
     */
    @ApiModelProperty("定点医药机构编号")
    private String fixmedinsCode;

    /**
     * 定点医药机构名称
     */
    @ApiModelProperty("定点医药机构名称")
    private String fixmedinsName;
}
