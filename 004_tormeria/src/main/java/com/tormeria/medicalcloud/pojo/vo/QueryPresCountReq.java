/*
 * Request body naming an online clinic order and an admission, both of which must be present to
 * query a prescription count.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
@ApiModel
public class QueryPresCountReq {

    @ApiModelProperty(value = "在线门诊订单id")
    @NotNull(message = "订单id不能为空")
    private String orderId;

    @ApiModelProperty(value = "就诊id")
    @NotNull(message = "就诊id不能为空")
    private String admissionId;

}
