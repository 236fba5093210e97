/*
 * Response pairing the two order numbers with a date kept as text, an operation and an
 * organization name.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics.ems;

import lombok.Data;

@Data
public class LogisticsTraResVo {

    private String thirdOrderNo;//第三方渠道订单号
    private String orderNo;//流水号

    private String createDateStr;
    private String operation;
    private String orgName;
}
