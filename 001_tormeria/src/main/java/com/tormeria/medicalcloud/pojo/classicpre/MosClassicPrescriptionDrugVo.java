/*
 * Returns one drug line of a classic prescription to a caller. It has the same drug fields as
 * MosClassicPrescriptionDrugDto plus a numeric row id, an x-prefixed prescription id, creation and
 * update times, and a version. MosClassicPrescriptionVo holds a list of these. Fields are set only
 * through the setters, and nothing checks or derives any of them.
 */
package com.tormeria.medicalcloud.pojo.classicpre;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 *  经典处方药品vo
 * </p>
 *
 */
@ApiModel(value="MosClassicPrescriptionDrugVo对象", description="经典处方药品vo")
public class MosClassicPrescriptionDrugVo implements Serializable {

    private static final long serialVersionUID=1L;

    @ApiModelProperty("主键id")
    private Integer id;
    /**
     * The annotation sits above a blank line, yet it still documents xId, because a Java
     * annotation binds to the next declaration whatever whitespace lies between.
     */
    @ApiModelProperty("经典处方id")

    private String xId;

    /**
     * xCreateTime, xUpdateTime and xVersion have no ApiModelProperty, so they carry no description
     * in the generated API docs.
     */
    private Date xCreateTime;

    private Date xUpdateTime;

    /**
     * The version is a boxed Long and may be null when the source row had none set.
     */
    private Long xVersion;


    @ApiModelProperty("关联药品id")
    private String drugItemId;

    @ApiModelProperty("药品名称")
    private String drugItemName;

    @ApiModelProperty("药品通用code")
    private String drugItemCommonCode;

    @ApiModelProperty("药品剂量")
    private String dose;

    @ApiModelProperty("药品规格")
    private String drugSpec;

    @ApiModelProperty("生产厂商")
    private String manufacturer;

    @ApiModelProperty("药品单价")
    private BigDecimal price;

    public Integer getId() {
        return id;
    }

    public String getXId() {
        return xId;
    }

    /**
     * The getters hand back the stored Date objects themselves, so a caller that mutates a
     * returned Date also changes the value held here.
     */
    public Date getXCreateTime() {
        return xCreateTime;
    }

    public Date getXUpdateTime() {
        return xUpdateTime;
    }

    public Long getXVersion() {
        return xVersion;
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
