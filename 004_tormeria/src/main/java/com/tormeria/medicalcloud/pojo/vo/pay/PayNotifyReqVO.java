/*
 * Payment notification payload that adds pay time, result code and trade number to
 * BaseNotifyReqVO, printing inherited fields in toString.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import java.util.Date;

import lombok.Data;
import lombok.ToString;

@Data
@ToString(callSuper = true)
public class PayNotifyReqVO extends BaseNotifyReqVO {
    /**
     * 支付时间
     */
    private Date payTime;
    /**
     * 结果状态码
     */
    private String resultCode;
    /**
     * 交易单号
     */
    private String tradeNo;
}
