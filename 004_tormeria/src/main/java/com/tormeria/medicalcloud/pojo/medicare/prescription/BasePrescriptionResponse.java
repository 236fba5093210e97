package com.tormeria.medicalcloud.pojo.medicare.prescription;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 电子处方通用响应
 */
@Data
public class BasePrescriptionResponse<T> {

    /**
     * 响应码
     */
    @ApiModelProperty("响应码")
    private String code;

    /**
     * 响应信息
     */
    @ApiModelProperty("响应信息")
    private String message;

    /**
     * 响应数据
     */
    @ApiModelProperty("响应数据")
    private T data;
}
