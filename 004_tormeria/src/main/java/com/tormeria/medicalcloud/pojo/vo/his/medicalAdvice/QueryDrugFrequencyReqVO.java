/*
 * Carries one frequency code as the request for a drug-frequency query.
 */
package com.tormeria.medicalcloud.pojo.vo.his.medicalAdvice;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @ClassName QueryDrugFrequencyReqVO
 * @Description: 查询药品频次请求VO
 */
@Data
public class QueryDrugFrequencyReqVO {

    @ApiModelProperty("频次编码")
    private String freqCode;
}
