/*
 * Request body carrying three string identifiers, for an online revisit order, a visit card and a
 * medical order.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class MultiPrescriptionRequestVO {
    @ApiModelProperty("在线复诊订单id")
    private String orderId;
    @ApiModelProperty("在线复诊就诊卡号")
    private String admissionId;
    @ApiModelProperty("医嘱id")
    private String mainId;
}
