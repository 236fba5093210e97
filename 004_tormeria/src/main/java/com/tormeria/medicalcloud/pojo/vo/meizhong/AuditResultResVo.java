/*
 * Holds one medication audit finding as three plain strings. The level is text, so nothing here
 * ranks or orders levels.
 */
package com.tormeria.medicalcloud.pojo.vo.meizhong;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 合理用药审核结果
 */
@Data
public class AuditResultResVo {
    @ApiModelProperty(value = "警示级别")
    private String level;

    @ApiModelProperty(value = "原因")
    private String reason;

    @ApiModelProperty(value = "描述")
    private String desc;
}
