/*
 * Holds dispensing, prescription and order status codes for one medical order, with the picker and
 * checker names; Lombok @Data generates the accessors.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

@Data
public class OrderStatusVO {
    /**
     * 医嘱编号
     */
    private String mainId;

    /**
     * 发药状态
     */
    private Integer itemStatus;
    /**
     * 拣药人
     */
    private String pharmacy;
    /**
     * 核对人
     */
    private String pharmacist;
    /**
     * 处方状态
     */
    private Integer prescriptionStatus;

    /**
     * 订单状态
     */
    private Integer orderStatus;
}
