/*
 * Carries a request to change one record's status, identified by mainId, with an optional order
 * status and optional refund details. Bean Validation annotations reject a blank mainId or a null
 * itemStatus when the object is validated. Swagger annotations describe the fields for the API
 * docs. Equality, hashing and the text form all compare or print the five fields by value.
 */
package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@ApiModel("状态更新vo")
public class PresMainStatusUpdateVo {

    @ApiModelProperty("医嘱ID")
    @NotBlank(message = "医嘱ID不能为空")
    private String mainId;

    @ApiModelProperty("医嘱状态值")
    @NotNull(message = "医嘱状态值不能为空")
    private Integer itemStatus;

    /**
     * Has no constraint, so it may be null, yet equals and hashCode still take it into account.
     */
    @ApiModelProperty("订单状态值")
    private Integer orderStatus;

    /**
     * Kept as a plain String, so its format is never checked here.
     */
    @ApiModelProperty("退款时间")
    private String refundTime;

    /**
     * Stored as text, not a number, so equals compares spelling: "10.0" and "10.00" count as
     * different.
     */
    @ApiModelProperty("退款金额")
    private String refundMoney;

    public String getMainId() {
        return mainId;
    }

    public Integer getItemStatus() {
        return itemStatus;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setItemStatus(Integer itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PresMainStatusUpdateVo)) {
            return false;
        }
        final PresMainStatusUpdateVo other = (PresMainStatusUpdateVo) o;
        // Asking the other object keeps equality symmetric when a subclass overrides canEqual to
        // refuse plain instances.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$mainId = this.getMainId();
        final Object other$mainId = other.getMainId();
        // Two nulls count as equal, and null against a value does not; the same pattern repeats
        // for every field.
        if (this$mainId == null) {
            if (other$mainId != null) {
                return false;
            }
        } else if (!this$mainId.equals(other$mainId)) {
            return false;
        }
        final Object this$itemStatus = this.getItemStatus();
        final Object other$itemStatus = other.getItemStatus();
        if (this$itemStatus == null) {
            if (other$itemStatus != null) {
                return false;
            }
        } else if (!this$itemStatus.equals(other$itemStatus)) {
            return false;
        }
        final Object this$orderStatus = this.getOrderStatus();
        final Object other$orderStatus = other.getOrderStatus();
        if (this$orderStatus == null) {
            if (other$orderStatus != null) {
                return false;
            }
        } else if (!this$orderStatus.equals(other$orderStatus)) {
            return false;
        }
        final Object this$refundTime = this.getRefundTime();
        final Object other$refundTime = other.getRefundTime();
        if (this$refundTime == null) {
            if (other$refundTime != null) {
                return false;
            }
        } else if (!this$refundTime.equals(other$refundTime)) {
            return false;
        }
        final Object this$refundMoney = this.getRefundMoney();
        final Object other$refundMoney = other.getRefundMoney();
        if (this$refundMoney == null) {
            if (other$refundMoney != null) {
                return false;
            }
        } else if (!this$refundMoney.equals(other$refundMoney)) {
            return false;
        }
        return true;
    }

    /**
     * A subclass that adds fields should override this so it is not equal to a plain instance.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PresMainStatusUpdateVo;
    }

    @Override
    public int hashCode() {
        // Each field in turn multiplies the running result by 59 and adds the field's hash, or 43
        // for null. With all fields null this gives 102, 6061, 357642, 21100921 and then
        // 1244954382, while larger field hashes simply wrap on int overflow.
        final int PRIME = 59;
        int result = 1;
        final Object $mainId = this.getMainId();
        result = result * PRIME + (($mainId == null) ? 43 : $mainId.hashCode());
        final Object $itemStatus = this.getItemStatus();
        result = result * PRIME + (($itemStatus == null) ? 43 : $itemStatus.hashCode());
        final Object $orderStatus = this.getOrderStatus();
        result = result * PRIME + (($orderStatus == null) ? 43 : $orderStatus.hashCode());
        final Object $refundTime = this.getRefundTime();
        result = result * PRIME + (($refundTime == null) ? 43 : $refundTime.hashCode());
        final Object $refundMoney = this.getRefundMoney();
        result = result * PRIME + (($refundMoney == null) ? 43 : $refundMoney.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, so "mainId=null" means the value was never set.
        return "PresMainStatusUpdateVo(mainId=" + this.getMainId() + ", itemStatus=" + this.getItemStatus() + ", orderStatus=" + this.getOrderStatus() + ", refundTime=" + this.getRefundTime() + ", refundMoney=" + this.getRefundMoney() + ")";
    }
}
