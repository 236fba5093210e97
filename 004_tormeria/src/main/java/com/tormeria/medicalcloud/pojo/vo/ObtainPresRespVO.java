/*
 * Carries one offline prescription order number; Lombok generates its accessors.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@ApiModel
@Data
public class ObtainPresRespVO {
    /**
     * 线下处方订单号
     */
    private String drugMainId;
}
