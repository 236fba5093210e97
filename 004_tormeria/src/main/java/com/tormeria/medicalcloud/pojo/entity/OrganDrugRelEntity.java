/*
 * Records that an organization, identified by organCode, carries a drug, identified by drugId,
 * with two arcim identifiers, a BigDecimal price and an enable flag. Plain accessors store the
 * values unchecked, and toString prints only these six fields, leaving out anything inherited from
 * BaseEntity.
 */
package com.tormeria.medicalcloud.pojo.entity;

import java.math.BigDecimal;

/**
 * 机构-药品关联实体
 */
public class OrganDrugRelEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String organCode;

    private String drugId;

    /**
     * 等同于 pkArcimID
     */
    private String arcimId;

    /**
     * 等同于 code
     */
    private String arcimCode;

    /**
     * BigDecimal keeps exact decimals, but its equals also compares scale: 1.0 and 1.00 are not
     * equal, while compareTo returns 0.
     */
    private BigDecimal arcimPrice;

    //1:启用 0:禁用
    private Integer status;

    public String getOrganCode() {
        return organCode;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public String getDrugId() {
        return drugId;
    }

    public void setDrugId(String drugId) {
        this.drugId = drugId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getArcimId() {
        return arcimId;
    }

    public void setArcimId(String arcimId) {
        this.arcimId = arcimId;
    }

    public String getArcimCode() {
        return arcimCode;
    }

    public void setArcimCode(String arcimCode) {
        this.arcimCode = arcimCode;
    }

    public BigDecimal getArcimPrice() {
        return arcimPrice;
    }

    public void setArcimPrice(BigDecimal arcimPrice) {
        this.arcimPrice = arcimPrice;
    }

    @Override
    public String toString() {
        // The price prints through BigDecimal.toString, so a value such as 1E+3 appears in
        // scientific form rather than as 1000.
        return "OrganDrugRelEntity{" +
                "organCode='" + organCode + '\'' +
                ", drugId='" + drugId + '\'' +
                ", arcimId='" + arcimId + '\'' +
                ", arcimCode='" + arcimCode + '\'' +
                ", arcimPrice=" + arcimPrice +
                ", status=" + status +
                '}';
    }

}
