/*
 * Holds one user's delivery address, receiver contact, invoice details, courier price and map
 * coordinates; Lombok's @Data generates its getters, setters, equals, hashCode and toString, and
 * the class extends BaseEntity.
 */
package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 用户地址及收货人信息表
 */
@Data
public class UserAddressEntity extends BaseEntity {
	
	/**
	 * Fixed version id that Java serialization uses to match stored instances to this class.
	 */
	private static final long serialVersionUID = 1L;
	/**
     * 主键id
     */
	private String mainId;
    /**
     * 收货人
     */
	private String receiver;
    /**
     * 收货人手机号
     */
	private String telephone;
    /**
     * 空格分離省市区信息(云平台需要)
     */
	private String areaInfo;
    /**
     * 详细地址
     */
	private String detailAddress;

	/**
	 * 快递费用
	 */

	private  BigDecimal courierPrice;
    /**
     * 逗号分離省市区信息(前段页面需要)
     */
	private String commaAreaInfo;
    /**
     * 发票抬头，若不填，则默认为个人
     */
	private String invoiceTitle;
    /**
     * 發票稅號
     */
	private String invoiceNum;
    /**
     * 地址 id（由小程序生成）
     */
	private String addressId;

	/**
	 * Coordinates are kept as strings, so any numeric use must parse them first.
	 */
	@ApiModelProperty("维度")
	private String latitude;

	@ApiModelProperty("经度")
	private String longitude;

	/**
	 * Stored as text with no unit fixed here.
	 */
	@ApiModelProperty("距离")
	private String deliveryDistance;
}
