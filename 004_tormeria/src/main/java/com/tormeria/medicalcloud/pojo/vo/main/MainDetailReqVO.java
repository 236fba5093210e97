/*
 * Detail lookup for one medical order, carrying the order ID, a requester type string and a HIS
 * prescription number.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 医嘱详情查询入参
 */
@Data
public class MainDetailReqVO {
    @ApiModelProperty(value = "医嘱ID")
    private String mainId;

    @ApiModelProperty(value = "查询方类型")
    private String type;

    @ApiModelProperty(value = "HIS处方号")
    private String hisRecipeNo;
}
