package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @Description 第三方接口请求VO
 */
@Data
public class QueryByDrugCodeReqVO {
    /**
     * 药品编码
     */
    @ApiModelProperty("药品编码")
    private List<String> drugCodes;
}
