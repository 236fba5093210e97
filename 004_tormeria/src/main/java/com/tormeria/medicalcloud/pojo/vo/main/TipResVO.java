/*
 * Single-flag response telling the client whether the drug fee was already paid while logistics
 * payment is still pending.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
public class TipResVO {
    @ApiModelProperty("物流待支付状态下是否支付过药品费提示标识")
    private Boolean payFlag;
}
