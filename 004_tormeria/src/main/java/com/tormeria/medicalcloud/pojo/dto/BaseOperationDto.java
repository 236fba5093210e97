package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 处方操作基础参数
 */
@Data
public class BaseOperationDto {

    /**
     * 医嘱ID
     */
    @ApiModelProperty("医嘱ID")
    private String mainId;

    /**
     * 操作人
     */
    @ApiModelProperty("操作人")
    private String oprationUser;

    /**
     * 操作内容
     */
    @ApiModelProperty("操作内容")
    private String content;

    /**
     * 医保支付授权码
     */
    @ApiModelProperty("医保支付授权码")
    private String payAuthNo;
}
