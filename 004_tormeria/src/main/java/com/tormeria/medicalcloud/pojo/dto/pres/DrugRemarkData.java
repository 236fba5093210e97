package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 查询处方信息 - 备注
 */
@Data
public class DrugRemarkData {

    /**
     * 备注类型
     */
    @ApiModelProperty("备注类型")
    private Integer remarkType;

    /**
     * 备注类型描述
     */
    @ApiModelProperty("备注类型描述")
    private String remarkTypeMsg;

    /**
     * 备注人
     */
    @ApiModelProperty("备注人")
    private String remarkUser;

    /**
     * 备注内容
     */
    @ApiModelProperty("备注内容")
    private String remarkContent;

    /**
     * 备注时间
     */
    @ApiModelProperty("备注时间")
    private Long remarkTime;
}
