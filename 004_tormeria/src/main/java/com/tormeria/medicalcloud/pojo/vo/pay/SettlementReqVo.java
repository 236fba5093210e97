/*
 * Groups a DrugMainEntity, a DrugOrderEntity and the total amount payTotle into one settlement
 * request value. The setters keep the references they are given, so later changes to either entity
 * show through this object. equals and hashCode hand off to the entities' own equals and hashCode.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;

import java.math.BigDecimal;

public class SettlementReqVo {

    /**
     * 处方订单信息
     */
    private DrugMainEntity drugMainEntity;

    /**
     * 医保订单信息
     */
    private DrugOrderEntity drugOrderEntity;

    /**
     * 总支付金额
     */
    private BigDecimal payTotle;

    public DrugMainEntity getDrugMainEntity() {
        return drugMainEntity;
    }

    public DrugOrderEntity getDrugOrderEntity() {
        return drugOrderEntity;
    }

    public BigDecimal getPayTotle() {
        return payTotle;
    }

    public void setDrugMainEntity(DrugMainEntity drugMainEntity) {
        this.drugMainEntity = drugMainEntity;
    }

    public void setDrugOrderEntity(DrugOrderEntity drugOrderEntity) {
        this.drugOrderEntity = drugOrderEntity;
    }

    public void setPayTotle(BigDecimal payTotle) {
        this.payTotle = payTotle;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SettlementReqVo)) return false;
        final SettlementReqVo other = (SettlementReqVo) o;
        // Lets a subclass that overrides canEqual refuse equality with a plain SettlementReqVo.
        if (!other.canEqual((Object) this)) return false;
        // Whether two entities match depends on DrugMainEntity's own equals; if that is not
        // overridden, only the same instance counts as equal.
        Object this$drugMainEntity = this.getDrugMainEntity();
        Object other$drugMainEntity = other.getDrugMainEntity();
        if (this$drugMainEntity == null ? other$drugMainEntity != null : !this$drugMainEntity.equals(other$drugMainEntity))
            return false;
        Object this$drugOrderEntity = this.getDrugOrderEntity();
        Object other$drugOrderEntity = other.getDrugOrderEntity();
        if (this$drugOrderEntity == null ? other$drugOrderEntity != null : !this$drugOrderEntity.equals(other$drugOrderEntity))
            return false;
        Object this$payTotle = this.getPayTotle();
        Object other$payTotle = other.getPayTotle();
        // BigDecimal equality also compares scale, so a payTotle of 12.5 and one of 12.50 are
        // unequal.
        if (this$payTotle == null ? other$payTotle != null : !this$payTotle.equals(other$payTotle)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof SettlementReqVo;
    }

    @Override
    public int hashCode() {
        // Because the hash is built from the entities' hashes, changing an entity after this
        // object is placed in a hash-based collection can leave it under the wrong bucket.
        final int PRIME = 59;
        int result = 1;
        Object $drugMainEntity = this.getDrugMainEntity();
        result = result * PRIME + ($drugMainEntity == null ? 43 : $drugMainEntity.hashCode());
        Object $drugOrderEntity = this.getDrugOrderEntity();
        result = result * PRIME + ($drugOrderEntity == null ? 43 : $drugOrderEntity.hashCode());
        Object $payTotle = this.getPayTotle();
        // With all three fields null the result is 357642, the same as any other three-field
        // object built this way.
        result = result * PRIME + ($payTotle == null ? 43 : $payTotle.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Calls each entity's toString, so the output is only as detailed as those methods make
        // it.
        return "SettlementReqVo(drugMainEntity=" + this.getDrugMainEntity() + ", drugOrderEntity=" + this.getDrugOrderEntity() + ", payTotle=" + this.getPayTotle() + ")";
    }
}
