/*
 * Request with a channel type, two order numbers and the reporting merchant for a logistics track
 * lookup.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics.ems;

import lombok.Data;

@Data
public class LogisticsTraReqVo {

    private String channelType;//渠道类型
    private String thirdOrderNo;//第三方渠道订单号
    private String orderNo;//流水号
    private String merchantId;//物流上报用户
}
