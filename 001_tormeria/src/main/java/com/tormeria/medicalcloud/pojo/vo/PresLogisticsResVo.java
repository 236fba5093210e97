/*
 * Holds the result of a prescription delivery service call: a result code and message, the
 * delivery ID and the receiving address.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

@Data
public class PresLogisticsResVo {

    /**
     * 服务调用结果代码
     */
    private String resultCode;

    /**
     * 服务调用结果描述
     */
    private String resultMsg;

    /**
     * 配送单ID
     */
    private String deliveryId;

    /**
     * 收货地址信息
     */
    private String receiveAddress;

}
