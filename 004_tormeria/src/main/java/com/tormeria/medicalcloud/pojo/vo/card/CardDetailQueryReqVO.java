/*
 * Looks up one medical card's details by user ID and card number.
 */
package com.tormeria.medicalcloud.pojo.vo.card;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 就诊卡详情查询入参
 */
@Data
public class CardDetailQueryReqVO {
    @ApiModelProperty(value = "用户ID")
    private String userId;

    @ApiModelProperty(value = "卡号")
    private String cardNo;
}
