/*
 * Describes one drug line of a classic prescription as sent by a client: the linked drug item's
 * id, name and common code, plus dose, specification, manufacturer and unit price.
 * MosClassicPrescriptionDto holds a list of these, one per drug. Unlike
 * MosClassicPrescriptionDrugVo, it has no row id, prescription id, timestamps or version. Every
 * field is a plain mutable property with no checks.
 */
package com.tormeria.medicalcloud.pojo.classicpre;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * <p>
 *  经典处方药品dto
 * </p>
 *
 */
@ApiModel(value="MosClassicPrescriptionDrugDto对象", description="经典处方药品dto")
public class MosClassicPrescriptionDrugDto implements Serializable {

    private static final long serialVersionUID=1L;


    @ApiModelProperty("关联药品id")
    private String drugItemId;

    @ApiModelProperty("药品名称")
    private String drugItemName;

    @ApiModelProperty("药品通用code")
    private String drugItemCommonCode;

    /**
     * dose is free text rather than a number, so units and format are neither parsed nor validated
     * here.
     */
    @ApiModelProperty("药品剂量")
    private String dose;

    @ApiModelProperty("药品规格")
    private String drugSpec;

    @ApiModelProperty("生产厂商")
    private String manufacturer;

    /**
     * The unit price is a BigDecimal so money keeps an exact decimal scale; it may be null, and
     * nothing here multiplies it by the dose.
     */
    @ApiModelProperty("药品单价")
    private BigDecimal price;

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
