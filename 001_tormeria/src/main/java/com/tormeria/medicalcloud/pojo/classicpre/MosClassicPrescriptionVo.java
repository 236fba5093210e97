/*
 * Returns a classic prescription to callers. It has the same status, descriptive, dose-limit,
 * usage, frequency, diagnosis, price and question fields as MosClassicPrescriptionDto. It also
 * carries an x-prefixed id, creation and update times, a version, and the category's name and code
 * beside its id. Drug lines come back as MosClassicPrescriptionDrugVo, whose xId field is also
 * annotated as the classic prescription id. Every field is a plain mutable property that nothing
 * here fills or checks.
 */
package com.tormeria.medicalcloud.pojo.classicpre;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * <p>
 *  经典处方vo
 * </p>
 *
 */
@ApiModel(value="MosClassicPrescriptionVo对象", description="经典处方vo")
public class MosClassicPrescriptionVo implements Serializable {

    private static final long serialVersionUID=1L;


    /**
     * xId is a String, the same type as presId in MosClassicPrescriptionDto, which its note says
     * is sent when modifying.
     */
    @ApiModelProperty("经典处方id")
    private String xId;

    /**
     * The times and version have no ApiModelProperty note; all three are boxed and may be null.
     */
    private Date xCreateTime;

    private Date xUpdateTime;

    private Long xVersion;


    /**
     * 0 means enabled and 1 means disabled, as in the Dto; any other Integer or null is stored
     * without complaint.
     */
    @ApiModelProperty("0-启用 1-禁用")
    private Integer status;

    @ApiModelProperty("名方类别id")
    private Integer category;

    /**
     * categoryName and categoryCode do not exist on the Dto. They describe the category whose id
     * is in category, so they must be set together with it to stay consistent.
     */
    @ApiModelProperty("名方类别名称")
    private String categoryName;

    @ApiModelProperty("名方类别编码")
    private String categoryCode;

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
     * The dose limits are Longs that may be null, and nothing here checks that min is not above
     * max.
     */
    @ApiModelProperty("最大限购剂数")
    private Long maxDosage;

    @ApiModelProperty("最少限购剂数")
    private Long minDosage;

    @ApiModelProperty("处方用法Id")
    private String prescriptionUsageId;

    @ApiModelProperty("处方用法")
    private String prescriptionUsage;

    /**
     * Multiple diagnosis names come joined by commas in one string, for example "A,B" for two
     * names.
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
     * The price applies to one dose; a BigDecimal keeps money exact, and no multiplied total is
     * stored here.
     */
    @ApiModelProperty("处方单剂价格")
    private BigDecimal price;

    @ApiModelProperty("问题题目")
    private String question;

    /**
     * drugVoList is package-private, not private, so same-package classes can touch it directly.
     * Its setter keeps the given list reference, so outside changes to that list show through
     * getDrugVoList.
     */
    @ApiModelProperty("药品集合")
    List<MosClassicPrescriptionDrugVo> drugVoList;

    public String getXId() {
        return xId;
    }

    /**
     * These getters return the stored Date objects, so mutating a returned date also alters this
     * object's value.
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

    public Integer getStatus() {
        return status;
    }

    public Integer getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryCode() {
        return categoryCode;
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

    public List<MosClassicPrescriptionDrugVo> getDrugVoList() {
        return drugVoList;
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

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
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

    public void setDrugVoList(List<MosClassicPrescriptionDrugVo> drugVoList) {
        this.drugVoList = drugVoList;
    }
}
