/*
 * Lombok @Data gives the single visit-ID field its getter, setter, equals and toString.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 获取是否开具处方
 */
@Data
public class GetIsPresReqVo {
    @ApiModelProperty("就诊ID")
    private String admId;
}
