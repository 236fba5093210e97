package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * <p>
 * 待审核处方数量响应vo
 * </p>
 **/
@Data
public class PresCountResVo {
    /**
     * 工作台处方数（所以审核已通过的处方数）
     */
    @ApiModelProperty(value = "工作台处方数（所以审核已通过的处方数）")
    private Integer workTableCount;

}
