/*
 * Represents one drug line of a classic prescription as a serializable bean whose fields are also
 * described for Swagger API documentation. xId links the line to its prescription, and the
 * remaining fields carry the drug id, name, common code, dose, spec, manufacturer and price. There
 * is no behaviour beyond getters and setters, so keeping these copies consistent with the
 * referenced drug item falls to callers.
 */
package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 经典处方药品表
 * </p>
 *
 */
@ApiModel(value = "MosClassicPrescriptionDrugEntity对象", description = "经典处方药品表")
public class MosClassicPrescriptionDrugEntity implements Serializable {

    /**
     * Fixed at 1 so serialized instances stay readable across compatible class changes; changing
     * it makes earlier serialized forms fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID=1L;


    @ApiModelProperty(value = "主键id")
    private Integer id;

    @ApiModelProperty(value = "经典处方id")
    private String xId;

    private Date xCreateTime;

    private Date xUpdateTime;

    private Long xVersion;

    /**
     * Because 0 marks a deleted row here, a filter for live lines must match 1, and a null value
     * matches neither.
     */
    @ApiModelProperty(value = "是否删除 0-删除 1-正常")
    private Integer isDel;

    @ApiModelProperty(value = "关联药品id")
    private String drugItemId;

    @ApiModelProperty(value = "药品名称")
    private String drugItemName;

    @ApiModelProperty(value = "药品通用code")
    private String drugItemCommonCode;

    @ApiModelProperty(value = "药品剂量")
    private String dose;

    @ApiModelProperty(value = "药品规格")
    private String drugSpec;

    @ApiModelProperty(value = "生产厂商")
    private String manufacturer;

    /**
     * BigDecimal keeps prices exact; compare amounts with compareTo, since equals treats 2.5 and
     * 2.50 as different.
     */
    @ApiModelProperty(value = "药品单价")
    private BigDecimal price;

    public Integer getId() {
        return id;
    }

    /**
     * The accessor pair getXId/setXId yields the JavaBeans property name XId, not xId, because a
     * name whose first two letters are upper case is left unchanged; anything that maps by bean
     * property must use that spelling.
     */
    public String getXId() {
        return xId;
    }

    public Date getXCreateTime() {
        return xCreateTime;
    }

    public Date getXUpdateTime() {
        return xUpdateTime;
    }

    public Long getXVersion() {
        return xVersion;
    }

    public Integer getIsDel() {
        return isDel;
    }

    public String getDrugItemId() {
        return drugItemId;
    }

    public String getDrugItemName() {
        return drugItemName;
    }

    public String getDrugItemCommonCode() {
        return drugItemCommonCode;
    }

    public String getDose() {
        return dose;
    }

    public String getDrugSpec() {
        return drugSpec;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setXId(String xId) {
        this.xId = xId;
    }

    public void setXCreateTime(Date xCreateTime) {
        this.xCreateTime = xCreateTime;
    }

    public void setXUpdateTime(Date xUpdateTime) {
        this.xUpdateTime = xUpdateTime;
    }

    public void setXVersion(Long xVersion) {
        this.xVersion = xVersion;
    }

    public void setIsDel(Integer isDel) {
        this.isDel = isDel;
    }

    public void setDrugItemId(String drugItemId) {
        this.drugItemId = drugItemId;
    }

    public void setDrugItemName(String drugItemName) {
        this.drugItemName = drugItemName;
    }

    public void setDrugItemCommonCode(String drugItemCommonCode) {
        this.drugItemCommonCode = drugItemCommonCode;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
