/*
 * Price of one drug within one organization, linked through the organization-drug relation ID. It
 * has hand-written accessors and no equals override, so instances compare by identity.
 */
package com.tormeria.medicalcloud.pojo.entity;

import java.math.BigDecimal;

/**
 * 处方价格实体(DrugPrice): 药品在机构下的价格
 */
public class DrugPriceEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String drugId;

    private String organDrugRelId;

    /**
     * BigDecimal keeps the amount exact; compare prices with compareTo, since equals also checks
     * scale.
     */
    private BigDecimal price;

    public String getDrugId() {
        return drugId;
    }

    public void setDrugId(String drugId) {
        this.drugId = drugId;
    }

    public String getOrganDrugRelId() {
        return organDrugRelId;
    }

    public void setOrganDrugRelId(String organDrugRelId) {
        this.organDrugRelId = organDrugRelId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
