/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.payment;

import java.math.BigDecimal;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Creates a trade order at the payment platform.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CreateOrderRequest {
    private String businessId;
    private String goodsCode;
    private String identityId;
    private String isAgency;
    private String macNumber;
    private String name;
    private String operator;
    private String orderBody;
    private BigDecimal payAmount;
    private BigDecimal totalAmount;
    private List<GoodsList> goodsList;

    /**
     * One goods line of the order.
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class GoodsList {
        private BigDecimal goodsAmount;
        private String goodsName;
        private BigDecimal goodsPrice;
        private BigDecimal goodsQuantity;
        private String goodsSpec;
    }
}
