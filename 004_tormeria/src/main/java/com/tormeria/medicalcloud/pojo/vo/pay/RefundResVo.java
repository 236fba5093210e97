/*
 * Refund outcome as a success flag and a failure message. It can be built empty or as new
 * RefundResVo(flag, msg), following the order of the fields.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 退款结果
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class RefundResVo {
    /**
     * A primitive boolean, so it defaults to false and Lombok names its getter isFlag. Reordering
     * the fields would change the argument order of the all-args constructor.
     */
    @ApiModelProperty(value = "是否成功")
    private boolean flag;

    @ApiModelProperty(value = "失败原因")
    private String msg;
}
