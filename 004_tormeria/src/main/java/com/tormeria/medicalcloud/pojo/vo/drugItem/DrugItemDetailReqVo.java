package com.tormeria.medicalcloud.pojo.vo.drugItem;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description  请求参数
 */
@Data
public class DrugItemDetailReqVo {

    /**
     * 药品编码
     */
    @ApiModelProperty("药品编码")
    private String drugCode;

    /**
     * 医院编码
     */
    @ApiModelProperty("医院编码")
    private String organId;


}
