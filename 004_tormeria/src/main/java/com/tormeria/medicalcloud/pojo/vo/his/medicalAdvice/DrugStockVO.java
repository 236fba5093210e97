/*
 * Carries one pharmacy's stock figures for a drug as text: the pharmacy code and name, the total
 * stock and the quantity withheld in advance. Lombok's @Data adds equals, hashCode and a
 * constructor, and it skips the accessors and toString that are written out by hand.
 */
package com.tormeria.medicalcloud.pojo.vo.his.medicalAdvice;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DrugStockVO  {
    @ApiModelProperty(value = "药房编码")
    private String drugDeptCode;
    @ApiModelProperty(value = "药房名称")
    private String drugDeptName;
    /**
     * Both quantities are strings, so any arithmetic on them, such as total minus withheld, needs
     * the caller to parse them first.
     */
    @ApiModelProperty(value = "总库存数量")
    private String storeSum;
    @ApiModelProperty(value = "预扣库存数量")
    private String preoutSum;

    public String getDrugDeptCode() {
        return drugDeptCode;
    }

    public void setDrugDeptCode(String drugDeptCode) {
        this.drugDeptCode = drugDeptCode;
    }

    public String getDrugDeptName() {
        return drugDeptName;
    }

    public void setDrugDeptName(String drugDeptName) {
        this.drugDeptName = drugDeptName;
    }

    public String getStoreSum() {
        return storeSum;
    }

    public void setStoreSum(String storeSum) {
        this.storeSum = storeSum;
    }

    public String getPreoutSum() {
        return preoutSum;
    }

    public void setPreoutSum(String preoutSum) {
        this.preoutSum = preoutSum;
    }

    @Override
    public String toString() {
        // A null field prints as the word null, for example "storeSum=null".
        return "DrugStockVO(" +
                "drugDeptCode=" + drugDeptCode +
                ", drugDeptName=" + drugDeptName +
                ", storeSum=" + storeSum +
                ", preoutSum=" + preoutSum +
                ")";
    }
}
