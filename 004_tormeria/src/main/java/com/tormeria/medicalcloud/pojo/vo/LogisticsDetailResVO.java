/*
 * Request carrying one logistics id for a basic logistics lookup; bean validation rejects a null
 * id.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * @Description：物流基础信息查询
 */
@Data
public class LogisticsDetailResVO {

    @ApiModelProperty(value = "物流id")
    @NotNull(message = "logisticsId不能为空")
    private Long logisticsId;

}
