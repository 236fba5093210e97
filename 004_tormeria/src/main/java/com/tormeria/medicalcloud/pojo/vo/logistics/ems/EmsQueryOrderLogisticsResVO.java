/*
 * Result of an EMS order tracking query, carrying the tracking data object, a time-limited
 * tracking link, the mail number and both order identifiers.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics.ems;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class EmsQueryOrderLogisticsResVO {
    @ApiModelProperty(value = "邮件轨迹信息对象")
    private EmsQueryOrderLogisticsData logistics;

    @ApiModelProperty(value = "邮件轨迹查询链接，链接生成后有效期为30分钟")
    private String logisticsUrl;

    @ApiModelProperty(value = "邮件号")
    private String mailNo;

    @ApiModelProperty(value = "EMS政务订单编号")
    private String orderId;

    @ApiModelProperty(value = "合作商订单号")
    private String thirdOrderId;

}
