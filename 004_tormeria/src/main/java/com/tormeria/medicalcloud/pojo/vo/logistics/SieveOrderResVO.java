/*
 * Order screening result: whether pickup and delivery are possible, and the reason when they are
 * not.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 筛单结果
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SieveOrderResVO {
    /**
     * Primitive boolean, so the no-argument constructor leaves it false, never null; Lombok names
     * its getter isFlag.
     */
    @ApiModelProperty(value = "是否可收派")
    private boolean flag;

    @ApiModelProperty(value = "不可收派原因")
    private String msg;
}
