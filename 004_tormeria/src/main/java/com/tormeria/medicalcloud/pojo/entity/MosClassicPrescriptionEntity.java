/*
 * Describes one classic prescription template as a serializable, Swagger-documented bean. It holds
 * display data (name, icon, indication, efficacy, attention, preset question) and clinical data
 * (diagnosis names, syndrome, and usage and frequency, each as an id plus a text copy). It also
 * holds purchase bounds counted in doses and a per-dose price. Its drug lines sit in
 * MosClassicPrescriptionDrugEntity, whose xId field is annotated with the same
 * classic-prescription id. Every member is a plain getter or setter, so no method enforces any
 * relation between fields.
 */
package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 经典处方表
 * </p>
 *
 */
@ApiModel(value = "MosClassicPrescriptionEntity对象", description = "经典处方表")
public class MosClassicPrescriptionEntity implements Serializable {

    /**
     * Changing this value makes instances serialized under 1 fail to deserialize.
     */
    private static final long serialVersionUID=1L;

    @ApiModelProperty(value = "经典处方id")
    private String xId;

    private Date xCreateTime;

    private Date xUpdateTime;

    private Long xVersion;

    @ApiModelProperty(value = "是否删除 0-删除 1-正常")
    private Integer isDel;

    /**
     * The polarity differs from isDel: here 0 means enabled and 1 disabled, so a record that is
     * both live and enabled has isDel 1 and status 0.
     */
    @ApiModelProperty(value = "0-启用 1-禁用")
    private Integer status;

    /**
     * Only 1 and 2 are described, but the Integer accepts any value or null, so other codes pass
     * through unchanged.
     */
    @ApiModelProperty(value = "名方类别：1经典名方 2养生名方")
    private Integer category;

    @ApiModelProperty(value = "经典处方名称")
    private String name;

    @ApiModelProperty(value = "经典处方图片")
    private String icon;

    @ApiModelProperty(value = "适应症")
    private String indication;

    @ApiModelProperty(value = "功效描述")
    private String efficacy;

    @ApiModelProperty(value = "注意事项")
    private String attention;

    @ApiModelProperty(value = "预录问题")
    private String question;

    /**
     * minDosage and maxDosage are counts of doses. The setters store them as given, so any check
     * that min does not exceed max, or that a requested count lies between them, falls to callers.
     */
    @ApiModelProperty(value = "最大限购剂数")
    private Long maxDosage;

    @ApiModelProperty(value = "最少限购剂数")
    private Long minDosage;

    /**
     * prescriptionUsageId and prescriptionUsage keep an id and its text side by side, as do
     * frequencyId and frequency. Each setter sets one field independently, so updating one half
     * without the other leaves them out of step.
     */
    @ApiModelProperty(value = "处方用法Id")
    private String prescriptionUsageId;

    @ApiModelProperty(value = "处方用法")
    private String prescriptionUsage;

    /**
     * Several diagnoses share this single String, so reading them back means splitting it on the
     * separator.
     */
    @ApiModelProperty(value = "诊断名称 多个用逗号拼接")
    private String icdName;

    @ApiModelProperty(value = "证型")
    private String tcmSyndrome;

    @ApiModelProperty(value = "频次id")
    private String frequencyId;

    @ApiModelProperty(value = "频次")
    private String frequency;

    @ApiModelProperty(value = "处方规格")
    private String specifications;

    /**
     * Holds the price of a single dose as an exact BigDecimal; compare amounts with compareTo,
     * because equals also weighs scale.
     */
    @ApiModelProperty(value = "处方单剂价格")
    private BigDecimal price;

    public String getXId() {
        return xId;
    }

    /**
     * The Date getters return the stored objects themselves, so mutating a returned Date changes
     * this entity's timestamp.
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

    public Integer getIsDel() {
        return isDel;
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

    public String getQuestion() {
        return question;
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

    public void setQuestion(String question) {
        this.question = question;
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
}
