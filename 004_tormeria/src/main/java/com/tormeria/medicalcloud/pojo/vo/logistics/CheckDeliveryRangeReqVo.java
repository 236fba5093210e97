/*
 * Asks whether a point lies within an organization's delivery range; latitude and longitude are
 * passed as strings, not numbers.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 配送范围校验入参
 */
@Data
public class CheckDeliveryRangeReqVo {
    @ApiModelProperty(value = "机构编码")
    private String appCode;

    @ApiModelProperty(value = "纬度")
    private String latitude;

    @ApiModelProperty(value = "经度")
    private String longitude;
}
