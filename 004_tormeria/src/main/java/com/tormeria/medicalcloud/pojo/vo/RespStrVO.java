/*
 * Pairs a delivery note number with an order number, both strings.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

@Data
public class RespStrVO {
    /**
     * 送货单号
     */
    private String mailNo;

    /**
     * 订单号
     */
    private String bspOrderNo;
}
