/*
 * Generic holder that puts a business payload of type T under a single data field.
 */
package com.tormeria.medicalcloud.pojo.vo.yibao;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 医保移动支付业务数据
 */
@Data
public class YdBaseResponse<T> {
    @ApiModelProperty(value = "业务数据")
    private T data;
}
