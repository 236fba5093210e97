/*
 * Registration payment query by card number and hospital code, with a response type and a list of
 * integer states to match.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 挂号缴费查询入参
 */
@Data
public class RegisterPayVo {
    @ApiModelProperty(value = "就诊卡号")
    private String cardId;

    @ApiModelProperty(value = "医院编码")
    private String hospitalCode;

    @ApiModelProperty(value = "响应类型")
    private String responseType;

    @ApiModelProperty(value = "状态列表")
    private List<Integer> statusList;
}
