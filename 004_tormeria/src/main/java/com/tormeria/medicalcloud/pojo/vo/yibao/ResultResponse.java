/*
 * Generic reply holding a success flag, code, message and a body of type T. It differs from the
 * ResultResponse in medicarePrescription by its extra code field.
 */
package com.tormeria.medicalcloud.pojo.vo.yibao;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 医保移动支付接口响应
 */
@Data
public class ResultResponse<T> {
    /**
     * A primitive boolean, so it defaults to false and is read through isSuccess.
     */
    @ApiModelProperty(value = "是否成功")
    private boolean success;

    @ApiModelProperty(value = "响应码")
    private String code;

    @ApiModelProperty(value = "提示信息")
    private String message;

    @ApiModelProperty(value = "响应体")
    private T body;
}
