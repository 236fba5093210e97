/*
 * Carries a classic prescription sent by a client to create or modify one. It holds status,
 * category id, descriptive texts, purchase limits on doses, usage and frequency (each as an id
 * plus display text), diagnosis names, syndrome, specification, single-dose price, question text
 * and the list of drug lines. presId is filled only when modifying, per its note. The class only
 * stores values. It enforces no limits, nulls or agreement between paired fields, so those rules
 * fall to the code that reads it.
 */
package com.tormeria.medicalcloud.pojo.classicpre;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * <p>
 *  经典处方dto
 * </p>
 *
 */
@ApiModel(value="MosClassicPrescriptionDto对象", description="经典处方dto")
public class MosClassicPrescriptionDto implements Serializable {

    private static final long serialVersionUID=1L;

    @ApiModelProperty("经典处方id  修改时传入")
    private String presId;

    /**
     * Per the note, 0 means enabled and 1 means disabled; the Integer field itself accepts any
     * value, including null.
     */
    @ApiModelProperty("0-启用 1-禁用")
    private Integer status;

    /**
     * category holds the numeric category id, the same kind of value as the id in
     * MosClassicPrescriptionCategoryDto, not the category name.
     */
    @ApiModelProperty("名方类别id")
    private Integer category;

    @ApiModelProperty("经典处方名称")
    private String name;

    @ApiModelProperty("经典处方图片")
    private String icon;

    @ApiModelProperty("适应症")
    private String indication;

    @ApiModelProperty("功效描述")
    private String efficacy;

    @ApiModelProperty("注意事项")
    private String attention;

    /**
     * maxDosage and minDosage bound how many doses may be bought; nothing here ensures that both
     * are set or that min is not above max.
     */
    @ApiModelProperty("最大限购剂数")
    private Long maxDosage;

    @ApiModelProperty("最少限购剂数")
    private Long minDosage;

    /**
     * Usage arrives twice, as an id and as its display text, and both are stored independently, so
     * a mismatched pair passes through unchanged; frequencyId and frequency below follow the same
     * pattern.
     */
    @ApiModelProperty("处方用法Id")
    private String prescriptionUsageId;

    @ApiModelProperty("处方用法")
    private String prescriptionUsage;

    /**
     * Several diagnosis names are joined with commas into one string, so names A and B arrive as
     * "A,B"; splitting them is left to the reader.
     */
    @ApiModelProperty("诊断名称 多个用逗号拼接")
    private String icdName;

    @ApiModelProperty("证型")
    private String tcmSyndrome;

    @ApiModelProperty("频次id")
    private String frequencyId;

    @ApiModelProperty("频次")
    private String frequency;

    @ApiModelProperty("处方规格")
    private String specifications;

    /**
     * The price is for a single dose, per its note, and is held as a BigDecimal for exact money
     * values; no total across doses is computed here.
     */
    @ApiModelProperty("处方单剂价格")
    private BigDecimal price;

    @ApiModelProperty("问题题目")
    private String question;

    /**
     * drugDtoList has package-private access, unlike the private fields, so classes in this
     * package can read or replace it directly. The setter keeps the caller's list itself, so later
     * changes to that list show through the getter.
     */
    @ApiModelProperty("药品集合")
    List<MosClassicPrescriptionDrugDto> drugDtoList;

    public String getPresId() {
        return presId;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIndication() {
        return indication;
    }

    public String getEfficacy() {
        return efficacy;
    }

    public String getAttention() {
        return attention;
    }

    public Long getMaxDosage() {
        return maxDosage;
    }

    public Long getMinDosage() {
        return minDosage;
    }

    public String getPrescriptionUsageId() {
        return prescriptionUsageId;
    }

    public String getPrescriptionUsage() {
        return prescriptionUsage;
    }

    public String getIcdName() {
        return icdName;
    }

    public String getTcmSyndrome() {
        return tcmSyndrome;
    }

    public String getFrequencyId() {
        return frequencyId;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getSpecifications() {
        return specifications;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getQuestion() {
        return question;
    }

    public List<MosClassicPrescriptionDrugDto> getDrugDtoList() {
        return drugDtoList;
    }

    public void setPresId(String presId) {
        this.presId = presId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIndication(String indication) {
        this.indication = indication;
    }

    public void setEfficacy(String efficacy) {
        this.efficacy = efficacy;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public void setMaxDosage(Long maxDosage) {
        this.maxDosage = maxDosage;
    }

    public void setMinDosage(Long minDosage) {
        this.minDosage = minDosage;
    }

    public void setPrescriptionUsageId(String prescriptionUsageId) {
        this.prescriptionUsageId = prescriptionUsageId;
    }

    public void setPrescriptionUsage(String prescriptionUsage) {
        this.prescriptionUsage = prescriptionUsage;
    }

    public void setIcdName(String icdName) {
        this.icdName = icdName;
    }

    public void setTcmSyndrome(String tcmSyndrome) {
        this.tcmSyndrome = tcmSyndrome;
    }

    public void setFrequencyId(String frequencyId) {
        this.frequencyId = frequencyId;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setDrugDtoList(List<MosClassicPrescriptionDrugDto> drugDtoList) {
        this.drugDtoList = drugDtoList;
    }
}
