/*
 * Links a usage id to a drug id, together with an Integer status. All three are nullable and
 * reached only through plain accessors with no checks. equals and hashCode are not overridden in
 * this class.
 */
package com.tormeria.medicalcloud.pojo.entity;

/**
 * <p>
 * 处方用法与处方药品项关系表
 * </p>
 */
public class DrugItemUsageRelEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     *	   用法id
     */
    private String usageId;
    /**
     *	   药品id
     */
    private String drugId;
    /**
     *	   状态
     */
    private Integer status;
	public String getUsageId() {
		return usageId;
	}
	public void setUsageId(String usageId) {
		this.usageId = usageId;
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
	/**
	 * Unlike DrugExtendEntity, the values are not quoted, so a null field prints as the bare word
	 * null.
	 */
	@Override
	public String toString() {
		return "DrugItemUsageRel{" +
			"usageId=" + usageId +
			", drugId=" + drugId +
			", status=" + status +
			"}";
	}
}
