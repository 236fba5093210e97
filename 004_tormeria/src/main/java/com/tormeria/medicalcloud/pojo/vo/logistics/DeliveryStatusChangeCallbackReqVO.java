/*
 * A bean for a courier status-change callback, holding order identifiers, courier identity and
 * position, and the new status code with its description; @Data supplies the accessors and value
 * methods.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DeliveryStatusChangeCallbackReqVO {

    @ApiModelProperty("顺丰订单ID")
    private Long sfOrderId;

    @ApiModelProperty("商家订单ID")
    private String shopOrderId;

    @ApiModelProperty("回调URL前缀")
    private String urlIndex;

    @ApiModelProperty("配送员姓名")
    private String operatorName;

    @ApiModelProperty("配送员电话")
    private String operatorPhone;

    /**
     * The coordinates are kept as strings, so any numeric parsing or range checking falls to the
     * code that reads them.
     */
    @ApiModelProperty("配送员位置经度")
    private String riderLng;

    @ApiModelProperty("配送员位置纬度")
    private String riderLat;

    @ApiModelProperty("订单状态(10-配送员确认;12:配送员到店;15:配送员配送中)")
    private Integer orderStatus;

    @ApiModelProperty("订单描述")
    private String statusDesc;

    @ApiModelProperty("状态变更时间")
    private Integer pushTime;

}
